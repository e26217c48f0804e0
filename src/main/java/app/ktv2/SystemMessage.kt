/*
 * System notice entry of seat type 5 whose model constructor copies only the content text, so
 * attachments stays null until assigned elsewhere.
 */
package app.ktv2

import com.zalmevik.features.ktv.duet.component.message.model.SystemMessageModel

/**
 * 系统消息
 */
class SystemMessage() : KtvSeatBase() {
    var content: CharSequence = ""
    override fun getSeatType(): Int {
        return 5
    }

    constructor(message: SystemMessageModel) : this() {
        content = message.content
    }

    override fun update(value: Int) {
    }

    var attachments: List<Any>? = null

}
