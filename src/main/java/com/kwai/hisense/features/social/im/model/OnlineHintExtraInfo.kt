/*
 * Gson-mapped model of a user's display fields plus a content string; every field is nullable, so
 * missing JSON keys stay null.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class OnlineHintExtraInfo(
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("headUrl")
    val headUrl: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("content")
    val content: String?
) : IModel()
