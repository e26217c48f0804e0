/*
 * Stand-in for the clip kit's music-chains overlay filter (com.kwai.video.clipkit.ClipMusicChainsFilter), part of the
 * native editor SDK that no registry serves. The renderer is not rebuilt: on the first frame it asks its delegate for
 * the AE2 music-chains project (frame width, height) and moves it to each frame's render time; release deletes it.
 */
package com.kwai.video.clipkit

import com.kwai.FaceMagic.AE2.AE2MusicChains
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams
import com.kwai.video.editorsdk2.ExternalFilterRequest
import com.kwai.video.editorsdk2.ExternalFilterResult

class ClipMusicChainsFilter : ClipFilterBase() {
    var delegate: ((width: Int, height: Int) -> AE2MusicChains?)? = null
    var width = 0
    var height = 0
    private var chains: AE2MusicChains? = null

    override fun filterProcessedFrame(request: ExternalFilterRequest?, result: ExternalFilterResult?): ExternalFilterResult? {
        if (chains == null) chains = delegate?.invoke(width, height)
        if (request != null) chains?.setCurrentTime(request.renderPos.toFloat())
        return result
    }

    override fun releaseFilter(params: ExternalFilterReleaseParams?) {
        chains?.delete()
        chains = null
        super.releaseFilter(params)
    }
}
