/*
 * Static helpers for chart drawing: sp and dp to pixel conversion from display metrics, stamping
 * centred white text onto a drawable resource, and dimming an activity window. Each method first
 * asks PatchProxy, and when a patch returns anything other than the PatchProxyResult.class marker,
 * that value is used and the body is skipped.
 */
package com.kwai.camerasdk.leafchart.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LeafUtil {
  public static float sp2px(Context context, float spValue) {
    if (PatchProxy.isSupport(LeafUtil.class)) {
      Object proxyResult =
          PatchProxy.applyTwoRefs(context, spValue, null, LeafUtil.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).floatValue();
      }
    }
    // scaledDensity includes the user's font-size setting, so with scaledDensity 3.0 a 14sp value
    // gives 42px.
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (spValue * fontScale);
  }

  public static float dp2px(Context context, float dp) {
    if (PatchProxy.isSupport(LeafUtil.class)) {
      Object proxyResult =
          PatchProxy.applyTwoRefs(context, dp, null, LeafUtil.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).floatValue();
      }
    }
    // Plain density ignores font scaling; at density 2.0, 8dp becomes 16px.
    return dp * context.getResources().getDisplayMetrics().density;
  }

  public static Bitmap getBitMapWithText(Context context, int resID, String text) {
    if (PatchProxy.isSupport(LeafUtil.class)) {
      Object proxyResult =
          PatchProxy.applyThreeRefs(context, resID, text, null, LeafUtil.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (Bitmap) proxyResult;
      }
    }
    Resources resources = context.getResources();
    float scale = resources.getDisplayMetrics().density;
    Bitmap bitmap = BitmapFactory.decodeResource(resources, resID);
    Bitmap.Config config = bitmap.getConfig();
    // getConfig can return null for some bitmap formats, so ARGB_8888 is used for the copy
    // instead.
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }
    // Copying with mutable set to true gives a bitmap that the Canvas can draw on.
    bitmap = bitmap.copy(config, true);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    // Text is 12dp expressed in pixels and cast to int; at density 2.75 that is 33.
    paint.setTextSize((int) (12 * scale));
    Rect bounds = new Rect();
    paint.getTextBounds(text, 0, text.length(), bounds);
    // Integer division centres the text horizontally: width 100 and text width 41 give 59 / 2 =
    // 29.
    float xPos = (bitmap.getWidth() - bounds.width()) / 2;
    // The baseline sits half the text height below centre, raised 5px; height 80 and text height
    // 20 give 50 - 5 = 45.
    float yPos = (bitmap.getHeight() + bounds.height()) / 2 - 5;
    canvas.drawText(text, xPos, yPos, paint);
    return bitmap;
  }

  public static void setWindowAlpha(Activity mActivity, float alpha) {
    if (PatchProxy.isSupport(LeafUtil.class)
        && PatchProxy.applyVoidTwoRefs(mActivity, alpha, null, LeafUtil.class, "3")) {
      return;
    }
    // The edited alpha only reaches the window when the attributes are passed back through
    // setAttributes.
    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
    lp.alpha = alpha;
    mActivity.getWindow().setAttributes(lp);
  }
}
