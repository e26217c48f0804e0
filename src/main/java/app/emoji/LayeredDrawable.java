/*
 * Composes two drawables into one: a base drawn untranslated, then an overlay drawn over it and
 * shifted by fixed offsets. The intrinsic size is fixed at construction. Alpha and colour filter
 * are stored here and passed on to both layers, and opacity is OPAQUE only when both layers report
 * it. The class does not set the layers' bounds, so each layer draws wherever its own bounds place
 * it.
 */
package app.emoji;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LayeredDrawable extends Drawable {
    public int alpha = 255;
    /**
     * Reported as the intrinsic size regardless of the layers' own dimensions.
     */
    public final int width;
    public final int height;
    public final Drawable base;
    public final Drawable overlay;
    public ColorFilter colorFilter;
    public final int offsetX;
    public final int offsetY;

    public LayeredDrawable(Drawable base, Drawable overlay, int width, int height, int offsetX, int offsetY) {
        this.base = base;
        this.overlay = overlay;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.isSupport(LayeredDrawable.class) && PatchProxy.applyVoidOneRefs(alpha, this, LayeredDrawable.class, "2")) {
            return;
        }

        this.alpha = alpha;
        // Both layers receive the same alpha, so the composite fades as one.
        base.setAlpha(alpha);
        overlay.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.applyVoidOneRefs(colorFilter, this, LayeredDrawable.class, "3")) {
            return;
        }
        this.colorFilter = colorFilter;
        base.setColorFilter(colorFilter);
        overlay.setColorFilter(colorFilter);
    }

    @Nullable
    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        Object result = PatchProxy.apply(null, this, LayeredDrawable.class, "4");
        if (result != PatchProxyResult.class) return ((Number) result).intValue();

        // Anything other than both layers being OPAQUE reports TRANSLUCENT.
        return (base.getOpacity() == PixelFormat.OPAQUE && overlay.getOpacity() == PixelFormat.OPAQUE)
                ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, LayeredDrawable.class, "1")) {
            return;
        }

        // Each layer draws between its own save and restore, so the overlay's translation never
        // affects the base.
        canvas.save();
        base.draw(canvas);
        canvas.restore();
        canvas.save();
        // Translation is skipped only when neither offset is positive; once one is positive, both
        // values are applied, including a negative one.
        if (offsetX > 0 || offsetY > 0) {
            canvas.translate(offsetX, offsetY);
        }
        overlay.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
