/*
 * Wraps an optional AnimatedFrame and forwards every call to it, so a caller can hold a frame
 * whose real implementation may be absent. With no delegate, queries return neutral values: false
 * for drawing and cache checks, 0 for counts, durations and size, and UNSET for intrinsic size.
 * The three setters both forward to the delegate and keep the value in public fields, so alpha,
 * bounds and color filter stay readable on the wrapper.
 */
package app.animation2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

import javax.annotation.Nullable;

public class FrameDelegate<T extends AnimatedFrame> implements AnimatedFrame {

    /**
     * Means "no value". It is used for alpha until setAlpha runs, and for intrinsic width or
     * height when there is no delegate.
     */
    public static final int UNSET = -1;
    /**
     * Holds UNSET (-1) from construction until setAlpha is called, then the last value passed, 0
     * to 255.
     */
    @IntRange(from = UNSET, to = 0xFF)
    public int alpha;
    @Nullable
    public ColorFilter colorFilter;
    @Nullable
    public Rect bounds;
    @Nullable
    public T delegate;

    public FrameDelegate(@Nullable T delegate) {
        this.delegate = delegate;
        alpha = UNSET;
    }

    @Override
    public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        // Short-circuits, so with a null delegate nothing is drawn and false is returned.
        return delegate != null
                && delegate.drawFrame(parent, canvas, frameNumber);
    }

    @Override
    public int getFrameCount() {
        return delegate == null ? 0 : delegate.getFrameCount();
    }

    @Override
    public int getLoopCount() {
        return delegate == null ? 0 : delegate.getLoopCount();
    }

    @Override
    public int getFrameDurationMs(int frameNumber) {
        return delegate == null ? 0 : delegate.getFrameDurationMs(frameNumber);
    }

    @Override
    public int getSizeInBytes() {
        return delegate == null ? 0 : delegate.getSizeInBytes();
    }

    @Override
    public void clear() {
        if (delegate != null) {
            delegate.clear();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // With no delegate this reports -1 rather than 0, so callers must check for UNSET before
        // using it as a size.
        return delegate == null ? UNSET : delegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate == null ? UNSET : delegate.getIntrinsicHeight();
    }

    @Override
    public boolean isFrameCached(int frameNumber) {
        return delegate != null
                && delegate.isFrameCached(frameNumber);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 0xFF) int alpha) {
        if (this.delegate != null) {
            this.delegate.setAlpha(alpha);
        }
        // Stored even when the delegate is null, so the wrapper keeps the value.
        this.alpha = alpha;
    }

    @Override
    public void setBounds(@Nullable Rect bounds) {
        if (this.delegate != null) {
            this.delegate.setBounds(bounds);
        }
        this.bounds = bounds;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (this.delegate != null) {
            this.delegate.setColorFilter(colorFilter);
        }
        this.colorFilter = colorFilter;
    }

}
