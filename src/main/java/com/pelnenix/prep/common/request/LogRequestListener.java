/*
 * Glide request listener that writes each failed image load to the SDK logger and otherwise leaves
 * the request alone.
 */
package com.pelnenix.prep.common.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelnenix.sdk.log.Logger;

// Logs image load failures and leaves handling to Glide
public final class LogRequestListener implements RequestListener<Drawable> {
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        Logger.e((Throwable) exception);
        // Returning false leaves the failure unhandled here, so Glide goes on with its normal
        // error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the loaded drawable to the target as usual.
        return false;
    }
}
