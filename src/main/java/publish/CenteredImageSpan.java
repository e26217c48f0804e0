/*
 * Draws an inline image in text, centred vertically on the font's line box and horizontally within
 * extra width. getSize adds offset to the normal span width, and draw shifts the image right by
 * half of offset, leaving equal blank space on both sides. The drawable comes through a weak cache
 * that reloads it from getDrawable when it has been collected.
 */
package publish;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

  public WeakReference<Drawable> drawableRef;
  /**
   * Reused on every draw to receive the paint's metrics without allocating a new object each time.
   */
  public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
  public int offset = 0;

  public CenteredImageSpan(Drawable drawable, String emojiPath) {
    super(drawable, emojiPath, ImageSpan.ALIGN_BASELINE);
  }

  /**
   * A null or cleared weak reference falls back to getDrawable and caches the new result, so the
   * image may be rebuilt after garbage collection.
   */
  public final Drawable getCachedDrawable() {
    Object r = PatchProxy.apply(null, this, CenteredImageSpan.class, "3");
    if (r != PatchProxyResult.class) {
      return (Drawable) r;
    }

    Drawable d = null;
    if (drawableRef != null) {
      d = drawableRef.get();
    }
    if (d == null) {
      d = getDrawable();
      drawableRef = new WeakReference<>(d);
    }
    return d;
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
      @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
    if (PatchProxy.isSupport(CenteredImageSpan.class) && (PatchProxy.applyVoid(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, CenteredImageSpan.class, "1"))) {
      return;
    }
    Drawable b = getCachedDrawable();
    canvas.save();
    final int transY;
    int fontHeight = paint.getFontMetricsInt(fontMetrics);
    // Starts at the ascent line and adds half the gap between line spacing and image height:
    // baseline 100, ascent -40, spacing 50 and image height 30 give 100 - 40 + 10 = 70.
    transY = y + fontMetrics.ascent + (fontHeight - b.getBounds().height()) / 2;
    // With offset 10 the span is 10 wider and the image moves 5 right, centring it in the widened
    // slot.
    canvas.translate(x + offset / 2f, transY);
    b.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
      @Nullable Paint.FontMetricsInt fm) {
    if (PatchProxy.isSupport(CenteredImageSpan.class)) {
      Object r = PatchProxy.apply(new Object[]{paint, text, start, end, fm}, this, CenteredImageSpan.class, "2");
      if (r != PatchProxyResult.class) {
        return ((Number) r).intValue();
      }
    }
    // The extra width here must match the half-offset shift in draw for the centring to hold.
    return super.getSize(paint, text, start, end, fm) + offset;
  }
}
