/*
 * Decides whether a Format counts as active, with separate rules for list formats and all other
 * formats.
 */
package com.pelnenix.prep.features.richeditor;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.log.Logger;

public final class FormatSelectionKt {

    public static final boolean isSelected(Format $this$isSelected) {
        Intrinsics.checkParameterIsNotNull($this$isSelected, "$this$isSelected");
        boolean selected = false;

        RichTextFormat formatName;
        formatName = $this$isSelected.getName();

        switch(formatName) {
            case list:
                try {
                    // Once valueOf succeeds, contains is always true: value "number" gives true,
                    // while "Number" throws, gets logged, and leaves the result false.
                    selected = kotlin.collections.ArraysKt.contains((Object[])ListType.values(), ListType.valueOf(String.valueOf($this$isSelected.getValue())));
                } catch (IllegalArgumentException e) {
                    Logger.e((Throwable)e);
                }

                return selected;
            default:
                // True only when the value's string equals "true" in any letter case, for example
                // Boolean.TRUE or "TRUE"; "1" gives false.
                return Boolean.parseBoolean(String.valueOf($this$isSelected.getValue()));
        }
    }
}
