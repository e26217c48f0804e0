/*
 * A server JSON model giving an identity-verification status and the URL used to start
 * verification.
 */
package com.kwai.sun.hisense.ui.common.teenager

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class IdentityVerifyInfo(
    @SerializedName("status") val status: Int?,
    @SerializedName("url") val url: String?
) : BaseItem()
