/*
 * Backs FlipperActivity's current card position as an observable property whose hook runs after
 * every assignment.
 */
package com.pelnenix.prep.features.flipper;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

// Reports each new card position to the view model and flags a changed position for announcement.
public final class CardPositionObserver extends ObservableProperty<Integer> {
    final FlipperActivity activity;

    public CardPositionObserver(Object capturedInitialValue, Object initialValue, FlipperActivity flipperActivity) {
        super((Integer) initialValue);
        this.activity = flipperActivity;
    }

    @Override
    protected void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        int intValue = newValue.intValue();
        int intValue2 = oldValue.intValue();
        // afterChange fires on every set, so the maximum is updated even when the same position is
        // set again.
        FlipperActivity.access$getViewModel$p(this.activity).updateMaxCardPosition(intValue);
        // Only a real change raises the flag; the activity clears it once it speaks the position.
        if (intValue2 != intValue) {
            FlipperActivity.access$setShouldAnnounce$p(this.activity, true);
        }
    }
}
