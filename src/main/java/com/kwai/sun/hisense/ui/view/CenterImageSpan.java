package com.kwai.sun.hisense.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable, at the bounds set on it, in place of the characters it spans, followed by an
 * optional text; the pair is centred on the line.
 */
public class CenterImageSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final String text;

    public CenterImageSpan(Drawable drawable, String text) {
        this.drawable = drawable;
        this.text = text == null ? "" : text;
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int extra = Math.max(0, bounds.height() - fontHeight);
            fm.ascent = pfm.ascent - extra / 2;
            fm.descent = pfm.descent + (extra - extra / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return bounds.width() + Math.round(paint.measureText(text));
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Rect bounds = drawable.getBounds();
        float transY = top + (bottom - top - bounds.height()) / 2f;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
        if (!text.isEmpty()) {
            canvas.drawText(text, x + bounds.width(), y, paint);
        }
    }
}
