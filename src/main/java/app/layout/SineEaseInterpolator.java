/*
 * Eases animation progress along a quarter sine, or along a cosine curve when useCosine is set.
 */
package app.layout;

import android.view.animation.Interpolator;

public class SineEaseInterpolator implements Interpolator {
  public final boolean useCosine;

  public SineEaseInterpolator(boolean useCosine){
    this.useCosine = useCosine;
  }

  public static float easeSine(float f) {
    // Maps 0 to 0 and 1 to 1, fast at first and then slow; 0.5 gives about 0.707.
    return (float) Math.sin(f * (Math.PI/2));
  }

  public static float easeCosine(float f) {
    // Equals 1 − cos(f·π/2), slow at first and then fast; 0.5 gives about 0.293.
    return (float) Math.cos(f * (Math.PI/2) + Math.PI) + 1;
  }

  public final float interpolateSine(float input) {
    return easeSine(input);
  }

  public final float interpolateCosine(float input) {
    return easeCosine(input);
  }

  @Override public float getInterpolation(float input) {
    if (useCosine){
      return interpolateCosine(input);
    }
    return interpolateSine(input);
  }
}
