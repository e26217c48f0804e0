/*
 * Backs a gift panel: it loads the gift tab list, sends gifts (batch, combo, single-user or the
 * scene 9 general endpoint) and exchanges gifts, and publishes every result through LiveData.
 * initArguments must run first, because it registers with EventBus and sets sceneType, and
 * sceneType then chooses the endpoints and target ids. Every request runs on the io scheduler, is
 * observed on the main thread and is added to one CompositeDisposable. onCleared disposes those
 * requests and unregisters from EventBus. Diamond-change and payment events either update the
 * balance or reload the list. Helper methods report request timing and empty-data errors.
 */
package app.gift4

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.framework.common.model.gift.GiftSendInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE

import app.account.AccountHolder
import app.analytics.KanasReporter
import app.gift3.GiftLabelProvider
import app.gift3.GiftPanelCallback
import app.gift3.ServiceHolder
import app.gift3.callInterfaceWithDefault
import app.network3.ErrorManager
import app.util8.AppContextHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xy.NetworkUtil
import service.ServiceLocator

/**
 * 礼物面板的 ViewModel：加载礼物列表、赠送与兑换礼物，结果通过 LiveData 推送至 View。
 */
internal class GiftSendViewModel : ViewModel() {

    /** 场景类型，由 [initArguments] 传入 */
    var sceneType: Int = 0
        /**
         * Selects behaviour across the class: 9 uses the label provider as target and the general
         * send endpoint, 10 is swap mode, 3 adds paiId to the list request, and 100 uses
         * getGiftTab.
         */
        private set

    /** 目标用户，兑换礼物时作为接收方 */
    var currentUser: IxreNixUser? = null

    /**
     * Holds every subscription started here, so that onCleared can cancel requests that are still
     * in flight and no result reaches LiveData after the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives only failures of the gift list load; send, single-send and exchange failures go to
     * sendErrorLiveData instead.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    val giftTabsLiveData = MutableLiveData<List<NewGiftMarketInfoResponse.GiftTab>>()

    /**
     * 默认选中的 tab 下标（对应 [giftTabsLiveData] 列表），由 [findSelectedTabIndex] 计算。
     */
    val tabIndexLiveData = MutableLiveData<Int>()

    /** 提示文案，由 View 渲染 */
    val tipLiveData = MutableLiveData<String>()

    /** 充值入口图标与返利类型 */
    val payEntryLiveData = MutableLiveData<Pair<String, Int>>()

    /** 幸运盒钥匙弹窗数据，由 View 消费 */
    val luckBoxPopupLiveData = MutableLiveData<SendGiftResponse.LuckBoxKeyPopup?>()

    /** 赠送或兑换成功，携带接口返回信息与礼物 sku */
    val sendResultLiveData = MutableLiveData<Pair<GiftSendInfoResponse?, NewGiftMarketInfoResponse.SkuInfo?>>()

    /** 赠送或兑换失败 */
    val sendErrorLiveData = MutableLiveData<Throwable>()

    /** 支付成功时推送 0 */
    val resultCodeLiveData = MutableLiveData<Int>()

    /** 气泡icon，由 View 渲染 */
    val bubbleIconLiveData = MutableLiveData<String>()

    /** 气泡，由 View 渲染 */
    val bubbleLiveData = MutableLiveData<NewGiftMarketInfoResponse.Bubble?>()

    /** 用户总金币，由 View 渲染 */
    val totalCoinsLiveData = MutableLiveData<Long>(0L)

    /** 钻石余额，由 View 渲染 */
    val diamondBalanceLiveData = MutableLiveData<Long>(0L)

    /** 流量余额，由 View 渲染 */
    val trafficBalanceLiveData = MutableLiveData<Long>(0L)

    /**
     * These getters read the current LiveData value and fall back to 0 when it is unset; the three
     * LiveData already start at 0.
     */
    val diamondBalance: Long get() = diamondBalanceLiveData.value ?: 0L

    val trafficBalance: Long get() = trafficBalanceLiveData.value ?: 0L

    val totalCoins: Long get() = totalCoinsLiveData.value ?: 0L

    /** 跳过气泡出现 */
    var skipBubble: Boolean = false
        private set

    /**
     * Replaced on each successful list load, and set to an empty string when the response has no
     * effect URL.
     */
    var effectUrl: String = ""
        private set

    /**
     * Taken from the "extra_gift_id" argument, empty when absent, and passed to both
     * getGiftMarketTab calls in requestGiftMarket.
     */
    var extraGiftId = ""
        private set

    /** 场景 3 请求礼物列表时携带 */
    var paiId: String? = null

    /**
     * Makes the same choice that requestGiftMarket makes for its scene value: the label in scene
     * 9, the panel room id otherwise.
     */
    val targetId: String
        get() = if (sceneType == 9) {
            ServiceLocator.get(GiftLabelProvider::class.java).label
        } else {
            ServiceLocator.get(GiftPanelCallback::class.java).roomId5
        }

    /**
     * Looked up again on each access instead of being stored in a field.
     */
    private val panelCallback get() = ServiceLocator.get(GiftPanelCallback::class.java)

    /** The exchange panel (scene 10) swaps a gift with [currentUser] instead of sending it. */
    fun isSwapMode(): Boolean = sceneType == 10

    // ─────────────────────────────────────────────────────────────────────────
    // 初始化
    // ─────────────────────────────────────────────────────────────────────────

    fun initArguments(arguments: Bundle, scene: Int, skipBubble: Boolean, currentUser: IxreNixUser?) {
        // Paired with unregister in onCleared; until this runs, onDiamondChanged and onPaySuccess
        // receive no events.
        EventBus.getDefault().register(this@GiftSendViewModel)

        sceneType = scene
        this.skipBubble = skipBubble
        this.currentUser = currentUser

        // orEmpty turns a missing argument into "", so extraGiftId is never null.
        extraGiftId = arguments.getString("extra_gift_id").orEmpty()
    }

    /**
     * 请求礼物 Tab 列表
     */
    @SuppressLint("CheckResult")
    fun loadGiftTabs() {
        // The request runs on io and its result arrives on the main thread, which LiveData.value
        // assignment in the handlers requires.
        val observable = requestGiftMarket()
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleGiftTabsSuccess, ::handleGiftTabsError)
        disposables.add(disposable)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 赠送
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * @param userId       接收方 uid 列表
     * @param skuId        礼物 sku id
     * @param amount       数量
     * @param gift         礼物 SkuInfo（成功后透传给 [sendResultLiveData]）
     * @param payType      支付类型
     * @param paiId        非空时随请求携带
     * @param isQuickSend  是否快捷赠送
     * @param isSetGift    回礼上报时是否带上礼物 id
     * @param thanksId     大于 0 时发送感谢完成事件并上报回礼
     * @param requestId    连击请求 id，礼物支持连击时走连击接口
     */
    fun sendGift(
        userId: List<String>,
        skuId: String,
        amount: Int,
        gift: NewGiftMarketInfoResponse.SkuInfo,
        payType: Int,
        paiId: String? = null,
        isQuickSend: Boolean = false,
        isSetGift: Boolean = false,
        thanksId: Long = 0L,
        requestId: String? = null,
    ) {
        // Combo mode needs both a non-empty requestId and supportContinuousClick == true; for
        // example, requestId "r1" with a null giftExtInfo still takes the normal send path.
        val isContinuousRequest = !requestId.isNullOrEmpty() &&
            gift.giftExtInfo?.supportContinuousClick == true

        val observable = sendGiftRequest(
            isContinuousRequest, userId, skuId, amount, gift, payType, requestId, isQuickSend, paiId
        )
        // The interface label and the start time feed reportNetResponse, so the reported cost
        // covers the whole round trip up to handling on the main thread.
        val type = if (isContinuousRequest) "send_combo_gift" else "send_gift"
        val start = System.currentTimeMillis()
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { x ->
                    handleSendSuccess(gift, thanksId, userId, isSetGift, type, start, x)
                }, {
                    handleSendError(type, start, it)
                },
            )
        disposables.add(disposable)
    }

    /**
     * 向单个用户赠送礼物，成功后回调 [onSuccess]
     */
    fun sendSingleGift(
        itemId: String,
        userId: String,
        llsid: String,
        cid: String,
        skuId: String,
        amount: Int,
        gift: NewGiftMarketInfoResponse.SkuInfo,
        onSuccess: () -> Unit,
    ) {
        // payType is chosen in order: diamond gives 1, otherwise exposure shard gives 2, otherwise
        // 0. A gift that passes both checks is sent as 1.
        val paras = HashMap<String, Any>()
        paras["receiverId"] = userId
        paras["itemId"] = itemId
        paras["skuId"] = skuId
        paras["amount"] = amount
        paras["payType"] = if (gift.isDiamondGift()) 1 else if (gift.isExposureShardGift()) 2 else 0
        // Asset gifts are flagged with vendor 1 and also carry their bag expiry time, which is 0
        // when grantInfo is null.
        paras["vendor"] = if (gift.isAssetGift()) 1 else 0
        if (gift.isAssetGift()) {
            paras["expireTimeInBag"] = gift.grantInfo?.expireTime ?: 0L
        }
        paras["llsid"] = llsid

        // llsid is sent both as a query parameter and in the body.
        val query = HashMap<String, String>()
        query["llsid"] = llsid
        query["cid"] = cid

        // On success the response is published together with the sku and then onSuccess runs. On
        // failure only handleSendInfoError runs, so onSuccess is skipped.
        val disposable = ServiceHolder.getService()
            .sendGift(query, paras)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleSendInfoSuccess(gift, onSuccess, it) }, { handleSendInfoError(it) })
        disposables.add(disposable)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 兑换
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * 兑换礼物：调用 exchangeGift 接口
     */
    fun exchangeGift(
        amount: Int,
        gift: NewGiftMarketInfoResponse.SkuInfo,
    ) {
        val paras = HashMap<String, Any>()
        // receiverIds is present only when currentUser is set, and a null userId is sent as "".
        currentUser?.let {
            paras["receiverIds"] = arrayListOf(it.userId ?: "")
        }
        // As in sendGiftRequest, itemId is the panel room id and llsid comes from the callback's
        // giftName, with "" when that is null.
        paras["itemId"] = panelCallback.roomId5
        paras["skuId"] = gift.skuId
        paras["amount"] = amount

        val llsid = panelCallback.giftName ?: ""
        paras["llsid"] = llsid

        val disposable = ServiceHolder.getService()
            .exchangeGift(paras)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleExchangeSuccess(gift, amount, it) }, { handleExchangeError(it) })
        disposables.add(disposable)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // EventBus 监听
    // ─────────────────────────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChanged(event: DiamondChangeEvent) {
        // A non-zero value is written straight to the balance. A zero value triggers a full list
        // reload, so a zero balance is never pushed directly from the event.
        if (event.diamond != 0L) {
            diamondBalanceLiveData.value = event.diamond
        } else {
            loadGiftTabs()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        // The reload is only started here and finishes later, so resultCodeLiveData emits 0 before
        // the new balances arrive.
        loadGiftTabs()
        resultCodeLiveData.value = 0
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 生命周期
    // ─────────────────────────────────────────────────────────────────────────

    override fun onCleared() {
        super.onCleared()
        // Pending requests are disposed before unregistering, so no handler fires after this
        // point.
        disposables.clear()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this@GiftSendViewModel)
    }


    // ─────────────────────────────────────────────────────────────────────────
    // 内部：礼物 Tab 列表结果
    // ─────────────────────────────────────────────────────────────────────────

    private fun handleGiftTabsSuccess(gifts: NewGiftMarketInfoResponse) {
        effectUrl = gifts.effectUrl ?: ""
        // Each tab is stamped with the response-level llsid before it is published.
        gifts.giftTabs?.forEach { it.giftTypeLlsid = gifts.llsid }
        giftTabsLiveData.value = gifts.giftTabs
        tabIndexLiveData.value = findSelectedTabIndex(gifts)
        tipLiveData.value = gifts.tip
        // Icon and rebate type are published together as one pair.
        payEntryLiveData.value = gifts.payEntryIcon to gifts.rebateType
        totalCoinsLiveData.value = gifts.accountInfo?.totalCoins ?: 0L
        diamondBalanceLiveData.value = gifts.accountInfo?.diamondValidBalance ?: 0L
        trafficBalanceLiveData.value = gifts.accountInfo?.trafficShardBalance ?: 0L

        // When skipBubble is false, a bubble of type 2 publishes only its icon. Any other bubble,
        // including null, is published whole, so a null bubble clears the previous one.
        if (!skipBubble) {
            if (gifts.bubble?.type == 2) {
                bubbleIconLiveData.value = gifts.bubble.icon
            } else {
                bubbleLiveData.value = gifts.bubble
            }
        }

        // Reports "empty data" when the tab list is null or empty, or when every tab has no skus;
        // for example, two tabs whose skus lists are both empty. The list is still published
        // above.
        val abnormal = gifts.giftTabs.isNullOrEmpty() || gifts.giftTabs.all { it.skus.isNullOrEmpty() }
        if (gifts.giftTabs.isNullOrEmpty() || abnormal) {
            reportDataError("gift_list", "empty data")
        }
    }

    private fun handleGiftTabsError(t: Throwable) {
        errorLiveData.value = t
        // Load failures are both published and reported, with the throwable's message in the
        // description.
        reportDataError("gift_list", "request error：${t.message}")
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 内部：请求礼物列表的网络调用
    // ─────────────────────────────────────────────────────────────────────────

    private fun requestGiftMarket(): Observable<NewGiftMarketInfoResponse> {
        // The same target choice as targetId: the label in scene 9, the room id otherwise.
        val scence = if (sceneType == 9) {
            ServiceLocator.get(GiftLabelProvider::class.java).label
        } else {
            panelCallback.roomId5
        }
        // This local holds the panel callback's scene type. The when block and the first argument
        // read the view model's own sceneType through the qualified this.
        val sceneType = panelCallback.sceneType
        return when (this@GiftSendViewModel.sceneType) {
            // Scene 3 is the only case that forwards paiId; other scenes pass null here.
            3 -> {
                ServiceHolder.getService().getGiftMarketTab(this@GiftSendViewModel.sceneType, "", 1, scence, sceneType, paiId, extraGiftId)
            }

            // Scene 100 uses a separate endpoint that takes neither extraGiftId nor the view
            // model's scene type.
            100 -> {
                ServiceHolder.getService().getGiftTab(scence, sceneType)
            }

            else -> {
                ServiceHolder.getService().getGiftMarketTab(this@GiftSendViewModel.sceneType, "", 1, scence, sceneType, null, extraGiftId)
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 内部：赠送网络请求
    // ─────────────────────────────────────────────────────────────────────────

    private fun buildSendObservable(paras: HashMap<String, Any>): Observable<SendGiftResponse> {
        // 场景 9 走通用送礼接口
        return if (sceneType == 9) {
            // Mutates the map it was given, adding relateId and sendScene 0 to the body already
            // built by sendGiftRequest.
            paras["relateId"] = ServiceLocator.get(GiftLabelProvider::class.java).label
            paras["sendScene"] = 0
            ServiceHolder.getService().generalSendGift(paras)
        } else {
            ServiceHolder.getService().batchSendGift(paras)
        }
    }

    /**
     * Builds the request body shared by both send paths and then picks either the combo endpoint
     * or buildSendObservable.
     */
    private fun sendGiftRequest(
        isContinuousRequest: Boolean,
        receiverIds: List<String>,
        skuId: String,
        amount: Int,
        sku: NewGiftMarketInfoResponse.SkuInfo,
        payType: Int,
        requestId: String?,
        isQuickSend: Boolean,
        paiId: String?
    ): Observable<SendGiftResponse> {
        val paras = HashMap<String, Any>()
        paras["receiverIds"] = receiverIds
        paras["itemId"] = panelCallback.roomId5
        paras["skuId"] = skuId
        paras["amount"] = amount
        paras["payType"] = payType
        paras["quickGift"] = isQuickSend
        paras["vendor"] = if (sku.isAssetGift()) 1 else 0
        if (sku.isAssetGift()) {
            paras["expireTimeInBag"] = sku.grantInfo?.expireTime ?: 0L
        }

        val llsid = panelCallback.giftName ?: ""
        paras["llsid"] = llsid

        // paiId is added only when it is non-empty, so both null and "" omit the key.
        if (!paiId.isNullOrEmpty()) {
            paras["paiId"] = paiId
        }

        // A luck box gift sends its box sku id, and handleSendSuccess later copies the same id
        // into the popup.
        sku.giftExtInfo?.luckBoxInfo?.boxSkuId?.let {
            paras["luckBoxSkuId"] = it
        }

        // When called from sendGift, isContinuousRequest already implies a non-empty requestId.
        // The repeated check keeps the !! below from ever meeting null.
        val isRequest = !requestId.isNullOrEmpty() && isContinuousRequest
        if (isRequest) {
            paras["sendRequestId"] = requestId!!
        }

        // Combo requests go straight to sendRoomGiftByPath in every scene, so they never receive
        // the relateId and sendScene fields that scene 9 adds.
        return if (isRequest) { // 连击
            ServiceHolder.getService().sendRoomGiftByPath("batchSendGift", paras)
        } else {
            buildSendObservable(paras)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 内部：事件处理
    // ─────────────────────────────────────────────────────────────────────────

    private fun handleSendSuccess(
        sku: NewGiftMarketInfoResponse.SkuInfo,
        thanksId: Long,
        receiverIds: List<String>,
        isSetGift: Boolean,
        request: String,
        start: Long,
        r: SendGiftResponse
    ) {
        // 幸运盒：补充弹窗对应的盒子 sku
        val popup = r.luckBoxKeyPopup
        // The popup is published even when it is null, which clears any popup left from an earlier
        // send.
        if (popup != null) {
            popup.luckBoxId = sku.giftExtInfo?.luckBoxInfo?.boxSkuId
        }
        luckBoxPopupLiveData.value = popup

        // 推送赠送成功，携带礼物 sku
        sendResultLiveData.value = null to sku

        // Scene 9 stops after publishing the result, so it posts no events, sends no thanks
        // report, makes no release call, sends no PK report and records no timing stat.
        if (sceneType == 9) return

        // The server's paiId from the response is forwarded to EventBus subscribers.
        org.greenrobot.eventbus.EventBus.getDefault()
            .post(im.gift.SendGiftWithResult(r.paiId))

        // A positive thanksId means the send answered a thanks prompt. It posts the finish event
        // and reports the return gift as "single" for one receiver or "batch" for more.
        if (thanksId > 0) {
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(com.zalmevik.component.component.gift.event.GiftThanksFinishEvent(thanksId))
            // 埋点
            val quickBackType = if (receiverIds.size == 1) "single" else "batch"
            // is_set_gift gets the sku id only when isSetGift is true, otherwise "0".
            reportQuickBackGift(quickBackType, receiverIds, if (isSetGift) sku.skuId else "0", sku.skuId)
        }


        // Free gifts call release on the panel callback after a successful send.
        if (sku.isFreeGift()) {
            panelCallback.release()
        }
        // The send time is reported only when the callback's timestamp is non-zero.
        if (r.finishedPkFirstGiftTask) {
            val cb = panelCallback
            val roomId = cb.roomId5
            val ts = cb.timestamp
            if (ts != 0L) cb.reportSendTime(roomId, ts)
        }

        reportNetResponse(true, request, System.currentTimeMillis() - start)
    }

    private fun handleSendError(request: String, start: Long, t: Throwable) {
        // Failure timing is recorded first, with the throwable's message as the reason, before any
        // error handling runs.
        reportNetResponse(false, request, System.currentTimeMillis() - start, reason = t.message)

        // The panel callback gets the first chance to handle the error. If it declines, generic
        // handling runs except for an ApiError with code 820. sendErrorLiveData is set in every
        // case.
        if (!callInterfaceWithDefault(panelCallback, t)) {
            // 错误码 820 不做通用错误处理
            if (t !is ApiError || t.errorCode != 820) {
                ErrorManager.handleError(t)
            }
        }
        sendErrorLiveData.value = t
    }

    private fun handleSendInfoSuccess(
        sku: NewGiftMarketInfoResponse.SkuInfo,
        onSuccess: () -> Unit,
        gifts: GiftSendInfoResponse
    ) {
        // Unlike handleSendSuccess, this path publishes the server response together with the sku.
        sendResultLiveData.value = gifts to sku
        onSuccess()
    }

    private fun handleSendInfoError(t: Throwable) {
        if (!callInterfaceWithDefault(panelCallback, t)) {
            ErrorManager.handleError(t)
        }
        sendErrorLiveData.value = t
    }


    private fun handleExchangeSuccess(
        sku: NewGiftMarketInfoResponse.SkuInfo,
        amount: Int,
        gifts: NONE
    ) {
        // The exchange result is published with a null response, the same way as a normal send.
        ToastUtil.showToast("已发起礼物交换")

        sendResultLiveData.value = null to sku
        val args = Bundle()
        args.putString("exchange_send_user_id", AccountHolder.getUserId())
        currentUser?.let {
            args.putString("exchange_response_user_id", it.userId)
        }
        args.putString("exchange_gift_id", sku.skuId)
        args.putString("exchange_gift_num", amount.toString())
        // The reported value is price multiplied by amount; for example, price 10 and amount 3
        // gives "30".
        args.putString("exchange_gift_value", (sku.price * amount).toString())
        KanasReporter.reportOperationTaskWithParams("SUCCESS_EXCHANGE_GIFT_REQUEST_BUTTON", args)
    }

    private fun handleExchangeError(t: Throwable) {
        if (!callInterfaceWithDefault(panelCallback, t)) {
            ErrorManager.handleError(t)
        }
        sendErrorLiveData.value = t
    }


    // ─────────────────────────────────────────────────────────────────────────
    // 上报与工具
    // ─────────────────────────────────────────────────────────────────────────

    fun reportQuickBackGift(type: String, backUserIds: List<String>?, setGiftId: String?, backGiftId: String?) {
        // back_user_id is an empty array when backUserIds is null.
        KanasReporter.reportOperationTaskWithParams("QUICK_BACK_GIFT_SUCCESS", Bundle().apply {
            putString("button_type", type)
            putStringArray("back_user_id", backUserIds?.toTypedArray() ?: arrayOf())
            // is_set_gift falls back to "0" when setGiftId is null or empty.
            putString("is_set_gift", if (setGiftId.isNullOrEmpty()) "0" else setGiftId)
            putString("back_gift_id", backGiftId)
        })
    }

    private fun reportNetResponse(success: Boolean, request: String, cost: Long, reason: String? = null) {
        val map = HashMap<String, String>()
        map["room_id"] = panelCallback.roomId5
        // Both flags use "0" for the positive case: the network is available, or the request
        // succeeded.
        map["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "0" else "1"
        map["is_success"] = if (success) "0" else "1"
        map["interface"] = request
        map["cost"] = cost.toString()
        if (!success) {
            // A reason key is added only for failures, with "" when the throwable had no message.
            map["reason"] = reason ?: ""
        }
        KanasReporter.reportCustomStatWithMap("KTV_NET_INTERFACE_RESPONSE_TIME", map, false)
    }

    /**
     * Uses the same room id and network-state fields as reportNetResponse, with an interface name
     * and a free-text description.
     */
    private fun reportDataError(interfaceName: String, desc: String?) {
        val map = HashMap<String, String>()
        map["room_id"] = panelCallback.roomId5
        map["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "0" else "1"
        map["interface"] = interfaceName
        map["desc"] = desc ?: ""
        KanasReporter.reportCustomStatWithMap("KTV_NET_DATA_ERROR", map, false)
    }

    /**
     * 找到 tabType 与 selectedReturnGiftTab 相同的 Tab 下标，没有时返回 -1
     */
    private fun findSelectedTabIndex(gifts: NewGiftMarketInfoResponse): Int {
        // indexOfFirst already returns -1 when no tab matches, and the elvis operator also maps a
        // null tab list to -1.
        gifts.giftTabs?.indexOfFirst { it.tabType == gifts.selectedReturnGiftTab }.let { return it ?: -1 }
    }

    /**
     * Returns "" when the index is out of range, which happens only when the list is empty,
     * because findTargetUserIndex falls back to 0.
     */
    fun findTargetUserId(roomUserList: List<IxreNixUser>, targetUser: IxreNixUser?): String {
        val i = findTargetUserIndex(roomUserList, targetUser)
        return if (i in roomUserList.indices) {
            roomUserList[i].userId
        } else {
            ""
        }
    }

    /**
     * 依次查找：目标用户（非自己）、正在演唱的用户、开麦的用户，都没有时返回 0
     */
    private fun findTargetUserIndex(roomUserList: List<IxreNixUser>, targetUser: IxreNixUser?): Int {
        // Scans from the end, so the last matching entry wins. A target whose id equals the
        // current account is skipped here.
        for (i in roomUserList.indices.reversed()) {
            val ixreNixUser = roomUserList[i]
            if (ixreNixUser.userId == targetUser?.userId && ixreNixUser.userId != AccountHolder.getUserId()) {
                return i
            }
        }
        // Next preference is the last user in the list who is singing.
        for (i2 in roomUserList.indices.reversed()) {
            if (roomUserList[i2].singing) {
                return i2
            }
        }
        var i3 = 0
        // The reverse loop overwrites i3 at every match, so it ends on the smallest index with
        // micOpen; for example, mics open at 1 and 4 give 1. With no match the result is 0, the
        // first user.
        for (i4 in roomUserList.indices.reversed()) {
            if (roomUserList[i4].micOpen) {
                i3 = i4
            }
        }
        return i3
    }

}
