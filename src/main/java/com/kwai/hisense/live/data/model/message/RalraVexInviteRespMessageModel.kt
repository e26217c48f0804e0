/*
 * Reply to an invite, matched by roomId and inviteId; every flag is a nullable Boolean, so null
 * must be handled apart from false.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

class RalraVexInviteRespMessageModel(
    val roomId: String,
    val inviteId: String?,
    val reject: Boolean?,
    val opUserName: String?,
    val timeout: Boolean?,
    val isSameSide: Boolean?,
    val isPlayAgain: Boolean?
) : IModel()
