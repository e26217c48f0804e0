/*
 * Wraps an optional karaoke room info model in a BaseItem subclass.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.songhall.model.KaraokeRoomInfoModel

/**
 * The field defaults to null, so calling the constructor with no arguments builds an empty
 * instance.
 */
data class KaraokeRoomInfoMessageModel(
        val karaokeRoomInfo: KaraokeRoomInfoModel?= null
) :BaseItem()
