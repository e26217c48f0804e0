/*
 * Holds the state for a gift shop screen: it loads gift tabs and account balances, sends, swaps
 * and feed-sends gifts, and publishes each outcome through LiveData fields that the UI observes.
 * initData must run first, because it registers the model on EventBus and stores the gift type,
 * swap user and gift id that later requests read. fetchGiftCategory fills the tab, tip, bubble and
 * balance fields; the send methods post to sendResult or sendError. Diamond-change and payment
 * events trigger a reload, and onCleared disposes pending requests and unregisters from EventBus.
 */
package com.zalmevik.component.component.gift.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.gift.event.GiftThanksFinishEvent
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.feature.api.ktv.event.PaymentSuccessEvent
import com.zalmevik.framework.common.model.gift.GiftSendInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import pai.PaiEvent
import ktvservice.KtvService
import app.util8.AppContextHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.AccountHolder
import app.network3.ErrorManager
import network.NetworkUtils

class GiftShopCategoryViewModel : ViewModel() {
    /**
     * Chooses the request in requestGiftCategory and is set only through initData.
     */
    var giftType: Int = 0
        private set
    /**
     * 额外业务id
     */
    var extraId: String? = null
    /**
     * 是否为快捷回礼模式
     */
    var isQuickMode = false
        private set
    /**
     * When non-null, swapGift sends its userId as the single receiver and adds it to the report.
     */
    var swapUser: IxreNixUser? = null
        private set
    /**
     * Collects every request subscription so onCleared can dispose the ones still pending in one
     * call.
     */
    private var disposables = CompositeDisposable()
    val giftListError = MutableLiveData<Throwable?>()
    val giftTabs = MutableLiveData<List<NewGiftMarketInfoResponse.GiftTab>?>()
    val selectedTabIndex = MutableLiveData<Int>()
    val tip = MutableLiveData<String?>()
    val payEntryIcon = MutableLiveData<String?>()
    val sendResult = MutableLiveData<Pair<GiftSendInfoResponse?, NewGiftMarketInfoResponse.SkuInfo>>()
    val sendError = MutableLiveData<Throwable?>()
    val payStatus = MutableLiveData<Int>()
    val bubbleIcon = MutableLiveData<String?>()
    val bubble = MutableLiveData<NewGiftMarketInfoResponse.Bubble?>()

    /**
     * These three fields start at 0 and are overwritten from accountInfo on each successful fetch,
     * with 0 used when accountInfo is missing.
     */
    val totalCoins = MutableLiveData(0L)
    val diamondBalance = MutableLiveData(0L)
    val trafficShardBalance = MutableLiveData(0L)

    /**
     * Holds the response's effectUrl, or an empty string when the response has none.
     */
    var effectUrl = ""

    /**
     * These read-only getters return 0 instead of null, so callers can compare balances without
     * null checks.
     */
    val diamondBalanceValue: Long
        get() = diamondBalance.value ?: 0

    val trafficShardBalanceValue: Long
        get() = trafficShardBalance.value ?: 0

    val totalCoinsValue: Long
        get() = totalCoins.value ?: 0
    var giftId: String = ""
        private set
    // 游戏回合uuid
    private var gameRoundUuid: String = ""

    fun initData(arguments: Bundle, giftType: Int, isQuickMode: Boolean, swapUser: IxreNixUser?) {
        // This registration is undone in onCleared, and it must happen before the @Subscribe
        // handlers below can receive events.
        EventBus.getDefault().register(this)
        this.giftType = giftType
        this.isQuickMode = isQuickMode
        this.swapUser = swapUser
        // A missing "extra_gift_id" argument becomes an empty string, which is then passed
        // unchanged to the market info request.
        giftId = arguments.getString("extra_gift_id") ?: ""
    }

    @SuppressLint("CheckResult")
    fun fetchGiftCategory() {
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // LiveData can be set with .value.
        disposables.add(requestGiftCategory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                effectUrl = it.effectUrl ?: ""
                giftTabs.value = it.giftTabs
                // Set after giftTabs, so an observer of selectedTabIndex can index into tabs that
                // are already published.
                selectedTabIndex.value = resolveSelectedTabIndex(it)
                tip.value = it.tip
                payEntryIcon.value = it.payEntryIcon
                totalCoins.value = it.accountInfo?.totalCoins ?: 0
                diamondBalance.value = it.accountInfo?.diamondValidBalance ?: 0
                trafficShardBalance.value = it.accountInfo?.trafficShardBalance ?: 0
                // A bubble whose type is 2 goes only to bubbleIcon; any other bubble, including
                // null, goes to bubble, so only one of the two fields changes per fetch.
                if (it.bubble?.type == 2) {
                    bubbleIcon.value = it.bubble.icon
                } else {
                    bubble.value = it.bubble
                }
                // Reports an error when tabs are null or empty, or when tabs exist but none has
                // any SKUs; for example, two tabs with empty skus give any == false, which
                // triggers the report.
                if (it.giftTabs.isNullOrEmpty() || it.giftTabs?.any { it1 -> !it1.skus.isNullOrEmpty() } == false) {
                    reportDataError("gift_list", "empty data")
                }
            }, {
                // Failures are published for the UI and also reported, with the exception message
                // included in the description.
                giftListError.value = it
                reportDataError("gift_list", "request error：${it.message}")
            }))
    }

    private fun resolveSelectedTabIndex(it: NewGiftMarketInfoResponse): Int {
        // Returns -1 when giftTabs is null or when no tab's tabType equals selectedReturnGiftTab;
        // otherwise it returns the first matching position.
        return it.giftTabs?.indexOfFirst { t ->
            t.tabType == it.selectedReturnGiftTab
        } ?: -1
    }

    private fun reportDataError(interfaice: String, d: String?) {
        val map = HashMap<String, String>()
        map["room_id"] = ServiceLocator.getService(KtvService::class.java).getRoomId()
        // net_state is "0" when a network is connected and "1" when none is.
        map["net_state"] = if (NetworkUtils.isConnected(AppContextHolder.getApplicationContext())) "0" else "1"
        map["interface"] = interfaice
        map["desc"] = d ?: ""
        KanasReporter.reportCustomStatWithMap("KTV_NET_DATA_ERROR", map, false)
    }

    private fun requestGiftCategory(): Observable<NewGiftMarketInfoResponse> {
        val roomId = ServiceLocator.getService(KtvService::class.java).getRoomId()
        val ownerId = ServiceLocator.getService(KtvService::class.java).getOwnerId()
        // giftType 100 uses the room endpoint with only room and owner ids; 3 and all other types
        // use the general endpoint and differ only in whether extraId is sent.
        return when (giftType) {
            100 -> GiftDataClient.instance.dataClient.getRoomGiftMarketInfo(roomId, ownerId)
            3 ->  GiftDataClient.instance.dataClient.getGiftMarketInfo(
                giftType,
                gameRoundUuid,
                1,
                roomId,
                ownerId,
                extraId,
                giftId
            )
            else -> GiftDataClient.instance.dataClient.getGiftMarketInfo(
                giftType,
                gameRoundUuid,
                1,
                roomId,
                ownerId,
                null,
                giftId
            )
        }
    }

    /**
     * 礼物界面各个网络请求接口耗时，cost单位：ms
     */
    private fun reportResponseTime(isSuccess: Boolean, interfaice: String, cost: Long, reason: String? = null) {
        val map = HashMap<String, String>()
        map["room_id"] = ServiceLocator.getService(KtvService::class.java).getRoomId()
        map["net_state"] = if (NetworkUtils.isConnected(AppContextHolder.getApplicationContext())) "0" else "1"
        map["is_success"] = if (!isSuccess) "1" else "0"
        map["interface"] = interfaice
        map["cost"] = cost.toString()
        if (!isSuccess) {
            map["reason"] = reason ?: ""
        }
        KanasReporter.reportCustomStatWithMap("KTV_NET_INTERFACE_RESPONSE_TIME", map, false)
    }

    fun reportQuickBackGift(type: String, userId: List<String>?, result: String?, skuId: String?) {
        val params = Bundle()
        params.putString("button_type", type)
        params.putStringArray("back_user_id", userId?.toTypedArray() ?: emptyArray())
        // A null or empty result is recorded as "0"; otherwise the value passed in is recorded as
        // is.
        params.putString("is_set_gift", if (result.isNullOrEmpty()) "0" else result)
        params.putString("back_gift_id", skuId)
        KanasReporter.reportOperationTaskWithParams("QUICK_BACK_GIFT_SUCCESS", params)
    }

    fun swapGift(giftCount: Int, gift: NewGiftMarketInfoResponse.SkuInfo) {
        val map = HashMap<String, Any>()
        // receiverIds is added only when a swap user exists; otherwise the request carries no
        // receivers.
        if (swapUser != null) {
            val users = ArrayList<String>()
            users.add(swapUser?.userId ?: "")
            map["receiverIds"] = users
        }
        map["itemId"] = ServiceLocator.getService(KtvService::class.java).getRoomId()
        map["skuId"] = gift.skuId
        map["amount"] = giftCount
        map["llsid"] = ServiceLocator.getService(KtvService::class.java).getLlsid() ?: ""
        disposables.add(GiftDataClient.instance.dataClient.swapGift(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                ToastUtil.showToast("已发起礼物交换")
                // The swap response body is not kept, so the pair carries null as the response and
                // keeps only the gift.
                sendResult.value = Pair(null, gift)
                val params = Bundle()
                params.putString("exchange_send_user_id", AccountHolder.getUserId())
                if (swapUser != null) {
                    params.putString("exchange_response_user_id", swapUser?.userId)
                }
                params.putString("exchange_gift_id", gift.skuId)
                params.putString("exchange_gift_num", giftCount.toString())
                // Total value is unit price times count; for example, price 10 and count 3 give
                // "30".
                params.putString("exchange_gift_value", (gift.price * giftCount).toString())
                KanasReporter.reportOperationTaskWithParams("SUCCESS_EXCHANGE_GIFT_REQUEST_BUTTON", params)
            }) {
                // KtvService gets the first chance to handle the error; the global ErrorManager
                // runs only when it returns false, and sendError is set in both cases.
                if (!ServiceLocator.getService(
                        KtvService::class.java
                    ).handleError(it)
                ) {
                    ErrorManager.handleError(it)
                }
                sendError.value = it
            })
    }

    fun sendGift(
        userId: List<String>,
        skuId: String,
        amount: Int,
        gift: NewGiftMarketInfoResponse.SkuInfo,
        payType: Int,
        paiId: String?  = null,
        quickGift: Boolean = false,
        isQuickThanks: Boolean = false,
        clickThankSession: Long = 0
    ) {
        val map = HashMap<String, Any>()
        map["receiverIds"] = userId
        map["itemId"] = ServiceLocator.getService(KtvService::class.java).getRoomId()
        map["skuId"] = skuId
        map["amount"] = amount
        map["payType"] = payType
        map["quickGift"] = quickGift // 默认false
        // vendor is 1 for asset gifts, and only those gifts also carry expireTimeInBag, which
        // falls back to 0 when grantInfo is absent.
        map["vendor"] = if(gift.isAssetGift()) 1 else 0
        if(gift.isAssetGift()) {
            map["expireTimeInBag"] = gift.grantInfo?.expireTime ?: 0L
        }
        map["llsid"] = ServiceLocator.getService(KtvService::class.java).getLlsid() ?: ""
        // paiId is left out of the request entirely when it is null or empty.
        if(!paiId.isNullOrEmpty()){
            map["paiId"] = paiId
        }
        map["gameRoundUuid"] = gameRoundUuid
        // Taken before subscribing, so the cost reported in either callback covers the full
        // request round trip.
        val startTime = System.currentTimeMillis()
        disposables.add(GiftDataClient.instance.dataClient.sendGift(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                sendResult.value = Pair(null, gift)
                EventBus.getDefault().post(PaiEvent(it.paiId))
                // A positive session marks a send made from a thanks click: it posts the finish
                // event and reports "single" for one receiver or "batch" for several.
                if (clickThankSession > 0) {
                    EventBus.getDefault().post(GiftThanksFinishEvent(clickThankSession))
                    reportQuickBackGift(
                        if (userId.size == 1) "single" else  "batch",
                        userId,
                        if (isQuickThanks) gift.skuId else "0",
                        gift.skuId
                    )
                }
                // 免费礼物送出
                if(gift.isFreeGift()) {
                    ServiceLocator.getService(KtvService::class.java).onFreeGiftSent()
                }
                reportResponseTime(true, "send_gift", System.currentTimeMillis() - startTime)
            }) {
                reportResponseTime(
                    false,
                    "send_gift",
                    System.currentTimeMillis() - startTime,
                    it?.message
                )
                if (!ServiceLocator.getService(
                        KtvService::class.java
                    ).handleError(it)
                ) {
                    // 820 错误码不上报
                    if (it !is ApiError || it.errorCode != 820) {
                        ErrorManager.handleError(it)
                    }
                }
                sendError.value = it
            })
    }

    fun sendGiftFeed(
        itemId: String,
        userId: String,
        llsid: String,
        cid: String,
        skuId: String,
        amount: Int,
        gift: NewGiftMarketInfoResponse.SkuInfo
    ) {
        // Conditions are checked in order, so a gift that is both a diamond gift and an exposure
        // shard gift gets payType 1.
        val payType = when {
            gift.isDiamondGift() -> 1
            gift.isExposureShardGift() -> 2
            else -> 0
        }
        val paramsMap = HashMap<String, Any>()
        paramsMap["receiverId"] = userId
        paramsMap["itemId"] = itemId
        paramsMap["skuId"] = skuId
        paramsMap["amount"] = amount
        paramsMap["payType"] = payType
        paramsMap["vendor"] = if(gift.isAssetGift()) 1 else 0
        if(gift.isAssetGift()) {
            paramsMap["expireTimeInBag"] = gift.grantInfo?.expireTime ?: 0L
        }
        paramsMap["llsid"] = llsid

        // llsid is sent both as a header and in the body; cid is sent only as a header.
        val headers = HashMap<String, String>()
        headers["llsid"] = llsid
        headers["cid"] = cid
        disposables.add(
            GiftDataClient.instance.dataClient.sendGiftFeed(headers, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike sendGift and swapGift, this keeps the server response in the result
                    // pair.
                    sendResult.value = Pair(it, gift)
                }) {
                    if (!ServiceLocator.getService(
                            KtvService::class.java
                        ).handleError(it)
                    ) {
                        ErrorManager.handleError(it)
                    }
                    sendError.value = it
                })
    }

    fun findRoomUserId(roomUserList: List<IxreNixUser>, swapUser: IxreNixUser?): String {
        val index = findRoomUserIndex(roomUserList, swapUser)
        // findRoomUserIndex returns 0 even for an empty list, so this bounds check turns that case
        // into an empty string.
        return if (index in roomUserList.indices) {
            roomUserList[index].userId
        } else {
            ""
        }
    }

    /**
     * Priority is the swap user (unless it is the current account), then any singer, then the
     * first user with mic open, then index 0. The first two loops scan from the end, so the last
     * match wins.
     */
    private fun findRoomUserIndex(userList: List<IxreNixUser>, swapUser: IxreNixUser?): Int {
        //优先指定回礼的用户
        for (i in userList.indices.reversed()) {
            val user = userList[i]
            // When swapUser is null, the right side of the comparison is null and can never equal
            // a user's non-null userId, so the code falls through to the singer search.
            if (user.userId == swapUser?.userId && user.userId != AccountHolder.getUserId()) {
                return i
            }
        }

        //没有指定回礼的用户，优先演唱的
        for (i in userList.indices.reversed()) {
            if (userList[i].singing) {
                return i
            }
        }

        //没有演唱的，优先上麦的
        var index = 0
        // Although the scan runs backwards, each hit overwrites index, so the lowest micOpen
        // position wins; for example, micOpen at positions 1 and 4 gives 1.
        for (i in userList.indices.reversed()) {
            if (userList[i].micOpen) {
                index = i
            }
        }
        return index
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the pending requests but leaves the container reusable.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChanged(event: DiamondChangeEvent) {
        // A non-zero diamond value is applied directly; a zero value triggers a full refetch
        // instead of setting the balance to 0.
        if (event.getDiamond() != 0L) {
            diamondBalance.value = event.getDiamond()
        } else {
            fetchGiftCategory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        // Balances are refetched after a payment, and payStatus 0 is posted right away without
        // waiting for the reload.
        fetchGiftCategory()
        payStatus.value = 0
    }

    fun setGameRoundUuidValue(id: String) {
        gameRoundUuid = id
    }
}
