package svg.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.kwai.robust.PatchProxy;

import app.canvas.command.ClipRectCommand;

/**
 * 绘制矢量图中的路径，
 * 若存在裁剪矩形，也会使用同一个画笔将其画出来
 */
public class DrawPath2 extends PaintElement {

    public static final String EMPTY = "";

    public Path path;

    public DrawPath2(String command, Canvas canvas, Paint paint, Path path) {
        super(command, paint);
        this.path = path;
        this.canvas = canvas;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, DrawPath2.class, "1")) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        // 画路径
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        // 裁切区域
        if (ClipRectCommand.clipRect != null) {
            canvas.drawRect(ClipRectCommand.clipRect, paint);
            ClipRectCommand.clipRect = null;
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
