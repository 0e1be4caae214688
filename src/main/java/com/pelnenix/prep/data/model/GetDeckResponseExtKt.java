/*
 * Emptiness checks that build from media up to a card side and then a card. Media is empty unless
 * its full URL has a non-whitespace character. A side is empty only when its text and all three
 * media parts are empty. A card is empty when it has no content or both of its sides are empty.
 */
package com.pelnenix.prep.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GetDeckResponseExtKt {
    /**
     * A null Media counts as empty. So does a full URL made only of whitespace, such as "  ".
     */
    public static final boolean isNullOrEmpty(Media $this$isNullOrEmpty) {
        if ($this$isNullOrEmpty != null) {
            CharSequence fullUrl = (CharSequence) $this$isNullOrEmpty.getFullUrl();
            if (fullUrl != null && !StringsKt.isBlank(fullUrl)) {
                return false;
            }
        }

        return true;
    }

    // A side is empty when it has no non-blank text and no image, audio or video.
    public static final boolean isNullOrEmpty(CardSide $this$isNullOrEmpty) {
        if ($this$isNullOrEmpty != null) {
            CharSequence text = (CharSequence) $this$isNullOrEmpty.getText();
            if (text != null && !StringsKt.isBlank(text) || !isNullOrEmpty($this$isNullOrEmpty.getImage())
                    || !isNullOrEmpty($this$isNullOrEmpty.getAudio()) || !isNullOrEmpty($this$isNullOrEmpty.getVideo())) {
                return false;
            }
        }

        return true;
    }

    public static final boolean isEmpty(Card $this$isEmpty) {
        Intrinsics.checkParameterIsNotNull($this$isEmpty, "$this$isEmpty");
        boolean empty;
        // The card itself must be non-null, but its content may be null. If the front has text "a"
        // and the back is null, the front is not empty, so the card is not empty.
        if ($this$isEmpty.getContent() == null || isNullOrEmpty($this$isEmpty.getContent().getFront()) && isNullOrEmpty($this$isEmpty.getContent().getBack())) {
            empty = true;
        } else {
            empty = false;
        }

        return empty;
    }
}
