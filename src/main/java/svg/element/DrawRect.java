package svg.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

/**
 * 绘制矩形
 * x y width height
 */
public class DrawRect extends PaintElement {

    public static final String EMPTY = "";

    public DrawRect(String command, Canvas canvas, Paint paint) {
        super(command, paint);
        this.canvas = canvas;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, DrawRect.class, "1")) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        String prefix = command.substring(1);
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        float[] rect = parseFloats(prefix);
        if (rect != null && rect.length == 4) {
            RectF rectF = new RectF(rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
            canvas.drawRect(rectF, paint);
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
