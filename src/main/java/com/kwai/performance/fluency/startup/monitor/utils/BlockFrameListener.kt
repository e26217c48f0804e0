/*
 * Adapts a Kotlin lambda to OnFirstFrameListener, passing the drawn view through.
 */
package com.kwai.performance.fluency.startup.monitor.utils

import android.view.View

class BlockFrameListener(private val block: (View) -> Unit) : FirstFrameView.OnFirstFrameListener {
    override fun onFirstFrame(view: View) {
        block(view)
    }
}
