/*
 * Gson-mapped avatar entry data: whether it is enabled, the current avatar, any pending task and a
 * finish time.
 */
package com.zalmevik.feature.apis.common.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class AiDigitalAvatarInfo : BaseItem() {

    @SerializedName("enable")
    var enable: Boolean = false

    @SerializedName("currentAvatar")
    var currentAvatar: CurrentAvatarVO? = null

    @SerializedName("pendingAvatarTask")
    var pendingAvatarTask: PendingAvatarTaskVO? = null

    @SerializedName("finishTime")
    var finishTime: Long = 0L

    var entryBubbleText: String = ""
    var imageUrl: String = ""
    var entranceStatus: Int = 0
    var entranceStatusDesc: String = ""
}
