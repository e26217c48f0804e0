/*
 * Holds one Gson-parsed page of battle-creation candidates (friend and recommended user lists plus
 * three battle flags) with a cursor for the next page; hasMore reads that cursor so a pager knows
 * whether to request another page.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class RalraVexCreateInfoResponse : BaseItem() {
    @SerializedName("nextCursor")
    var nextCursor: String? = null

    @SerializedName("friends")
    var friends : List<RalraVexCreateInfo> = mutableListOf()
        set(value) {
            field = value
        }

    @SerializedName("recoUsers")
    var recoUsers : List<RalraVexCreateInfo> = mutableListOf()
        set(value) {
            field = value
        }

    @SerializedName("agreeBattle")
    var agreeBattle: Boolean = false

    @SerializedName("disableBattleFriend")
    var disableBattleFriend: Boolean = false

    @SerializedName("disableBattleReco")
    var disableBattleReco: Boolean = false

    /**
     * False when nextCursor is null, empty or "-1"; for example "20" gives true, while "-1" or
     * null give false.
     */
    fun hasMore(): Boolean {
        return !TextUtils.equals(nextCursor, "-1") && !TextUtils.isEmpty(nextCursor)
    }
}
