/*
 * Maps presentation styles to integer codes and back.
 */
package com.pelnenix.sdk.kermit;

public enum PresentationStyle {
    Normal(1),
    FullScreenModal(2),
    FormSheetModal(3);
    
    /**
     * The -1 initializer is always overwritten by the constructor.
     */
    private int value = -1;

    private PresentationStyle(int value) {
        this.value = value;
    }

    public int getInt() {
        return this.value;
    }

    /**
     * Linear search over values(); an unknown code such as 0 or 7 falls back to Normal instead of
     * failing.
     */
    public static PresentationStyle fromInt(int value) {
        for (PresentationStyle presentationStyle : values()) {
            if (presentationStyle.getInt() == value) {
                return presentationStyle;
            }
        }
        return Normal;
    }
}
