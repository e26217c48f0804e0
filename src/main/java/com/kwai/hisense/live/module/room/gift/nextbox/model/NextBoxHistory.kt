/*
 * A Gson-mapped history entry holding a roll id, action time, roll count and the list of roll
 * results. type and desc are filled by code, not JSON; TYPE_RECORD and TYPE_TITLE are the values
 * defined for type.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class NextBoxHistory: BaseItem() {
    companion object {
        const val TYPE_RECORD = 0
        const val TYPE_TITLE = 1
    }

    @SerializedName("rollId")
    var rollId:String ?= null

    @SerializedName("actionTime")
    var actionTime: Long = 0

    @SerializedName("rollTimes")
    var rollTimes: Long = 0

    @SerializedName("rollResult")
    val rollResult = arrayListOf<NextBoxResult>()

    @Transient
    var type: Int = 0

    @Transient
    var desc = ""
        set(value) {
            field = value
        }

    class NextBoxResult: BaseItem() {
        @SerializedName("giftName")
        var giftName: String ?= null

        @SerializedName("icon")
        var icon: String ?= null

        @SerializedName("amount")
        var amount: Long = 0

        /**
         * Also skipped by Gson; they stay 0 unless code copies them from the parent entry.
         */
        @Transient
        var rollTimes: Long = 0

        @Transient
        var actionTime: Long = 0
    }
}
