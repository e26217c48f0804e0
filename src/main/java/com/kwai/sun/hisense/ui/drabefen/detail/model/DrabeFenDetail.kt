/*
 * Defines the team detail item and a conversion that returns a new TeamInfo with its name, avatar
 * and introduction set.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.TeamInfo

class DrabeFenDetail : BaseItem() {
    fun convertToTeamInfo(): TeamInfo {
        val teamInfo = TeamInfo()
        teamInfo.setName("")
        teamInfo.setAvatar("")
        teamInfo.setIntroduction("")
        return teamInfo
    }
}
