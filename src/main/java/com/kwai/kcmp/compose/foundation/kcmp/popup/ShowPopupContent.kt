/*
 * Starts showing the popup by setting the visibility transition's target state to true.
 */
package com.kwai.kcmp.compose.foundation.kcmp.popup

import transition.TransitionState

public suspend fun showPopupContent(
    visibleState: TransitionState<Boolean>
) {
    visibleState.targetState = true
}
