/*
 * Passes the controller to onInit, then registers a scheduled callback that bumps a counter to
 * force recomposition.
 */
package com.kwai.kcmp.compose.foundation.kcmp.toast

import controller.ToastController
import state.MutableIntState

/**
 * 调度 Toast 的 rebuild effect。
 */

suspend fun ToastRebuildEffect(
    onInit: (ToastController) -> Unit,
    toastController: ToastController,
    forceRebuild: MutableIntState,
) {
    onInit(toastController)
    // onInit runs before scheduling, so it sees the controller first.
    toastController.schedule {
        // 驱动 recompose
        forceRebuild.intValue = forceRebuild.intValue + 1
    }
}
