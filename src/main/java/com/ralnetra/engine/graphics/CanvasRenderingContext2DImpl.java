/*
 * Implements a 2D drawing context on an Android Canvas that draws into its own ARGB_8888 bitmap. A
 * stack of CanvasRendering2DPaint states supplies colour, line, text, shadow and compositing
 * settings, and the top entry is the current one. Transform calls update ctm and the canvas matrix
 * together, then remap the pending path by the inverse of the change, so points already added keep
 * their on-screen position. Path calls append to path. Fills, strokes and image draws go through
 * drawToCanvas, which adds shadows and uses a temporary bitmap when the state reports
 * uncoveredBlendMode false. initialize must run before anything else; save and restore pair canvas
 * saves with pushes and pops of the state stack, and most methods first offer the call to
 * PatchProxy and return its result when it supplies one.
 */
package com.ralnetra.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.engine.config.FrogSwitchConfig;
import com.ralnetra.engine.internal.FrogLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the mutable drawing state for one bitmap. None of the fields are guarded, so calls are
 * expected to come in sequence from one caller.
 */
public class CanvasRenderingContext2DImpl {

    /**
     * The one Canvas used for drawing. createBitmap rebinds it to each new bitmap, so the same
     * object survives resizes.
     */
    public final Canvas canvas = new Canvas();

    /**
     * Replaced by createBitmap on every initialize and on every resize that changes the size. Null
     * until initialize runs, and onResize reads it without a check.
     */
    public Bitmap bitmap;

    /**
     * The state stack. Index 0 is pushed by initialize, each save pushes a copy, and restore never
     * removes the last remaining entry.
     */
    public final ArrayList<CanvasRendering2DPaint> states = new ArrayList<>();

    /**
     * Kept in the coordinate space of the current ctm. The transform methods remap it whenever ctm
     * changes.
     */
    public Path path;
    /**
     * Mirrors the matrix set on canvas, so getTransform can return it and onResize can reapply it
     * after the bitmap is swapped.
     */
    public Matrix ctm;

    /**
     * Slot indices into the 10-float array that measureText returns. drawText reads the width and
     * font ascent slots back from that array.
     */
    public static final int Text_actualBoundingBoxAscent = 0;
    public static final int Text_actualBoundingBoxDescent = 1;
    public static final int Text_actualBoundingBoxLeft = 2;
    public static final int Text_actualBoundingBoxRight = 3;
    public static final int Text_fontBoundingBoxAscent = 4;
    public static final int Text_fontBoundingBoxDescent = 5;
    public static final int Text_width = 6;
    public static final int Text_height = 7;
    public static final int Text_leftPadding = 8;
    public static final int Text_rightPadding = 9;

    /**
     * Starts with an empty path, an identity ctm and an empty state stack; initialize adds the
     * base state later.
     */
    public CanvasRenderingContext2DImpl() {
        path = new Path();
        ctm = new Matrix();
        // CLEAR sets every covered pixel to transparent. clearRect uses this paint, and
        // drawToCanvas uses it to wipe its temporary bitmap between passes.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Decides once, at construction, which branch updateFont takes. A missing key gives false.
        fontUseCache = FrogSwitchConfig.config().getBoolean("FrogFontUseCache", false);
        FrogLog.v("native-canvas2d", "FrogFontUseCache " + fontUseCache);
    }

    /**
     * Java runs field initializers before the constructor body whatever their position, so the
     * value set in the constructor is the one that remains.
     */
    public boolean fontUseCache = false;

    /**
     * Filled only by updateFont's cache branch, under keys "font_file_" + path or "font_system_" +
     * family + "_style_" + style. This class only adds entries and never removes them.
     */
    public Map<String, Typeface> fontCache = new HashMap<>();

    /**
     * Returns the native pointer string of the top state, or "" before initialize has pushed one.
     */
    public String currentNativeState() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
        // that value becomes the result and the body is skipped. Most methods below open with a
        // guard of this shape.
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (currentState() == null) {
            return "";
        }
        return currentState().getNativePtr();
    }

    /**
     * Null only while the stack is empty, which means before initialize. The many null checks
     * below turn calls made in that window into no-ops or defaults.
     */
    @Nullable
    public final CanvasRendering2DPaint currentState() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return (CanvasRendering2DPaint) result;
        }
        if (states.size() <= 0) {
            return null;
        }
        return states.get(states.size() - 1);
    }

    /**
     * Must be the first call. It pushes the base state, which carries the native pointer, and
     * allocates the drawing bitmap.
     */
    public void initialize(String nativePointer, int width, int height) {
        // applyVoidThreeRefs is consulted only when PatchProxy.isSupport reports support for this
        // class. A true result skips the body.
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidThreeRefs(nativePointer, width, height, this,
                    CanvasRenderingContext2DImpl.class, "1")) {
            return;
        }
        CanvasRendering2DPaint paint = new CanvasRendering2DPaint(nativePointer);
        states.add(paint);

        createBitmap(width, height);
    }

    /**
     * Replacing the bitmap resets the canvas's save stack and matrix. The steps below copy the old
     * pixels and rebuild both.
     */
    public void onResize(int width, int height) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidTwoRefs(width, height, this, CanvasRenderingContext2DImpl.class, "2")) {
            return;
        }
        // Same size: keep the current bitmap and canvas state untouched.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return;
        }
        Bitmap oldBitmap = bitmap;
        createBitmap(width, height);
        // The copy is drawn at 0,0 while the fresh canvas still has an identity matrix. Growing
        // from 100x100 to 200x150 leaves the new area transparent; shrinking crops the right and
        // bottom edges.
        canvas.drawBitmap(oldBitmap, 0, 0, new Paint());
        // Starts at 1 because the base state has no matching canvas.save. One save per later state
        // keeps restore() pairing canvas.restore with a stack pop.
        for (int i = 1; i < states.size(); i++) {
            canvas.save();
        }
        // Reapplied last so the saves above do not capture it and the next draw uses the same
        // transform as before the resize.
        canvas.setMatrix(ctm);
    }

    /**
     * ARGB_8888 uses 4 bytes per pixel. bitmapData and the pixel readers and writers rely on that
     * layout.
     */
    public void createBitmap(int width, int height) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidTwoRefs(width, height, this, CanvasRenderingContext2DImpl.class, "5")) {
            return;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
    }

    /**
     * Defaults to opaque black when no state exists yet.
     */
    public int fillColor() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() != null) {
            return currentState().fillColor();
        }
        return Color.BLACK;
    }

    /**
     * Like the other setters here, this only forwards to the top state and does nothing before
     * initialize.
     */
    public void setFillColor(float r, float g, float b, float a) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(r, g, b, a, this, CanvasRenderingContext2DImpl.class, "7")) {
            return;
        }
        if (currentState() != null) {
            currentState().setFillColor(r, g, b, a);
        }
    }

    /**
     * Forwarded unchanged to the top state, so the gradient applies only until the state is popped
     * by restore.
     */
    public void setLinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] pos,
            boolean type) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { x0, y0, x1, y1, colors, pos, type }, this,
                    CanvasRenderingContext2DImpl.class, "8")) {
            return;
        }
        if (currentState() != null) {
            currentState().setLinearGradient(x0, y0, x1, y1, colors, pos, type);
        }
    }

    public void setRadialGradient(float x0, float y0, float r0, float x1, float y1, float r1,
            int[] colors, float[] pos, boolean type) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { x0, y0, r0, x1, y1, r1, colors, pos, type }, this,
                    CanvasRenderingContext2DImpl.class, "10")) {
            return;
        }
        if (currentState() != null) {
            currentState().setRadialGradient(x0, y0, r0, x1, y1, r1, colors, pos, type);
        }
    }

    public void setConicGradient(float x, float y, float startAngle, int[] colors, float[] pos, boolean type) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { x, y, startAngle, colors, pos, type }, this,
                    CanvasRenderingContext2DImpl.class, "9")) {
            return;
        }
        if (currentState() != null) {
            currentState().setConicGradient(x, y, startAngle, colors, pos, type);
        }
    }

    /**
     * Returns the drawing bitmap as raw bytes, optionally with the rows in reverse order.
     */
    public byte[] bufferData(boolean flipY) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)) {
            Object result = PatchProxy.applyOneRefs(flipY, this, CanvasRenderingContext2DImpl.class, "74");
            if (result != PatchProxyResult.class) {
                return (byte[]) result;
            }
        }
        if (flipY) {
            // Flip the bitmap vertically before reading its pixels
            Matrix flip = new Matrix();
            // A y scale of -1 about half the height maps y to height - y. With height 4, row 0
            // lands on row 3 and row 3 on row 0, while x stays the same.
            flip.preScale(1f, -1f, (float)(bitmap.getWidth() / 2.0), (float)(bitmap.getHeight() / 2.0));
            // Builds a new flipped bitmap, so the drawing bitmap itself is never flipped.
            Bitmap flipBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
            return bitmapData(flipBitmap);
        } else {
            return bitmapData(bitmap);
        }
    }

    /**
     * Replaces ctm outright with the matrix (a b c d e f). The canvas convention puts b and c in
     * the y-row and x-row respectively.
     */
    public void setTransform(float a, float b, float c, float d, float e, float f) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { a, b, c, d, e, f }, this,
                    CanvasRenderingContext2DImpl.class, "41")) {
            return;
        }
        Matrix oldCtm = ctm;
        ctm = new Matrix();
        float skewX = c;
        float skewY = b;
        float scaleX = a;
        float scaleY = d;
        float translateX = e;
        float translateY = f;
        // Android's row-major 3x3 order: the first row is a, c, e, the second b, d, f, and the
        // last row is the fixed 0, 0, 1.
        float[] values = new float[9];
        values[0] = scaleX;
        values[1] = skewX;
        values[2] = translateX;
        values[3] = skewY;
        values[4] = scaleY;
        values[5] = translateY;
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        ctm.setValues(values);
        // setMatrix replaces the canvas matrix rather than concatenating, which matches the
        // replace semantics of this call.
        canvas.setMatrix(ctm);
        // Deliver the ctm back into the path
        Path newPath = new Path();
        newPath.addPath(path);
        // inverse(new) × old maps path points from the old user space into the new one. With old
        // identity and new scale 2, point (10,10) becomes (5,5), which the new matrix draws at
        // (10,10) again.
        Matrix invert = new Matrix();
        // If the new matrix is singular, invert() returns false and leaves invert as identity, so
        // the path is then mapped by the old matrix alone.
        ctm.invert(invert);
        invert.preConcat(oldCtm);
        newPath.transform(invert);
        path = newPath;
    }

    /**
     * Multiplies the given matrix onto the current one instead of replacing it. The same values go
     * to both ctm and canvas so the two stay equal.
     */
    public void transform(float a, float b, float c, float d, float e, float f) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { a, b, c, d, e, f }, this,
                    CanvasRenderingContext2DImpl.class, "42")) {
            return;
        }
        Matrix incrementCTM = new Matrix();
        float skewX = c;
        float skewY = b;
        float scaleX = a;
        float scaleY = d;
        float translateX = e;
        float translateY = f;
        float[] values = new float[9];
        values[0] = scaleX;
        values[1] = skewX;
        values[2] = translateX;
        values[3] = skewY;
        values[4] = scaleY;
        values[5] = translateY;
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        incrementCTM.setValues(values);
        // preConcat gives ctm × increment, the same order canvas.concat uses, so points are
        // transformed by the increment first.
        ctm.preConcat(incrementCTM);
        canvas.concat(incrementCTM);
        // Deliver the ctm back into the path
        Matrix invert = new Matrix();
        // Only the increment needs undoing, because the path already lives in the space of the
        // previous ctm. A singular increment leaves invert as identity and the path unchanged.
        incrementCTM.invert(invert);
        path.transform(invert);
    }

    /**
     * Example: after moveTo(20,0) followed by translate(10,0), the stored point becomes (10,0),
     * and the translated canvas still draws it at x = 20.
     */
    public void translate(float x, float y) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidTwoRefs(x, y, this, CanvasRenderingContext2DImpl.class, "43")) {
            return;
        }
        ctm.preTranslate(x, y);
        canvas.translate(x, y);
        // Deliver the ctm back into the path
        Matrix invert = new Matrix();
        invert.preTranslate(-x, -y);
        path.transform(invert, null);
    }

    /**
     * Applies the scale to ctm and canvas, then shrinks the path by the reciprocal. After
     * scale(2,2), a stored point (10,10) becomes (5,5) and still lands at (10,10) on screen.
     */
    public void scale(float scaleX, float scaleY) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidTwoRefs(scaleX, scaleY, this, CanvasRenderingContext2DImpl.class, "44")) {
            return;
        }
        ctm.preScale(scaleX, scaleY);
        canvas.scale(scaleX, scaleY);
        // Deliver the ctm back into the path
        Matrix invert = new Matrix();
        // This builds the forward scale and inverts it below, so invertedInvert holds 1/scaleX and
        // 1/scaleY. A zero factor cannot be inverted and leaves the identity, so the path is not
        // changed.
        invert.preScale(scaleX, scaleY);
        Matrix invertedInvert = new Matrix();
        invert.invert(invertedInvert);
        path.transform(invertedInvert, null);
    }

    /**
     * The angle arrives in radians and Android rotates in degrees. With y pointing down, a
     * positive angle turns clockwise on screen.
     */
    public void rotate(float angle) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(angle, this, CanvasRenderingContext2DImpl.class, "40")) {
            return;
        }
        // Keep the rotation in the ctm so getTransform can report it.
        ctm.preRotate((float) Math.toDegrees(angle));
        canvas.rotate((float) Math.toDegrees(angle));
        // Rotate the path to the default frame
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.preRotate((float) -Math.toDegrees(angle));
        path.transform(rotationMatrix, null);
    }

    /**
     * Drops every subpath and the current point. Transforms applied earlier are not affected.
     */
    public void beginPath() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderingContext2DImpl.class, "25")) {
            return;
        }
        path.reset();
    }

    public void closePath() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderingContext2DImpl.class, "26")) {
            return;
        }
        path.close();
    }

    /**
     * Added as a separate closed contour, so nothing joins it to the previous current point. A
     * negative width or height simply traces the corners in the opposite order.
     */
    public void rect(float x, float y, float width, float height) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(x, y, width, height, this,
                    CanvasRenderingContext2DImpl.class, "33")) {
            return;
        }
        Path rect = new Path();
        rect.moveTo(x, y);
        rect.lineTo(x + width, y);
        rect.lineTo(x + width, y + height);
        rect.lineTo(x, y + height);
        rect.close();
        path.addPath(rect);
    }

    /**
     * A circle is treated as an ellipse with equal radii.
     */
    public void arc(float x, float y, float radius, float startAngle, float endAngle,
            boolean anticlockwise) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { x, y, radius, startAngle, endAngle, anticlockwise }, this,
                    CanvasRenderingContext2DImpl.class, "31")) {
            return;
        }
        ellipse(x, y, radius, radius, 0f, startAngle, endAngle, anticlockwise);
    }

    /**
     * Turns radian angles into Android arcTo calls, whose sweeps are in degrees and positive
     * clockwise. Each arcTo joins the previous point to the arc start with a line.
     */
    public void ellipse(float x, float y, float radiusX, float radiusY, float rotation, float startAngle,
            float endAngle, boolean anticlockwise) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] {
                    x, y, radiusX, radiusY, rotation, startAngle, endAngle, anticlockwise
                }, this, CanvasRenderingContext2DImpl.class, "32")) {
            return;
        }
        // Bounding box of the full ellipse. arcTo picks the arc out of it by start angle and
        // sweep.
        RectF oval = new RectF(x - radiusX, y - radiusY, x + radiusX, y + radiusY);
        // A sweep of at least 2π in the drawing direction means the whole ellipse; the 1e-6
        // tolerates float rounding. Android treats the arcTo sweep mod 360, so a single 360° sweep
        // would add nothing, which is why the ellipse is drawn as two 180° halves.
        if ((!anticlockwise && (endAngle - startAngle + 0.000001f) >= Math.PI * 2f) ||
                (anticlockwise && (startAngle - endAngle + 0.000001f) >= Math.PI * 2f)) {
            // entire circle
            path.arcTo(oval, (float) Math.toDegrees(startAngle), 180);
            path.arcTo(oval, (float) Math.toDegrees(startAngle) + 180, 180);
        } else {
            // Equal start and end angles add nothing to the path, not even a line to the start
            // point.
            if (Math.abs(startAngle - endAngle) > 0) {
                float adjustedStartAngle = (float) Math.toDegrees(startAngle);
                float adjustedEndAngle = (float) Math.toDegrees(endAngle);
                // Java's % keeps the sign of the dividend, hence the +360 and second %. Example:
                // -90° gives -90, then 270, then 270, so both angles fall in [0, 360).
                adjustedStartAngle = (( adjustedStartAngle % 360.0f ) + 360.0f) % 360.0f;
                adjustedEndAngle = (( adjustedEndAngle % 360.0f ) + 360.0f) % 360.0f;
                if (anticlockwise) {
                    // Going anticlockwise to a larger normalized end means travelling the long way
                    // round. Start 0°, end 270° gives a sweep of -(360 - 270) = -90°.
                    if (adjustedEndAngle > adjustedStartAngle) {
                        path.arcTo(oval, adjustedStartAngle, -(360.0f - (adjustedEndAngle - adjustedStartAngle)));
                    } else {
                        if (Math.abs(adjustedEndAngle - adjustedStartAngle) > 0) {
                            // End below start: sweep back by the difference. Start 90°, end 0°
                            // gives -90°.
                            path.arcTo(oval, adjustedStartAngle, -(adjustedStartAngle - adjustedEndAngle));
                        } else {
                            // Raw angles that differ by a multiple of 360° normalize to the same
                            // value. Example: anticlockwise from 0 to 2π, which the full-circle
                            // test above does not catch; it is drawn as two -180° halves.
                            if (Math.abs(endAngle - startAngle) > 0) {
                                path.arcTo(oval, adjustedStartAngle, -180);
                                path.arcTo(oval, adjustedStartAngle - 180, -180);
                            }
                        }
                    }
                } else {
                    // Clockwise to a larger end is a direct positive sweep: 0° to 90° gives 90°.
                    if (adjustedEndAngle > adjustedStartAngle) {
                        path.arcTo(oval, adjustedStartAngle, adjustedEndAngle - adjustedStartAngle);
                    } else {
                        float sweepAngle = adjustedEndAngle - adjustedStartAngle;
                        if (Math.abs(sweepAngle) > 0) {
                            // Wrap-around case: start 270°, end 90° gives -180, plus 360, so a
                            // 180° sweep.
                            path.arcTo(oval, adjustedStartAngle, 360.0f + sweepAngle);
                        } else {
                            if (Math.abs(endAngle - startAngle) > 0) {
                                path.arcTo(oval, adjustedStartAngle, 180);
                                path.arcTo(oval, adjustedStartAngle + 180, 180);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rounds the corner between the current point, (x1,y1) and (x2,y2) with an arc of the given
     * radius. Path.approximate needs API 26, so older devices add nothing.
     */
    public void arcTo(float x1, float y1, float x2, float y2, float radius) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { x1, y1, x2, y2, radius }, this,
                    CanvasRenderingContext2DImpl.class, "36")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The copy keeps the extra moveTo and the approximation away from the live path.
            Path currentPath = new Path(path);
            currentPath.moveTo(0, 0);
            // approximate returns (fraction, x, y) triples. Fewer than 3 floats means no point
            // exists, and the final two floats are taken as the current point.
            float[] pt = currentPath.approximate(0.5f);
            if (pt.length < 3) {
                return;
            }
            PointF lastPoint = new PointF(pt[pt.length - 2], pt[pt.length - 1]);
            // a = current point - corner and b = end point - corner. clockwisetest = |a × b| =
            // |a||b|·sin of the angle between them.
            float pya = (float) (lastPoint.y - y1);
            float pxa = (float) (lastPoint.x - x1);
            float pyb = (float) (y2 - y1);
            float pxb = (float) (x2 - x1);
            float xytmp = pya * pxb;
            float yxtmp = pxa * pyb;
            double clockwisetest = Math.abs(xytmp - yxtmp);
            // A near-zero cross product means the three points are collinear; that case, or a zero
            // radius, becomes a straight line to the corner.
            if (clockwisetest < 0.00000001 || radius == 0) {
                lineTo(x1, y1);
                return;
            }
            // aa = |a|², bb = |b|², cc = a·b. Scaling a and b by the factors below puts the centre
            // at distance radius from both lines.
            float aa = (pxa * pxa + pya * pya);
            float bb = (pxb * pxb + pyb * pyb);
            float cc = (pxa * pxb + pya * pyb);
            float aatt = (float) (Math.sqrt(aa) * radius / clockwisetest);
            float bbtt = (float) (radius * Math.sqrt(bb) / clockwisetest);
            // Example: current point (0,0), corner (10,0), end (10,10), radius 5 gives a =
            // (-10,0), b = (0,10), cross product 100. Both factors are 0.5, so the centre relative
            // to the corner is (-5,5), which is (5,5) absolute.
            float centerX = aatt * pxb + bbtt * pxa;
            float centerY = aatt * pyb + bbtt * pya;
            // aa2 and bb2 project the centre onto a and b, giving the two tangent points. In the
            // example both are 0.5, so the tangents are (5,0) and (10,5) and the angles are
            // atan2(-5,0) = -π/2 and atan2(0,5) = 0.
            float aa2 = bbtt + aatt * cc / aa;
            float bb2 = aatt + bbtt * cc / bb;
            float startAngle = (float) Math.atan2(pya * aa2 - centerY, pxa * aa2 - centerX);
            float endAngle = (float) Math.atan2(pyb * bb2 - centerY, pxb * bb2 - centerX);
            // The sign of a × b picks the turn direction. In the example yxtmp = -100 is below
            // xytmp = 0, so the arc runs clockwise from -π/2 to 0.
            boolean anticlockwise = yxtmp > xytmp;
            arc(centerX + x1, centerY + y1, radius, startAngle, endAngle, anticlockwise);
        }
    }

    /**
     * With an empty path, the first control point becomes the start so the curve has a defined
     * origin.
     */
    public void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { cp1x, cp1y, cp2x, cp2y, x, y }, this,
                    CanvasRenderingContext2DImpl.class, "37")) {
            return;
        }
        if (path.isEmpty()) {
            path.moveTo(cp1x, cp1y);
        }
        path.cubicTo(cp1x, cp1y, cp2x, cp2y, x, y);
    }

    /**
     * Same empty-path rule as bezierCurveTo: the control point becomes the start.
     */
    public void quadraticCurveTo(float cpx, float cpy, float x, float y) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(cpx, cpy, x, y, this, CanvasRenderingContext2DImpl.class, "38")) {
            return;
        }
        if (path.isEmpty()) {
            path.moveTo(cpx, cpy);
        }
        path.quadTo(cpx, cpy, x, y);
    }

    /**
     * On an empty path this adds moveTo and lineTo to the same point, a zero-length segment that
     * starts the subpath there.
     */
    public void lineTo(float x, float y) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidTwoRefs(x, y, this, CanvasRenderingContext2DImpl.class, "35")) {
            return;
        }
        if (path.isEmpty()) {
            path.moveTo(x, y);
        }
        path.lineTo(x, y);
    }

    public void moveTo(float x, float y) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidTwoRefs(x, y, this, CanvasRenderingContext2DImpl.class, "34")) {
            return;
        }
        path.moveTo(x, y);
    }

    /**
     * Shared by clearRect and drawToCanvas. Its CLEAR transfer mode is set in the constructor.
     */
    public final Paint clearPaint = new Paint();

    /**
     * Runs through drawToCanvas like any other draw, so the current transform applies and the top
     * state's shadow and blend checks are evaluated too.
     */
    public void clearRect(int x, int y, int w, int h) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(x, y, w, h, this, CanvasRenderingContext2DImpl.class, "24")) {
            return;
        }
        drawToCanvas(clearPaint, (canvas, paint) -> {
            canvas.drawRect(new Rect(x, y, x + w, y + h), paint);
        }
        );
    }

    /**
     * The anonymous callback has its own PatchProxy guard, keyed on its own class, in front of the
     * actual draw.
     */
    public void fillRect(int x, int y, int w, int h) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(x, y, w, h, this, CanvasRenderingContext2DImpl.class, "22")) {
            return;
        }
        if (currentState() != null) {
            drawToCanvas(currentState().fillPaintObject(), new CanvasRenderingContext2DRenderCallback() {
                @Override public void draw(Canvas canvas, Paint paint) {
                    if (PatchProxy.applyVoidTwoRefs(canvas, paint, this, getClass(), "1")) {
                        return;
                    }
                    canvas.drawRect(new Rect(x, y, x + w, y + h), paint);
                }
            });
        }
    }

    /**
     * A rectangle of zero width or height strokes as a line. Butt caps and a zero miter keep it
     * from growing caps or corners beyond that line.
     */
    public void strokeRect(int x, int y, int w, int h) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(x, y, w, h, this, CanvasRenderingContext2DImpl.class, "23")) {
            return;
        }
        if (currentState() != null) {
            Paint paint = currentState().strokePaintObject();
            if (h == 0 || w == 0) {
                paint.setStrokeCap(Paint.Cap.BUTT);
                paint.setStrokeMiter(0);
            }
            drawToCanvas(paint, (canvas, paintObj) -> {
                        canvas.drawRect(new Rect(x, y, x + w, y + h), paintObj);
                    }
            );
        }
    }

    /**
     * Fills the current path in its stored coordinates; the canvas matrix carries it to the
     * screen.
     */
    public void fill() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderingContext2DImpl.class, "27")) {
            return;
        }
        if (currentState() != null) {
            drawToCanvas(currentState().fillPaintObject(), (canvas, paint) -> {
                canvas.drawPath(path, paint);
            }
            );
        }
    }

    /**
     * Uses the path held by path2D. The context's own path is neither read nor changed.
     */
    public void fill(CanvasPath2DImpl path2D) {
        if (PatchProxy.applyVoidOneRefs(path2D, this, CanvasRenderingContext2DImpl.class, "28")) {
            return;
        }
        if (currentState() != null) {
            drawToCanvas(currentState().fillPaintObject(), (canvas, paint) -> {
                canvas.drawPath(path2D.getPath(), paint);
            }
            );
        }
    }

    public void stroke() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderingContext2DImpl.class, "29")) {
            return;
        }
        if (currentState() != null) {
            drawToCanvas(currentState().strokePaintObject(), (canvas, paint) -> {
                canvas.drawPath(path, paint);
            }
            );
        }
    }

    public void stroke(CanvasPath2DImpl path2D) {
        if (PatchProxy.applyVoidOneRefs(path2D, this, CanvasRenderingContext2DImpl.class, "30")) {
            return;
        }
        if (currentState() != null) {
            drawToCanvas(currentState().strokePaintObject(), (canvas, paint) -> {
                canvas.drawPath(path2D.getPath(), paint);
            }
            );
        }
    }

    /**
     * Pairs one canvas.save with one pushed state, copied from the top state, so restore can undo
     * both together.
     */
    public void save(String nativeState) {
        if (PatchProxy.applyVoidOneRefs(nativeState, this, CanvasRenderingContext2DImpl.class, "46")) {
            return;
        }
        canvas.save();
        CanvasRendering2DPaint state = CanvasRendering2DPaint.copy(currentState(), nativeState);
        states.add(state);
    }

    /**
     * Returns true only when something was popped. The base state is never removed, so extra
     * restores return false.
     */
    public boolean restore() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "47");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Both checks must pass, so the canvas save stack and the state stack are never popped
        // separately.
        if (canvas.getSaveCount() > 0 && states.size() > 1) {
            canvas.restore();
            states.remove(states.size() - 1);
            return true;
        }
        return false;
    }

    /**
     * Counts the base state, so this is 1 after initialize with no saves. That is the stack size,
     * not the Canvas save count.
     */
    public int getSaveCount() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "45");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return states.size();
    }

    /**
     * Returns 0 before initialize. The meaning of the number is defined by CanvasRendering2DPaint.
     */
    public int lineCap() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "49");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() != null) {
            return currentState().lineCap();
        }
        return 0;
    }

    public void setLineCap(int value) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(value, this, CanvasRenderingContext2DImpl.class, "48")) {
            return;
        }
        if (currentState() != null) {
            currentState().setLineCap(value);
        }
    }

    public int lineJoin() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "51");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() != null) {
            return currentState().lineJoin();
        }
        return 0;
    }

    public void setLineJoin(int value) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(value, this, CanvasRenderingContext2DImpl.class, "50")) {
            return;
        }
        if (currentState() != null) {
            currentState().setLineJoin(value);
        }
    }

    /**
     * Without a state the width reads as 0; there is no state to carry a default.
     */
    public float lineWidth() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "53");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() != null) {
            return currentState().lineWidth();
        }
        return 0f;
    }

    public void setLineWidth(float value) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(value, this, CanvasRenderingContext2DImpl.class, "52")) {
            return;
        }
        if (currentState() != null) {
            currentState().setLineWidth(value);
        }
    }

    public float miterLimit() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "55");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() != null) {
            return currentState().miterLimit();
        }
        return 0;
    }

    public void setMiterLimit(float miter) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(miter, this, CanvasRenderingContext2DImpl.class, "54")) {
            return;
        }
        if (currentState() != null) {
            currentState().setMiterLimit(miter);
        }
    }

    public float lineDashOffset() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "57");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() != null) {
            return currentState().lineDashOffset();
        }
        return 0f;
    }

    public void setLineDashOffset(float offset) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(offset, this, CanvasRenderingContext2DImpl.class, "56")) {
            return;
        }
        if (currentState() != null) {
            currentState().setLineDashOffset(offset);
        }
    }

    /**
     * Returns null, not an empty array, before initialize, so callers must handle both.
     */
    public float[] lineDash() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "59");
        if (result != PatchProxyResult.class) {
            return (float[]) result;
        }
        if (currentState() != null) {
            return currentState().lineDash();
        }
        return null;
    }

    public void setLineDash(float[] dash) {
        if (PatchProxy.applyVoidOneRefs(dash, this, CanvasRenderingContext2DImpl.class, "58")) {
            return;
        }
        if (currentState() != null) {
            currentState().setLineDash(dash);
        }
    }

    /**
     * Result layout follows the Text_* slots. Example with alignment 1, width 50 and baseline 2
     * with ascent -20: left = 50, right = 0, and actual ascent = 20 - 20 = 0.
     */
    public float[] measureText(String text) {
        Object result = PatchProxy.applyOneRefs(text, this, CanvasRenderingContext2DImpl.class, "60");
        if (result != PatchProxyResult.class) {
            return (float[]) result;
        }
        // Without a state the caller still gets 10 zeros, never null.
        float[] info = new float[10];
        Arrays.fill(info, 0);
        if (currentState() == null) {
            return info;
        }
        // The fill paint is used for every measurement, including text later drawn by strokeText.
        TextPaint textPaint = currentState().textPaintObject(true);
        info[Text_width] = textPaint.measureText(text);
        // Full line height from the font's top to bottom extents, which can exceed ascent plus
        // descent.
        info[Text_height] = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        float[] offset = textOffset(info[Text_width], currentState(), textPaint.getFontMetrics());
        info[Text_actualBoundingBoxAscent] = -textPaint.getFontMetrics().ascent - offset[1];
        info[Text_actualBoundingBoxDescent] = textPaint.getFontMetrics().descent + offset[1];
        info[Text_actualBoundingBoxLeft] = -offset[0];
        info[Text_actualBoundingBoxRight] = info[Text_width] + offset[0];
        info[Text_fontBoundingBoxAscent] = -textPaint.getFontMetrics().ascent - offset[1];
        info[Text_fontBoundingBoxDescent] = textPaint.getFontMetrics().descent + offset[1];
        info[Text_leftPadding] = offset[0];
        info[Text_rightPadding] = offset[1];
        return info;
    }

    /**
     * Stored as a raw int. textOffset maps 1 and 2 to horizontal shifts, and 3 and 4 to one of
     * them depending on direction.
     */
    public void setTextAlign(int align) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(align, this, CanvasRenderingContext2DImpl.class, "65")) {
            return;
        }
        if (currentState() == null) {
            return;
        }
        currentState().textAlignment = align;
    }

    public int textAlign() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "66");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() == null) {
            return 0;
        }
        return currentState().textAlignment;
    }

    /**
     * Stored as a raw int. textOffset reads the values 1 to 5 as vertical shifts, and any other
     * value as no shift.
     */
    public void setTextBaseline(int baseline) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(baseline, this, CanvasRenderingContext2DImpl.class, "67")) {
            return;
        }
        if (currentState() == null) {
            return;
        }
        currentState().baseLine = baseline;
    }

    public int textBaseline() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "68");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() == null) {
            return 0;
        }
        return currentState().baseLine;
    }

    /**
     * Skipped when finalString equals the current font string, so repeated identical settings cost
     * nothing. Otherwise the flag read at construction picks the cached or the direct branch.
     */
    public void updateFont(String fontPath, String familyName, float fontSize, boolean bold,
            boolean italic, boolean smallCaps, boolean isFontFamily, String finalString) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] {
                    fontPath, familyName, fontSize, bold, italic, smallCaps, isFontFamily, finalString
                }, this, CanvasRenderingContext2DImpl.class, "69")) {
            return;
        }
        if (TextUtils.equals(finalString, getFontString())) {
            return;
        }
        if (fontUseCache) {
            if (currentState() != null) {
                // Typeface styles add up as bits: BOLD is 1 and ITALIC is 2, so bold plus italic
                // gives 3, with a key like "font_system_serif_style_3".
                int style = Typeface.NORMAL;
                style += bold ? Typeface.BOLD : Typeface.NORMAL;
                style += italic ? Typeface.ITALIC : Typeface.NORMAL;
                String key = null;
                // A font file wins over a family name. Its key has no style part, so every style
                // of one file shares an entry.
                if (fontPath != null && fontPath.length() > 0) {
                    key = "font_file_" + fontPath;
                } else if (familyName != null && familyName.length() > 0) {
                    key = "font_system_" + familyName + "_style_" + style;
                } else {
                    // With neither a path nor a family there is nothing to look up, and the state
                    // keeps its current font.
                    return;
                }
                Typeface typeFace = fontCache.get(key);
                if (typeFace == null) {
                    if (fontPath != null && fontPath.length() > 0) {
                        typeFace = Typeface.createFromFile(fontPath);
                    } else {
                        typeFace = Typeface.create(familyName, style);
                    }
                    // A null typeface is not cached and the state is left as it was.
                    if (typeFace == null) {
                        return;
                    }
                    fontCache.put(key, typeFace);
                }
                // The cache branch hands over only typeface, size and finalString; smallCaps and
                // isFontFamily are passed only by the direct branch below.
                currentState().updateFont(typeFace, fontSize, finalString);
            }
        } else {
            if (currentState() != null) {
                currentState().updateFont(fontPath, familyName, fontSize, bold, italic, smallCaps,
                        isFontFamily,
                        finalString);
            }
        }
    }

    /**
     * Returns "" before initialize, so any non-empty finalString passes updateFont's equality
     * check.
     */
    public String getFontString() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "70");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (currentState() != null) {
            return currentState().fontString;
        }
        return "";
    }

    /**
     * Fill and stroke share drawText and differ only in the paint it requests.
     */
    public void fillText(String text, float x, float y, float maxWidth) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(text, x, y, maxWidth, this,
                    CanvasRenderingContext2DImpl.class, "62")) {
            return;
        }
        drawText(text, x, y, maxWidth, true);
    }

    public void strokeText(String text, float x, float y, float maxWidth) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(text, x, y, maxWidth, this,
                    CanvasRenderingContext2DImpl.class, "63")) {
            return;
        }
        drawText(text, x, y, maxWidth, false);
    }

    /**
     * StaticLayout.Builder needs API 23, so older devices draw no text.
     */
    public void drawText(String text, float x, float y, float maxWidth, boolean isFill) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { text, x, y, maxWidth, isFill }, this,
                    CanvasRenderingContext2DImpl.class, "64")) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (currentState() == null) {
            return;
        }
        // Measured with the fill paint but drawn with the paint chosen by isFill. The width slot
        // sizes the layout and the ascent slot places it.
        float[] measure = measureText(text);
        TextPaint paint = currentState().textPaintObject(isFill);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float scale = 1.f;
        // Example: width 200 with maxWidth 100 gives scale 0.5. A maxWidth of zero or below means
        // no limit.
        if (measure[Text_width] > maxWidth && maxWidth > 0) {
            // Squeeze the text horizontally so it fits into maxWidth
            scale = maxWidth / measure[Text_width];
        }

        // Only the exact strings "rtl" and "ltr" force a direction; any other value follows the
        // locale.
        TextDirectionHeuristic dir = TextDirectionHeuristics.LOCALE;
        if (currentState().direction.equals("rtl")) {
            dir = TextDirectionHeuristics.RTL;
        } else if (currentState().direction.equals("ltr")) {
            dir = TextDirectionHeuristics.LTR;
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) Math.ceil(measure[Text_width]));
        builder.setTextDirection(dir);
        StaticLayout staticLayout = builder.build();
        // The layout draws its first baseline at -top below its origin. Shifting by y - fontAscent
        // - (ascent - top) puts the baseline at y + offset[1]. With top -24, ascent -20 and the
        // default baseline, the shift is y - 24 and the baseline lands exactly on y.
        canvas.translate(x, y - measure[Text_fontBoundingBoxAscent] - (-metrics.top - -metrics.ascent));
        // Scaling only x squeezes glyphs to maxWidth and leaves their height alone.
        if (scale < 1 && scale > 0) {
            canvas.scale(scale, 1);
        }
        staticLayout.draw(canvas);
        // The inverse scale and the negated translate restore the canvas matrix without
        // save/restore, so ctm and the canvas stay equal.
        if (scale < 1 && scale > 0) {
            canvas.scale(1 / scale, 1);
        }
        canvas.translate(-x, -(y - measure[Text_fontBoundingBoxAscent] - (-metrics.top - -metrics.ascent)));
    }

    /**
     * Intersects the clip with the current path under the current matrix. It persists until a
     * restore pops the canvas save taken before it.
     */
    public void clip() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderingContext2DImpl.class, "39")) {
            return;
        }
        canvas.clipPath(path);
    }

    public boolean isPointInPath(float x, float y) {
        return false;
    }

    public boolean isPointInStroke(float x, float y) {
        return false;
    }

    /**
     * Returns full opacity, 1, before initialize.
     */
    public float globalAlpha() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "80");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() == null)
            return 1f;
        return currentState().globalAlpha;
    }

    /**
     * drawImageData reads this field directly when it sets the image alpha.
     */
    public void setGlobalAlpha(float globalAlpha) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(globalAlpha, this, CanvasRenderingContext2DImpl.class, "79")) {
            return;
        }
        if (currentState() == null) {
            return;
        }
        currentState().globalAlpha = globalAlpha;
    }

    public String globalCompositeOperation() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "82");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (currentState() != null) {
            return currentState().globalCompositeOperation();
        }
        return "";
    }

    /**
     * The operation string goes straight to the top state, which reports through
     * uncoveredBlendMode whether drawToCanvas needs its temporary bitmap.
     */
    public void setGlobalCompositeOperation(String type) {
        if (PatchProxy.applyVoidOneRefs(type, this, CanvasRenderingContext2DImpl.class, "81")) {
            return;
        }
        if (currentState() != null) {
            currentState().setGlobalCompositeOperation(type);
        }
    }

    /**
     * Defaults to true without a state.
     */
    public boolean imageSmoothingEnabled() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "84");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (currentState() == null)
            return true;
        return currentState().imageSmoothingEnabled();
    }

    public void setImageSmoothingEnabled(boolean smooth) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(smooth, this, CanvasRenderingContext2DImpl.class, "83")) {
            return;
        }
        if (currentState() != null) {
            currentState().setImageSmoothingEnabled(smooth);
        }
    }

    public void setStrokeColor(float red, float green, float blue, float alpha) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(red, green, blue, alpha, this,
                    CanvasRenderingContext2DImpl.class, "13")) {
            return;
        }
        if (currentState() != null) {
            currentState().setStrokeColor(red, green, blue, alpha);
        }
    }

    /**
     * Defaults to opaque black without a state, matching fillColor.
     */
    public int strokeColor() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() != null) {
            return currentState().strokeColor();
        }
        return Color.BLACK;
    }

    public void setShadowColor(float red, float green, float blue, float alpha) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidFourRefs(red, green, blue, alpha, this,
                    CanvasRenderingContext2DImpl.class, "14")) {
            return;
        }
        if (currentState() != null) {
            currentState().setShadowColor(red, green, blue, alpha);
        }
    }

    /**
     * Defaults to 0, fully transparent, without a state. drawToCanvas uses this colour to tint
     * unblurred shadows.
     */
    public int shadowColor() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (currentState() != null) {
            return currentState().shadowColor();
        }
        return 0;
    }

    public void setShadowBlur(float blur) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(blur, this, CanvasRenderingContext2DImpl.class, "16")) {
            return;
        }
        if (currentState() != null) {
            currentState().setShadowBlur(blur);
        }
    }

    public float shadowBlur() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() != null) {
            return currentState().shadowBlur();
        }
        return 0;
    }

    /**
     * These offsets are read by drawToCanvas and mapped through the inverse ctm, so they act in
     * device pixels whatever the current transform.
     */
    public void setShadowOffsetX(float shadowOffsetX) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(shadowOffsetX, this, CanvasRenderingContext2DImpl.class, "18")) {
            return;
        }
        if (currentState() != null) {
            currentState().setShadowOffsetX(shadowOffsetX);
        }
    }

    public float shadowOffsetX() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "19");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() != null) {
            return currentState().shadowOffsetX();
        }
        return 0;
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoidOneRefs(shadowOffsetY, this, CanvasRenderingContext2DImpl.class, "20")) {
            return;
        }
        if (currentState() != null) {
            currentState().setShadowOffsetY(shadowOffsetY);
        }
    }

    public float shadowOffsetY() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "21");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (currentState() != null) {
            return currentState().shadowOffsetY();
        }
        return 0;
    }

    /**
     * drawText and textOffset compare this value against "rtl" and "ltr" exactly.
     */
    public void setDirection(String direction) {
        if (PatchProxy.applyVoidOneRefs(direction, this, CanvasRenderingContext2DImpl.class, "77")) {
            return;
        }
        if (currentState() != null) {
            currentState().direction = direction;
        }
    }

    public String direction() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "78");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (currentState() != null) {
            return currentState().direction;
        }
        return "ltr";
    }

    /**
     * Pixels are converted even when no state exists. Short or null data yields a blank width ×
     * height bitmap.
     */
    public void setPattern(byte[] pixels, int width, int height, boolean repeatX, boolean repeatY,
            boolean isNull) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { pixels, width, height, repeatX, repeatY, isNull }, this,
                    CanvasRenderingContext2DImpl.class, "11")) {
            return;
        }
        Bitmap image = toBitmap(pixels, width, height);
        if (currentState() != null) {
            currentState().setPattern(image, repeatX, repeatY, isNull);
        }
    }

    public void resetTransform() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderingContext2DImpl.class, "86")) {
            return;
        }
        // Like setTransform, this maps the path by the old matrix so its points keep their pixels.
        path.transform(ctm);
        // Reset to identity only after the path has been mapped out of the old space.
        ctm = new Matrix();
        canvas.setMatrix(ctm);
    }

    /**
     * Values come in Android's row-major order. After setTransform(2, 0, 0, 3, 5, 6) this returns
     * [2, 0, 5, 0, 3, 6, 0, 0, 1].
     */
    public float[] getTransform() {
        Object result = PatchProxy.apply(null, this, CanvasRenderingContext2DImpl.class, "85");
        if (result != PatchProxyResult.class) {
            return (float[]) result;
        }
        float[] transform = new float[9];
        ctm.getValues(transform);
        return transform;
    }

    /**
     * Adds one closed rounded-rectangle contour to the current path. Negative widths and heights
     * are allowed and flip the direction of travel.
     */
    public void roundRect(float x, float y, float width, float height, float tlRadiusX, float tlRadiusY,
            float trRadiusX, float trRadiusY, float brRadiusX, float brRadiusY, float blRadiusX, float blRadiusY) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { x, y, width, height,
                    tlRadiusX, tlRadiusY, trRadiusX, trRadiusY,
                    brRadiusX, brRadiusY, blRadiusX, blRadiusY
                }, this, CanvasRenderingContext2DImpl.class, "87")) {
            return;
        }
        if (currentState() == null) {
            return;
        }
        // Rectangles less than 1 unit wide or tall are dropped and leave the path unchanged.
        if (Math.abs(width) < 1 || Math.abs(height) < 1) {
            return;
        }
        // Shrink all radii uniformly when they do not fit into the rectangle
        float scale = 1.f;
        // One scale factor for all corners keeps their shapes. Width 100 with two 60-unit top
        // radii gives sumX 120, so scale = 100/120 ≈ 0.83.
        float sumRadiusX = Math.max(tlRadiusX + trRadiusX, blRadiusX + brRadiusX);
        float sumRadiusY = Math.max(tlRadiusY + blRadiusY, trRadiusY + brRadiusY);
        if (sumRadiusX > Math.abs(width)) {
            scale = Math.abs(width) / sumRadiusX;
        }
        if (sumRadiusY > Math.abs(height)) {
            scale = Math.min(Math.abs(height) / sumRadiusY, scale);
        }
        float xScale;
        float yScale;
        // Signed scales move each corner centre toward the inside even when width or height is
        // negative.
        if (width > 0) {
            xScale = scale;
        } else {
            xScale = -scale;
        }
        if (height > 0) {
            yScale = scale;
        } else {
            yScale = -scale;
        }
        // With positive height the top-right arc starts at 270°, the top of its ellipse. A width ×
        // height below 0 reverses each 90° sweep so the corners still connect.
        float startAngle = height > 0 ? 270.0f : 90.0f;
        float deltaAngle = width * height < 0 ? -90.0f : 90.0f;

        // Arc centres per corner. Example: x = 0, y = 0, w = 100, h = 50, all radii 10 puts the
        // top-right centre at (90,10), and its arc runs from (90,0) to (100,10).
        PointF topRightStart = new PointF(x + width, y);
        PointF bottomRightStart = new PointF(x + width, y + height);
        PointF bottomLeftStart = new PointF(x, y + height);
        PointF topLeftStart = new PointF(x, y);
        topRightStart.x -= trRadiusX * xScale;
        bottomRightStart.x -= brRadiusX * xScale;
        bottomLeftStart.x += blRadiusX * xScale;
        topLeftStart.x += tlRadiusX * xScale;
        topRightStart.y += trRadiusY * yScale;
        bottomRightStart.y -= brRadiusY * yScale;
        bottomLeftStart.y -= blRadiusY * yScale;
        topLeftStart.y += tlRadiusY * yScale;

        Path roundRect = new Path();
        roundRect.moveTo(topLeftStart.x, y);
        roundRect.lineTo(topRightStart.x, y);
        // A zero-size rect grown outward by the scaled radii is the corner's ellipse bounds. Each
        // arcTo also lines from the previous edge to the arc start.
        RectF arcRect = new RectF(topRightStart.x, topRightStart.y, topRightStart.x, topRightStart.y);
        arcRect.inset(-trRadiusX * scale, -trRadiusY * scale);
        roundRect.arcTo(arcRect, startAngle, deltaAngle);
        startAngle += deltaAngle;
        roundRect.lineTo(x + width, bottomRightStart.y);
        RectF arcRect2 = new RectF(bottomRightStart.x, bottomRightStart.y, bottomRightStart.x, bottomRightStart.y);
        arcRect2.inset(-brRadiusX * scale, -brRadiusY * scale);
        roundRect.arcTo(arcRect2, startAngle, deltaAngle);
        startAngle += deltaAngle;
        roundRect.lineTo(bottomLeftStart.x, y + height);
        RectF arcRect3 = new RectF(bottomLeftStart.x, bottomLeftStart.y, bottomLeftStart.x, bottomLeftStart.y);
        arcRect3.inset(-blRadiusX * scale, -blRadiusY * scale);
        roundRect.arcTo(arcRect3, startAngle, deltaAngle);
        startAngle += deltaAngle;
        roundRect.lineTo(x, topLeftStart.y);
        RectF arcRect4 = new RectF(topLeftStart.x, topLeftStart.y, topLeftStart.x, topLeftStart.y);
        arcRect4.inset(-tlRadiusX * scale, -tlRadiusY * scale);
        roundRect.arcTo(arcRect4, startAngle, deltaAngle);
        roundRect.close();

        path.addPath(roundRect);
    }

    /**
     * Every shape and image draw goes through here. The callback may run more than once, for the
     * shadow and then the shape. It reads the top state without checking for null.
     */
    public final void drawToCanvas(Paint paint, CanvasRenderingContext2DRenderCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(paint, callback, this, CanvasRenderingContext2DImpl.class, "88")) {
            return;
        }
        float[] baPoint = new float[2];
        Matrix invertedCTM = new Matrix();
        ctm.invert(invertedCTM);
        // mapVectors ignores translation. With ctm scale 2, a shadow offset of (10,0) becomes
        // (5,0) in user space, which the canvas scales back to 10 pixels.
        invertedCTM.mapVectors(baPoint,
                new float[] {
                        currentState().shadowOffsetX(),
                        currentState().shadowOffsetY()});
        if (currentState().uncoveredBlendMode()) {
            if (currentState().needShadow()) {
                // Blurred shadow: the shape is drawn width units to the left while its shadow gets
                // width units added to its offset. The shadow lands at the wanted offset and the
                // shape itself is moved away from it; the state's offsets are put back afterwards.
                if (currentState().shadowBlur() > 0) {
                    float originOffsetX = currentState().shadowOffsetX();
                    float originOffsetY = currentState().shadowOffsetY();
                    currentState().setShadowOffsetX(canvas.getWidth() + baPoint[0]);
                    currentState().setShadowOffsetY(baPoint[1]);
                    canvas.translate(-canvas.getWidth(), 0);
                    currentState().updateShadow(paint);
                    callback.draw(canvas, paint);
                    canvas.translate(canvas.getWidth(), 0);
                    currentState().setShadowOffsetX(originOffsetX);
                    currentState().setShadowOffsetY(originOffsetY);
                } else {
                    // A hard shadow needs no shadow layer. A copy of the paint, tinted to the
                    // shadow colour by SRC_IN, draws the shape at the offset.
                    canvas.translate(baPoint[0], baPoint[1]);
                    Paint shadowPaint = new Paint(paint);
                    shadowPaint.clearShadowLayer();
                    shadowPaint.setColorFilter(new PorterDuffColorFilter(currentState().shadowColor(),
                    PorterDuff.Mode.SRC_IN));
                    callback.draw(canvas, shadowPaint);
                    canvas.translate(-baPoint[0], -baPoint[1]);
                }
                // Leaves the caller's paint without a shadow layer, so the shape pass below and
                // later uses of this paint draw no second shadow.
                paint.clearShadowLayer();
            }
            callback.draw(canvas, paint);
        } else {
            // Used when the blend mode cannot be drawn directly. The shape is drawn normally into
            // a full-size transparent bitmap, which is then composited onto the canvas with the
            // original paint. A new bitmap is allocated on every call.
            Bitmap tempBitmap = Bitmap.createBitmap(
                    canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(tempBitmap);
            Paint tmpPaint = new Paint(paint);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // setBlendMode(null) restores ordinary source-over, so the temporary drawing is
                // plain and the blend happens only in the final drawBitmap.
                tmpPaint.setBlendMode(null);
            }
            if (currentState().needShadow()) {
                if (currentState().shadowBlur() > 0) {
                    float originOffsetX = currentState().shadowOffsetX();
                    float originOffsetY = currentState().shadowOffsetY();
                    currentState().setShadowOffsetX(canvas.getWidth() + baPoint[0]);
                    currentState().setShadowOffsetY(baPoint[1]);
                    tempCanvas.translate(-canvas.getWidth(), 0);
                    currentState().updateShadow(tmpPaint);
                    callback.draw(tempCanvas, tmpPaint);
                    tempCanvas.translate(canvas.getWidth(), 0);
                    currentState().setShadowOffsetX(originOffsetX);
                    currentState().setShadowOffsetY(originOffsetY);
                } else {
                    tempCanvas.translate(baPoint[0], baPoint[1]);
                    Paint shadowPaint = new Paint(tmpPaint);
                    shadowPaint.clearShadowLayer();
                    shadowPaint.setColorFilter(new PorterDuffColorFilter(currentState().shadowColor(),
                            PorterDuff.Mode.SRC_IN));
                    callback.draw(tempCanvas, shadowPaint);
                    tempCanvas.translate(-baPoint[0], -baPoint[1]);
                }
                paint.clearShadowLayer();
                // The temporary bitmap already carries the paint's alpha, so compositing at 255
                // avoids applying it twice. The caller's paint keeps alpha 255 afterwards.
                paint.setAlpha(255);
                canvas.drawBitmap(tempBitmap, 0, 0, paint);
                // The shadow is composited on its own first. Wiping the temporary bitmap lets the
                // shape pass start from transparent.
                tempCanvas.drawRect(new Rect(
                        0,
                        0,
                        tempCanvas.getWidth(),
                        tempCanvas.getHeight()),
                        clearPaint);
            }

            tmpPaint.clearShadowLayer();
            callback.draw(tempCanvas, tmpPaint);
            paint.setAlpha(255);
            canvas.drawBitmap(tempBitmap, 0, 0, paint);
        }
    }

    /**
     * Copies pixels in the bitmap's own memory layout; for ARGB_8888 that is 4 bytes per pixel. A
     * 3×2 bitmap with 12 row bytes gives 24 bytes.
     */
    @NonNull
    public final byte[] bitmapData(@NonNull Bitmap bmp) {
        Object result = PatchProxy.applyOneRefs(bmp, this, CanvasRenderingContext2DImpl.class, "75");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        ByteBuffer buffer = ByteBuffer.allocate(bmp.getRowBytes() * bmp.getHeight());
        bmp.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * offset[0] is the horizontal shift for the alignment and offset[1] the vertical shift for the
     * baseline. measureText folds both into its bounding-box values.
     */
    @NonNull
    public final float[] textOffset(float textWidth, @NonNull
    CanvasRendering2DPaint state, Paint.FontMetrics metrics) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(textWidth, state, metrics, this,
                    CanvasRenderingContext2DImpl.class, "61");
            if (result != PatchProxyResult.class) {
                return (float[]) result;
            }
        }
        float[] offset = new float[2];
        Arrays.fill(offset, 0);
        // Vertical offset depending on the baseline
        switch (state.baseLine) {
        // Centre between ascent and descent. Ascent -20 and descent 6 give 26/2 - 6 = 7.
        case 1:
            offset[1] = (-metrics.ascent + metrics.descent) / 2 - metrics.descent;
            break;
        // These two move the baseline down by the ascent (20 in the example); cases 4 and 5 move
        // it up by the descent (-6). Any other value means no shift.
        case 2:
        case 3:
            offset[1] = -metrics.ascent;
            break;
        case 4:
        case 5:
            offset[1] = -metrics.descent;
            break;
        default:
            break;
        }
        boolean parityDirection = state.direction.equals("rtl");
        int textAlignment = state.textAlignment;
        // Alignments 3 and 4 resolve against the text direction
        if (textAlignment == 3) {
            // 3 becomes 1 for "rtl" and 0 otherwise; 4 is the mirror of that.
            textAlignment = parityDirection ? 1 : 0;
        } else if (textAlignment == 4) {
            textAlignment = parityDirection ? 0 : 1;
        }
        // Width 80 with alignment 2 gives -40; alignment 1 gives -80, and anything else gives 0.
        switch (textAlignment) {
        case 1:
            offset[0] = -textWidth;
            break;
        case 2:
            offset[0] = -textWidth / 2;
            break;
        default:
            offset[0] = 0;
            break;
        }
        return offset;
    }

    /**
     * Converts RGBA byte quads into a bitmap. The fourth byte becomes alpha, so bytes 255, 0, 0,
     * 128 give the colour 0x80FF0000.
     */
    @NonNull
    public final Bitmap toBitmap(byte[] bitData, int width, int height) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(bitData, width, height, this,
                    CanvasRenderingContext2DImpl.class, "76");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
        // Data that is too short yields a transparent bitmap of the requested size instead of an
        // error. Longer data is accepted, and only the first width × height pixels are read.
        if (bitData == null || bitData.length < width * height * 4) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // The conversion uses Byte.toUnsignedInt, which Android offers from API 26; older devices
        // get a blank bitmap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        int[] colorData = new int[width * height];
        for (int i = 0; i < width * height; i++) {
            colorData[i] = Color.argb(Byte.toUnsignedInt(bitData[i * 4 + 3]),
                    Byte.toUnsignedInt(bitData[i * 4]), Byte.toUnsignedInt(bitData[i * 4 + 1]),
                    Byte.toUnsignedInt(bitData[i * 4 + 2]));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colorData, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Writes pixels straight into the bitmap with setPixels, so ctm, clip, alpha, shadows and
     * blend modes do not apply. Any invalid source rectangle or data length makes the call do
     * nothing.
     */
    public void putImageData(byte[] data, int width, int height, int sx, int sy, int sw, int sh,
            int dx, int dy, int dw, int dh) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { data, width, height, sx, sy, sw, sh, dx, dy, dw, dh }, this,
                    CanvasRenderingContext2DImpl.class, "71")) {
            return;
        }
        // Byte.toUnsignedInt below needs API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Only the source rectangle is checked against width and height. dx, dy, dw and dh are
        // passed straight to setPixels, which throws if that area leaves the bitmap.
        if (sx >= 0 && sy >= 0 && sw > 0 && sh > 0 && dw > 0 && dh > 0 && data.length == width * height * 4) {
            int right = sx + sw;
            if (right <= width) {
                int bottom = sy + sh;
                if (bottom <= height) {
                    // RGBA bytes of the source region to ARGB colors
                    int[] colorData = new int[sw * sh];
                    int index = 0;
                    for (int row = sy; row < bottom; row++) {
                        for (int col = sx; col < right; col++) {
                            // Row-major RGBA addressing: with width 4, column 1 of row 2 starts at
                            // byte (1 + 8) × 4 = 36.
                            int offset = (col + row * width) * 4;
                            colorData[index] = Color.argb(Byte.toUnsignedInt(data[offset + 3]),
                                    Byte.toUnsignedInt(data[offset]), Byte.toUnsignedInt(data[offset + 1]),
                                    Byte.toUnsignedInt(data[offset + 2]));
                            index++;
                        }
                    }
                    if (sw == dw && sh == dh) {
                        bitmap.setPixels(colorData, 0, dw, dx, dy, dw, dh);
                    } else {
                        // Resized with filtering off, so enlarged pixels repeat as blocks instead
                        // of blending.
                        Bitmap scaled = Bitmap.createScaledBitmap(Bitmap.createBitmap(colorData, sw, sh,
                                Bitmap.Config.ARGB_8888), dw, dh, false);
                        int[] scaledData = new int[dw * dh];
                        scaled.getPixels(scaledData, 0, dw, 0, 0, dw, dh);
                        bitmap.setPixels(scaledData, 0, dw, dx, dy, dw, dh);
                    }
                }
            }
        }
    }

    /**
     * Unlike putImageData, this draws through drawToCanvas, so the current transform, shadows and
     * blend mode apply, with globalAlpha as the image alpha.
     */
    public void drawImageData(byte[] data, int width, int height, int sx, int sy, int sw, int sh,
            int dx, int dy, int dw, int dh) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)
                && PatchProxy.applyVoid(new Object[] { data, width, height, sx, sy, sw, sh, dx, dy, dw, dh }, this,
                    CanvasRenderingContext2DImpl.class, "72")) {
            return;
        }
        if (sx >= 0 && sy >= 0 && sw > 0 && sh > 0 && data.length == width * height * 4
                && sx + sw <= width && sy + sh <= height) {
            // The whole image is converted. The source rectangle below then picks the region and
            // stretches it to the destination.
            Bitmap image = toBitmap(data, width, height);
            Paint paint = currentState().fillPaintObject();
            // Alpha 0.5 gives 127. Zero is raised to 1, so the paint never goes fully transparent.
            // This changes the alpha of the state's fill paint itself.
            paint.setAlpha(Math.max((int) (currentState().globalAlpha * 255.0F), 1));
            drawToCanvas(paint, (target, drawPaint) -> {
                target.drawBitmap(image, new Rect(sx, sy, sx + sw, sy + sh),
                        new Rect(dx, dy, dx + dw, dy + dh), drawPaint);
            });
        }
    }

    /**
     * Returns RGBA bytes for a region of the bitmap in device pixels, ignoring the transform.
     * Negative sizes count back from sx or sy: sx = 10, sw = -4 covers columns 6 to 9.
     */
    public byte[] getImageData(int sx, int sy, int sw, int sh) {
        if (PatchProxy.isSupport(CanvasRenderingContext2DImpl.class)) {
            Object result = PatchProxy.applyFourRefs(sx, sy, sw, sh, this,
                    CanvasRenderingContext2DImpl.class, "73");
            if (result != PatchProxyResult.class) {
                return (byte[]) result;
            }
        }
        int left = Math.min(sx, sx + sw);
        int right = Math.max(sx, sx + sw);
        int top = Math.min(sy, sy + sh);
        int bottom = Math.max(sy, sy + sh);

        Rect oriRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), dstRect = new Rect(left, top, right, bottom);
        // A region entirely inside the canvas is copied directly as a sub-bitmap.
        if (left >= 0 && top >= 0 && right <= canvas.getWidth() && bottom <= canvas.getHeight()) {
            // fully visible
            Bitmap output = Bitmap.createBitmap(bitmap,
                    left,
                    top,
                    right - left,
                    bottom - top);
            return bitmapData(output);
        } else {
            // partly visible
            if (!Rect.intersects(oriRect, dstRect)) {
                // No overlap at all: the region comes back as zeros, transparent black, still
                // sized to the request.
                return new byte[dstRect.width() * dstRect.height() *4];
            } else {
                // oriRect is narrowed to the overlap. Example: a canvas 100 wide and a region from
                // -10 to 20 give an overlap of 0 to 20.
                oriRect.left = Math.max(oriRect.left, dstRect.left);
                oriRect.right = Math.min(oriRect.right, dstRect.right);
                oriRect.top = Math.max(oriRect.top, dstRect.top);
                oriRect.bottom = Math.min(oriRect.bottom, dstRect.bottom);
                Bitmap output = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(output);
                // Shifting by the region origin puts the overlap at its place in the output. In
                // the example, canvas column 0 lands on output column 10 and the first 10 columns
                // stay transparent.
                tempCanvas.translate(-dstRect.left, -dstRect.top);
                tempCanvas.drawBitmap(bitmap,
                        oriRect,
                        oriRect,
                        new Paint());
                return bitmapData(output);
            }
        }
    }

}
