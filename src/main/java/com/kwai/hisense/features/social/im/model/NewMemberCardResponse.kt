/*
 * Gson-mapped server response holding new-member card info keyed by Long; the whole map may be
 * null.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import app.text3.NewMemberCardInfo

data class NewMemberCardResponse(
    @SerializedName("cardInfoMap")
    val cardInfoMap: Map<Long, NewMemberCardInfo>?
) : BaseItem()
