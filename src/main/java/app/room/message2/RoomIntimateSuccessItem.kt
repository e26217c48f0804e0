/*
 * Pairs the two users of an intimate-success message, left and right, into a type 30 room message
 * item. It is persistent only when both users are set. The desc setter and giftMarketInfo are set
 * from outside this class.
 */
package app.room.message2

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel
import com.kwai.robust.PatchProxy

class RoomIntimateSuccessItem() : RoomMessageState() {

    var left: IxreNixUser? = null
    var right: IxreNixUser? = null

    var desc: String = ""
        set(value) {
            // If the PatchProxy call returns true, the setter returns early and desc keeps its
            // previous value.
            if (PatchProxy.applyVoidOneRefs(value, this, RoomIntimateSuccessItem::class.java, "1")) {
                return
            }
            field = value
        }

    constructor(message: RoomIntimateSuccessMessageModel) : this() {
        left = message.left
        right = message.right
    }

    /**
     * The no-argument constructor leaves both users null, so such an item is not persistent.
     */
    override fun isPersistent(): Boolean = left != null && right != null

    override fun getMessageType(): Int = 30

    var giftMarketInfo: GiftMarketInfoResponse.GiftMarketInfo? = null

    override fun dispatch(action: Int) {
    }
}
