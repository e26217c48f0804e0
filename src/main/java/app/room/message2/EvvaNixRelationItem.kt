/*
 * Holds the full two-user relation message of type 24. Sender, receiver, keepsake and type name
 * come from the model, while gift market info, secondary text and position keep their defaults
 * until set elsewhere. Both string setters consult PatchProxy before writing.
 */
package app.room.message2

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.robust.PatchProxy

class EvvaNixRelationItem : RoomMessageState {
    override fun isPersistent(): Boolean = sender != null && receiver != null
    var sender: KtvSimpleUser? = null
    var receiver: KtvSimpleUser? = null
    var keepsakeInfo: UserRelationKeepsakeModel? = null
    var typeName = ""
        set(value) {
            // When this returns true, the assignment is skipped and the field keeps its old value,
            // which starts as an empty string. The constructor's typeName write also passes
            // through this check.
            if (PatchProxy.applyVoidOneRefs(value, this, EvvaNixRelationItem::class.java, "1")) {
                return
            }
            field = value
        }
    var giftMarketInfo: GiftMarketInfoResponse.GiftMarketInfo? = null
    override fun getMessageType(): Int = 24

    var secondaryText = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, EvvaNixRelationItem::class.java, "2")) {
                return
            }
            field = value
        }

    var position = 0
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
