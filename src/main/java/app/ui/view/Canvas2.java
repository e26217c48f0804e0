package app.ui.view;

import com.kwai.kcmp.core.views.FontStyle;
import com.kwai.kcmp.core.views.FontWeight;
import com.kwai.kcmp.core.views.TextAlign;

import app.image.CanvasImage;
import app.params.Color2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Drawing surface interface. Callers set state such as colors, gradients, line width, dash, font,
 * shadow and transforms, build paths with beginPath, moveTo, lineTo, arc and closePath, and paint
 * with fill, stroke, the rect and text calls, or drawImage. The nested DefaultImpls holds a static
 * helper that supplies clip's default argument.
 */
public interface Canvas2 {
    void setMatrix(@NotNull float[] matrix);

    void setFillColor(@NotNull Color2 color);

    void beginPath();

    void fillGradient(float startX, float startY, float startRadius, float endX, float endY, float endRadius, float opacity, @NotNull Color2... colors);

    void setLineDash(@NotNull List<Float> intervals);

    void closePath();

    void arc(float centerX, float centerY, float radius, float startAngle, float endAngle, boolean counterClockwise);

    void drawImage(@NotNull CanvasImage image, float x, float y, float width, float height);

    void setFillGradient(@NotNull Gradient gradient);

    @NotNull
    TextMetrics measureText(@NotNull String text);

    void setStrokeGradient(@NotNull Gradient gradient);

    void setTextAlign(@NotNull TextAlign align);

    void setFont(@NotNull FontStyle style, @NotNull FontWeight weight, float size, @NotNull String family);

    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void translate(float x, float y);

    void scale(float x, float y);

    void fill();

    void setLineWidth(float width);

    void setShadowOffset(float x, float y);

    void stroke();

    void setShadow(float blur, @NotNull String color);

    void fillText(@NotNull String text, float x, float y);

    void restore();

    void strokeText(@NotNull String text, float x, float y);

    void fillRect(float left, float top, float width, float height);

    void resetState();

    void strokeRect(float left, float top, float width, float height);

    void rotate(float angle);

    void resetTransform();

    void drawImage(@NotNull CanvasImage image, float x, float y);

    void clear();

    void save();

    void clip(boolean intersect);

    void setStrokeColor(@NotNull Color2 color);

    void flush();

    void invalidate();

    @NotNull
    Gradient createLinearGradient(float startX, float startY, float endX, float endY);

    /**
     * Overload taking a source rectangle of the image and a destination rectangle, as opposed to
     * the two shorter drawImage forms that give only a position or a position and size.
     */
    void drawImage(@NotNull CanvasImage image, float sourceX, float sourceY, float sourceWidth, float sourceHeight, float destX, float destY, float destWidth, float destHeight);

    void setTransform(float scaleX, float skewY, float skewX, float scaleY, float translateX, float translateY);

    /**
     * Static helpers that take the canvas as an explicit first argument instead of being called on
     * it.
     */
    final class DefaultImpls {
        // Applies the default value of clip's argument when bit 0 of the mask is set
        public static void clip$default(Canvas2 canvas, boolean intersect, int mask, Object handler) {
            // A non-null handler is rejected outright, so only plain calls reach the clip below.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clip");
            }
            // The default for intersect is true: mask 1 calls clip(true) whatever intersect holds,
            // while mask 0 passes intersect through unchanged.
            canvas.clip((mask & 1) != 0 ? true : intersect);
        }
    }
}
