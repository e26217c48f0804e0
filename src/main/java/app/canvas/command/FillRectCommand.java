package app.canvas.command;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

public class FillRectCommand extends DrawCommand {
    public static final String PREFIX = "";

    public Paint paint;

    public FillRectCommand(String command, Canvas canvas, Paint paint) {
        super(command);
        this.paint = paint;
        this.canvas = canvas;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, FillRectCommand.class, "1")) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        String str = command.substring(1);
        if (!TextUtils.isEmpty(str)) {
            float[] values = parseFloats(str);
            if (values != null && values.length == 4) {
                RectF rect = new RectF(values[0], values[1], values[2] + values[0], values[3] + values[1]);
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
