/*
 * Wraps a TeamInfo so it can be posted and received as one event.
 */
package com.kwai.sun.hisense.ui.drabefen.baseinfo.event

import com.zalmevik.framework.common.model.userinfo.TeamInfo

data class TeamInfoUpdateEvent(val teamInfo:TeamInfo)
