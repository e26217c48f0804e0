/*
 * Holds one fan-club detail payload as mutable fields on a BaseItem subclass: counts, levels and
 * progress, the club title and icon, a member page with its cursor, experience tasks and club
 * ranking.
 */
package com.kwai.hisense.live.data.service.response

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansExpTask
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo

/**
 * Only level, medalRank and followStatus are non-null; every other field may be null, so readers
 * must handle null as well as the zero or empty defaults, and members and tasks default to null
 * rather than empty lists.
 */
data class FansDetailResponse(
    var activeMemberCnt: Int? = 0,
    var level: Int = 0,
    var expToUpgrade: Int? = 0,
    var joinFee: Int? = 0,
    var totalExp: Int? = 0,
    var memberCnt: Int? = 0,
    var nextLevel: Int? = 0,
    var alightStatus: Int? = 0,
    var medalRank: Int = 0,
    var progress: Int? = 0,
    var todayJoinedMemberCnt: Int? = 0,
    var clubId: String? = "",
    var icon: IconInfo? = null,
    var title: String? = "",
    var nextCursor: String? = "",
    var nextLevelTip: String? = "",
    var members: List<FansUserInfo>? = null,
    var tasks: List<FansExpTask>? = null,
    var clubRank: ClubRankInfo? = null,
    var followStatus: Int = 0,
    ) : BaseItem()
