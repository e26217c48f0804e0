package app.canvas.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.canvas.command.DrawCommand;

/**
 * Fills a text at a point: after the command's one-letter prefix come x and y (dp) and the text, comma-separated
 * (the text may hold commas).
 */
public class TextCommand extends DrawCommand {
    public static final String PREFIX = "";
    public Paint paint;

    public TextCommand(String command, Canvas canvas, Paint paint) {
        super(command, canvas);
        this.paint = paint;
    }

    @Override
    public void draw() {
        paint.setStyle(Paint.Style.FILL);
        drawText(command, canvas, paint, this);
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    /** Draws "x,y,text" after the prefix with the paint; a command with fewer parts draws nothing. */
    static void drawText(String command, Canvas canvas, Paint paint, DrawCommand drawCommand) {
        String[] parts = command.substring(1).split(",", 3);
        if (canvas == null || parts.length < 3) {
            return;
        }
        float[] point = drawCommand.parseFloats(parts[0] + "," + parts[1]);
        canvas.drawText(parts[2], point[0], point[1], paint);
    }
}
