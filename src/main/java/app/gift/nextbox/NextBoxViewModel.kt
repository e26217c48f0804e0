/*
 * Drives a luck box dialog: it loads the box's table info, opens the box a chosen number of times,
 * then sends the rolled gifts to one receiver. Every server call runs on the io scheduler and
 * posts its outcome on the main thread into a LiveData that the UI observes. initFromBundle should
 * run first, since boxId feeds both the detail and roll requests. roll reads the loaded detail to
 * map button tiers, and sendLuckBox reads the last roll result plus the receiver stored by
 * pickReceiver. isRequesting blocks overlapping rolls; it is cleared on a failed roll and by
 * reset.
 */
package app.gift.nextbox

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.showLimitConsumeDialog
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.userinfo2.UserInfoProvider
import app.util8.NetworkUtils2
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxDetailModel
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

class NextBoxViewModel : ViewModel() {

    val detailLiveData = MutableLiveData<NextBoxDetailModel>()
    val resultLiveData = MutableLiveData<NextBoxResultModel>()
    val rollCountLiveData = MutableLiveData<Int>()
    val giftSentLiveData = MutableLiveData<Boolean>()
    val loadFailedLiveData = MutableLiveData<Boolean>()
    val popupVisibleLiveData = MutableLiveData<Boolean>()
    val resultDialogLiveData = MutableLiveData<Boolean>()
    val insufficientLiveData = MutableLiveData<Boolean>()
    /** The box dialog's notice line; the dialog observes it. */
    val noticeLiveData = MutableLiveData<String>()

    /**
     * Set from the bundle key BOX_SKU_ID, and left empty when that key is absent.
     */
    var boxId = ""
    /**
     * Written only by pickReceiver and read by sendLuckBox, so pickReceiver must run before
     * sending.
     */
    private var selectedReceiver: IxreNixUser? = null
    /**
     * Holds the count actually sent to the server after tier mapping, not the tier the caller
     * passed.
     */
    var rollTimes = 1
    var isAutoOpen = false
    var luckBoxSkin: NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo? = null

    private val disposables = CompositeDisposable()
    /**
     * Read once when the ViewModel is built. It picks the openLuckBox endpoint with the openAmount
     * parameter, or rollLuckBox with the rollTimes parameter.
     */
    val isUseOpenAmountApi = ServiceLocator.get(FeatureFlags::class.java).isAllowed()
    var isRequesting = false

    fun initFromBundle(bundle: Bundle?) {
        // A null bundle keeps the defaults: an empty boxId and no skin.
        bundle ?: return
        boxId = bundle.getString("BOX_SKU_ID") ?: ""
        luckBoxSkin =
            IxreNixManager.getInstance().getLuckBoxSkin(boxId)
    }

    /**
     * Chooses a receiver in priority order: the first non-self candidate who is singing, then one
     * with an open mic, then the fallbacks below. Example: current is null and users are [self, A
     * with mic open, B singing]. The candidates are [A, B], and B wins because singing is checked
     * before the mic.
     */
    fun pickReceiver(currentReceiver: IxreNixUser?, users: List<IxreNixUser>?): IxreNixUser? {
        // Voice live mode takes currentReceiver as it is, even when it is null or the user
        // themself.
        if (RoomModeChecker.isVoiceLiveMode()) {
            selectedReceiver = currentReceiver
            return selectedReceiver
        }
        val candidates = mutableListOf<IxreNixUser>()
        // The current receiver goes first, so among equally qualified users it wins over list
        // order.
        if (currentReceiver != null && currentReceiver.userId != UserInfoProvider.getUserId()) {
            candidates.add(currentReceiver)
        }
        if (users != null) {
            for (user in users) {
                if (user.userId != UserInfoProvider.getUserId()) {
                    candidates.add(user)
                }
            }
        }
        for (user in candidates) {
            if (user.singing) {
                selectedReceiver = user
                return selectedReceiver
            }
        }
        for (user in candidates) {
            if (user.micOpen) {
                selectedReceiver = user
                return selectedReceiver
            }
        }
        // When the current receiver is the user themself, this takes the first entry of the
        // unfiltered users list.
        if (currentReceiver?.userId == UserInfoProvider.getUserId()) {
            if (!users.isNullOrEmpty()) {
                selectedReceiver = users[0]
                return selectedReceiver
            }
        }
        if (candidates.isNotEmpty()) {
            selectedReceiver = candidates[0]
            return selectedReceiver
        }
        // The last fallback can store null when neither a current receiver nor any other user
        // exists.
        selectedReceiver = currentReceiver
        return selectedReceiver
    }

    fun requestNextBoxDetail() {
        disposables.add(ServiceRegistry.getLiveService()
                .getLuckBoxTableInfo(boxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                  detailLiveData.setValue(model)
                }, { error ->
                  ErrorManager.handleError(error)
                  // Failure is reported only through this flag, and detailLiveData keeps its old
                  // value.
                  loadFailedLiveData.setValue(true)
                }))
    }

    fun roll(rollTimes: Int, reportAction: String, reportText: String, isAutoOpen: Boolean = false) {
        // Silently ignores taps while a roll is in flight.
        if (isRequesting) return
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtil.showToast("请检查您的网络连接设置")
            return
        }
        this.isAutoOpen = isAutoOpen
        var times = rollTimes
        val buttons = detailLiveData.value?.rollButtons
        // Map the 1/10/100 tiers onto the roll counts of the server-provided buttons
        if (buttons != null && buttons.size >= 3) {
            // Only the exact values 1, 10 and 100 are remapped, and only when at least three
            // buttons exist. Example: button counts [1, 5, 50] turn a tier of 10 into 5. Any other
            // value passes through unchanged.
            times = when (times) {
                1 -> buttons[0].rollTimes
                10 -> buttons[1].rollTimes
                100 -> buttons[2].rollTimes
                else -> times
            }
        }
        // Set only after the network check passes, so an offline attempt leaves rolling possible.
        isRequesting = true
        this.rollTimes = times
        val params = HashMap<String, Any>()
        val manager = IxreNixManager.getInstance()
        params["itemId"] = manager.roomId
        val roomCover = manager.llsid
        // llsid is sent only when the room has one.
        roomCover?.let { params["llsid"] = it }
        params["boxId"] = boxId
        if (isUseOpenAmountApi) {
            params["openAmount"] = times.toString()
            disposables.add(ServiceRegistry.getRoomService()
                    .openLuckBox(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ model ->
                      resultLiveData.setValue(model)
                      val bundle = Bundle()
                      bundle.putString("button_name", reportText)
                      KanasReporter.reportOperationTaskWithParams(reportAction, bundle)
                    }, { error ->
                      isRequesting = false
                      // Only the openLuckBox path treats an ApiError with code 812 specially, by
                      // raising insufficientLiveData instead of the generic error handling.
                      if (error is ApiError && 812 == error.errorCode) {
                        insufficientLiveData.setValue(true)
                      } else {
                        // The generic ErrorManager runs only when showLimitConsumeDialog returns
                        // false for this error.
                        val showLimit =
                            ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(error)
                        if (!showLimit) {
                          ErrorManager.handleError(error)
                        }
                      }
                    }))
        } else {
            // The older endpoint takes the same mapped count under the rollTimes key.
            params["rollTimes"] = times.toString()
            disposables.add(ServiceRegistry.getRoomService()
                    .rollLuckBox(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ model ->
                      resultLiveData.setValue(model)
                      val bundle = Bundle()
                      bundle.putString("button_name", reportText)
                      KanasReporter.reportOperationTaskWithParams(reportAction, bundle)
                    }, { error ->
                      isRequesting = false
                      val showLimit =
                          ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(error)
                      if (!showLimit) {
                        ErrorManager.handleError(error)
                      }
                    }))
        }
    }

    fun sendLuckBox() {
        val params = HashMap<String, Any>()
        val manager = IxreNixManager.getInstance()
        params["itemId"] = manager.roomId
        // With no roll result or no selected receiver, Kotlin's toString on null sends the text
        // "null" for that parameter.
        params["rollId"] = resultLiveData.value?.rollId.toString()
        params["receiverId"] = selectedReceiver
            ?.userId.toString()

        disposables.add(ServiceRegistry.getRoomService()
                .sendLuckBoxGifts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ none ->
                  giftSentLiveData.setValue(true)
                  val bundle = Bundle()
                  bundle.putString("send_gift_uid", selectedReceiver?.userId)
                  // The reported total is taken from the same result whose rollId was sent.
                  bundle.putString("total_value", resultLiveData.value?.totalRolledValue.toString())
                  KanasReporter.reportOperationTaskWithParams(
                      "MOHE_LOTTERY_POPUP_SEND_BUTTON",
                      bundle
                  )
                }, { error -> ErrorManager.handleError(error) }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so their callbacks do not write LiveData after the ViewModel
        // is gone.
        disposables.clear()
    }

    /**
     * Returns the ViewModel to a fresh state so the dialog can be reused without rebuilding it.
     */
    fun reset() {
        isAutoOpen = false
        isRequesting = false
        detailLiveData.setValue(null)
        resultLiveData.setValue(null)
        giftSentLiveData.setValue(null)
        rollCountLiveData.setValue(null)
        insufficientLiveData.setValue(null)
        popupVisibleLiveData.setValue(null)
        // Failure and result-dialog flags reset to false rather than null, so observers read them
        // as off.
        loadFailedLiveData.setValue(false)
        resultDialogLiveData.setValue(false)
        // clear, unlike dispose, leaves the container usable, so later requests still add and run
        // after reset. It also cancels in-flight calls so stale results cannot land after the
        // reset.
        disposables.clear()
    }
}
