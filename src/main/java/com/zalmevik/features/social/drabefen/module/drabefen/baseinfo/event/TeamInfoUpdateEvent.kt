package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.event

import com.zalmevik.framework.common.model.userinfo.TeamInfo

/**
 * @Description 团队信息更新事件
 */
data class TeamInfoUpdateEvent(val teamInfo: TeamInfo)
