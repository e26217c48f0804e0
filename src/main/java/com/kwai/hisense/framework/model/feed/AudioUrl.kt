/*
 * Pairs a host with a url string; either may be null.
 */
package com.kwai.hisense.framework.model.feed

import com.kwai.sun.hisense.util.okhttp.BaseItem

data class AudioUrl(
    val host: String?,
    val url: String?
) : BaseItem()
