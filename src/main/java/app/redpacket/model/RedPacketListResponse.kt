/*
 * Gson model in which the JSON "redBags" array maps to list, which stays null when the key is
 * absent.
 */
package app.redpacket.model

import com.google.gson.annotations.SerializedName
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageInfo

data class RedPacketListResponse(
    @SerializedName("redBags")
    val list: List<RedPackageInfo>? = null
)
