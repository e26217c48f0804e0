/*
 * Clips everything ThumbnailView draws to a rounded rectangle. Both constructors set up the paints
 * once, onLayout copies the view's size into bounds, and draw uses bounds for two stacked layers.
 * The outer layer gets an opaque white rounded rectangle as a mask. The inner layer holds the
 * superclass drawing and is composited with SRC_IN, so thumbnails show only where the mask has
 * coverage. The default radius is 2 and is scaled by screen density at construction, while
 * setCornerRaduis stores its argument unscaled and redraws.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.kwai.robust.PatchProxy;

public class CornerThumbnailView extends ThumbnailView {

  public final RectF bounds = new RectF();
  public final Paint contentPaint = new Paint();
  public final Paint maskPaint = new Paint();

  public float cornerRadius = 2.0F;

  public CornerThumbnailView(Context context, int width, int frameWidth, int height) {
    super(context, width, frameWidth, height);
    initPaints();
  }

  public CornerThumbnailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  private void initPaints() {
    if (PatchProxy.applyVoid(null, this, CornerThumbnailView.class, "1")) {
      return;
    }
    contentPaint.setAntiAlias(true);
    // SRC_IN keeps the source pixels only where the destination, here the mask layer, already has
    // alpha.
    contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    maskPaint.setAntiAlias(true);
    maskPaint.setColor(0xFFFFFFFF);

    final float density = getResources().getDisplayMetrics().density;
    // Converts the default to pixels; for example, 2.0 at density 3.0 gives a 6-pixel radius.
    cornerRadius *= density;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (PatchProxy.isSupport(CornerThumbnailView.class) && PatchProxy
        .applyVoid(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right),
            Integer.valueOf(bottom)}, this, CornerThumbnailView.class, "3")) {
      return;
    }
    super.onLayout(changed, left, top, right, bottom);
    final int width = getWidth();
    final int height = getHeight();
    // draw sizes both layers and the mask from bounds, and this is the only place it is set, so
    // nothing is clipped correctly until the first layout.
    bounds.set(0, 0, width, height);
  }

  @Override
  public void draw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, CornerThumbnailView.class, "4")) {
      return;
    }
    // Draw a rounded-rect mask, then composite the content onto it with SRC_IN.
    canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
    // When this layer is restored it is blended with contentPaint, whose SRC_IN mode keeps content
    // only inside the rounded mask below it.
    canvas.saveLayer(bounds, contentPaint, Canvas.ALL_SAVE_FLAG);
    super.draw(canvas);
    // The restores must come in this order: the first merges the masked content into the mask
    // layer, and the second puts the result onto the real canvas.
    canvas.restore();
    canvas.restore();
  }

  public void setCornerRaduis(float raduis) {
    if (PatchProxy.isSupport(CornerThumbnailView.class) && PatchProxy
        .applyVoidOneRefs(Float.valueOf(raduis), this, CornerThumbnailView.class, "2")) {
      return;
    }
    // The value is used as given, in pixels, with no density scaling, unlike the constructor
    // default.
    cornerRadius = raduis;
    invalidate();
  }
}
