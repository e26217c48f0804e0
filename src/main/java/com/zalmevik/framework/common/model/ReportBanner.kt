/*
 * BaseItem data class carrying a banner's text, title, image URL, link and activity type.
 */
package com.zalmevik.framework.common.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class ReportBanner(
    val content: String,
    val title: String,
    val imageUrl: String,
    val link: String,
    val activityType: String
) : BaseItem()
