/*
 * Compares floats against a fixed absolute tolerance, after a PatchProxy hook that may supply the
 * answer.
 */
package app.util5;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class FloatUtils {
    public static final float epsilon = 1.0E-5F;
    @NotNull
    public static final FloatUtils instance = new FloatUtils();

    private FloatUtils() {
    }

    // Two NaN values count as equal.
    @JvmStatic
    public static final boolean isNearlyEqual(float a, float b) {
        if (PatchProxy.isSupport(FloatUtils.class)) {

            Object result = PatchProxy.applyTwoRefs(a, b, (Object)null, FloatUtils.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean)result;
            }
        }

        boolean equal;
        if (!Float.isNaN(a) && !Float.isNaN(b)) {
            // The tolerance is absolute, not relative: 0.1f and 0.100001f differ by about 1e-6 and
            // count as equal. The comparison is strict, so a difference at the tolerance itself is
            // not equal.
            equal = Math.abs(b - a) < 1.0E-5F;
        } else {
            // Reached when either value is NaN, so one NaN compared with a number is never equal.
            equal = Float.isNaN(a) && Float.isNaN(b);
        }

        return equal;
    }
}
