/*
 * Loads a drawable by resource id, first through AppCompat and otherwise through the framework
 * ResourcesCompat loader. A process-wide flag remembers when the AppCompat classes are missing, so
 * later calls go straight to the fallback. The public overloads differ in what they supply: an
 * isolated context with no theme, or one context with an explicit theme.
 */
package com.bumptech.glide.load.d.c;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class a_2 {
    /**
     * Starts true and is set false only after a NoClassDefFoundError; it is never reset. It is
     * volatile so every thread sees the switch.
     */
    private static volatile boolean a = true;

    private a_2() {
    }

    public static Drawable a(Context isolatedContext, Context primaryContext, int resId) {
        return a(isolatedContext, primaryContext, resId, null);
    }

    public static Drawable a(Context context, int resId, Resources.Theme theme) {
        return a(context, context, resId, theme);
    }

    private static Drawable a(Context isolatedContext, Context primaryContext, int resId, Resources.Theme theme) {
        try {
            if (a) {
                return b(primaryContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is not available, use the framework path from now on.
            a = false;
        } catch (IllegalStateException e2) {
            // When AppCompat throws IllegalStateException and both contexts share a package, the
            // error is rethrown; otherwise ContextCompat loads the drawable instead.
            if (isolatedContext.getPackageName().equals(primaryContext.getPackageName())) {
                throw e2;
            }
            // Resources of another package cannot be loaded through AppCompat.
            return ContextCompat.getDrawable(primaryContext, resId);
        } catch (Resources.NotFoundException e3) {
        }
        // Reached when the flag is off, after a missing-class error, or after NotFoundException. A
        // null theme falls back to the primary context's theme.
        return c(primaryContext, resId, theme == null ? primaryContext.getTheme() : theme);
    }

    private static Drawable b(Context context, int resId, Resources.Theme theme) {
        if (theme != null) {
            // AppCompat takes no theme argument, so the theme is applied by wrapping the context.
            context = new ContextThemeWrapper(context, theme);
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    private static Drawable c(Context context, int resId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }
}
