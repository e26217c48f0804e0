/*
 * Measures an emoji image span so the line's metrics reserve the drawable's height, with the
 * baseline a quarter of the font height below the drawable's middle. getSize returns the
 * drawable's right edge plus left and right margins. When metrics are passed in, it rewrites them
 * from either the supplied paint or a cached paint sized to textSize. verticalShift then trims
 * space above or below the baseline.
 */
package app.emoji;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import textspan.MarginImageSpan;

public class EmojiSizeSpan extends MarginImageSpan {
    public EmojiSizeSpan(Drawable d, String source) {
        super(d, source);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (PatchProxy.isSupport(EmojiSizeSpan.class)) {
            Object result = PatchProxy.apply(new Object[]{paint, text, start, end, fm}, this, EmojiSizeSpan.class, "1");
            if (result != PatchProxyResult.class) return ((Number) result).intValue();
        }

        Drawable d = getScaledDrawable(paint);
        if (d == null) {
            // No scaled drawable means zero width, and the metrics are left as they were.
            return 0;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint;
            if (textSize > 0) {
                // Created once from the first paint passed in; later calls only reset its text
                // size.
                if (measurePaint == null) {
                    measurePaint = new TextPaint(paint);
                }
                measurePaint.setTextSize(textSize);
                fmPaint = measurePaint.getFontMetricsInt();
            } else {
                fmPaint = paint.getFontMetricsInt();
            }

            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: a 40 px drawable and a 48 px font give top 8 and bottom 32, so ascent -32
            // and descent 8 together span exactly 40.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            float verticalAlignment = verticalShift;

            // A positive shift of 4 in that example lowers bottom to 28, shrinking the space above
            // the baseline; a negative shift shrinks the space below instead.
            if (verticalAlignment > 0.0f) {
                bottom -= (int) verticalAlignment;
            } else if (verticalAlignment < 0.0f) {
                top += (int) verticalAlignment;
            }

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        int ret = (int) (rect.right + marginRight + marginLeft);
        return ret;
    }
}
