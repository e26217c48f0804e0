package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

/** 定义了基于 Paint、Canvas 绘制的函数。 */
public interface PaintCanvasDrawer {

  /**
   * 使用指定的 Paint 、画布 Canvas 对象进行绘制
   *
   * @param paint 画笔
   * @param canvas 画布
   */
  void draw(@NotNull Paint paint, @NotNull Canvas canvas);
}
