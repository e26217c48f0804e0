/*
 * Calls the dismiss callback only once the visibility transition has settled in the hidden state.
 */
package com.kwai.kcmp.compose.foundation.kcmp.popup

import transition.TransitionState

public suspend fun dismissPopupContent(
    visibleState: TransitionState<Boolean>,
    onDismissRequest: () -> Unit
) {
    if (visibleState.isIdle && !visibleState.currentState) {
        onDismissRequest()
    }
}
