/*
 * Contract for reading and writing eight layer properties, each with a getter and a setter: alpha,
 * horizontal translation, shadow elevation, clipping, shape, blend mode, compositing strategy, and
 * size held as a long.
 */
package app.graphics;

import org.jetbrains.annotations.Nullable;

/**
 * GraphicsLayer 接口，提供图层属性的读写方法。
 */
public interface GraphicsLayer {

    long getSize();

    @Nullable
    CanvasSizeChangedEvent getShape();

    void setClip(boolean clip);

    void setShape(@Nullable CanvasSizeChangedEvent shape);

    int getCompositingStrategy();

    float getShadowElevation();

    void setShadowElevation(float shadowElevation);

    float getAlpha();

    boolean isClip();

    void setTranslationX(float translationX);

    float getTranslationX();

    void setCompositingStrategy(int compositingStrategy);

    int getBlendMode();

    void setSize(long size);

    void setBlendMode(int blendMode);

    void setAlpha(float alpha);
}
