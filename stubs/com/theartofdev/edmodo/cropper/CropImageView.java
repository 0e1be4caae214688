// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper library, not
// served by any registry here): holds an image, turns it, and hands back the cropped bitmap.
// The crop area is the whole image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap bitmap;
    private int degreesRotated;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Reads the image off the main thread and shows it once read. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext();
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(stream);
            } catch (IOException | RuntimeException e) {
                loaded = null;
            }
            final Bitmap result = loaded;
            post(() -> setImageBitmap(result));
        }, "CropImageView").start();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.degreesRotated = 0;
        showImage();
    }

    /** Turns the image clockwise by the given degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        showImage();
    }

    /**
     * The turned image, scaled down to fit inside reqWidth x reqHeight when both are positive;
     * null when there is no image.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap cropped = rotated();
        if (reqWidth > 0 && reqHeight > 0 && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float scale = Math.min((float) reqWidth / cropped.getWidth(), (float) reqHeight / cropped.getHeight());
            int width = Math.max(1, Math.round(cropped.getWidth() * scale));
            int height = Math.max(1, Math.round(cropped.getHeight() * scale));
            cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
        }
        return cropped == bitmap ? bitmap.copy(bitmap.getConfig(), false) : cropped;
    }

    private Bitmap rotated() {
        if (degreesRotated == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void showImage() {
        imageView.setImageBitmap(bitmap == null ? null : rotated());
    }
}
