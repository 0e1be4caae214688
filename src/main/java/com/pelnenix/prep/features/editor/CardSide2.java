/*
 * Names the two sides of a card, front and back.
 */
package com.pelnenix.prep.features.editor;

public enum CardSide2 {
    FRONT,
    BACK;

    private CardSide2() {
    }
}
