package com.zalmevik.framework.common.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Immutable banner entry with id, image, link, activity type and an optional small image; equality
 * compares all five.
 */
data class Banner(
    val bannerId: String,
    val imageUrl: String,
    val link: String,
    val activityType: String,
    val miniImageUrl: String?
) : BaseItem()
