/*
 * A Runnable that, each time it runs, fetches the effect manager for the held fragment through
 * MusicEffectFunctionFragment.obtainEffectManager and calls update on it.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import com.kwai.robust.PatchProxy

class DeferredUpdateRunnable(private val fragment: MusicEffectFunctionFragment) : Runnable {

    override fun run() {
        if (PatchProxy.applyVoid(null, this, DeferredUpdateRunnable::class.java, "1")) return

        MusicEffectFunctionFragment.obtainEffectManager(fragment).update()
    }
}
