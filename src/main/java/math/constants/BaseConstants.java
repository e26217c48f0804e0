package math.constants;

/**
 * Rounding helpers that ExtendedConstants builds on.
 */
public class BaseConstants {

    /**
     * Rounds to the nearest long, halves towards positive infinity (2.5 gives 3, -2.5 gives -2).
     * NaN has no nearest long and is refused.
     */
    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
