/*
 * Message of type 39 whose display strings and optional swap model are constructor parameters with
 * defaults.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel

class ZalvaDexItem(
    var title: String = "",
    var sendUserNickName: String = "",
    var acceptUserNickName: String = "",
    var subtitle: String = "",
    var giftIconUrl: String = "",
    var buttonText: String = "",
    var swapMessage: ZalvaDexMessageModel? = null
) : RoomMessageState() {
    override fun getMessageType(): Int {
        return 39
    }

    override fun isPersistent(): Boolean {
        // Only a non-empty title makes it persistent, so an item built with all defaults is not.
        return title.isNotEmpty()
    }

    override fun onStatusChanged(status: Int) {}

}
