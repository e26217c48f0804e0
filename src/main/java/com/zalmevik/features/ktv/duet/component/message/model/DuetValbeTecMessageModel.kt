package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * valbeTec may be null, so receivers must check it before reading.
 */
data class DuetValbeTecMessageModel(
    val valbeTec: ValbeTec?) : BaseItem()
