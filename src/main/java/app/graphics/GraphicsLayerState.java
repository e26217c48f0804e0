/*
 * Plain mutable holder that implements GraphicsLayer with one public field per property. Every
 * getter returns its field, and every setter stores its argument as given, with no clamping,
 * validation or change notification. Defaults come from the field initializers, three of them from
 * companion getDefault calls.
 */
package app.graphics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * GraphicsLayer 的可变状态实现类。
 */
@StabilityInferred(parameters = 0)
public final class GraphicsLayerState implements GraphicsLayer {
    public static final int STABILITY_BITS = 8;
    /**
     * Starts fully opaque; setAlpha does not clamp, so a stored 1.5f is later returned as 1.5f.
     */
    public float alpha = 1.0f;
    public float translationX;
    public int compositingStrategy = DrabeFenDetailViewModel.Companion.getDefault();
    @Nullable
    public CanvasSizeChangedEvent shape;
    /**
     * Shadow elevation defaults to 4.0f rather than zero, and clipping defaults to true.
     */
    public float shadowElevation = 4.0f;
    public boolean clip = true;
    public int blendMode = PalPaperPresenter.Companion.getDefault();

    /**
     * Size is an opaque long taken from LongMath's default; nothing here splits it into parts.
     */
    public long size = LongMath.Companion.getDefault();

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    @Nullable
    public CanvasSizeChangedEvent getShape() {
        return this.shape;
    }

    @Override
    public void setClip(boolean clip) {
        this.clip = clip;
    }

    @Override
    public void setShape(@Nullable CanvasSizeChangedEvent shape) {
        this.shape = shape;
    }

    @Override
    public int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override
    public float getShadowElevation() {
        return this.shadowElevation;
    }

    @Override
    public void setShadowElevation(float shadowElevation) {
        this.shadowElevation = shadowElevation;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public boolean isClip() {
        return this.clip;
    }

    @Override
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    @Override
    public float getTranslationX() {
        return this.translationX;
    }

    @Override
    public void setCompositingStrategy(int compositingStrategy) {
        this.compositingStrategy = compositingStrategy;
    }

    @Override
    public int getBlendMode() {
        return this.blendMode;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
