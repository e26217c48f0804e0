/*
 * Carries a KtvLiveStreamInfoModel as a BaseItem message.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvLiveStreamInfoModel

/**
 * streamInfo is nullable but has no default, so callers must pass it explicitly, even as null.
 */
data class LiveStreamInfoMessageModel(
    val              streamInfo: KtvLiveStreamInfoModel?
):BaseItem()
