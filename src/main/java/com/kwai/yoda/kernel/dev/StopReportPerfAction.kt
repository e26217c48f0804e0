/*
 * Stops frame reporting by removing the dev tool's frame callback from this thread's
 * Choreographer.
 */
package com.kwai.yoda.kernel.dev

import android.view.Choreographer

internal object StopReportPerfAction : () -> Unit {
    override fun invoke() {
        Choreographer.getInstance().removeFrameCallback(YodaDevTool.instance.frameCallback)
    }

}
