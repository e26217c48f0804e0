/*
 * Maps animation progress to a damped cosine that swings around 1, bouncing bounceCount times as
 * it decays toward 1.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui.view

import android.view.animation.Interpolator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MultipleBounceInterpolator(
  private val bounceCount: Int = 4,
  private val decay: Float = 8f,
  private val baseAmplitude: Float = 1.2f
) : Interpolator {

  /**
   * With an integer bounceCount the cosine term is 1, so the defaults give 1.2 / (1 - e^-8) ≈
   * 1.2004.
   */
  private val amplitudeLazy = lazy {
    baseAmplitude / (1 - Math.exp(-decay.toDouble()).toFloat() * Math.cos(2 * Math.PI * bounceCount).toFloat())
  }
  private val amplitude: Float
    get() {
      val patch = PatchProxy.apply(null, this, MultipleBounceInterpolator::class.java, "1")
      // The lazy value is used only when the patch call returns the PatchProxyResult class.
      return ((if (patch == PatchProxyResult::class.java) amplitudeLazy.value else patch) as Number).toFloat()
    }

  override fun getInterpolation(input: Float): Float {
    if (PatchProxy.isSupport(MultipleBounceInterpolator::class.java)) {
      val patch = PatchProxy.applyOneRefs(input, this, MultipleBounceInterpolator::class.java, "2")
      if (patch != PatchProxyResult::class.java) {
        return (patch as Number).toFloat()
      }
    }
    // Both ends of the range return exactly 1.
    if (input <= 0f) return 1f
    if (input >= 1f) return 1f

    // Damped cosine around 1 with bounceCount cycles over the interval
    return 1 + amplitude * Math.exp((-decay * input).toDouble()).toFloat() *
      Math.cos(2 * Math.PI * bounceCount * input).toFloat()
  }
}
