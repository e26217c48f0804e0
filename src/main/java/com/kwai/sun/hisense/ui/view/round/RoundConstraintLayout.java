/*
 * Gives a ConstraintLayout rounded corners: children draw into an offscreen layer, then
 * RoundCornerHelper blends its path over them before the layer is restored. Radii are read once at
 * construction, and the paths are rebuilt on every size change.
 */
package com.kwai.sun.hisense.ui.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {
  RoundCornerHelper roundHelper = new RoundCornerHelper();

  public RoundConstraintLayout(Context context) {
    this(context, null);
  }

  public RoundConstraintLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    roundHelper.loadAttributes(context, attrs);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    roundHelper.setSize(this, w, h);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The layer keeps the helper's blending to this view's own pixels instead of whatever lies
    // beneath it.
    canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
    super.dispatchDraw(canvas);
    roundHelper.draw(canvas);
    canvas.restore();
  }

}
