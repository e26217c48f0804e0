/*
 * Holds a guide-tag flag, its text and a business key, which default to hidden and null.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class TaskGuideInfo(
    val showGuideTag: Boolean = false,
    val guideText: String? = null,
    val guideBizKey: String? = null,
) : BaseItem()
