/*
 * Stores the received extra info as the maker's share comment, logs it, and emits true on the
 * audio subject. ShareExtraInfoErrorCallback emits the same value, so the audio subject advances
 * whether or not the info loads.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.zalmevik.features.feed.main.common.model.ShareExtraInfo
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy

internal class ShareExtraInfoCallback(
    private val maker: VideoShareMaker
) : (ShareExtraInfo) -> Unit {

    override fun invoke(shareExtraInfo: ShareExtraInfo) {
        if (PatchProxy.applyVoidOneRefs(shareExtraInfo, this, ShareExtraInfoCallback::class.java, "1")) {
            return
        }
        VideoShareMaker.setShareComment(maker, shareExtraInfo.extraInfo)
        KwaiLog.c("VideoShareMaker", "shareExtraInfo:${VideoShareMaker.getShareComment(maker)}")
        VideoShareMaker.getAudioSubject(maker).onNext(true)
    }
}
