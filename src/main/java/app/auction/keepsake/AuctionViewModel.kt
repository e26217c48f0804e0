/*
 * Holds one room's auction state for the UI. It exposes the auction model, the current user's
 * applied and bid flags, and one-shot errors as LiveData. The flags are kept in step with
 * IxreNixManager's shared room model. The state is fed by syncFromRoom, by EventBus messages and
 * by the results of the apply, end and extend network calls. The EventBus registration made in
 * init must be paired with the unregister in onCleared, which also disposes pending requests.
 */
package app.auction.keepsake

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.editor.viewmodel.PresenterViewModel
import app.filter2.StringListRegistry
import app.gift3.ServiceHolder
import app.ktv.IxreNixView
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.AuctionInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomAuctionSuccessMessageModel
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionAppliedEvent
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionJoinedEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import im.gift.SendGiftWithResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuctionViewModel : PresenterViewModel() {
  val error: MutableLiveData<Throwable?> = MutableLiveData()
  val auctionInfo = MutableLiveData<IxreNixAuctionInfoModel>()
  val applied = MutableLiveData<Boolean>()
  val bid = MutableLiveData<Boolean>()
  /**
   * Read as minutes by extendOvertime: it is multiplied into addTimeMs and mapped to a duration
   * label for tracking.
   */
  var overtimeOption = 1

  init {
    // Without this registration none of the @Subscribe handlers below would receive events.
    EventBus.getDefault().register(this)
    overtimeOption = 1
  }

  fun updateAuctionInfo(info: IxreNixAuctionInfoModel?) {
    auctionInfo.value = info
    // Status 2 posts a success message. The registry check and add keep it from being posted again
    // for a paiId that is already recorded.
    if (info?.status == 2 && !StringListRegistry.INSTANCE.containsIota(info?.paiId)) {
      StringListRegistry.INSTANCE.addIota(info?.paiId)
      val sellerInfo = info.seller
      val buyerInfo = info.buyers?.firstOrNull()
      // The paiId is recorded even when the seller or first buyer is missing, so a later update
      // with full data will not post either.
      if (sellerInfo != null && buyerInfo != null) {
        EventBus.getDefault().post(
          RoomAuctionSuccessMessageModel(KtvSimpleUser().apply {
            userId = sellerInfo.user?.userId
            nickName = sellerInfo.user?.nickName
            headUrl = sellerInfo.user?.avatar
          }, KtvSimpleUser().apply {
            userId = buyerInfo.user?.userId
            nickName = buyerInfo.user?.nickName
            headUrl = buyerInfo.user?.avatar
          }, sellerInfo.companionType, buyerInfo.keepsake, sellerInfo.content, Int.MAX_VALUE, gift = if (info.rebateGift == null) null else GiftMarketInfoResponse.GiftMarketInfo().apply {
            giftId = info.rebateGift.giftId.toString()
            name = info.rebateGift.name
            icon = info.rebateGift.icon
            price = info.rebateGift.price
            svga = info.rebateGift.svga
            kwaiZipUrls = info.rebateGift.kwaiZipUrls
          }, playType = info.rebateGift?.playType ?: -1, totalPrice = info.buyers?.firstOrNull()?.totalDiamonds
            ?: 0)
        )
      }
    }
  }

  fun syncFromRoom(info: RoomInfo?) {
    info ?: return
    // The flags are applied first so the shared room model's auctionInfo carries them before it is
    // published as the LiveData value.
    setApplied(info.auctionInfo?.applied ?: false)
    setBid(info.auctionInfo?.bid ?: false)
    updateAuctionInfo(info.auctionInfo)
  }

  fun setApplied(isApplied: Boolean) {
    // This updates when either the LiveData or the shared room model disagrees, keeping both in
    // step. Because applied.value starts null, the first call always posts: null != false holds,
    // so false is published.
    if (isApplied != applied.value || IxreNixManager.instance.roomInfo?.auctionInfo?.applied != isApplied) {
      IxreNixManager.instance.roomInfo?.auctionInfo?.applied = isApplied
      applied.value = isApplied
    }
  }

  fun setBid(isBid: Boolean) {
    if (isBid != bid.value || IxreNixManager.instance.roomInfo?.auctionInfo?.bid != isBid) {
      IxreNixManager.instance.roomInfo?.auctionInfo?.bid = isBid
      bid.value = isBid
    }
  }

  @SuppressLint("CheckResult")
  fun submitApply(
    userId: String,
    index: Int,
    skuInfo: NewGiftMarketInfoResponse.SkuInfo?,
    extraInf0: Map<String, Any>
  ) {

    //申请上拍
    val map = hashMapOf<String, Any?>("roomId" to ServiceLocator.getService(IxreNixView::class.java).roomId)
    // skuId is added only when present, so the request omits the key otherwise.
    skuInfo?.skuId?.also { map.put("skuId", it) }
    if (skuInfo?.isAssetGift == true) {
      // For asset gifts without grantInfo, 0 is sent as the expiry.
      map["expireTimeInBag"] = skuInfo.grantInfo?.expireTime ?: 0L
    }
    map["llsid"] = ServiceLocator.getService(IxreNixView::class.java).currentSong ?: ""
    // These entries are added last, so any key they share with roomId, skuId or llsid overrides
    // the earlier value.
    map.putAll(extraInf0)
    val option = Bundle()
    // This equality with an Any value holds only when the extra info stored an Int zero under
    // "type"; any other value takes the content branch.
    if (map["type"] == 0) {
      val type = map["companionType"] as? Int ?: -1
      option.putString("auction_content", AuctionSellerInfoModel.getCompanionTypeName(type))
      option.putString("auction_type", AuctionSellerInfoModel.getCompanionTypeName(type))
      option.putString("auction_gift_id", map["minKeepsakeId"] as? String ?: "")
      option.putInt("stay_duration", map["companionDays"] as? Int ?: 0)
    } else {
      option.putString("auction_content", map["content"] as? String ?: "")
      option.putString("auction_type", map["content"] as? String ?: "")
    }
    // Gift tracking fields are filled only when a sku was chosen; price falls back to 0.
    if (skuInfo?.skuId != null) {
      option.putInt("send_manghe", skuInfo?.price ?: 0)
      option.putString("gift_id", skuInfo?.skuId ?: "")
    }
    // The submit event is reported before the request, whatever its outcome.
    trackAuctionSettingSubmit(option)
    ServiceHolder.getService().applyForMic(map)
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        trackEnterAuctionFinish(option)
        ToastUtil.showToast("已提交上拍申请")
        setApplied(true)
      }, {
        // If the limit-consume dialog handles the error, the generic ErrorManager handling is
        // skipped.
        if (!ServiceLocator.getService(AppFeatureApi::class.java).showLimitConsumeDialog(it)) {
          ErrorManager.handleError(it)
        }
        // Setting the error and then null makes it one-shot, so a later observer does not receive
        // a stale error again.
        error.value = it
        error.value = null
      })
      .let { disposables.add(it) }
  }

  fun trackAuctionSettingSubmit(option: Bundle) {
    KanasReporter.reportOperationTaskWithParams("AUCTION_SETTING_POPUP_SUBMIT_BUTTON", option)
  }

  fun trackEnterAuctionFinish(option: Bundle) {
    KanasReporter.reportTaskOfType3("ENTER_AUCTION_FINISH_ITEM", option)
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes in-flight requests so their callbacks no longer touch this cleared model.
    disposables.clear()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AuctionInfoMessageModel) {
    // The incoming model has no local flags, so the current ones are copied in before it replaces
    // auctionInfo.
    event.auctionInfo?.applied = applied.value ?: false
    event.auctionInfo?.bid = bid.value ?: false
    updateAuctionInfo(event.auctionInfo)
    // When the current user is the seller, any status other than 1 clears both flags, while status
    // 1 clears only applied.
    if (event.auctionInfo?.status != 1 && event.auctionInfo?.seller?.user?.userId == UserInfoProvider.getUserId()) {
      setApplied(false)
      setBid(false)
    } else if (event.auctionInfo?.status == 1 && event.auctionInfo?.seller?.user?.userId == UserInfoProvider.getUserId()) {
      setApplied(false)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AuctionJoinedEvent) {
    // The toast appears only on the change into joined, not when the flag is already true.
    if (event.isJoined && bid.value != true) {
      ToastUtil.showToast("参与拍拍成功")
    }
    setBid(event.isJoined)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AuctionAppliedEvent) {
    setApplied(event.isApplied)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: SendGiftWithResult) {
    // An empty or null paiId is ignored; only a gift tied to the shown auction marks the user as
    // bid.
    if (!event.paiId.isNullOrEmpty() && event.paiId == auctionInfo.value?.paiId) {
      if (bid.value != true) {
        ToastUtil.showToast("参与拍拍成功")
      }
      setBid(true)
    }
  }

  @SuppressLint("CheckResult")
  fun endAuction() {
    val auctionInfo = auctionInfo.value ?: return
    // Only status 1 can be finished; any other status shows a toast and sends nothing.
    if (auctionInfo.status != 1) {
      ToastUtil.showToast("拍卖已结束")
      return
    }
    val param = HashMap<String, Any?>()
    param.put("roomId", IxreNixManager.instance.roomId)
    param.put("paiId", auctionInfo.paiId)
    // The success callback is empty, so no local state changes here.
    ServiceRegistry.roomService.finishPai(param)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
      }, {
        // A null throwable or message yields the text "null".
        ToastUtil.showToast(it?.message.toString())
      }).apply {
        disposables.add(this)
      }
  }

  @SuppressLint("CheckResult")
  fun extendOvertime() {
    val auctionInfo = auctionInfo.value ?: return
    // Without a paiId there is nothing to extend, so neither tracking nor a request happens.
    val paId = auctionInfo.paiId ?: return
    KanasReporter.reportOperationTaskWithParams("AUCTION_OVERTIME_CONFIRM_BUTTON", Bundle().apply {
      putString("overtime_duration", when (overtimeOption) {
        1 -> "1分钟"
        2 -> "2分钟"
        else -> "5分钟"
      })
    })
    val param = HashMap<String, Any?>()
    param.put("roomId", IxreNixManager.instance.roomId)
    param.put("paiId", paId)
    // For example, option 2 gives 2 * 60 * 1000, which is sent as the string "120000".
    param.put("addTimeMs", (overtimeOption * 60 * 1000).toString())
    ServiceRegistry.roomService.addPaiTime(param)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        ToastUtil.showToast("加时成功")
      }, {
        ToastUtil.showToast(it?.message.toString())
      }).apply { disposables.add(this) }
  }
}
