/*
 * Holds two LiveData streams for a room's paid-song flow: sing-order messages, which are posted so
 * any thread may send them, and the current pay-music order, which is set directly on the calling
 * thread. Each mutator first offers the call to PatchProxy and returns early if the proxy handled
 * it.
 */
package app.room.order

import androidx.lifecycle.MutableLiveData

import app.editor.viewmodel.PresenterViewModel

import com.kwai.hisense.live.module.room.paymusic.model.PayMusicOrder
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import com.kwai.robust.PatchProxy

class PayMusicViewModel : PresenterViewModel() {

    val singOrderLiveData = MutableLiveData<SingOrderMessageModel>()
    fun postSingOrderMessage(orderMessageModel: SingOrderMessageModel) {
        if (PatchProxy.applyVoidOneRefs(orderMessageModel, this, PayMusicViewModel::class.java, "1")) return
        singOrderLiveData.postValue(orderMessageModel)
    }

    /**
     * A null value means there is no current order, and clearPayMusicOrder relies on that.
     */
    val payMusicOrderLiveData = MutableLiveData<PayMusicOrder?>()
    fun setPayMusicOrder(payMusicOrder: PayMusicOrder?) {
        if (PatchProxy.applyVoidOneRefs(payMusicOrder, this, PayMusicViewModel::class.java, "2")) return
        payMusicOrderLiveData.value = payMusicOrder
    }

    fun clearPayMusicOrder() {
        if (PatchProxy.applyVoid(null, this, PayMusicViewModel::class.java, "3")) return
        // This only writes null when a value is present, so observers of an already cleared order
        // are not notified a second time.
        if (payMusicOrderLiveData.value != null) {
            payMusicOrderLiveData.value = null
        }
    }
}
