/*
 * Fades the top edge of a RecyclerView by masking its items with a vertical alpha gradient. onDraw
 * opens an offscreen layer before items are drawn, and the items render into it. onDrawOver then
 * scales the layer's alpha by the gradient inside a width by height rect and restores the layer.
 * Both callbacks must therefore run in that order on the same canvas.
 */
package app.ui.fade;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

public class FadingEdgeDecoration extends RecyclerView.ItemDecoration {

  public int width;
  public int height;

  public Paint paint;
  public Xfermode xfermode;
  public LinearGradient gradient;
  public int saveLayerId;

  /**
   * The parameters come in (height, width) order, opposite to the fields; height also sets how far
   * the gradient reaches.
   */
  public FadingEdgeDecoration(int height, int width) {
    this.width = width;
    this.height = height;
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    // Alpha is 0 at y=0, about half (0x7F) at 30% of height and full at height; with height 100, a
    // pixel at y=30 keeps about half its alpha.
    this.gradient =
        new LinearGradient(
            0,
            0,
            0,
            height,
            new int[] {0x00FFFFFF, 0x7FFFFFFF, 0xFFFFFFFF},
            new float[] {0, 0.3f, 1},
            Shader.TileMode.CLAMP);
  }

  @Override
  public void getItemOffsets(
      Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, FadingEdgeDecoration.class, "3")) return;

    super.getItemOffsets(outRect, view, parent, state);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.applyVoidThreeRefs(c, parent, state, this, FadingEdgeDecoration.class, "1")) return;

    // The layer is opened after the base draw and before the items, so the items land in it;
    // saveLayerId keeps the count that restoreToCount needs.
    super.onDraw(c, parent, state);
    // 新建图层，在 onDrawOver 中用 DST_IN 渐变混合后恢复
    saveLayerId =
        c.saveLayer(
            0,
            0,
            parent.getWidth(),
            parent.getHeight(),
            paint,
            Canvas.ALL_SAVE_FLAG);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.applyVoidThreeRefs(c, parent, state, this, FadingEdgeDecoration.class, "2")) return;

    super.onDrawOver(c, parent, state);

    // DST_IN keeps existing pixels scaled by the drawn alpha, so only the rect from (0,0) to
    // (width,height) fades, and rows below it are untouched.
    paint.setXfermode(xfermode);
    paint.setShader(gradient);
    c.drawRect(0, 0, width, height, paint);// 在顶部区域绘制渐变遮罩
    paint.setXfermode(null);
    // Pops back to the count from before the layer, compositing the masked items onto the canvas.
    c.restoreToCount(saveLayerId);
  }
}
