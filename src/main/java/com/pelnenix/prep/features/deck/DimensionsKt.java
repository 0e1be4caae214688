/*
 * Converts density-independent pixels to whole pixels using the display metrics of the context's
 * resources.
 */
package com.pelnenix.prep.features.deck;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionsKt {
  public static final int dpToPx(Context context, int dp) {
    return dpToPixels(context, dp);
  }

  private static final int dpToPixels(Context context, int dp) {
    Resources resources = context.getResources();
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the int cast truncates, so 1.5 px becomes 1.
    return (int)TypedValue.applyDimension(1, (float) dp, resources.getDisplayMetrics());
  }
}
