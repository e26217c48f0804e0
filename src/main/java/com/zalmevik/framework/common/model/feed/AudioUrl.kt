/*
 * Pairs a nullable host string with a nullable url string in a read-only BaseItem.
 */
package com.zalmevik.framework.common.model.feed

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class AudioUrl(
    val host: String?,
    val url: String?
):BaseItem()
