/*
 * Runs a crop screen that takes its input and output URIs and size limits from Intent extras, as
 * set by ImageUtils.getEditImageIntent. onCreate reads the extras, then builds the UI. That step
 * starts loading the input image into the CropImageView asynchronously and wires the done, cancel
 * and rotate buttons. Done writes the cropped bitmap to the output URI and finishes with
 * RESULT_OK, or with result code 3 if cropping or saving fails. Cancel finishes with
 * RESULT_CANCELED.
 */
package com.pelnenix.sdk.utils.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.log.Logger;
import com.theartofdev.edmodo.cropper.CropImageView;

public class EditImageActivity extends PelnenixActivity {

    public static final String EXTRA_INPUT_IMAGE_URI = "input_image";
    public static final String EXTRA_OUTPUT_IMAGE_URI = "output_image";
    public static final String EXTRA_MAX_WIDTH = "max_width";
    public static final String EXTRA_MAX_HEIGHT = "max_height";

    private Uri inputImageUri;
    private Uri outputImageUri;
    private int maxWidth;
    private int maxHeight;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readParams must run first, because buildUI passes inputImageUri to the crop view.
        readParams();
        buildUI();
    }

    @Override
    protected final void inject() {
        PelnenixSdk.getInjector().inject(this);
    }

    private void readParams() {
        Intent intent = getIntent();
        inputImageUri = intent.getParcelableExtra(EXTRA_INPUT_IMAGE_URI);
        outputImageUri = intent.getParcelableExtra(EXTRA_OUTPUT_IMAGE_URI);
        // Missing size extras default to 0, the same values the shorter getEditImageIntent
        // overload sends.
        maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0);
        maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, 0);
    }

    private void buildUI() {
        setContentView(AppResources.LayoutRes.activity_edit_image);

        cropImageView = (CropImageView) findViewById(AppResources.IdRes.CropImageView);

        View appBtnDone = findViewById(AppResources.IdRes.btn_done);
        View appBtnCancel = findViewById(AppResources.IdRes.btn_cancel);
        View appBtnRotateRight = findViewById(AppResources.IdRes.btn_rotate_right);

        cropImageView.setImageUriAsync(inputImageUri);

        appBtnDone.setOnClickListener(v -> onDoneEditing());
        appBtnCancel.setOnClickListener(v -> onCanceledEditing());
        appBtnRotateRight.setOnClickListener(v -> onRotateRight());
    }

    private void onRotateRight() {
        // Each tap turns the image by another 90 degrees.
        cropImageView.rotateImage(90);
    }

    private void onDoneEditing() {
        Bitmap bitmap = null;
        try {
            bitmap = cropImageView.getCroppedImage(maxWidth, maxHeight);
            ImageUtils.saveBitmapToFile(this, outputImageUri, bitmap);
            setResult(RESULT_OK);
        } catch (Exception e) {
            Logger.e("failed to save bitmap to disk: %s", e);
            // result code for a failed save
            setResult(3);
        } finally {
            // The bitmap is recycled after the save attempt, whether it succeeded or failed.
            // finish runs in every case, so the caller always receives a result.
            if (bitmap != null) {
                bitmap.recycle();
            }
            finish();
        }
    }

    private void onCanceledEditing() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
