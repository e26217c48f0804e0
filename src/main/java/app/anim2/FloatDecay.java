/*
 * Pairs a forward transform of a float with its inverse.
 */
package app.anim2;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;

@ExperimentalFoundationApi
public interface FloatDecay {
    float transformForward(final float value);

    float transformInverse(final float normalizedValue);
}
