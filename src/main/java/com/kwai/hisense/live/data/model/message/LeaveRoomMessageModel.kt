/*
 * Carries the id of the user who left the room and the LeaveRoomReason, as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.proto.common.LeaveRoomReason

data class LeaveRoomMessageModel(
    val userId: String,
    val reason: LeaveRoomReason
) : IModel()
