package audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A text span drawn as a pill: the spanned text in textColor on a rounded backgroundColor fill of
 * the given height, centred on the line (the search rows' "still search" keyword).
 */
public class AudioHelper extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final int height;
    private final int padding;

    public AudioHelper(Context context, int backgroundColor, int textColor, int height) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.height = height;
        this.padding = height / 3;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end)) + 2 * padding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float middle = (top + bottom) / 2f;
        RectF rect = new RectF(x, middle - height / 2f, x + getSize(paint, text, start, end, null), middle + height / 2f);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
