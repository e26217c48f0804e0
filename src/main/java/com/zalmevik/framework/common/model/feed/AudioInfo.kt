/*
 * Groups a nested AudioUrl, an integer duration and an md5 string; every field is nullable and has
 * no default.
 */
package com.zalmevik.framework.common.model.feed

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class AudioInfo(
    val audioUrl: AudioUrl?,
    val duration: Int?,
    val md5: String?
):BaseItem()
