/*
 * A LinearLayout that, after drawing its children, paints a row of bitmap tiles from a
 * TileBitmapProvider over them, placed left to right at tileWidth intervals. It fetches and draws
 * only the tiles from the one under the screen's left edge to the one that crosses the right edge,
 * so a long row that is partly scrolled off screen costs only the visible tiles.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class LinearBitmapContainer extends LinearLayout {

  private Paint paint;
  /**
   * Set to true by the first dispatchDraw that has a usable provider, and never reset; isDrawn
   * exposes it.
   */
  private boolean drawn;
  private TileBitmapProvider bitmapProvider;

  public LinearBitmapContainer(Context context) {
    super(context);
    paint = new Paint();
  }

  public LinearBitmapContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint();
  }

  public LinearBitmapContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    paint = new Paint();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public LinearBitmapContainer(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    paint = new Paint();
  }

  public void setBitmapProvider(TileBitmapProvider bitmapProvider) {
    this.bitmapProvider = bitmapProvider;
  }

  public boolean isDrawn() {
    return drawn;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    // Until the provider reports a positive tile width and tile count, no tiles are drawn and
    // drawn stays unchanged; the width check also guards the division below.
    if (bitmapProvider == null || bitmapProvider.getTileWidth() <= 0
        || bitmapProvider.getTileCount() <= 0) {
      return;
    }

    drawn = true;
    int screenWidth = ScreenUtils.getScreenWidth(HisenseApplication.getInstance());
    int offscreenLeftX = getOffscreenLeft();
    // Index of the tile that holds the first on-screen pixel; e.g. 250 px hidden with tile width
    // 100 starts at tile 2.
    int start = offscreenLeftX / bitmapProvider.getTileWidth();
    Bitmap b;
    int x;
    // only draw the tiles that are visible on screen
    for (int i = start; i < bitmapProvider.getTileCount(); i++) {
      x = i * bitmapProvider.getTileWidth();
      // Stops at the first tile that starts past the screen's right edge.
      if (x > offscreenLeftX + screenWidth) {
        break;
      }
      // A null bitmap leaves its slot blank, but the tiles after it are still drawn.
      b = bitmapProvider.getBitmap(i);
      if (b != null) {
        canvas.drawBitmap(b, null,
            new Rect(x, 0, x + bitmapProvider.getTileWidth(), bitmapProvider.getTileHeight()),
            paint);
      }
    }
  }

  private int getOffscreenLeft() {
    int[] locOnScreen = new int[2];
    this.getLocationOnScreen(locOnScreen);
    if (locOnScreen[0] < 0) {
      // Only the part hidden past the screen's left edge counts; a view that starts on screen
      // gives 0.
      return -locOnScreen[0];
    } else {
      return 0;
    }
  }
}
