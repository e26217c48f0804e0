/*
 * Gson-mapped holder for three nullable image strings read from the keys feedImg, roomImg and
 * screenImg; @Keep keeps it intact under code shrinking.
 */
package com.kwai.hisense.framework.model.ktv

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

@Keep
data class IxreNixImage(
        @SerializedName("feedImg")
        val feedImage: String?,
        @SerializedName("roomImg")
        val roomImage: String?,
        @SerializedName("screenImg")
        val roomScreenImage: String?
) : BaseItem()
