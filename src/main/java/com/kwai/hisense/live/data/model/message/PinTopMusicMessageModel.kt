/*
 * Immutable message data class that pairs a pick id with a MusicInfo, stored in valbeTec, and the
 * IxreNixUser it comes with.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.music.MusicInfo

data class PinTopMusicMessageModel(
    val pickId: String,
    val valbeTec: MusicInfo,
    val user: IxreNixUser
) : IModel()
