/*
 * Computes a view's transform state for one keyframe segment of an animation. evaluate maps the
 * overall animation fraction onto the segment between startFraction and endFraction and passes the
 * local fraction to interpolate. interpolate resets result and then sets each property present in
 * the target keyframe. Each such property is the from-value plus the target value times the
 * fraction, so the target holds offsets rather than end values. Pivots are resolved from the view
 * size on first use and written back into the keyframe.
 */
package dv1;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import cv1.CurveUtils;

public class KeyframeInterpolator {

    /**
     * Segment bounds on the overall animation fraction; evaluate divides by endFraction minus
     * startFraction.
     */
    public float startFraction;
    public float endFraction;
    /**
     * Starting state whose values the target offsets are added to; null properties fall back to
     * defaults.
     */
    public TransformState from;
    public TransformKeyframe to;

    public static TransformState interpolate(@NonNull View root, @NonNull TransformState result,
                                             TransformKeyframe to, TransformState from, float animFraction) {
        // A patch hook may supply the whole result; any value other than PatchProxyResult.class is
        // returned as is.
        if (PatchProxy.isSupport(KeyframeInterpolator.class)) {
            Object patched = PatchProxy.apply(new Object[]{
                    root,
                    result,
                    to,
                    from,
                    Float.valueOf(animFraction)
            }, null, KeyframeInterpolator.class, "2");
            if (patched != PatchProxyResult.class) {
                return (TransformState) patched;
            }
        }

        // Properties the target leaves null are not written afterwards, so they keep whatever
        // reset left in result.
        result.reset();

        Float f1 = to.scaleX;
        if (f1 != null) {
            // A missing starting scale counts as 1. For example, from.scaleX null, to.scaleX 0.5
            // and fraction 0.5 give 1 + 0.5 * 0.5 = 1.25.
            float f1Init = from.scaleX == null ? 1.0F : from.scaleX.floatValue();
            result.scaleX = f1Init + f1 * animFraction;
        }

        Float f2 = to.scaleY;
        if (f2 != null) {
            float f2Init = from.scaleY == null ? 1.0F : from.scaleY.floatValue();
            result.scaleY = f2Init + f2 * animFraction;
        }

        Float f3 = to.translationX;
        if (f3 != null) {
            // Translations and rotations start from 0 when the starting state lacks them.
            float f3Init = from.translationX == null ? 0.0F : from.translationX.floatValue();
            result.translationX = f3Init + f3 * animFraction;
        }

        Float f4 = to.translationY;
        if (f4 != null) {
            float f4Init = from.translationY == null ? 0.0F : from.translationY.floatValue();
            result.translationY = f4Init + f4 * animFraction;
        }

        Float f5 = to.translationZ;
        if (f5 != null) {
            float f5Init = from.translationZ == null ? 0.0F : from.translationZ.floatValue();
            result.translationZ = f5Init + f5 * animFraction;
        }

        Float f6 = to.rotation;
        if (f6 != null) {
            float f6Init = from.rotation == null ? 0.0F : from.rotation.floatValue();
            result.rotation = f6Init + f6 * animFraction;
        }

        Float f7 = to.rotationX;
        if (f7 != null) {
            float f7Init = from.rotationX == null ? 0.0F : from.rotationX.floatValue();
            result.rotationX = f7Init + f7 * animFraction;
        }

        Float f8 = to.rotationY;
        if (f8 != null) {
            float f8Init = from.rotationY == null ? 0.0F : from.rotationY.floatValue();
            result.rotationY = f8Init + f8 * animFraction;
        }

        // Resolve the pivot lazily, falling back to the view's center
        if (to.pivotXPrimary != null || to.pivotXSecondary != null) {
            // The view's horizontal centre is both the default handed to resolvePivot and the
            // starting pivot when from has none.
            float pX = root.getWidth() * 0.5F;
            if (to.pivotX == null) {
                // The resolved pivot is stored on the target keyframe, so later calls reuse it
                // even if the view's width has since changed.
                to.pivotX = CurveUtils.resolvePivot(to.pivotXPrimary, to.pivotXSecondary, pX);
            }

            Float f9 = to.pivotX;
            if (f9 != null) {
                // For example, width 200 and no from.pivotX start at 100; a resolved offset of 20
                // at fraction 0.5 gives 110.
                float f9Init = from.pivotX == null ? pX : from.pivotX.floatValue();
                result.pivotX = f9Init + f9 * animFraction;
            }
        }

        if (to.pivotYPrimary != null || to.pivotYSecondary != null) {
            // Vertical pivot follows the same rules using half the view's height.
            float pY = root.getHeight() * 0.5F;
            if (to.pivotY == null) {
                to.pivotY = CurveUtils.resolvePivot(to.pivotYPrimary, to.pivotYSecondary, pY);
            }

            Float f10 = to.pivotY;
            if (f10 != null) {
                float f10Init = from.pivotY == null ? pY : from.pivotY.floatValue();
                result.pivotY = f10Init + f10 * animFraction;
            }
        }

        Float f11 = to.alpha;
        if (f11 != null) {
            // Alpha starts from fully opaque (1) when from has none; the sum is not clamped to the
            // 0 to 1 range.
            float f11Init = from.alpha == null ? 1.0F : from.alpha.floatValue();
            result.alpha = f11Init + f11 * animFraction;
        }

        return result;
    }

    @Nullable
    public TransformState evaluate(@NonNull View root, @NonNull TransformState result, float animFraction) {
        if (PatchProxy.isSupport(KeyframeInterpolator.class)) {
            Object patched = PatchProxy.applyThreeRefs(root, result, Float.valueOf(animFraction), this, KeyframeInterpolator.class, "1");
            if (patched != PatchProxyResult.class) {
                return (TransformState) patched;
            }
        }
        // A zero-length segment would divide by zero, so null tells the caller there is no state
        // for this keyframe.
        if (this.endFraction == this.startFraction) {
            return null;
        } else {
            float duration = this.endFraction - this.startFraction;
            // Maps onto the segment: start 0.2, end 0.6 and animFraction 0.4 give (0.4 - 0.2) /
            // 0.4 = 0.5. The result is not clamped, so fractions outside the segment extrapolate.
            float adjustedFraction = (animFraction - this.startFraction) / duration;
            return interpolate(root, result, this.to, this.from, adjustedFraction);
        }
    }

    /**
     * Inclusive at both ends, so a fraction equal to a shared boundary matches two adjacent
     * keyframes.
     */
    public boolean isInRange(float animFraction) {
        return animFraction >= this.startFraction && animFraction <= this.endFraction;
    }
}
