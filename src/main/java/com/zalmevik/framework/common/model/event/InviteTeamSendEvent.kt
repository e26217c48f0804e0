package com.zalmevik.framework.common.model.event

/**
 * Posted once an invitation to join a team has been sent to a user, so the pages that list that
 * user's works rebind them.
 */
class InviteTeamSendEvent(@JvmField val userId: String?)
