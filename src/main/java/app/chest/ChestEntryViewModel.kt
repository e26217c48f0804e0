/*
 * Bridges chest-entry change events from the default EventBus into LiveData. The view model
 * subscribes when constructed and republishes each event through chestEntryChange on the main
 * thread. It unsubscribes when cleared.
 */
package app.chest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.common.task.chest.event.ChestEntryChangeEvent
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChestEntryViewModel : ViewModel() {

    /** 宝箱入口变更事件 */
    val chestEntryChange = MutableLiveData<ChestEntryChangeEvent?>()

    init {
        // This registration pairs with the unregister in onCleared, so the bus stops holding this
        // view model once it is cleared.
        EventBus.getDefault().register(this)
    }

    /** 任务入口发生变更时触发 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChestEntryChanged(event: ChestEntryChangeEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, ChestEntryViewModel::class.java, "2")) {
            return
        }
        chestEntryChange.value = event
    }

    /** 解除事件注册 */
    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, ChestEntryViewModel::class.java, "1")) {
            return
        }
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
