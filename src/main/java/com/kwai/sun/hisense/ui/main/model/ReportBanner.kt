/*
 * Data item holding a banner's content and title alongside its image URL, link and activity type.
 */
package com.kwai.sun.hisense.ui.main.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class ReportBanner(
    val content: String,
    val title: String,
    val imageUrl: String,
    val link: String,
    val activityType: String
) : BaseItem()
