package app.canvas.command;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.kwai.robust.PatchProxy;

public class FillPathCommand extends DrawCommand {
    public static final String PREFIX = "";

    public Paint paint;
    public Path path;

    public FillPathCommand(String command, Canvas canvas, Paint paint, Path path) {
        super(command);
        this.paint = paint;
        this.canvas = canvas;
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, FillPathCommand.class, "1")) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        RectF rect = ClipRectCommand.clipRect;
        if (rect != null) {
            canvas.drawRect(rect, paint);
            ClipRectCommand.clipRect = null;
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
