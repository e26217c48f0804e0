/*
 * Keeps one selected wishlist gift in step with the latest WishlistInfo, which arrives through
 * EventBus, room info changes or direct calls to updateWishlist. Each update stores the list, then
 * re-selects inside launchTask; selectNextGift cycles through the list. Selection goes through
 * selectGift, which only publishes a gift whose owner has an avatar in the room info and otherwise
 * moves on to the next gift that does.
 */
package wishlist

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.WishlistInfoMessageModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel
import wishlistmodel.WishlistGiftItem
import wishlist.WishlistInfo

class WishlistSelectViewModel : DisposableViewModel() {

    val hasWishlist = MutableLiveData<Boolean>()
    val selectedGift = MutableLiveData<WishlistGiftItem?>()

    /**
     * Latest list from updateWishlist; selectGift and advanceGiftSelection search it.
     */
    private var wishlistInfo: WishlistInfo? = null

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Keeps the current gift if a gift with the same userId and skuId is still listed, otherwise
     * falls back to the first gift, or to null for an empty list.
     */
    private fun syncSelectedGift(wishlistInfo: WishlistInfo?) {
        val current = selectedGift.value
        val gifts = wishlistInfo?.gifts
        if (gifts.isNullOrEmpty()) {
            selectGift(null)
        } else if (current == null) {
            selectGift(gifts[0])
        } else {
            if (gifts.firstOrNull { it.userId == current.userId && it.skuId == current.skuId } == null) {
                selectGift(gifts[0])
            }
        }
    }

    private fun advanceGiftSelection() {
        val wishlistInfo = wishlistInfo
        val wishList = wishlistInfo?.gifts
        if (wishlistInfo == null || wishList.isNullOrEmpty()) {
            selectGift(null)
            return
        }

        val current = selectedGift.value
        // Wraps around: with 3 gifts and the current one at index 2, index 0 is selected; a
        // current gift no longer listed also restarts at 0.
        val index = wishList.indexOfFirst { it.userId == current?.userId && it.skuId == current?.skuId }
        if (index >= 0) {
            if (wishList.size > index + 1) {
                selectGift(wishList[index + 1])
            } else {
                selectGift(wishList[0])
            }
        } else {
            selectGift(wishList[0])
        }
    }

    fun selectNextGift() {
        launchTask { advanceGiftSelection() }
    }

    fun selectGift(item: WishlistGiftItem?) {
        if (item == null) {
            // postValue lets this run whether or not launchTask calls it on the main thread.
            selectedGift.postValue(null)
            return
        }
        val avatar = resolveAvatar(item)
        item.avatar = avatar
        if (avatar.isNullOrEmpty()) {
            val gifts = wishlistInfo?.gifts.orEmpty()
            val start = gifts.indexOfFirst { it.userId == item.userId && it.skuId == item.skuId }
            // Scans cyclically after the item: with 3 gifts and the item at index 1, it checks 2,
            // 0, then 1; an unlisted item (start -1) checks 0 to 2. The recursive call ends at
            // once because the found gift has an avatar.
            val next = (1..gifts.size).asSequence().map { gifts[(start + it) % gifts.size] }
                .firstOrNull { !resolveAvatar(it).isNullOrEmpty() }
            if (next == null) selectedGift.postValue(null) else selectGift(next)
        } else {
            selectedGift.postValue(item)
        }
    }

    private fun resolveAvatar(item: WishlistGiftItem): String? {
        val roomInfo = IxreNixManager.getInstance()
        val isOwner = roomInfo.getHostUserId() == item.userId
        // The host's avatar comes from the room owner; others are matched against singers by the
        // string form of userId.
        return if (isOwner) roomInfo.getRoomInfo()?.owner?.avatar else {
            roomInfo.getRoomInfo()?.singers?.firstOrNull { it.userId == item.userId.toString() }?.avatar
        }
    }

    fun updateWishlist(wishlistInfo: WishlistInfo?) {
        // hasWishlist is set only by the first update and later updates leave it as is.
        if (hasWishlist.value == null) {
            hasWishlist.value = wishlistInfo?.gifts?.isNotEmpty() == true
        }
        // Stored before launching so selectGift's fallback search sees the new list.
        this.wishlistInfo = wishlistInfo
        launchTask {
            syncSelectedGift(wishlistInfo)
        }
    }

    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        roomInfo ?: return
        updateWishlist(roomInfo.wishlistInfo)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init so the cleared instance stops receiving events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WishlistInfoMessageModel) {
        updateWishlist(event.wishlistInfo)
    }
}
