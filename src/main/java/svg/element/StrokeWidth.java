package svg.element;

import android.graphics.Paint;

import com.kwai.robust.PatchProxy;

import app.util3.DensityUtil;
import app.util3.NumberParser;

/**
 * 设置笔触宽度
 */
public class StrokeWidth extends PaintElement {
    public static final String EMPTY = "";

    public StrokeWidth(String command, Paint paint) {
        super(command, paint);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, StrokeWidth.class, "1")) {
            return;
        }
        String prefix = this.command.substring(1);
        float value = NumberParser.parseFloat(prefix, 0);
        if (value > 0) {
            paint.setStrokeWidth(DensityUtil.toPixel((int) value));
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }

}
