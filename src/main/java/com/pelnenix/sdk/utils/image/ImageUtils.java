/*
 * Moves bitmaps between memory and content URIs, and builds intents for taking, picking, viewing
 * and cropping images. Reads and writes go through the ContentResolver, so any URI it can open
 * works. Each stream is closed in a finally block whether or not the transfer succeeds. The edit
 * intent targets EditImageActivity and sets the four extras that its readParams reads back.
 */
package com.pelnenix.sdk.utils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelnenix.sdk.utils.FileUtils;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    public static void saveBitmapToFile(Context context, Uri uri, Bitmap bitmap) throws Exception {
        OutputStream stream = null;
        try {
            stream = context.getContentResolver().openOutputStream(uri);
            // Encodes as JPEG at quality 80. A false return from compress becomes an IOException,
            // so callers cannot mistake a failed write for success.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                throw new IOException("unable to write bitmap to output stream");
            }
        } finally {
            FileUtils.closeSafely(stream);
        }
    }

    public static Bitmap readBitmapFromFile(Context context, Uri uri) throws Exception {
        InputStream stream = null;
        Bitmap bitmap;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactoryInstrumentation.decodeStream(stream);
            // A null decode result, for example for data that is not an image, becomes an
            // IOException, so the method never returns null.
            if (bitmap == null) {
                throw new IOException("unable to decode bitmap from input stream");
            }
        } finally {
            FileUtils.closeSafely(stream);
        }
        return bitmap;
    }

    public static byte[] readBitmapFromFileToByteArray(Context context, Uri uri) throws Exception {
        Bitmap bitmap = readBitmapFromFile(context, uri);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 100, so the bytes can differ from the stored
        // file. It is recycled once the bytes are taken.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] res = baos.toByteArray();
        bitmap.recycle();
        return res;
    }


    public static Intent getCaptureImageIntent(Uri outputImageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is set only when a target URI is given.
        if (outputImageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
        }
        return intent;
    }

    public static Intent getPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Accepts any image MIME type that can be opened as a stream, and asks for local content
        // only.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        return intent;
    }

    public static Intent getViewImageIntent(Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(imageUri, "image/*");
        return intent;
    }

    public static Intent getEditImageIntent(Context context,
                                            Uri inputImageUri, Uri outputImageUri) {
        // Zero width and height are the same values EditImageActivity uses when these extras are
        // missing.
        return getEditImageIntent(context, inputImageUri, outputImageUri, 0, 0);
    }

    public static Intent getEditImageIntent(Context context,
                                            Uri inputImageUri, Uri outputImageUri, int maxWidth, int maxHeight) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(EditImageActivity.EXTRA_INPUT_IMAGE_URI, inputImageUri);
        intent.putExtra(EditImageActivity.EXTRA_OUTPUT_IMAGE_URI, outputImageUri);
        intent.putExtra(EditImageActivity.EXTRA_MAX_WIDTH, maxWidth);
        intent.putExtra(EditImageActivity.EXTRA_MAX_HEIGHT, maxHeight);
        return intent;
    }

}
