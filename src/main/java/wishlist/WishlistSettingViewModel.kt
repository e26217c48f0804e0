/*
 * Loads and saves the room's wishlist settings through the room service, exposing results and
 * errors as separate LiveData. statusIndex selects the gift count limit that getSkuCountLimit
 * reports.
 */
package wishlist

import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSettingGiftResponse
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSkuInfo
import viewmodel.DisposableViewModel

class WishlistSettingViewModel : DisposableViewModel() {

    val settingResponse = MutableLiveData<WishlistSettingGiftResponse>()
    val loadError = MutableLiveData<Throwable>()
    val tipsResult = MutableLiveData<String>()
    val saveError = MutableLiveData<Throwable>()

    val statusIndex = MutableLiveData(0)
    var defaultSkuCount = 0

    fun loadSettings(status: Int) {
        subscribeSafely(ServiceRegistry.getRoomService().getWishlistSetting(status),
            { settingResponse.value = it }, { loadError.value = it })
    }

    /**
     * Indexes 0, 1 and 2 give 5, 10 and 30; any other index, or a null value, falls back to
     * defaultSkuCount.
     */
    fun getSkuCountLimit(): Int = when (statusIndex.value) {
        0 -> 5
        1 -> 10
        2 -> 30
        else -> defaultSkuCount
    }

    fun setStatusIndex(index: Int) { statusIndex.setValue(index) }

    fun saveSettings(
        status: Int,
        repeatEnable: Boolean,
        skuList: List<WishlistSkuInfo>,
        tips: String
    ) {
        val roomService = ServiceRegistry.getRoomService()
        val data = HashMap<String, Any>()
        data["status"] = status as Any
        // Repeat is sent as true only with status 0, so status 1 with repeatEnable true sends
        // false.
        data["repeat"] = (status == 0 && repeatEnable) as Any
        data["skuList"] = skuList
        data["roomId"] = IxreNixManager.getInstance().getRoomId() as Any
        // On success tipsResult echoes the tips argument rather than anything from the response.
        subscribeSafely(roomService.updateWishlist(data),
            { tipsResult.value = tips }, { saveError.value = it })
    }
}
