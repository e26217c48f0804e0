/*
 * Maps a duet user's JSON fields onto mutable properties through Gson SerializedName keys. Each
 * property starts with a default, zero for integer codes and an empty string for text, so a key
 * absent from the JSON keeps that default.
 */
package com.zalmevik.features.ktv.duet.data.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class DuetUserInfo : BaseItem() {
    /**
     * userId : xxx
     * nickName : xxx
     * realNickname : xxx
     * gender : 0
     * headUrl :
     * onlineStatus : 0
     * duetDesc : xxx
     */
    @SerializedName("followStatus")var followStatus = 0
    @SerializedName("gender")var gender = 0
    @SerializedName("onlineStatus") var onlineStatus = 0
    @SerializedName("userId")var userId = ""
    @SerializedName("nickName")var nickName = ""
    @SerializedName("realNickname")var realNickname = ""
    @SerializedName("headUrl")var headUrl = ""
    @SerializedName("duetDesc")var duetDesc = ""

}
