/*
 * Wraps a room vote ticket response as a framework model, with equality, hashing and text form all
 * resting on that one response object.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse

data class RoomVoteMessageModel (
    val roomVoteInfo : UserTicketInfoResponse
) : IModel() {

    /**
     * Replaces the data class default, and only roomVoteInfo is compared, so nothing held in
     * IModel affects equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomVoteMessageModel) return false

        if (roomVoteInfo != other.roomVoteInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return roomVoteInfo.hashCode()
    }

    override fun toString(): String {
        return "RoomVoteMessageModel(roomVoteInfo=$roomVoteInfo)"

    }
}
