package com.zalmevik.framework.common.model.event

/**
 * Posted on the EventBus when a team invitation was sent to [userId]; the user's work feed marks that
 * user as invited.
 */
class InviteTeamSendEvent(@JvmField val userId: String?)
