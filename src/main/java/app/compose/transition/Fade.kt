/*
 * Immutable value pairing a Float alpha with its b0_2<Float> animationSpec.
 */
package app.compose.transition

import androidx.compose.runtime.Immutable
import ox0.b0_2

@Immutable
data class Fade(val alpha: Float, val animationSpec: b0_2<Float>)
