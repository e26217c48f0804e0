/*
 * Holds the gift market screen's SKU list, an error slot and a level-up stream as LiveData for the
 * UI to observe. SKU lists come in through setSkuInfos, while level-up events arrive from the
 * default EventBus. The model registers with the bus when it is created and unregisters in
 * onCleared, so each instance stays subscribed for its whole lifetime.
 */
package app.gift4

import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.component.gift.event.GiftLevelUpInfoEvent
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

class GiftMarketViewModel : DisposableViewModel() {

    val skuInfos: MutableLiveData<List<NewGiftMarketInfoResponse.SkuInfo>> = MutableLiveData()

    val error: MutableLiveData<Throwable> = MutableLiveData()

    val levelUpEvent: MutableLiveData<GiftLevelUpInfoEvent> = MutableLiveData()

    init {
        EventBus.getDefault().register(this)
    }

    fun setSkuInfos(list: List<NewGiftMarketInfoResponse.SkuInfo>) {
        if (PatchProxy.applyVoidOneRefs(list, this, GiftMarketViewModel::class.java, "1")) {
            return
        }
        // Uses setValue, so callers must be on the main thread.
        skuInfos.value = list
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, GiftMarketViewModel::class.java, "2")) {
            return
        }
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLevelUp(event: GiftLevelUpInfoEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, GiftMarketViewModel::class.java, "3")) {
            return
        }
        // Only events whose info is null are forwarded; all others are dropped.
        if (event.info == null) {
            // Emit the event once, then clear it so it is not redelivered to new observers
            levelUpEvent.value = event
            levelUpEvent.value = null
        }
    }
}
