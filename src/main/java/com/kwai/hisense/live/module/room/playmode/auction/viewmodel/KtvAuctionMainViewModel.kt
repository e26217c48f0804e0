/*
 * Holds a room's auction state for the UI and sends the user's auction actions to the server. Room
 * info, EventBus messages and server results all feed three LiveData values: the current auction
 * model, whether the user has applied, and whether the user has bid. updateApplied and updateBid
 * also write both flags into the room info held by IxreNixManager, so the two copies stay in step.
 * Requests run on the io scheduler, report back on the main thread and are kept in disposables.
 * onCleared clears them and undoes the EventBus registration made in init.
 */
package com.kwai.hisense.live.module.room.playmode.auction.viewmodel

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import apierror.ErrorReporter
import apierror.handleError
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.AuctionInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomAuctionSuccessMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionAppliedEvent
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionJoinedEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pai.PaiEvent
import record.VoteRecordStore
import reporting.FallbackErrorReporter
import settings.DuetSettings

class KtvAuctionMainViewModel : BaseViewModel() {
  val auctionInfoLiveData = MutableLiveData<IxreNixAuctionInfoModel?>()
  val appliedLiveData = MutableLiveData<Boolean>()
  val bidLiveData = MutableLiveData<Boolean>()
  val errorLiveData = MutableLiveData<Throwable?>()
  /**
   * Read by confirmAddTime. The values 1 and 2 get their own label; any other value gets the
   * 5-minute label, but the request still uses the raw value. For example, 3 is reported as the
   * 5-minute label yet sends 180000.
   */
  var addTimeMinutes = 1

  init {
    EventBus.getDefault().register(this)
  }

  fun confirmAddTime() {
    val auctionInfoModel = auctionInfoLiveData.value
    // Returns silently, with no tracking or request, when there is no auction model or it has no
    // paiId.
    val paiId = auctionInfoModel?.paiId ?: return
    val extraBundle = Bundle()
    extraBundle.putString(
      "overtime_duration",
      when (addTimeMinutes) {
        2 -> "2分钟"
        1 -> "1分钟"
        else -> "5分钟"
      },
    )
    KanasReporter.reportOperationTaskWithParams("AUCTION_OVERTIME_CONFIRM_BUTTON", extraBundle)

    val data = HashMap<String, Any?>()
    data.put("roomId", IxreNixManager.getInstance().roomId)
    data.put("paiId", paiId)
    // Minutes become milliseconds sent as a string, so 2 gives 2 * 60 * 1000 = "120000".
    data.put("addTimeMs", (addTimeMinutes * 60 * 1000).toString())
    disposables.add(
      IxreNixDataClient.dataClient
        .addTime(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          ToastUtil.showToast("加时成功")
        }, {
          ToastUtil.showToast(it?.message.toString())
        }),
    )
  }

  fun finishAuction() {
    val auctionInfoModel = auctionInfoLiveData.value
    if (auctionInfoModel == null) {
      return
    }
    // Only status 1 goes on to the request; any other status shows a toast and stops.
    if (auctionInfoModel.status != 1) {
      ToastUtil.showToast("拍卖已结束")
      return
    }
    val data = HashMap<String, Any?>()
    data.put("roomId", IxreNixManager.getInstance().roomId)
    data.put("paiId", auctionInfoModel.paiId)
    disposables.add(
      IxreNixDataClient.dataClient
        .finishAuction(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
        }, {
          ToastUtil.showToast(it?.message.toString())
        }),
    )
  }

  fun trackSettingSubmit(extraBundle: Bundle) {
    KanasReporter.reportOperationTaskWithParams("AUCTION_SETTING_POPUP_SUBMIT_BUTTON", extraBundle)
  }

  private fun logEnterAuctionFinish(extraBundle: Bundle) {
    KanasReporter.reportOperationTaskWithParams("ENTER_AUCTION_FINISH_ITEM", extraBundle)
  }

  fun tryToSetupAuction(
    userId: String,
    payment: Int,
    skuInfo: NewGiftMarketInfoResponse.SkuInfo?,
    extraInf0: Map<String, Any?>,
  ) {
    // putAll runs last, so keys in extraInf0 replace roomId, skuId, expireTimeInBag or llsid set
    // above.
    val data = HashMap<String, Any?>().apply {
      put("roomId", ServiceLocator.getService(DuetSettings::class.java).roomId)
      if (skuInfo?.skuId != null) {
        put("skuId", skuInfo.skuId)
      }
      // expireTimeInBag is sent only for asset gifts, and falls back to 0 when the grant has no
      // expiry.
      if (skuInfo?.isAssetGift == true) {
        put("expireTimeInBag", skuInfo.grantInfo?.expireTime ?: 0L)
      }
      put("llsid", ServiceLocator.getService(DuetSettings::class.java).llsid ?: "")
      putAll(extraInf0)
    }
    val extraBundle = Bundle()
    // The type comes from data, so in practice from extraInf0. The safe casts below fall back to
    // -1, "" or 0 when a key is missing or has another type.
    val isMysteryPetGuess = data["type"] == 0
    if (isMysteryPetGuess) {
      val companionType = (data["companionType"] as? Int) ?: -1
      val typeName = AuctionSellerInfoModel.getCompanionTypeName(companionType)
      extraBundle.putString("auction_content", typeName)
      extraBundle.putString("auction_type", typeName)
      extraBundle.putString("auction_gift_id", (data["minKeepsakeId"] as? String) ?: "")
      extraBundle.putInt("stay_duration", (data["companionDays"] as? Int) ?: 0)
    } else {
      extraBundle.putString("auction_content", data["content"] as? String ?: "")
      extraBundle.putString("auction_type", data["content"] as? String ?: "")
    }
    // Price and gift id are tracked whenever a sku id exists, for either auction type.
    if (skuInfo?.skuId != null) {
      extraBundle.putInt("send_manghe", skuInfo.price)
      extraBundle.putString("gift_id", skuInfo.skuId)
    }
    // The submit event is tracked before the request, so it fires even if the request fails;
    // logEnterAuctionFinish fires only on success.
    trackSettingSubmit(extraBundle)
    disposables.add(
      GiftDataClient.getDataClient()
        .sendGift(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          logEnterAuctionFinish(extraBundle)
          ToastUtil.showToast("已提交上拍申请")
          updateApplied(true)
        }, {
          val errorReporter = ServiceLocator.getService(ErrorReporter::class.java)
          // The error is given to the registered ErrorReporter first; FallbackErrorReporter sees
          // it only when that returns false.
          if (!errorReporter.handleError(it)) {
            FallbackErrorReporter.report(it)
          }
          errorLiveData.value = it
          // Clear the value so the error is only delivered once
          errorLiveData.value = null
        }),
    )
  }

  fun updateAuctionInfo(auctionInfo: IxreNixAuctionInfoModel?) {
    auctionInfoLiveData.value = auctionInfo

    // The LiveData takes null too, but the success handling below needs a model.
    val nonNullAuctionInfo = auctionInfo ?: return
    if (nonNullAuctionInfo.status == 2 &&
      !VoteRecordStore.isRecorded(nonNullAuctionInfo.paiId)
    ) {
      // The paiId is recorded before the seller and buyer check. If either is missing, no success
      // message is posted, and later updates for the same paiId are skipped.
      VoteRecordStore.record(nonNullAuctionInfo.paiId)

      val seller = nonNullAuctionInfo.seller
      // The winner is taken as the first entry in buyers.
      val winnerBuyer = nonNullAuctionInfo.buyers?.firstOrNull()
      if (seller == null || winnerBuyer == null) return

      EventBus.getDefault().post(
        RoomAuctionSuccessMessageModel(
          fromUserModel = KtvSimpleUser().apply {
            userId = seller.user?.userId
            nickName = seller.user?.nickName
            headUrl = seller.user?.avatar
          },
          toUserModel = KtvSimpleUser().apply {
            userId = winnerBuyer.user?.userId
            nickName = winnerBuyer.user?.nickName
            headUrl = winnerBuyer.user?.avatar
          },
          companionType = seller.companionType,
          keepsakeModel = winnerBuyer.keepsake,
          content = seller.content,
          rebateId = Int.MAX_VALUE,
          rebateGiftInfo = nonNullAuctionInfo.rebateGift?.let { gift ->
            GiftMarketInfoResponse.GiftMarketInfo().apply {
              giftId = gift.giftId.toString()
              name = gift.name
              icon = gift.icon
              price = gift.price
              svga = gift.svga
              kwaiZipUrls = gift.kwaiZipUrls
            }
          },
          playType = nonNullAuctionInfo.rebateGift?.playType ?: -1,
          setPrice = nonNullAuctionInfo.buyers?.firstOrNull()?.totalDiamonds ?: 0,
        ),
      )
    }
  }

  private fun updateApplied(applied: Boolean) {
    // Writes when either copy differs. If the room info or its auctionInfo is null, the comparison
    // with null is never equal, so the LiveData is set again on every call.
    if (applied != appliedLiveData.value ||
      applied != IxreNixManager.getInstance().roomInfo?.auctionInfo?.applied
    ) {
      IxreNixManager.getInstance().roomInfo?.auctionInfo?.applied = applied
      appliedLiveData.value = applied
    }
  }

  fun updateBid(bid: Boolean) {
    if (bid != bidLiveData.value ||
      bid != IxreNixManager.getInstance().roomInfo?.auctionInfo?.bid
    ) {
      IxreNixManager.getInstance().roomInfo?.auctionInfo?.bid = bid
      bidLiveData.value = bid
    }
  }

  fun updateFromRoomInfo(roomInfo: RoomInfo?) {
    roomInfo ?: return

    // Both flags are set before updateAuctionInfo, so they are already current when auction-info
    // observers run. Missing values count as false.
    updateApplied(roomInfo.auctionInfo?.applied ?: false)
    updateBid(roomInfo.auctionInfo?.bid ?: false)

    updateAuctionInfo(roomInfo.auctionInfo)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
    // Unregistering pairs with the registration in init.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AuctionInfoMessageModel) {
    // Restore local status already achieved
    event.auctionInfo?.applied = appliedLiveData.value ?: false
    event.auctionInfo?.bid = bidLiveData.value ?: false

    updateAuctionInfo(event.auctionInfo)

    // Reset the current user's flags when they are the seller
    if (event.auctionInfo?.status != 1 &&
      event.auctionInfo?.seller?.user?.userId == AccountHolder.getUserId()
    ) {
      updateApplied(false)
      updateBid(false)
      return
    }

    if (event.auctionInfo?.status == 1 &&
      event.auctionInfo.seller?.user?.userId == AccountHolder.getUserId()
    ) {
      updateApplied(false)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AuctionJoinedEvent) {
    // The toast shows only on the change from not bid to joined, so repeated join events stay
    // silent.
    if (event.isJoined && bidLiveData.value != true) {
      ToastUtil.showToast("参与拍拍成功")
    }
    updateBid(event.isJoined)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AuctionAppliedEvent) {
    updateApplied(event.isApplied)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: PaiEvent) {
    // Acts only when the event's non-empty paiId matches the current auction. A null or empty id,
    // or an event for another auction, is ignored.
    if (!event.paiId.isNullOrEmpty() && event.paiId == auctionInfoLiveData.value?.paiId) {
      if (bidLiveData.value != true) {
        ToastUtil.showToast("参与拍拍成功")
      }
      // Sets bid to true whether or not the toast above was shown.
      updateBid(true)
    }
  }
}
