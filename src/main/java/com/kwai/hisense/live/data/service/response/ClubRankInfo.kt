/*
 * Holds rank and rankTips as nullable, reassignable strings, so either may be absent.
 */
package com.kwai.hisense.live.data.service.response

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class ClubRankInfo(
    var rank: String?,
    var rankTips: String?
) : BaseItem()
