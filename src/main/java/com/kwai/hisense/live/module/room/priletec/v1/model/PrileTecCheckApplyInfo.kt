package com.kwai.hisense.live.module.room.priletec.v1.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** The server's answer to a PK apply check: abort stops the match, errorMsg is shown as a toast. */
class PrileTecCheckApplyInfo : BaseItem() {
    @SerializedName("abort")
    var abort: Boolean = false
    @SerializedName("errorMsg")
    var errorMsg: String? = null
}
