/*
 * Holds the state for a gift shop list. loadArguments reads the Bundle into type, pageType,
 * defaultSelectId and keepsakeId, so it should run before fetchGiftCategory, which sends those
 * values to the shared GiftApi. fetchGiftCategory publishes the SKUs of the matching tab into
 * skuList, and updateSkuList can fill that list only while it is still empty. The EventBus
 * registration in init feeds level-up events into selectedSku. onCleared disposes the fetch and
 * the ticker, removes the count listener and unregisters from EventBus.
 */
package com.zalmevik.component.component.gift.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.gift.event.GiftLevelUpInfoEvent
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import giftapi.GiftSendService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import screening.ScreeningCallback
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

public class GiftShopViewModel(): ViewModel() {

    /**
     * 礼物列表的类型
     */
    var type = 0
    /**
     * Defaults to 1 and is overwritten by loadArguments; it is the first argument of
     * fetchGiftMarket.
     */
    var pageType = 1
        private set
    var defaultSelectId = "" //礼物需要选中的
    /**
     * Null unless the Bundle carries "keepsake_id"; it is passed as-is to fetchGiftMarket.
     */
    private var keepsakeId: String? = null

    /**
     * sku列表
     */
    val skuList = MutableLiveData<List<NewGiftMarketInfoResponse.SkuInfo>>()
    /**
     * 当前选中的sku
     */
    val selectedSku = MutableLiveData<NewGiftMarketInfoResponse.SkuInfo>()
    /**
     * sku id 和数量
     */
    val skuAmountPair = MutableLiveData<Pair<Int, Int>>()
    /**
     * Only type 1 registers the SKU count listener in loadArguments.
     */
    val isTypeOne get() = type == 1

    /**
     * Set only on a successful fetch, so a failed fetch can be retried and a successful one never
     * repeats.
     */
    private var categoryLoaded = false
    private var disposables: CompositeDisposable = CompositeDisposable()

    // 每秒计时
    val elapsedSeconds = MutableLiveData<Long>()

    /**
     * Kept as one instance so onCleared can remove the same object that loadArguments added.
     */
    private val skuCountListener = SkuCountListener()

    init {
        // Registered for the whole ViewModel lifetime and paired with the unregister in onCleared.
        EventBus.getDefault().register(this)
    }

    private inner class SkuCountListener : ScreeningCallback {
        override fun onSkuCountChanged(skuId: Int, count: Int) {
            // Publishes the id and count as a pair, e.g. sku 12 with count 3 becomes (12, 3).
            skuAmountPair.value = skuId to count
        }

    }

    fun fetchGiftCategory() {
        if (categoryLoaded) return
        // A null or empty list lets the fetch proceed, while a list already filled, e.g. by
        // updateSkuList, stops it.
        if (skuList.value?.isEmpty() == false) return
        val roomId = ServiceLocator.get(GiftSendService::class.java).getRoomId()
        val roomType = ServiceLocator.get(GiftSendService::class.java).getRoomType()
        val observable = GiftDataClient.getDataClient().fetchGiftMarket(
            pageType,"", type, roomId, roomType,  keepsakeId, ""
        )
            .subscribeOn(Schedulers.io())
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(Consumer { response: NewGiftMarketInfoResponse ->
                categoryLoaded = true
                // Takes the first tab whose tabType equals type; if none matches, skuList becomes
                // null.
                skuList.value = response.giftTabs.firstOrNull { it.tabType == type }?.skus
            }, Consumer {
                // On error an empty list is published and categoryLoaded stays false.
                skuList.value = arrayListOf()
            })
        )
    }

    fun updateSkuList(list: List<NewGiftMarketInfoResponse.SkuInfo>) {
        // Replaces only when the new list is non-empty and the current one is null or empty, so
        // current [a] with new [b] stays [a].
        if (list.isNotEmpty() && skuList.value?.isEmpty() != false) {
            skuList.value = list
        }
    }

    fun loadArguments(args: Bundle) {
        // A missing "type" gives -1, which is neither 1 nor 5 nor 7.
        type = args.getInt("type", -1)
        pageType = args.getInt("page_type", 1)
        defaultSelectId = args.getString("default_select_id", "")
        keepsakeId = args.getString("keepsake_id")
        if (isTypeOne) {
            // The removal in onCleared runs for every type, even when nothing was added here.
            ServiceLocator.get(GiftSendService::class.java).addCountListener(skuCountListener)
        }

        // 初始化计时，type 为 5 或 7 时不计时
        if (type != 5 && type != 7) {
            // Emits 0, 1, 2 and so on once per second off the main thread, hence postValue; after
            // one retry, errors are swallowed.
            disposables.add(
                Observable.interval(1, TimeUnit.SECONDS)
                    .retry(1)
                    .subscribe(Consumer { seconds ->
                        elapsedSeconds.postValue(seconds)
                    }, Consumer {
                    })
            )
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Disposes both the market fetch and the ticker.
        disposables.clear()
        ServiceLocator.get(GiftSendService::class.java).removeCountListener(skuCountListener)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftLevelUp(event: GiftLevelUpInfoEvent) {
        selectedSku.value = event.info
    }
}
