/*
 * Sends the chosen gift SKU as the order-song price and reports progress through selectResult.
 * confirmSelect posts 0, builds a request map from skuId, scene type, gift SKU id and room id,
 * runs it on the io scheduler and handles the result on the main thread. On success it shows a
 * toast, sends an event on KrnEventBus and posts 1. On failure it routes the error through the two
 * error handlers and posts -1.
 */
package com.kwai.hisense.live.module.room.paymusic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import krn.event.KrnEventBus
import apierror.ApiErrorHelper
import apierror.ErrorReporter
import app.network3.ErrorManager

class KtvPayMusicSettingViewModel : BaseViewModel() {
    /**
     * Sent as the "skuId" request field, so it must be set before confirmSelect; if it is not, an
     * empty string is sent.
     */
    var skuId: String = ""
    var extraData: String = ""
    // 0: request in progress, 1: success, -1: failure
    val selectResult = MutableLiveData<Int>()

    fun confirmSelect(skuInfo: NewGiftMarketInfoResponse.SkuInfo?) {
        // Posting 0 before the request starts lets observers show a pending state before either 1
        // or -1 arrives.
        selectResult.postValue(0)
        addDisposable(
            GiftDataClient.getDataClient()
                .updateOrderSongPrice(
                    HashMap<String, Any>().apply {
                        put("skuId", skuId)
                        put("sceneType", IxreNixManager.getInstance().getSceneType())
                        // A null skuInfo or null skuId still sends the key, with an empty string
                        // as its value.
                        put("giftSkuId", skuInfo?.skuId ?: "")
                        put("roomId", IxreNixManager.getInstance().roomId)
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("设置成功")
                    // Tells KrnEventBus listeners that the price update finished; the payload is
                    // empty.
                    KrnEventBus.sendEvent("hisense_rn_update_order_song_price_finish", emptyMap())
                    selectResult.postValue(1)
                }, {
                    // ErrorManager runs only when ApiErrorHelper reports that it did not
                    // handle the error.
                    if (!ApiErrorHelper.handleError(
                            ServiceLocator.get(ErrorReporter::class.java),
                            it
                        )
                    ) {
                        ErrorManager.handleError(it)
                    }
                    // Posted after error handling on every failure path, so an observer waiting
                    // after 0 always gets a final value.
                    selectResult.postValue(-1)
                })
        )
    }
}
