package app.bubble

import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import com.zalmevik.features.ktv.duet.component.message.model.MatchSuccessMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

class DuetMatchSuccessHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasDuetMatchSuccess()

    override fun onBubblePush(message: BubblePushMsg) {
        // A null applyId or bubbleId becomes an empty string; userId and duetId are turned into
        // strings. status is fixed at 1.
        val matchSuccessModel = MatchSuccessMessageModel(
            status = 1,
            userId = message.duetMatchSuccess.userId.toString(),
            applyId = message.duetMatchSuccess.applyId ?: "",
            duetId = message.duetMatchSuccess.duetId.toString(),
            bubbleId = message.duetMatchSuccess.bubbleId ?: ""
        )
        MessagePoster.postMessage(5, matchSuccessModel)
    }
}
