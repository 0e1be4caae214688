/*
 * Property delegate that holds the adapter's deck list and calls notifyDataSetChanged on the
 * adapter after an assignment, but only when the new list is not equal to the old one.
 */
package com.pelnenix.prep.features.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * Refreshes the adapter whenever its list of decks changes
 */
public final class DecksObservableProperty extends ObservableProperty  {

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        List oldDecks = (List) oldValue;
        List newDecks = (List) newValue;
        // areEqual is a null-tolerant equals, so a new list with the same elements in the same
        // order counts as unchanged and causes no refresh.
        if (!Intrinsics.areEqual(oldDecks, newDecks)) {
            adapter.notifyDataSetChanged();
        }

    }

    final Object initialDecks;
    final DeckListAdapter adapter;

    public DecksObservableProperty(Object initialDecks, Object initialValue, DeckListAdapter adapter) {
        super(initialValue);
        this.initialDecks = initialDecks;
        this.adapter = adapter;

    }
}
