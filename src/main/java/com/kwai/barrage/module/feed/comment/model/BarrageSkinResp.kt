/*
 * Response wrapper whose skin list is read from the JSON key danmuSkinVOList and stays null when
 * that key is absent.
 */
package com.kwai.barrage.module.feed.comment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class BarrageSkinResp : Serializable {

    @SerializedName("danmuSkinVOList")
    var barrageSkinList: ArrayList<BarrageSkinModel>? = null
}
