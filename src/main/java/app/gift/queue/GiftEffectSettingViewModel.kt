/*
 * Holds the gift effect display setting and saves changes through the room service.
 * setGiftEffectDisplay posts the new value at once and sends it on an io thread. Back on the main
 * thread it posts the value again and shows a toast, or restores the old value and passes the
 * error to ErrorManager.
 */
package app.gift.queue

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel
import java.util.HashMap

class GiftEffectSettingViewModel : DisposableViewModel() {
    private val displaySetting = MutableLiveData<Int>()


    /**
     * Returns the mutable LiveData itself, so callers can write to it as well as observe it.
     */
    fun getDisplaySetting(): MutableLiveData<Int> {
        return displaySetting
    }

    fun setGiftEffectDisplay(setting: Int) {
        if (PatchProxy.isSupport(GiftEffectSettingViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                setting,
                this,
                GiftEffectSettingViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        // An unset value counts as 0, and repeating the current value sends no request; because
        // postValue applies later, a call right after another may still compare against the older
        // value.
        val oldValue = displaySetting.value ?: 0
        if (oldValue == setting) return
        displaySetting.postValue(setting)
        val map = HashMap<String, Any>()
        map["giftEffectDisplaySetting"] = setting.toString()
        val disposable = ServiceRegistry.roomService.updateGiftEffectDisplaySetting(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                displaySetting.postValue(setting)
                ToastUtil.showToast("设置成功")
            }, {
                // roll back to the previous value when the request fails
                displaySetting.postValue(oldValue)
                ErrorManager.handleError(it)
            })
        // The subscription is handed to the base class through addDisposable.
        addDisposable(disposable)
    }
}
