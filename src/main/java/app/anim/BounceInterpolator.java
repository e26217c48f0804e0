/*
 * Turns animation progress into two parabolic bumps, with flat zero output between them and after
 * the second.
 */
package app.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.25f) {
            // The peak is 0.6 at 0.125. At 0 or 0.25 the square is 0.015625, and multiplied by
            // −38.4 it gives −0.6, so the output is 0.
            return (float) Math.pow(input - 0.125, 2.0) * -38.4f + 0.6f;
        }
        if (input >= 0.5 && input < 0.75) {
            return (float) Math.pow(input - 0.625, 2.0) * -19.2f + 0.3f;
        }
        return 0;
    }
}
