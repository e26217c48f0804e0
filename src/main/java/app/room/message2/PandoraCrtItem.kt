/*
 * Copies the display fields of a PandoraCRTMessageModel into a type 35 room message item. Every
 * field defaults to an empty string, and dispatch does nothing.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.PandoraCRTMessageModel

class PandoraCrtItem() : RoomMessageState() {

    var title: String=""
    var bodyTemplate: String=""
    var placeHolder: String=""
    var holderReplacedText: String=""
    var buttonText: String=""
    var buttonUrl: String=""
    var rightIcon: String=""

    constructor(message: PandoraCRTMessageModel) : this() {
        title = message.title
        bodyTemplate = message.bodyTemplate
        placeHolder = message.placeHolder
        holderReplacedText = message.holderReplacedText
        buttonText = message.buttonText
        buttonUrl = message.buttonUrl
        rightIcon = message.rightIcon
    }

    /**
     * An item built with the no-argument constructor, or from a message with an empty title or
     * body template, is not persistent.
     */
    override fun isPersistent(): Boolean = title.isNotEmpty() && bodyTemplate.isNotEmpty()

    override fun getMessageType(): Int = 35

    override fun dispatch(action: Int) {
    }
}
