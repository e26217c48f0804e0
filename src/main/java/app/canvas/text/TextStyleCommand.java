package app.canvas.text;

import android.graphics.Paint;
import android.graphics.Typeface;

import app.canvas.command.DrawCommand;
import app.util3.DensityUtil;

/**
 * Sets the font of both the fill and the line paint: after the prefix the size (dp) and, optionally, a Typeface
 * style (0 normal, 1 bold, 2 italic, 3 both), comma-separated.
 */
public class TextStyleCommand extends DrawCommand {
    public static final String PREFIX = "";
    public Paint paint;
    public Paint linePaint;

    public TextStyleCommand(String command, Paint paint, Paint linePaint) {
        super(command);
        this.paint = paint;
        this.linePaint = linePaint;
    }

    @Override
    public void draw() {
        float[] values = parseFloatsWithScale(command.substring(1), false);
        if (values == null || values.length == 0) {
            return;
        }
        float size = DensityUtil.dpToPx(values[0]);
        Typeface typeface = values.length > 1 ? Typeface.defaultFromStyle((int) values[1]) : paint.getTypeface();
        for (Paint p : new Paint[]{paint, linePaint}) {
            p.setTextSize(size);
            p.setTypeface(typeface);
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    /** The font a saved canvas state keeps and a restore puts back. */
    public static class FontState {
        public Typeface typeface;
        public float textSize;
    }
}
