/*
 * Builds a two-user relation message of type 22 from a relation message model by copying the
 * sender, receiver, keepsake and type name. The no-arg constructor leaves every field at its
 * default.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel

/**
 * Shorter form of EvvaNixRelationItem under messageType 22, with no gift info, secondary text or
 * position.
 */
class EvvaNixRelationBriefItem : RoomMessageState {
    /**
     * An instance made by the empty constructor is never persistent until both sender and receiver
     * are assigned.
     */
    override fun isPersistent(): Boolean = sender != null && receiver != null
    override fun getMessageType(): Int = 22

    var typeName = ""
    var sender: KtvSimpleUser? = null
    var receiver: KtvSimpleUser? = null
    var keepsakeInfo: UserRelationKeepsakeModel? = null
    override fun dispatch(type: Int) {
        //do nothing
    }

    constructor() {}
    constructor(message: RoomEvvaNixRelationMessageModel) {
        sender = message.sender
        receiver = message.receiver
        keepsakeInfo = message.keepsakeInfo
        typeName = message.typeName
    }
}
