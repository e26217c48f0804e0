package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Both fields are non-null, and equality compares pickId and unValbeTec together.
 */
data class DuetUnValbeTecMessageModel(
    val pickId: String,
    val unValbeTec: DuetMusicInfo) : BaseItem()
