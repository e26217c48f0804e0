/*
 * Carries a room vote message as a raw JSON string plus a play type. The string is parsed once at
 * construction into a ticket response, and that response's voteType is overwritten by the
 * message's own type.
 */
package com.kwai.hisense.live.data.model.message

import app.util6.JsonUtils
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse

data class RoomVoteV2MessageModel(
    var voteDetail: String,
    var voteType: Int
) : IModel() {

    companion object{
        const val PLAY_TYPE_UN_KNOW = -1

        /**
         * 正常投票
         */
        const val PLAY_TYPE_VOTE = 0

        /**
         * 礼物pk
         */
        const val PLAY_TYPE_GIFT_PK = 1
    }

    var voteDetailModel: UserTicketInfoResponse? = null

    /**
     * Runs once, after the constructor values are set. If parsing yields null, the safe call skips
     * copying voteType and voteDetailModel stays null.
     */
    init {
        voteDetailModel = JsonUtils.fromJson(voteDetail,UserTicketInfoResponse::class.java)
        voteDetailModel?.voteType = voteType
    }

    /**
     * Compares only the raw string and the type, not the parsed voteDetailModel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomVoteV2MessageModel) return false

        if (voteDetail != other.voteDetail) return false
        if (voteType != other.voteType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = voteDetail.hashCode()
        result = 31 * result + voteType
        return result
    }

    override fun toString(): String {
        return "RoomVoteV2MessageModel(voteDetail=$voteDetail, voteType=$voteType)"
    }
}
