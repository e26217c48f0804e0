/*
 * Builds vote results of type 11 from one of three sources: a JSON vote string, a V2 vote detail
 * model, or a team PK model. Every path fills votes with ticket entries. voteType stays -1 unless
 * the V2 detail model or the PK model supplies one.
 */
package app.room.message2

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.data.model.message.RoomVoteMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteV2MessageModel
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import app.util6.JsonUtils

/**
 * @Description   : 投票房消息等
 */
class RoomVoteMessage() : RoomMessageState() {

    var votes: List<UserTicketInfo>? = null

    var voteType: Int = -1

    constructor(message: RoomVoteMessageModel) : this() {
        // voteResult is parsed as JSON into a ticket response. Its votes are read through a safe
        // call, so a null parse result leaves votes null while voteType stays -1.
        votes = JsonUtils.fromJson(message.roomVoteInfo.voteResult, UserTicketInfoResponse::class.java)?.votes
    }

    constructor(message: RoomVoteV2MessageModel) : this() {
        votes = message.voteDetailModel?.votes
        voteType = message.voteDetailModel?.voteType ?: -1
    }

    constructor(model: RoomTeamPkInfoModel?) : this() {
        // A null model leaves votes null and voteType at -1.
        if (model == null) {
            return
        }
        this.votes = mutableListOf<UserTicketInfo>().also {
            // Only the red side's players are listed. Rank is the 1-based list position, so the
            // third player gets rank 3. Each user carries just the nickname.
            model.redResult?.players?.forEachIndexed { index, roomTeamPkPlayerModel ->
                it.add(UserTicketInfo().apply {
                    rank = index + 1
                    votes = roomTeamPkPlayerModel.score.toLong()
                    userInfo = IxreNixUser().apply {
                        nickName = roomTeamPkPlayerModel.nickName
                    }
                })
            }
        }
        this.voteType = model.voteType
    }

    override fun getMessageType(): Int {
        return 11
    }

    override fun onStatusChanged(status: Int) {}
}
