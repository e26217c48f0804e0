/*
 * Data item for one banner: its id, image URL, link and activity type.
 */
package com.kwai.sun.hisense.ui.main.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class Banner(
    val bannerId: String,
    val imageUrl: String,
    val link: String,
    val activityType: String
) : BaseItem()
