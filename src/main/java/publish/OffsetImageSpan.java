/*
 * Draws an inline image in text, centred vertically on the font's line box, with extra blank width
 * after it. getSize adds offset to the normal span width, while draw places the image at the
 * span's left edge, so the added space falls to the right. The drawable comes through a weak cache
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

public class OffsetImageSpan extends ImageSpan {

  public WeakReference<Drawable> drawableRef;
  /**
   * Reused on every draw to receive the paint's metrics without allocating a new object each time.
   */
  public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
  public int offset = 0;

  public OffsetImageSpan(Drawable drawable, String emojiPath) {
    super(drawable, emojiPath, ImageSpan.ALIGN_BASELINE);
  }

  /**
   * A null or cleared weak reference falls back to getDrawable and caches the new result, so the
   * image may be rebuilt after garbage collection.
   */
  public final Drawable getCachedDrawable() {
    Object r = PatchProxy.apply(null, this, OffsetImageSpan.class, "3");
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

  /**
   * Changes the width reported by getSize; text layout must be measured again for the new width to
   * take effect.
   */
  public void setOffset(int offset) {
    this.offset = offset;
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
      @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
    if (PatchProxy.isSupport(OffsetImageSpan.class) && (PatchProxy.applyVoid(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, OffsetImageSpan.class, "1"))) {
      return;
    }
    Drawable b = getCachedDrawable();
    canvas.save();
    final int transY;
    int fontHeight = paint.getFontMetricsInt(fontMetrics);
    // Starts at the ascent line and adds half the gap between line spacing and image height:
    // baseline 100, ascent -40, spacing 50 and image height 30 give 100 - 40 + 10 = 70.
    transY = y + fontMetrics.ascent + (fontHeight - b.getBounds().height()) / 2;
    // No horizontal shift, so a positive offset becomes blank space after the image; a negative
    // one narrows the span and lets following text overlap it.
    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
      @Nullable Paint.FontMetricsInt fm) {
    if (PatchProxy.isSupport(OffsetImageSpan.class)) {
      Object r = PatchProxy.apply(new Object[]{paint, text, start, end, fm}, this, OffsetImageSpan.class, "2");
      if (r != PatchProxyResult.class) {
        return ((Number) r).intValue();
      }
    }
    return super.getSize(paint, text, start, end, fm) + offset;
  }
}
