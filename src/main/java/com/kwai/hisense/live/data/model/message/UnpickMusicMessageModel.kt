package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.music.MusicInfo

/**
 * KTV撤销点歌消息
 * */
data class UnpickMusicMessageModel(
    val pickId: String,
    val user: IxreNixUser,
    val operator: IxreNixUser,
    val valbeTec: MusicInfo
) : IModel()
