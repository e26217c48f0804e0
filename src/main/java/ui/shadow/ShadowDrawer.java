/*
 * Paints soft drop shadows onto a Canvas from one base color faded to three alphas.
 * drawCornerShadow fills a pie slice with a radial gradient, and drawEdgeShadow fills a rectangle
 * with a linear gradient. Both save the canvas, apply the optional matrix and restore the canvas
 * afterwards, and both change the RectF passed in. The gradient color and stop arrays are static,
 * so every instance overwrites the same arrays on each call.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer {

    public static final int START_ALPHA = 68;
    public static final int MID_ALPHA = 20;
    public static final int END_ALPHA = 0;
    public static final float[] linearStops = {
        0.0F, 0.5F, 1.0F
    };
    public static final int[] linearColors = new int[3];
    public static final int[] radialColors = new int[4];
    public static final float[] radialStops = {
        0.0F, 0.0F, 0.5F, 1.0F
    };
    public final Path arcPath = new Path();
    @NonNull
    public final Paint cornerPaint;
    @NonNull
    public final Paint edgePaint;
    @NonNull
    public final Paint fillPaint = new Paint();
    public Paint transparentPaint = new Paint();
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int shadowColor) {
        // Runs before cornerPaint exists; this works because setShadowColor only touches
        // fillPaint, which its field initializer has already set.
        setShadowColor(shadowColor);
        transparentPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCornerShadow(@NonNull Canvas canvas,
                                 @Nullable Matrix matrix,
                                 @NonNull RectF rect,
                                 int offset,
                                 float startAngle,
                                 float sweepAngle) {
        // A negative sweep draws the gradient reversed inside the given rect with no clipping;
        // otherwise the shadow is drawn only outside the arc's wedge.
        boolean drawShadow = sweepAngle < 0;
        Path arcPaths = arcPath;
        if (drawShadow) {
            radialColors[0] = 0;
            radialColors[1] = endColor;
            radialColors[2] = midColor;
            radialColors[3] = startColor;
        } else {
            arcPaths.rewind();
            // The wedge runs from the rect's center along the arc and back, covering the corner
            // area that must stay clear. The rect is then grown by offset on every side.
            arcPaths.moveTo(rect.centerX(), rect.centerY());
            arcPaths.arcTo(rect, startAngle, sweepAngle);
            arcPaths.close();
            float inset = -offset;
            rect.inset(inset, inset);
            radialColors[0] = 0;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }
        // For example, a rect 32 wide grown by 4 gives radius 20 and ratio 1 - 4/20 = 0.8. The
        // start color then sits at 0.8, the mid color at 0.9 and the end color at the edge. A zero
        // or negative radius draws nothing.
        float originRadius = rect.width() / 2.0F;
        if (originRadius <= 0.0F) {
            return;
        }
        float ratio = 1.0F - offset / originRadius;
        radialStops[1] = ratio;
        radialStops[2] = ratio + (1.0F - ratio) / 2.0F;
        cornerPaint.setShader(new RadialGradient(rect.centerX(),
                rect.centerY(),
                originRadius,
                radialColors,
                radialStops,
                Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        if (!drawShadow) {
            // Clipping out the wedge stops the arc drawn next from painting over the original
            // corner area.
            canvas.clipPath(arcPaths, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPaths, transparentPaint);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(@NonNull Canvas canvas,
                               @Nullable Matrix matrix,
                               @NonNull RectF rect,
                               int offset) {
        // Grows the rect upward by offset: top 10 and bottom 20 with offset 5 become top 5 and
        // bottom 20. The gradient then runs from endColor at the top to startColor at the bottom.
        rect.bottom += offset;
        rect.offset(0.0F, -offset);
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;
        edgePaint.setShader(new LinearGradient(rect.left,
                rect.top,
                rect.left,
                rect.bottom,
                linearColors,
                linearStops,
                Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, edgePaint);
        canvas.restore();
    }

    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int shadowColor) {
        // Alphas of 68, 20 and 0 out of 255 replace the color's own alpha; fillPaint uses the
        // strongest of the three.
        startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        midColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        endColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        fillPaint.setColor(startColor);
    }
}
