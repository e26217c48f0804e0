/*
 * Draws an emoji drawable inline in text, centred vertically on the paint's line spacing and
 * optionally shifted by the verticalOffset and fontSize of a TextRangeInfo. Width measurement is
 * left to SourceImageSpan. draw fetches the drawable through a weakly held cache, applies the
 * paint's drawable state, then translates the canvas before drawing. draw, getSize and
 * getCachedDrawable each first offer their call to PatchProxy, and use its result unless it
 * returns the PatchProxyResult.class marker.
 */
package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.velbeno.utility.DensityUtil;
import imagespan.SourceImageSpan;
import logging.ComponentLog;

import java.lang.ref.WeakReference;

public class EmojiDrawableSpan extends SourceImageSpan {
    public EmojiDrawableSpan(Drawable b, String source, @Nullable TextRangeInfo linkInfo) {
        super(b, source);
        info = linkInfo;
    }

    /**
     * Range settings shared with the factory that created this span; null leaves the drawing
     * position unadjusted.
     */
    public TextRangeInfo info = null;
    /**
     * Filled with the paint's metrics by each draw call and reused rather than allocated per draw.
     */
    public final Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
    public WeakReference<Drawable> drawableRef;

    /**
     * Returns the drawable held by the weak reference, calling getDrawable again to refill it
     * whenever the reference is unset or has been cleared.
     */
    private Drawable getCachedDrawable() {
        Object result = PatchProxy.apply(null, this, EmojiDrawableSpan.class, "3");
        if (result != PatchProxyResult.class) return (Drawable) result;

        WeakReference<Drawable> wr = drawableRef;
        if (wr == null || wr.get() == null) {
            drawableRef = new WeakReference<>(getDrawable());
        }
        return drawableRef.get();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.isSupport(EmojiDrawableSpan.class)
                && PatchProxy.applyVoid(new Object[]{canvas, text, start, end, Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, EmojiDrawableSpan.class, "2")) {
            return;
        }
        try {
            Drawable b = getCachedDrawable();
            if (paint instanceof TextPaint) {
                b.setState(((TextPaint) paint).drawableState);
            }
            int transY = 0;
            // returned value is the font's line spacing
            final int visualHeight = paint.getFontMetricsInt(fm);
            // Example: baseline y 100, ascent -40, line spacing 50 and a 30 px tall drawable give
            // 60 here, then 60 + (50 - 30) / 2 = 70 below.
            transY = y + fm.ascent;

            final int realHeight = b.getBounds().bottom - b.getBounds().top;
            transY += (visualHeight - realHeight) / 2;

            canvas.save();
            if (info != null) {
                // Moves the drawable up by verticalOffset and back down by fontSize converted from
                // dp to px.
                transY -= info.verticalOffset - DensityUtil.dpToPx(info.fontSize);
            }
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Throwable e) {
            ComponentLog.error("Component", "KDSEmojiSpan", "draw exception", e);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        if (PatchProxy.isSupport(EmojiDrawableSpan.class)) {
            Object result = PatchProxy.apply(new Object[]{paint, text, start, end, fmi}, this, EmojiDrawableSpan.class, "1");
            if (result != PatchProxyResult.class) return ((Number) result).intValue();
        }

        return super.getSize(paint, text, start, end, fmi);
    }
}
