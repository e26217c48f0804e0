/*
 * Holds a NextBoxCommentMessageModel as a room message item of type 20, whose dispatch does
 * nothing.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.NextBoxCommentMessageModel

class NextBoxCommentItem(val message: NextBoxCommentMessageModel) : RoomMessageState() {
    override fun dispatch(action: Int) {
    }

    override fun getMessageType(): Int = 20
}
