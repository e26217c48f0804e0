/*
 * Holds a reassignable enter/exit Transition together with a size state, and implements
 * TransitionHost by delegating applyEnterExit to the interface's default.
 */
package app.compose.transition

import androidx.compose.runtime.internal.StabilityInferred
import com.kwai.kcmp.compose.animation.EnterExitState
import com.kwai.kcmp.compose.animation.EnterTransition
import com.kwai.kcmp.compose.animation.ExitTransition
import com.kwai.kcmp.compose.animation.core.Transition
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.unit.IntSize
import e1.MutableState
import e1.mutableStateOf

@StabilityInferred(parameters = 0)
class TransitionHolder(
    transition: Transition<EnterExitState>
) : TransitionHost {
    /**
     * A var, so the host can be pointed at a different transition after construction.
     */
    override var transition: Transition<EnterExitState> = transition
    /**
     * Starts at IntSize.Zero; nothing in this class writes it.
     */
    val size: MutableState<IntSize> = mutableStateOf(IntSize.Zero)

    override fun applyEnterExit(
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String
    ): Modifier {
        // Adds no behavior: all four arguments go unchanged to the TransitionHost default
        // implementation.
        return super.applyEnterExit(modifier, enter, exit, label)
    }
}
