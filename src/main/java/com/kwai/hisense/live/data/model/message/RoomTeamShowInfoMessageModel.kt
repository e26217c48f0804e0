/*
 * Holds one nullable RoomTeamShowInfoModel as a data class whose equals, hashCode and toString
 * each call PatchProxy first. Each returns that result unless it is the PatchProxyResult class
 * itself, which serves as the marker for falling through to the plain logic below.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.teamshow.model.RoomTeamShowInfoModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class RoomTeamShowInfoMessageModel(val teamShowInfoModel: RoomTeamShowInfoModel?) :
    IModel() {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, RoomTeamShowInfoMessageModel::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (this === other) return true
        if (other !is RoomTeamShowInfoMessageModel) return false
        // Equality rests wholly on teamShowInfoModel's own equals, so two wrappers that both hold
        // null are equal.
        if (teamShowInfoModel != other.teamShowInfoModel) return false
        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, RoomTeamShowInfoMessageModel::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // A null model hashes to 0, which matches the null case in equals.
        return teamShowInfoModel?.hashCode() ?: 0
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, RoomTeamShowInfoMessageModel::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return "RoomTeamShowInfoMessageModel(teamShowInfoModel=$teamShowInfoModel)"
    }
}
