/*
 * Watches a lifecycle and calls Kop.preload with the FOREGROUND source each time the owner reaches
 * ON_START, ignoring every other event.
 */
package com.zalmevik.component.krn.init

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.kwai.kop.Kop
import com.kwai.kop.model.KopPreloadSource

class PreloadService : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            preloadForeground()
        }
    }

    fun preloadForeground() {
        preload(KopPreloadSource.FOREGROUND)
    }

    /**
     * Public so callers can request a preload with another source directly.
     */
    fun preload(preloadSource: KopPreloadSource) {
        Kop.preload("", false, preloadSource)
    }
}
