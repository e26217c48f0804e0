/*
 * Loads the current room's wishlist progress, sends wishlist gifts and toggles whether only the
 * user's own wishes are shown, all through the room service and keyed by IxreNixManager's current
 * room id. Each request runs through subscribeSafely with a success and an error lambda, and
 * results reach the UI only through the LiveData fields. Errors are first matched against specific
 * ApiError codes and otherwise passed to ErrorManager.
 */
package wishlist

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.live.dispatch.MessageBus
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.util6.JsonUtils
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.data.model.message.WishlistInfoMessageModel
import com.kwai.hisense.live.module.room.gift.wishlist.model.RoomWishlistDetailModel
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSendGiftErrorModel
import org.json.JSONObject
import viewmodel.DisposableViewModel
import service.ServiceLocator
import wishlist.WishlistInfo

class WishlistGiftViewModel : DisposableViewModel() {

    /**
     * Server codes compared with ApiError.errorCode; a match sends the failure to dedicated
     * handling instead of ErrorManager.
     */
    private val luckBoxErrorCode = 836
    private val wishlistEmptyErrorCode = 819
    val wishlistDetail = MutableLiveData<RoomWishlistDetailModel>()
    val showOnlySelf = MutableLiveData<Boolean>()
    val luckBoxError = MutableLiveData<Pair<String, String>>()
    val wishlistEmptied = MutableLiveData<Boolean>()

    /**
     * Starts as an empty string but becomes null if readUserId gets a bundle without a "userId"
     * entry; a null bundle leaves it unchanged.
     */
    var userId: String? = ""
        private set

    fun readUserId(args: Bundle?) {
        args ?: return
        userId = args.getString("userId")
    }

    fun loadWishlist() {
        val wishlistResponse = ServiceRegistry.getRoomService().getWishlistProgress(IxreNixManager.getInstance().getRoomId())
        // On success, publishes the model and reports a show event with the room id, the scene
        // name (empty when room info is missing) and the model's showOnlySelf flag.
        subscribeSafely(wishlistResponse, { model ->
                wishlistDetail.value = model
                val reportBundle = Bundle()
                val roomManager = IxreNixManager.getInstance()
                reportBundle.putString("room_id", roomManager.getRoomId())
                reportBundle.putString("room_type", roomManager.getRoomInfo()?.sceneInfo?.name ?: "")
                reportBundle.putBoolean("is_single_wish", model.showOnlySelf)
                KanasReporter.reportElementShowWithBundle("GIFT_WISH_LIST_POPUP", reportBundle)
            }, { error ->
                if (error is ApiError && error.errorCode == wishlistEmptyErrorCode) {
                    // For the empty-wishlist code, clears the wishlist held on the room info and
                    // broadcasts an empty WishlistInfo through the message bus before signalling
                    // wishlistEmptied.
                    val roomInfo = IxreNixManager.getInstance().getRoomInfo()
                    roomInfo?.wishlistInfo = null
                    val model = WishlistInfoMessageModel(WishlistInfo())
                    MessageBus.postMessage(58, model)
                    wishlistEmptied.value = null
                } else {
                    ErrorManager.handleError(error)
                }
            })
    }

    /**
     * Failures go first to the luck box handler, then to the consume-limit dialog, and reach
     * ErrorManager only when neither claims the error.
     */
    fun sendGift(wishGiftInfo: RoomWishlistDetailModel.UserWishlistGift, userInfo: KtvSimpleUser, successCallback: () -> Unit) {
        val data = hashMapOf<String, Any>()
        data["roomId"] = IxreNixManager.getInstance().getRoomId() as Any
        data["receiverId"] = userInfo.userId as Any
        data["skuId"] = wishGiftInfo.skuId as Any
        subscribeSafely(ServiceRegistry.getRoomService().sendWishlistGift(data), { successCallback() }, { error ->
                if (!tryHandleLuckBoxError(error)) {
                    val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
                    if (!appFeatureApi.showLimitConsumeDialog(error, false)) {
                        ErrorManager.handleError(error)
                    }
                }
            })
    }

    /**
     * Returns true only for the luck box code, after publishing the error message (empty if null)
     * paired with luckBoxSkuId parsed from the error body's "data" object.
     */
    private fun tryHandleLuckBoxError(error: Throwable): Boolean {
        if (error is ApiError && error.errorCode == luckBoxErrorCode) {
            val dataJsonObject = ((error.obj as JSONObject).optJSONObject("data"))
            val errorModel = JsonUtils.fromJson(dataJsonObject?.toString(), WishlistSendGiftErrorModel::class.java)
            luckBoxError.value = Pair(error.message ?: "", errorModel.luckBoxSkuId)
            return true
        }
        return false
    }

    fun setShowOnlySelf(value: Boolean) {
        // If no detail is loaded yet, the comparison is false and the request is sent.
        if (wishlistDetail.value?.showOnlySelf == value) return
        val data = hashMapOf<String, Any>()
        data["roomId"] = IxreNixManager.getInstance().getRoomId() as Any
        data["showOnlySelf"] = value as Any
        // On failure the opposite value is emitted, e.g. a failed switch to true emits false.
        subscribeSafely(ServiceRegistry.getRoomService().updateWishlistShowOnlySelf(data),
            { wishlistDetail.value?.showOnlySelf = value; showOnlySelf.value = value }, { error ->
                showOnlySelf.value = !value; ErrorManager.handleError(error)
            })
    }
}
