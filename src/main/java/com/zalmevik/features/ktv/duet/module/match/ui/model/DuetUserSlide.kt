/*
 * Holds one user card for the duet match slide. Gson fills each field from the JSON key named in
 * its annotation, and any key missing from the JSON leaves that field at its default, such as 0
 * for numbers or empty text.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class DuetUserSlide : BaseItem() {

    @SerializedName("userId")
    var userId = 0L

    @SerializedName("nickName")
    var nickName = ""

    @SerializedName("headUrl")
    var headUrl = ""

    @SerializedName("gender")
    var gender = 0

    @SerializedName("labels")
    var labels: List<String>? = null

    @SerializedName("loveMusicNames")
    val loveMusicNames: MutableList<String> = mutableListOf()

    @SerializedName("musics")
    val musics: MutableList<DuetMusicInfo> = mutableListOf()

    @SerializedName("followStatus")
    var followStatus = 0
}
