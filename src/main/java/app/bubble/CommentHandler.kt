/*
 * Handles bubble pushes that carry a comment part. handleBubblePush reports whether such a part is
 * present, and onBubblePush turns it into a DuetCommentMessageModel posted as message type 4,
 * skipping comments whose sender id matches the stored current user id.
 */
package app.bubble

import com.zalmevik.features.ktv.duet.component.message.model.DuetCommentMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter
import com.kwai.sun.hisense.util.preference.UserInfoStore

/**
 * Room chat / comment bubble push handler.
 */
class CommentHandler : BubblePushListener {

    override fun handleBubblePush(msg: BubblePushMsg): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(msg, this, CommentHandler::class.java, "1")
        // Any result other than the PatchProxyResult class marker is returned in place of this
        // method's own check.
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return msg.hasCmtMsg()
    }

    override fun onBubblePush(msg: BubblePushMsg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, CommentHandler::class.java, "2")) {
            return
        }
        val cmtMsg = msg.cmtMsg

        // Drop if from self
        val userId = cmtMsg.cmtUser?.userId?.toString()
        if (userId == UserInfoStore.getInstance().getUserId()) {
            return
        }

        val model = DuetCommentMessageModel(
            ProtoConverter.convertBriefUser(cmtMsg.cmtUser),
            cmtMsg.cmtContent
        )
        MessagePoster.postMessage(4, model)
    }
}
