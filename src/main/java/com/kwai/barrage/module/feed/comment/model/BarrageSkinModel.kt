/*
 * Gson-mapped, Serializable record of one skin entry; every field is a nullable String, including
 * flag-like and time values such as deleted, isNew, online and updateTime, so callers parse or
 * compare these strings themselves.
 */
package com.kwai.barrage.module.feed.comment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BarrageSkinModel : Serializable {

    /**
     * Each SerializedName repeats the property name, so renaming a property leaves its JSON key
     * unchanged.
     */
    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("skinId")
    var skinId: String? = null
    @SerializedName("skinType")
    var skinType: String? = null
    @SerializedName("skinDesc")
    var skinDesc: String? = null
    @SerializedName("deleted")
    var deleted: String? = null
    @SerializedName("updateTime")
    var updateTime: String? = null
    @SerializedName("isNew")
    var isNew: String? = null
    @SerializedName("online")
    var online: String? = null
    @SerializedName("startTime")
    var startTime: String? = null
    @SerializedName("endTime")
    var endTime: String? = null
    @SerializedName("isUse")
    var isUse: String? = null

}
