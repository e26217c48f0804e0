/*
 * Sends a karaoke price update for the current skuId to the gift service and reports the outcome
 * through resultLiveData: 0 when the request starts, 1 on success and -1 on failure. The request
 * runs on an IO thread and its callbacks run on the main thread. The subscription is handed to
 * addDisposable, so the view model owns it. Callers should set skuId before calling
 * updateSongPrice.
 */
package app.room.order

import androidx.lifecycle.MutableLiveData

import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.editor.viewmodel.PresenterViewModel
import app.gift3.ServiceHolder
import app.network3.ErrorManager

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import krn.event.KrnEventBus

import service.ServiceLocator

class SongPriceViewModel : PresenterViewModel() {
    var skuId = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, SongPriceViewModel::class.java, "1")) return
            field = value
        }
    var songId = ""

    fun updateSongPrice(skuInfo: NewGiftMarketInfoResponse.SkuInfo?) {
        if (PatchProxy.applyVoidOneRefs(skuInfo, this, SongPriceViewModel::class.java, "3")) return

        // Posting 0 before the request lets observers show a pending state until 1 or -1 arrives.
        resultLiveData.postValue(0)

        // If skuInfo is null, giftSkuId is sent as an empty string. The scene type and room id are
        // read from the room manager when the call is made.
        addDisposable(
            ServiceHolder.getService().updateKaraokePrice(
                hashMapOf<String, Any>(
                    "skuId" to skuId,
                    "sceneType" to IxreNixManager.getInstance().sceneType,
                    "giftSkuId" to (skuInfo?.skuId ?: ""),
                    "roomId" to IxreNixManager.getInstance().roomId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("设置成功")
                    // This tells event-bus listeners that the price update finished, with an empty
                    // payload, before the success result is posted.
                    KrnEventBus.sendEvent("hisense_rn_update_order_song_price_finish", emptyMap())
                    resultLiveData.postValue(1)
                }, {
                    // Generic error handling only when no limit-consume dialog took care of it
                    if (!ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(it)) {
                        ErrorManager.handleError(it)
                    }
                    // -1 is posted whether or not the limit-consume dialog handled the error.
                    resultLiveData.postValue(-1)
                })
        )
    }

    /**
     * Although it is declared below the method, this is initialized during construction, so it
     * exists before updateSongPrice can run.
     */
    val resultLiveData = MutableLiveData<Int>()
}
