package app.canvas.command;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class StrokePathCommand extends DrawCommand {
    public static final String PREFIX = "";

    public Path path;
    public Paint strokePaint;
    public Paint fillPaint;

    public StrokePathCommand(@NonNull String command, Canvas canvas, Paint strokePaint, Paint fillPaint, Path path) {
        super(command);
        this.canvas = canvas;
        this.strokePaint = strokePaint;
        this.fillPaint = fillPaint;
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, StrokePathCommand.class, "1")) {
            return;
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        if (path != null) {
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(path, fillPaint);
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
