/*
 * Maps animation progress through a cubic Bezier timing curve running from (0,0) to (1,1), with
 * startPoint and endPoint as its two inner control points. getInterpolation first solves for the
 * curve parameter t whose x equals the input progress via findTForX, then returns y at that t. xAt
 * and yAt rebuild the polynomial coefficients from the control points into shared fields on each
 * call. slopeAt reads the x coefficients that xAt left there, so xAt must run before slopeAt for
 * the same curve.
 */
package app.animation3;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BezierInterpolator implements Interpolator {
    public PointF startPoint;
    public PointF endPoint;
    /**
     * Scratch coefficients of a t^3 + b t^2 + c t, overwritten on every xAt call (x parts) or yAt
     * call (y parts).
     */
    public PointF cubicCoeff = new PointF();
    public PointF quadCoeff = new PointF();
    public PointF linearCoeff = new PointF();

    public BezierInterpolator(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    /**
     * Only the x coordinates are range-checked; y values outside [0, 1] are accepted.
     */
    public BezierInterpolator(PointF startPoint, PointF endPoint) throws IllegalArgumentException {
        if (startPoint.x < 0 || startPoint.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (endPoint.x < 0 || endPoint.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public static BezierInterpolator easeIn() {
        // Any result other than the PatchProxyResult.class marker replaces the built-in preset.
        Object invoke = PatchProxy.apply(null, null, BezierInterpolator.class, "2");
        if (invoke != PatchProxyResult.class) {
            return (BezierInterpolator) invoke;
        }
        return new BezierInterpolator(0.42f, 0.0f, 1.0f, 1.0f);
    }

    public static BezierInterpolator easeOut() {
        Object invoke = PatchProxy.apply(null, null, BezierInterpolator.class, "3");
        if (invoke != PatchProxyResult.class) {
            return (BezierInterpolator) invoke;
        }
        return new BezierInterpolator(0.0f, 0.0f, 0.58f, 1.0f);
    }

    public static BezierInterpolator easeInOut() {
        Object invoke = PatchProxy.apply(null, null, BezierInterpolator.class, "4");
        if (invoke != PatchProxyResult.class) {
            return (BezierInterpolator) invoke;
        }
        return new BezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
    }

    public static BezierInterpolator linear() {
        Object invoke = PatchProxy.apply(null, null, BezierInterpolator.class, "5");
        if (invoke != PatchProxyResult.class) {
            return (BezierInterpolator) invoke;
        }
        return new BezierInterpolator(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public final float xAt(float f) {
        this.linearCoeff.x = this.startPoint.x * 3.0f;
        // Example for easeInOut (x 0.42 and 0.58): c = 1.26, b = 3·0.16 − 1.26 = −0.78, a = 1 −
        // 1.26 + 0.78 = 0.52, so x(1) = 1 and x(0.5) = 0.5.
        this.quadCoeff.x = ((this.endPoint.x - this.startPoint.x) * 3.0f) - this.linearCoeff.x;
        this.cubicCoeff.x = (1.0f - this.linearCoeff.x) - this.quadCoeff.x;
        // Evaluated in Horner form, ((a t + b) t + c) t, so t = 0 gives 0.
        return ((((this.cubicCoeff.x * f) + this.quadCoeff.x) * f) + this.linearCoeff.x) * f;
    }

    public float yAt(float f) {
        this.linearCoeff.y = this.startPoint.y * 3.0f;
        this.quadCoeff.y = ((this.endPoint.y - this.startPoint.y) * 3.0f) - this.linearCoeff.y;
        this.cubicCoeff.y = (1.0f - this.linearCoeff.y) - this.quadCoeff.y;
        return ((((this.cubicCoeff.y * f) + this.quadCoeff.y) * f) + this.linearCoeff.y) * f;
    }

    // Derivative of xAt with respect to t
    public final float slopeAt(float f) {
        // Computes 3a t^2 + 2b t + c from the coefficients of the last xAt call.
        return this.linearCoeff.x + f * ((this.quadCoeff.x * 2.0f) + (this.cubicCoeff.x * 3.0f * f));
    }

    @Override
    public float getInterpolation(float f) {
        if (PatchProxy.isSupport(BezierInterpolator.class)) {
            Object invoke = PatchProxy.applyOneRefs(f, this, BezierInterpolator.class, "6");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).floatValue();
            }
        }
        return yAt(findTForX(f));
    }

    // Newton's method: finds the curve parameter t whose x equals the given value
    public float findTForX(float f) {
        if (PatchProxy.isSupport(BezierInterpolator.class)) {
            Object invoke = PatchProxy.applyOneRefs(f, this, BezierInterpolator.class, "7");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).floatValue();
            }
        }
        float f2 = f;
        // Starts from t = x and runs at most 13 Newton steps, stopping early once x(t) is within
        // 0.001 of the target; the last t is returned even if that tolerance was never met.
        for (int i = 1; i < 14; i++) {
            float xAt = xAt(f2) - f;
            if (((double) Math.abs(xAt)) < 0.001d) {
                break;
            }
            // xAt on the line above has just refreshed the x coefficients that slopeAt reads.
            f2 -= xAt / slopeAt(f2);
        }
        return f2;
    }
}
