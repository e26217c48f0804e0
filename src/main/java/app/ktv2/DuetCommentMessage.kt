/*
 * Comment entry of seat type 1: the model constructor copies the sender and content and maps the
 * model's delayed-show flag onto isEnabled, while user2 stays null under both constructors.
 */
package app.ktv2

import com.zalmevik.features.ktv.duet.component.message.model.DuetCommentMessageModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser

/**
 * ktv 评论
 */
open class DuetCommentMessage() : KtvSeatBase() {
    var content: String? = ""

    var user2: IxreNixUser? = null

    override fun getSeatType(): Int {
        return 1
    }

    constructor(model: DuetCommentMessageModel) : this() {
        user = model.user
        content = model.content
        isEnabled = model.isDelayShow
    }

    override fun update(value: Int) {

    }
}
