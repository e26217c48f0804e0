package svg.element;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.canvas.command.DrawCommand;

public abstract class PaintElement extends DrawCommand {

    public Paint paint;

    public PaintElement(@NonNull String command, @NonNull Paint paint) {
        super(command);
        this.paint = paint;
        paint.setAntiAlias(true);
    }
}
