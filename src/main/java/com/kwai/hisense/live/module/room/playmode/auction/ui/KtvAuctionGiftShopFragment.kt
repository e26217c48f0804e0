package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.graphics.Color
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auction.keepsake.AuctionViewModel
import app.gift4.GiftSendViewModel
import app.auction.keepsake.AuctionRelationViewModel
import app.gift.nextbox.NextBoxViewModel
import seat.SeatStateViewModel
import vmowner.ViewModelOwnerStore
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.hisense.live.component.room.IxreNixManager

// 优先取房间级缓存的 ViewModel，否则在当前 Fragment 范围内创建
private inline fun <reified T : ViewModel> Fragment.roomFragmentViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<T> = lazy {
    // A room-level cached instance wins, so every fragment in the room shares one ViewModel. When
    // the room store is null or has no entry, a new one is created in this fragment's own scope.
    val cached = IxreNixManager.getInstance().player?.findViewModel(T::class.java)
    if (cached != null) {
        return@lazy cached as T
    }
    if (factory == null) {
        ViewModelProvider(this).get(T::class.java)
    } else {
        ViewModelProvider(this, factory).get(T::class.java)
    }
}

// 优先取房间级缓存的 ViewModel，否则在绑定的宿主（默认 Activity）范围内创建
private inline fun <reified T : ViewModel> Fragment.roomSharedViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<T> = lazy {
    val cached = IxreNixManager.getInstance().player?.findViewModel(T::class.java)
    if (cached != null) {
        return@lazy cached as T
    }
    // The owner recorded for this fragment is reused, or else the activity is. Binding it means
    // later lookups from this fragment resolve to the same owner.
    val owner: ViewModelStoreOwner = ViewModelOwnerStore.findOwner(this) ?: requireActivity()
    ViewModelOwnerStore.bindOwner(this, owner)
    if (factory == null) {
        ViewModelProvider(owner).get(T::class.java)
    } else {
        ViewModelProvider(owner, factory).get(T::class.java)
    }
}

//团队玩法 礼物商店
class KtvAuctionGiftShopFragment : GiftShopFragment() {
    private var delayedRefreshTask: Runnable? = null
    //礼盒状态的viewModel
    private val mKtvAuctionViewModel: AuctionViewModel by roomFragmentViewModels()
    //全局的礼物共享
    private val shopGiftShareViewModel: AuctionRelationViewModel by roomSharedViewModels()

    //用于从礼物tab中获取礼盒的信息
    private val giftSendViewModel: GiftSendViewModel by roomSharedViewModels()

    //用于获取上麦信息
    private val seatViewModel: NextBoxViewModel by roomSharedViewModels()

    private val seatStateViewModel: SeatStateViewModel by roomSharedViewModels()

    @Keep
    override fun onGiftPageSelect() {
        // Cancel a pending delayed refresh before loading now, so the tabs are not loaded twice.
        if (delayedRefreshTask != null) {
            view?.removeCallbacks(delayedRefreshTask)
            delayedRefreshTask = null
        }
        // Load only while the fragment is attached to both a context and an activity.
        if (context !=null && activity != null){
            giftViewModel.loadGiftTabs()
        }
    }
    override fun ownerImmersive(): Boolean {
        return true
    }
    override fun onResume() {
        super.onResume()
        // For the owner state, the parent view is hidden while this page is resumed. onStop and
        // onDestroy make it visible again.
        if (mKtvAuctionViewModel.state.isOwner()){
            parentFragment?.view?.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        if(mKtvAuctionViewModel.state.isOwner() && parentFragment?.view !=null){
            parentFragment?.view?.visibility = View.VISIBLE
        }
    }
    override fun onDestroy() {
        if (mKtvAuctionViewModel.state.isOwner()){
            parentFragment?.view?.visibility = View.VISIBLE
        }
        super.onDestroy()
    }


    override fun onBuySuccessPurchaseMethodItemSelected(giftInfo: AuctionGiftInfo?, priceTag: TogetherPriceTag?, buyCount: Int) {
        super.onBuySuccessPurchaseMethodItemSelected(giftInfo, priceTag, buyCount)
    }
    private class BubbleChangeObserver<T> : Observer<Any?> {
        override fun onChanged(o: Any?) {
            o as NewGiftMarketInfoResponse.Bubble?
        }
    }

    // 页面仍挂载时重新加载礼物tab
    private class DelayedRefreshTask(private val fragment: KtvAuctionGiftShopFragment) : Runnable {
        /**
         * Check attachment again, because the fragment may have been detached during the 800 ms
         * delay.
         */
        override fun run() {
            if (fragment.context != null && fragment.activity != null){
                fragment.giftViewModel.loadGiftTabs()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val canGiftStatusBack = mKtvAuctionViewModel.state.softSegmentIndex.getCanGiftStatusGiftBack()
        // Consume the back press and step back one gift status instead of closing the shop.
        return if (canGiftStatusBack){
            goBackToNearestNotBagGiftStatus()
            return true
        }else{
            super.onBackPressed()
        }
    }

    private fun goBackToNearestNotBagGiftStatus() {
        mKtvAuctionViewModel.logClose()

        activity?.let {
            SystemBarUtils.setStatusBarColor(Color.TRANSPARENT, it.window)
        }
        forceChangeGiftTab()
        // Each segment steps back one level. INDEX1 and INDEX2 reset the effect to 0, INDEX3 goes
        // to INDEX2, and INDEX4 goes to INDEX3. INDEX2 and INDEX3 also end the parent's auction
        // status.
        when(mKtvAuctionViewModel.state.softSegmentIndex){
            AUCTION_GIFT_GIF_SEGMENT_INDEX1 ->{
                mKtvAuctionViewModel.sendGiftEffectChange(0)
            }
            AUCTION_GIFT_GIF_SEGMENT_INDEX2 ->{// 从动画返回到拍卖页面  回到最近的拍卖tab
                mKtvAuctionViewModel.sendGiftEffectChange(0)
                mParent.finishAuctionStatus()
            }
            AUCTION_GIFT_GIF_SEGMENT_INDEX3 ->{
                mKtvAuctionViewModel.sendGiftEffectChange(AUCTION_GIFT_GIF_SEGMENT_INDEX2)
                mParent.finishAuctionStatus()
            }
            AUCTION_GIFT_GIF_SEGMENT_INDEX4 ->{
                mKtvAuctionViewModel.sendGiftEffectChange(AUCTION_GIFT_GIF_SEGMENT_INDEX3)
            }
            else ->{
            }
        }
    }
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        forceChangeGiftTab()
        mKtvAuctionViewModel.sendGiftEffectChange(position)
        // Only page 1 of a reused fragment schedules a refresh, 800 ms later. onGiftPageSelect
        // cancels it.
        if (position == 1 && this.isReUse()){
            delayedRefreshTask = DelayedRefreshTask(this)
            view?.postDelayed(delayedRefreshTask, 800L)
        }
    }
    private fun forceChangeGiftTab() {
        mAutoClose = true
    }

    override fun onGiftListChange(changeGiftInfo2: KtvNewGiftInfo) {
        super.onGiftListChange(changeGiftInfo2)
        val changeGiftInfo = changeGiftInfo2.gift
        if (changeGiftInfo is AuctionGiftInfo){
            // mExtra receives the ext as it was, before any replacement below.
            KtvAuctionIncomePanel.mExtra = changeGiftInfo.ext

            var newExt = changeGiftInfo.ext
            // The copy carries this gift's bubble, tag and battleTag. If giftInfo is null,
            // giftActiveBubble is left unset.
            val newGiftInfo = changeGiftInfo.giftInfo?.copy(bubble = changeGiftInfo.bubble, tag = changeGiftInfo.tag,battleTag = changeGiftInfo.battleTag)
            // An ext of any other type is dropped and replaced by a fresh KtvGiftExtBean.
            if (newExt !is KtvGiftExtBean){
                newExt = KtvGiftExtBean()
            }
            newExt?.let{newE->
                newGiftInfo?.let {
                    newE.giftActiveBubble = it
                }
            }
            changeGiftInfo.ext = newExt
            changeGiftInfo.isChangeGift = true
        }

    }
}
