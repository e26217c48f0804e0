/*
 * Loads the swap gift list for the user passed in through the bundle and exchanges single gifts,
 * publishing results through LiveData. Call initFromBundle first, because loadData stamps every
 * returned gift with roomUser and sends an empty user id while it is null. swapGift logs a click
 * event and posts the gift's exchangeToken. On success it notifies the caller and emits a
 * PaiEvent, and on failure it routes the error by code. All requests share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.kwai.hisense.live.module.room.gift.swap.viewmodel

import app.network3.ErrorManager
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.KtvSwapGiftList
import com.kwai.hisense.live.data.service.IxreNixDataClient
import errors.ErrorReporter
import errors.tryHandleError
import events.PaiEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator
import tracking.Analytics

class RoomZalvaDexViewModel : ViewModel() {
    var roomUser: IxreNixUser? = null
        private set

    /**
     * The Boolean is true when nextCursor was empty before this response arrived.
     */
    val giftListLiveData = MutableLiveData<Pair<KtvSwapGiftList, Boolean>>()

    // 0 success, 1 error
    val loadStateLiveData = MutableLiveData<Int>()

    // 1 success, -1 error
    val swapStateLiveData = MutableLiveData<Int>()
    val swapGiftInfoLiveData = MutableLiveData<KtvSwapGiftList.SwapGiftInfo>()

    /**
     * Holds the cursor from the latest list response and is emptied by resetAndLoad.
     */
    private var nextCursor: String = ""

    /**
     * Both "" and "-1" mean no further cursor, so "-1" gives false and "20" gives true.
     */
    val hasNextCursor: Boolean
        get() = nextCursor.isNotEmpty() && !TextUtils.equals("-1", nextCursor)

    private val disposables = CompositeDisposable()

    fun loadData() {
        disposables.add(
            IxreNixDataClient.dataClient.getSwapGiftList(
                roomUser?.userId ?: "",
                IxreNixManager.getInstance().roomId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    list.list?.forEach { gift ->
                        gift.sendUser = roomUser
                        gift.timestamp = System.currentTimeMillis()
                    }
                    // This must run before nextCursor is updated. After resetAndLoad the flag is
                    // true, and if that response carries "abc", the next load's flag is false.
                    giftListLiveData.value = Pair(list, nextCursor.isEmpty())
                    // A null cursor becomes "", so the following load is flagged true again.
                    nextCursor = list.nextCursor ?: ""
                    loadStateLiveData.value = 0
                }, { e ->
                    ErrorManager.handleError(e)
                    loadStateLiveData.value = 1
                })
        )
    }

    /**
     * Unlike resetAndLoad, this keeps the current cursor, so the first-load flag reflects the
     * previous response.
     */
    fun reload() {
        loadData()
    }

    fun initFromBundle(bundle: Bundle?) {
        if (bundle == null) return
        // A null bundle leaves roomUser unchanged. The "user_id" key holds a IxreNixUser, not an
        // id string.
        roomUser = bundle.getSerializable("user_id") as IxreNixUser?
    }

    fun resetAndLoad() {
        nextCursor = ""
        loadData()
    }

    /**
     * Repeats the fields of swapGift's click bundle and adds a status. fail_reason is set only for
     * a failure with a throwable. The gift value is price times count, so price 10 and count 3
     * give "30".
     */
    private fun trackSwapResult(
        swapGiftInfo: KtvSwapGiftList.SwapGiftInfo,
        isSwapSuc: Boolean,
        e: Throwable?
    ) {
        Bundle().apply {
            putString("exchange_send_user_id", swapGiftInfo.sendUser?.userId)
            swapGiftInfo.responseUser?.let { user ->
                putString("exchange_response_user_id", user.userId)
            }
            putString("exchange_gift_id", swapGiftInfo.skuInfo?.skuId)
            putString("exchange_gift_num", swapGiftInfo.count.toString())
            putString(
                "exchange_gift_value",
                (swapGiftInfo.price * swapGiftInfo.count).toString()
            )
            putString("click_area", "wait_exchange_panel")

            putString("status", if (isSwapSuc) "success" else "fail")
            if (!isSwapSuc && e != null) {
                putString("fail_reason", e.message)
            }

            Analytics.logEvent("FINISH_EXCHANGE_GIFT_STATUS_ITEM", this)
        }

    }

    fun swapGift(swapGiftInfo: KtvSwapGiftList.SwapGiftInfo, callback: () -> Unit) {
        val bundle = Bundle().apply {
            putString("exchange_send_user_id", swapGiftInfo.sendUser?.userId)
            swapGiftInfo.responseUser?.let { user ->
                putString("exchange_response_user_id", user.userId)
            }
            putString("exchange_gift_id", swapGiftInfo.skuInfo?.skuId)
            putString("exchange_gift_num", swapGiftInfo.count.toString())
            putString(
                "exchange_gift_value",
                (swapGiftInfo.price * swapGiftInfo.count).toString()
            )
            putString("click_area", "wait_exchange_panel")
        }
        Analytics.logClickEvent("EXCHANGE_GIFT_RESPONSE_BUTTON", bundle)
        val params: MutableMap<String, Any> = HashMap()
        params["exchangeToken"] = swapGiftInfo.exchangeToken
        disposables.add(
            IxreNixDataClient.dataClient.exchangeGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    callback()
                    // The callback has already run. postValue delivers later on the main thread,
                    // while the error branch for code 815 sets its value at once.
                    swapStateLiveData.postValue(1)
                    trackSwapResult(swapGiftInfo, true, null)
                    EventBus.getDefault().post(PaiEvent(result.paiId))
                }, { e ->
                    // This error code hands the swap info back to the UI instead of a failure state
                    if (e is ApiError && e.errorCode == SWAP_ERROR_CODE) {
                        ErrorManager.handleError(e)
                        // On this path swapStateLiveData is left unchanged.
                        swapGiftInfoLiveData.value = swapGiftInfo
                    } else if (!ServiceLocator.get(ErrorReporter::class.java).tryHandleError(e)) {
                        swapStateLiveData.postValue(-1)
                        ErrorManager.handleError(e)
                    }
                    // Every error branch, including the code 815 path, is tracked as a failure.
                    trackSwapResult(swapGiftInfo, false, e)
                })
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests here stops their callbacks from updating LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }

    companion object {
        private const val SWAP_ERROR_CODE = 815
    }
}
