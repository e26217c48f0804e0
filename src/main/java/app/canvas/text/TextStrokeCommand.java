package app.canvas.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.canvas.command.DrawCommand;

/**
 * Strokes a text at a point with the line paint, in TextCommand's "x,y,text" form.
 */
public class TextStrokeCommand extends DrawCommand {
    public static final String PREFIX = "";
    public Paint linePaint;

    public TextStrokeCommand(String command, Canvas canvas, Paint linePaint) {
        super(command, canvas);
        this.linePaint = linePaint;
    }

    @Override
    public void draw() {
        linePaint.setStyle(Paint.Style.STROKE);
        TextCommand.drawText(command, canvas, linePaint, this);
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
