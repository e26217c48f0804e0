/*
 * Copies the gift entries of a wishlist update push into new WishlistGiftItem objects. The list is
 * set as the gifts of a fresh WishlistInfo, which is then posted under type 58.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import wishlistmodel.WishlistGiftItem
import wishlist.WishlistInfo
import com.kwai.hisense.live.data.model.message.WishlistInfoMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 心愿清单进度更新推送处理器
 */
class WishlistUpdatePushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasWishlistUpdate()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.wishlistUpdate
        val wishlistInfo = WishlistInfo()
        val giftItems = mutableListOf<WishlistGiftItem>()
        // A null giftList leaves gifts as an empty list, so a message is still posted. Entry order
        // from the push is kept.
        push.giftList?.forEach { item ->
            val giftItem = WishlistGiftItem()
            // userId is stored as a string. The icon, name and the received and expected counts
            // are copied as they are.
            giftItem.userId = item.userId.toString()
            giftItem.giftIcon = item.giftIcon
            giftItem.giftName = item.giftName
            giftItem.receivedCnt = item.receivedCnt
            giftItem.expectCnt = item.expectCnt
            giftItems.add(giftItem)
        }
        wishlistInfo.gifts = giftItems
        MessageBus.postMessage(58, WishlistInfoMessageModel(wishlistInfo))
    }
}
