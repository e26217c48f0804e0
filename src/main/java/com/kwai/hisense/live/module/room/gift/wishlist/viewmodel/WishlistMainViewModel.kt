/*
 * Tracks a room's wishlist and which single wish to show, and exposes both as LiveData. Wishlist
 * data comes from room info or from main-thread EventBus messages, and both go through
 * setWishlistInfo. If the current wish is still in the list it stays; otherwise the first entry is
 * chosen. The chosen wish gets an avatar from the room owner or the singers, and if none is found
 * the next wish that has one is shown. The EventBus registration made in init is undone in
 * onCleared.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.tools.barrage.extension.runInCoroutine
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.WishlistInfoMessageModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wishlist.WishInfo
import wishlist.WishlistInfo

class WishlistMainViewModel : BaseViewModel() {
    private val hasWishlist: MutableLiveData<Boolean> = MutableLiveData()
    private val showWish = MutableLiveData<WishInfo?>()

    private var wishlistInfo: WishlistInfo? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun getHasWishlistLiveData(): MutableLiveData<Boolean> = hasWishlist

    fun getShowWishLiveData() = showWish

    fun updateWishlistFromRoom(roomInfo: RoomInfo?) {
        roomInfo?.apply {
            setWishlistInfo(wishlistInfo)
        }
    }

    /**
     * 设置心愿单
     */
    fun setWishlistInfo(wishlistInfo: WishlistInfo?) {
        // Set only on the first call, so a later wishlist never changes it; a first empty list
        // leaves it false for good.
        if (hasWishlist.value == null) {
            hasWishlist.value = wishlistInfo?.list.isNullOrEmpty().not()
        }
        this.wishlistInfo = wishlistInfo
        runInCoroutine() {
            val curWish = showWish.value
            val wishlist = wishlistInfo?.list
            val isWishlistEmpty = wishlist.isNullOrEmpty()

            when {
                // Both empty-list branches clear the shown wish, whether or not one was shown.
                isWishlistEmpty && curWish == null -> updateShowWish(null)
                isWishlistEmpty && curWish.isNull().not() -> updateShowWish(null)
                isWishlistEmpty.not() && curWish.isNull() -> updateShowWish(wishlist!![0])
                isWishlistEmpty.not() && curWish != null -> {
                    // A wish counts as the same when anchorId and songId both match; if found,
                    // nothing is posted and the shown object keeps its earlier fields.
                    val showWish = wishlist!!.firstOrNull { item ->
                        item.anchorId == curWish.anchorId && item.songId == curWish.songId
                    }
                    if (showWish == null) {
                        updateShowWish(wishlist[0])
                    }
                }
            }
        }

    }

    /**
     * 更新showWish, 查找用户头像
     */
    private fun updateShowWish(wish: WishInfo?) {
        // A null wish is posted as is and skips the avatar lookup.
        wish ?: return showWish.postValue(wish)
        val avatar = findAvatar(wish)
        wish.avatar = avatar
        // A wish whose anchor has no avatar in the room is not shown; the selection moves on to
        // the next wish that has one instead.
        if (avatar.isNullOrEmpty()) {
            val list = wishlistInfo?.list.orEmpty()
            val index = list.indexOfFirst { item -> item.anchorId == wish.anchorId && item.songId == wish.songId }
            // Walks the list circularly from the wish after the current one, e.g. size 3 and index
            // 1 gives indices 2, 0, 1; an empty list gives no candidates, so null is posted.
            val next = (1..list.size).map { step -> list[(index + step) % list.size] }
                .firstOrNull { item -> findAvatar(item).isNullOrEmpty().not() }
            next?.apply { this.avatar = findAvatar(this) }
            showWish.postValue(next)
        } else {
            showWish.postValue(wish)
        }
    }

    /**
     * The room owner's avatar is used when the room user id equals the anchor id; otherwise the
     * matching singer's avatar is used.
     */
    private fun findAvatar(wish: WishInfo) =
        if (IxreNixManager.getInstance().getRoomUserId() == wish.anchorId.toString()) {
            IxreNixManager.getInstance().roomInfo?.owner?.avatar
        } else {
            IxreNixManager.getInstance().roomInfo?.singers?.find { ixreNixUser ->
                ixreNixUser.userId == wish.anchorId.toString()
            }?.avatar
        }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WishlistInfoMessageModel) {
        setWishlistInfo(event.wishlistInfo)
    }
}
