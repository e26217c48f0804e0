package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 陪伴团权益
 */
data class SelleNixRightModel(val icon: String, val title: String, val subtitle: String) :
    BaseItem()
