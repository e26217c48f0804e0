/*
 * Wraps a DubbingMusicPageFragment as a function value, so invoking it with a SongCenterMusicInfo
 * calls the fragment's onProduceClick.
 */
package com.kwai.sun.hisense.module.dubbing.ui

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo

class ProduceClickFunction(private val receiver: DubbingMusicPageFragment) : (SongCenterMusicInfo) -> Unit {
    override fun invoke(p1: SongCenterMusicInfo) {
        receiver.onProduceClick(p1)
    }
}
