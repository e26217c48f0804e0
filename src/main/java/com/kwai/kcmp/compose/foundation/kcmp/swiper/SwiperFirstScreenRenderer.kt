/*
 * Suspends until the next frame callback, then sets the flag marking the first screen rendered.
 */
package com.kwai.kcmp.compose.foundation.kcmp.swiper

import androidx.compose.runtime.withFrameNanos
import state.MutableState

/**
 * 等待下一帧，随后标记“首屏已渲染”状态。
 */
suspend fun awaitFirstScreenRender(hasRenderFirstScreen: MutableState<Boolean>) {
    withFrameNanos {
        hasRenderFirstScreen.value = true
    }
}
