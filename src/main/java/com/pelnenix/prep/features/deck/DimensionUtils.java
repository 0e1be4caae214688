/*
 * Converts whole density-independent pixels to whole pixels with the context's display metrics.
 * The int cast drops the fraction; for example, 24 dp at density 1.5 gives 36 px.
 */
package com.pelnenix.prep.features.deck;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils {
    public static final int dpToPx(Context context, int dp) {
        return toPixels(context, dp);
    }

    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
    private static final int toPixels(Context context, int dp) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }
}
