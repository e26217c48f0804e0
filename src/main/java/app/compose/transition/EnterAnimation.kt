/*
 * Wraps a fixed TransitionData as an EnterTransition, returning that same data object from b.
 */
package app.compose.transition

import androidx.compose.runtime.Immutable
import com.kwai.kcmp.compose.animation.EnterTransition
import com.kwai.kcmp.compose.animation.TransitionData

@Immutable
class EnterAnimation internal constructor(private val data: TransitionData) : EnterTransition() {
    override fun b() = data

}
