/*
 * Wraps a fixed TransitionData as an ExitTransition, returning that data object from b.
 */
package app.compose.transition

import androidx.compose.runtime.Immutable
import com.kwai.kcmp.compose.animation.ExitTransition
import com.kwai.kcmp.compose.animation.TransitionData

@Immutable
class ExitAnimation internal constructor(private val data: TransitionData) : ExitTransition() {
    override fun b() = data
}
