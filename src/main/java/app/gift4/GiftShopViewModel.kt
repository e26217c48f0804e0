/*
 * Holds the state of one gift-market tab as LiveData: its SKU list, bottom info, selected SKU,
 * scroll positions and a per-second tick count. Call parseArguments first, because the tabType,
 * pageType and keepsakeId it reads decide which request loadSkus sends and which tab of the
 * response is kept. EventBus events and the panel's selection callback feed the same LiveData, and
 * onCleared releases the subscriptions and registrations.
 */
package app.gift4

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gift3.GiftLabelProvider
import app.gift3.GiftPanelCallback
import app.gift3.ServiceHolder
import app.ktv.ResultCallback
import app.logging2.Logger2
import service.ServiceLocator
import com.zalmevik.component.component.gift.event.GiftLevelUpInfoEvent
import com.zalmevik.component.component.gift.event.RefreshGiftBagEvent
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse.BottomInfo
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse.SkuInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * 礼物商店ViewModel：加载并持有当前Tab的礼物列表、选中礼物、底部信息等
 */
class GiftShopViewModel : ViewModel() {

    private var keepsakeId: String? = null
    /**
     * Set only after a successful response, so a failed request leaves it false and a later
     * non-forced loadSkus still retries.
     */
    private var hasLoaded = false
    private var disposables = CompositeDisposable()

    val skuListLiveData = MutableLiveData<List<SkuInfo>>()
    val selectedSkuLiveData = MutableLiveData<SkuInfo?>()
    val bottomInfoLiveData = MutableLiveData<BottomInfo?>()

    /**
     * Old and new positions from the panel's selection callback; filled only on the bag tab, where
     * parseArguments registers scrollListener.
     */
    val scrollLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Tick count from the one-second interval that parseArguments starts for every tab except type
     * 5.
     */
    val countdownLiveData = MutableLiveData<Long>()

    var tabType: Int = -1
    var tabName: String = "礼物"
    var pageType = 1
    var giftTypeLlsid: String? = ""
    var defaultSelectId = ""

    private val scrollListener = object : ResultCallback {
        override fun onResult(oldPos: Int, newPos: Int) {
            scrollLiveData.value = Pair(oldPos, newPos)
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        ServiceLocator.get(GiftPanelCallback::class.java).removeSelectionListener(scrollListener)
        EventBus.getDefault().unregister(this)
    }

    fun refresh() {
        loadSkus(false)
    }

    fun parseArguments(arguments: Bundle) {
        tabType = arguments.getInt("type", -1)
        tabName = arguments.getString("type_name", "礼物")
        pageType = arguments.getInt("page_type", 1)
        defaultSelectId = arguments.getString("default_select_id", "")
        keepsakeId = arguments.getString("keepsake_id")
        giftTypeLlsid = arguments.getString("gift_type_llsid", "")

        if (isBagTab()) {
            // 需要监听选中变化
            ServiceLocator.get(GiftPanelCallback::class.java).addSelectionListener(scrollListener)
        }

        // The interval emits on a background scheduler, so postValue is used; the count starts at
        // 0 and grows by one each second until onCleared clears it.
        if (tabType != 5) {
            disposables.add(Observable.interval(1, TimeUnit.SECONDS).retry(1)
                    .subscribe({
                        countdownLiveData.postValue(it)
                    }, { }))
        }
    }

    fun updateSkuList(skuList: List<SkuInfo>) {
        // Fills only an empty slot: input is ignored when it is empty or when a non-empty list is
        // already held, so this never replaces a loaded list.
        if (skuList.isNotEmpty() && skuListLiveData.value?.isNotEmpty() != true) {
            skuListLiveData.value = skuList
        }
    }

    fun loadSkus(forceRefresh : Boolean) {
        // Without forceRefresh, no request is sent once a response has arrived or a non-empty list
        // is held, so refresh never reloads a loaded tab.
        if (!forceRefresh && (hasLoaded || (skuListLiveData.value != null && skuListLiveData.value?.isNotEmpty() == true))) {
            return
        }

        // pageType 9 uses the label provider's value as the request id; every other page type uses
        // the room id.
        val requestId = if (pageType == 9) {
            ServiceLocator.get(GiftLabelProvider::class.java).getLabel()
        } else {
            ServiceLocator.get(GiftPanelCallback::class.java).getRoomId5()
        }
        val sceneType = ServiceLocator.get(GiftPanelCallback::class.java).getSceneType()
        disposables.add(ServiceHolder.getService().getGiftMarketTab(pageType, "", tabType, requestId, sceneType, keepsakeId, "")
                .subscribeOn(Schedulers.io())
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    giftTypeLlsid = it.llsid
                    hasLoaded = true
                    // Keeps only the tab whose tabType matches; if none matches, both the list and
                    // the bottom info become null.
                    skuListLiveData.value = it.giftTabs.find { tab -> tab.tabType == tabType }?.skus
                    bottomInfoLiveData.value = it.giftTabs.find { tab -> tab.tabType == tabType }?.bottomInfo
                }, {
                    // On error an empty list is published, so observers are notified even when the
                    // request fails.
                    skuListLiveData.value = ArrayList()
                }))
    }

    fun isGiftTab() = tabType == 0
    fun isBagTab() = tabType == 1
    fun isSpecialTab() = tabType == 7

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBag(event: RefreshGiftBagEvent) {
        // Despite the event name, only the gift and special tabs force a reload; the bag tab
        // ignores the event.
        if (isGiftTab() || isSpecialTab()) {
            loadSkus(true)
            Logger2.gift.log("GiftShopViewModel", "refresh bag: " + event.time + " " + tabType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftLevelUp(event: GiftLevelUpInfoEvent) {
        // Replaces the selection on every tab, whatever its type.
        selectedSkuLiveData.value = event.info
    }
}
