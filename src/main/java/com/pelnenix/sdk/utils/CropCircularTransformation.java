/*
 * Turns a bitmap into a circular image with an optional colored ring. transform() converts the
 * ring width from dp to pixels. getSquare() center-crops the input to a square, and getCircular()
 * paints that square through a shader into a circle, then strokes the ring on top. The source
 * bitmap is recycled in every case: getSquare() recycles it when it crops, and getCircular()
 * recycles it when it was already square. Callers must not use the source after transform().
 */
package com.pelnenix.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CropCircularTransformation  {

  private final Context mContext;
  private final int mFrameStrokeInDp;
  private int mFrameStrokeColor;

  public CropCircularTransformation(Context context, int frameStrokeInDp, int frameStroeColor) {
    this.mContext = context;
    this.mFrameStrokeInDp = frameStrokeInDp;
    this.mFrameStrokeColor = frameStroeColor;
  }

  public Bitmap transform(Bitmap source) {
    // dpToPx truncates toward zero, so a fractional pixel width is dropped.
    return getCircular(source, UIUtils.dpToPx(mContext, mFrameStrokeInDp));
  }

  private Bitmap getCircular(Bitmap inputBitmap, float frameStrokeSize) {
    Bitmap squaredBitmap = getSquare(inputBitmap);

    Bitmap circleBitmap = null;

    float r = 0;
    // The output side is the shorter side of the square. r comes from integer division before it
    // becomes a float, so a 101-pixel side gives r = 50.0.
    if (squaredBitmap.getWidth() > squaredBitmap.getHeight()) {
      circleBitmap = Bitmap.createBitmap(squaredBitmap.getHeight(), squaredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      r = squaredBitmap.getHeight() / 2;
    } else {
      circleBitmap = Bitmap.createBitmap(squaredBitmap.getWidth(), squaredBitmap.getWidth(), Bitmap.Config.ARGB_8888);
      r = squaredBitmap.getWidth() / 2;
    }

    final BitmapShader shader =
      new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    final Paint paint = new Paint();
    paint.setShader(shader);
    paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    final Canvas c = new Canvas(circleBitmap);
    // CLAMP tiling means pixels outside the square repeat its edge colors, but the circle never
    // reaches past the square's bounds.
    c.drawCircle(r, r, r, paint);

    // Frame
    paint.setShader(null);

    // The check uses the dp value, so a width of 0 or less draws no ring at all.
    if (mFrameStrokeInDp > 0) {
      paint.setColor(mFrameStrokeColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(frameStrokeSize);
      // A stroke is centered on its path, so the radius shrinks by half the stroke width to keep
      // the ring inside the bitmap. For example, a 200x200 output with a 4-pixel stroke gives r =
      // 100 and a ring drawn at radius 98.
      c.drawCircle(r, r, r - (frameStrokeSize / 2f), paint);
    }
    squaredBitmap.recycle();

    return circleBitmap;
  }

  private Bitmap getSquare(Bitmap inputBitmap) {
    if (inputBitmap.getWidth() == inputBitmap.getHeight()) {
      // A square input is returned as is, so the caller owns it and recycles it.
      return inputBitmap;
    }

    Bitmap selectedBitmap = null;
    int x = 0, y = 0;

    if (inputBitmap.getWidth() > inputBitmap.getHeight()) {
      // Centers the crop horizontally. For example, a 300x200 input gives x = 150 - 100 = 50, so
      // the 200x200 region spans columns 50 to 249.
      x = (inputBitmap.getWidth() / 2) - (inputBitmap.getHeight() / 2);
      selectedBitmap = Bitmap.createBitmap(inputBitmap, x, y, inputBitmap.getHeight(), inputBitmap.getHeight());
    } else {
      y = (inputBitmap.getHeight() / 2) - (inputBitmap.getWidth() / 2);
      selectedBitmap = Bitmap.createBitmap(inputBitmap, x, y, inputBitmap.getWidth(), inputBitmap.getWidth());
    }
    // The cropped copy stands on its own, so the original can be freed here.
    inputBitmap.recycle();
    return selectedBitmap;
  }

  public String key() {
    return "square()";
  }
}
