/*
 * Choice callback; ChoiceDialog passes 0 for positive, 1 for negative or back.
 */
package com.pelnenix.sdk.foundations;

public interface OnChoiceListener {
     void onResult(int requestCode, int which);
}
