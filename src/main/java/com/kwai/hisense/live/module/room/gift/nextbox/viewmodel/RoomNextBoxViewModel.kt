/*
 * Runs a room "next box" lottery: it loads a box's details, rolls or opens it, picks who receives
 * the prizes and sends them. initFromBundle must run first, because every request uses boxSkuId,
 * which is otherwise empty. getNextBoxInfo fills detailLive, and lotteryNextBox reads its roll
 * buttons to decide how many rolls to request, then posts to resultLive. sendLuckBoxGifts combines
 * the rollId from resultLive with the receiver last chosen by selectReceiver. Every Rx
 * subscription is added to one CompositeDisposable, which reset() and onCleared() clear.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.viewmodel

import app.network3.ErrorManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxDetailModel
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import network.ConversationPinFunc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.account.AccountHolder
import service.ServiceLocator
import app.analytics.KanasReporter
import services.ApiErrorHelper
import services.AudioConfigService
import services.ErrorReporter
import errors.FallbackErrorHandler
import java.util.ArrayList
import java.util.HashMap

class RoomNextBoxViewModel : ViewModel() {
    val detailLive: MutableLiveData<NextBoxDetailModel> = MutableLiveData()
    val resultLive: MutableLiveData<NextBoxResultModel> = MutableLiveData()
    val rollTimesLive: MutableLiveData<Int> = MutableLiveData()
    val giftSentLive: MutableLiveData<Boolean> = MutableLiveData()
    val detailErrorLive: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLive = MutableLiveData<Boolean>()
    val sendingLive = MutableLiveData<Boolean>()
    val insufficientBalanceLive = MutableLiveData<Boolean>()

    var boxSkuId = ""
        private set

    /**
     * Set to true when a roll request starts; while it is true, lotteryNextBox returns at once. In
     * this class only the error handlers and reset() set it back to false.
     */
    var isRolling = false
    var isAutoRoll = false
    var rollCount = 1
        private set
    private var currentReceiver: IxreNixUser? = null
    var luckBoxSkinInfo: NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo? = null
        private set

    /**
     * Read once when the view model is built; it picks openNextBox or rollNextBox and whether
     * error code 812 goes to insufficientBalanceLive.
     */
    val openAmountMode =
        ServiceLocator.get(AudioConfigService::class.java).isOpenAmountMode()

    private val disposables = CompositeDisposable()

    fun initFromBundle(bundle: Bundle?) {
        // A null bundle keeps the previous sku and skin info; a missing key yields an empty sku
        // id.
        bundle ?: return
        boxSkuId = bundle.getString("BOX_SKU_ID") ?: ""
        luckBoxSkinInfo = IxreNixManager.getInstance().getLuckBoxSkinInfo(boxSkuId)
    }

    fun getNextBoxInfo() {
        IxreNixDataClient.rxService.getNextBoxInfo(boxSkuId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                detailLive.value = it
            }) {
                // A failed detail load is reported globally and also flagged through
                // detailErrorLive so the view can show its error state.
                ErrorManager.handleError(it)
                detailErrorLive.value = true
            }.let { disposables.add(it) }
    }

    /**
     * Returns to the state of a fresh box: detailErrorLive and sendingLive become false rather
     * than null. clear() cancels pending requests but leaves the composite usable for later
     * subscriptions.
     */
    fun reset() {
        isAutoRoll = false
        isRolling = false
        detailLive.value = null
        resultLive.value = null
        giftSentLive.value = null
        rollTimesLive.value = null
        insufficientBalanceLive.value = null
        loadingLive.value = null
        detailErrorLive.value = false
        sendingLive.value = false
        disposables.clear()
    }

    /**
     * The isAutoRoll argument is stored on the view model, so a later manual call passes false and
     * ends auto mode.
     */
    fun lotteryNextBox(rollType: Int, reportAction: String, reportText: String, isAutoRoll: Boolean = false) {
        if (isRolling) {
            return
        }
        if (!ConversationPinFunc.isNetworkAvailable()) {
            ToastUtil.showToast("请检查您的网络连接设置")
            return
        }
        this.isAutoRoll = isAutoRoll
        val rollButtons = detailLive.value?.rollButtons
        // Map the button type to its configured roll count only when all three buttons are present
        val rollTimes = if (rollButtons == null || rollButtons.size < 3) {
            rollType
        } else {
            // Example: with three buttons whose rollTimes are 1, 5 and 20, rollType 10 requests 5
            // rolls. Any other type, such as 3, is sent unchanged.
            when (rollType) {
                1 -> rollButtons[0].rollTimes
                10 -> rollButtons[1].rollTimes
                100 -> rollButtons[2].rollTimes
                else -> rollType
            }
        }

        // Set before the request is built, so a second tap during the request is ignored.
        // rollCount keeps the resolved count, not the button type.
        isRolling = true
        rollCount = rollTimes

        val params = HashMap<String, Any>()
        params["itemId"] = IxreNixManager.getInstance().roomId
        // llsid is only sent when the manager has one; itemId and boxId are always present.
        IxreNixManager.getInstance().getLlsid()?.let {
            params["llsid"] = it
        }
        params["boxId"] = boxSkuId

        if (openAmountMode) {
            // Open-amount mode sends the count as openAmount. The other branch sends the same
            // string as rollTimes.
            params["openAmount"] = rollTimes.toString()
            IxreNixDataClient.dataClient.openNextBox(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resultLive.value = it
                    val bundle = Bundle()
                    bundle.putString("button_name", reportText)
                    KanasReporter.reportOperationTaskWithParams(reportAction, bundle)
                }) {
                    isRolling = false
                    // Error code 812 only sets insufficientBalanceLive and skips the generic
                    // handlers.
                    if (it is ApiError && 812 == it.errorCode) {
                        insufficientBalanceLive.value = true
                    } else if (!ApiErrorHelper.handleApiError(ServiceLocator.get(ErrorReporter::class.java), it)) {
                        FallbackErrorHandler.handle(it)
                    }
                }
                .let { disposables.add(it) }
        } else {
            params["rollTimes"] = rollTimes.toString()
            IxreNixDataClient.dataClient.rollNextBox(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resultLive.value = it
                    val bundle = Bundle()
                    bundle.putString("button_name", reportText)
                    KanasReporter.reportOperationTaskWithParams(reportAction, bundle)
                }) {
                    isRolling = false
                    if (!ApiErrorHelper.handleApiError(ServiceLocator.get(ErrorReporter::class.java), it)) {
                        FallbackErrorHandler.handle(it)
                    }
                }.let { disposables.add(it) }
        }
    }

    /**
     * When the feature check passes, the default receiver is used without filtering, even if it is
     * the current user.
     */
    fun selectReceiver(defaultReceiver: IxreNixUser?, receivers: List<IxreNixUser>?): IxreNixUser? {
        if (RoomFeatureChecker.shouldUseDefaultReceiver()) {
            currentReceiver = defaultReceiver
            return defaultReceiver
        }
        // 将赠送默认对象放到所有用户头部，我自己不能是默认赠送对象
        val roomUserList: MutableList<IxreNixUser> = ArrayList()
        // The default goes first, so it wins ties in the singing and mic scans and is the first
        // pick when neither finds anyone.
        if (defaultReceiver != null && defaultReceiver.userId != AccountHolder.getUserId()) {
            roomUserList.add(defaultReceiver)
        }
        receivers?.let {
            for (user in it) {
                if (user.userId != AccountHolder.getUserId()) {
                    roomUserList.add(user)
                }
            }
        }
        // 选择顺序：唱歌-》开麦-》默认->非自己->自己
        for (i in roomUserList.indices) {
            val user = roomUserList[i]
            if (user.singing) {
                currentReceiver = user
                return user
            }
        }
        for (i in roomUserList.indices) {
            val user = roomUserList[i]
            if (user.micOpen) {
                currentReceiver = user
                return user
            }
        }
        // Example: default is self and the receivers are A (mic open) and B (not singing), giving
        // the list [A, B]. No one sings, so A is chosen for having the mic open.
        if (roomUserList.isNotEmpty()) {
            currentReceiver = roomUserList[0]
            return roomUserList[0]
        }
        // Reached only when every candidate was the current user or there were none; the default
        // is then returned, possibly null or self.
        currentReceiver = defaultReceiver
        return defaultReceiver
    }

    fun sendLuckBoxGifts() {
        val params = HashMap<String, Any>()
        params["itemId"] = IxreNixManager.getInstance().roomId
        // If there is no result or no receiver, Kotlin's nullable toString puts the text "null"
        // into the parameter.
        params["rollId"] = resultLive.value?.rollId.toString()
        params["receiverId"] = currentReceiver?.userId.toString()
        IxreNixDataClient.dataClient.sendLuckBoxGifts(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                giftSentLive.value = true
                val bundle = Bundle()
                // The receiver and total value are read when the success arrives, so they reflect
                // any changes made after the request was sent.
                bundle.putString("send_gift_uid", currentReceiver?.userId)
                bundle.putString("total_value", resultLive.value?.totalRolledValue.toString())
                KanasReporter.reportOperationTaskWithParams("MOHE_LOTTERY_POPUP_SEND_BUTTON", bundle)
            }) { ErrorManager.handleError(it) }
            .let { disposables.add(it) }
    }

    override fun onCleared() {
        // Cancels any request still in flight so that no callback writes LiveData after the view
        // model is gone.
        super.onCleared()
        disposables.clear()
    }
}
