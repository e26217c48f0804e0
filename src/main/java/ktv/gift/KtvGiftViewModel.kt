/*
 * Holds the state of a KTV gift screen. It saves or clears the user's quick return gift on the
 * server and loads brief user profiles, publishing the results through LiveData. Each request runs
 * on the io scheduler, delivers on the main thread, and is added to the inherited disposable
 * container.
 */
package ktv.gift

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.gift3.ServiceHolder
import service.ServiceLocator
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class KtvGiftViewModel : DisposableViewModel() {
    var roomId: Long = 0
    /**
     * Send status codes are 0 while the request is pending, 1 on success and -1 on failure. The
     * values are posted, so observers see them asynchronously.
     */
    val sendStatus = MutableLiveData<Int>()
    val userList = MutableLiveData<List<IxreNixUser>>()

    /**
     * When the comment list's one-tap thanks started; it is also the thanks id the quick gift send
     * carries, so the finish event can be matched to its message.
     */
    var sendTime: Long = 0L

    fun setBackGift(giftInfo: NewGiftMarketInfoResponse.SkuInfo?) {
        sendStatus.postValue(0)
        val httpInterface = ServiceHolder.getService()
        val params: MutableMap<String, Any> = HashMap()
        // A null gift sends skuId "0", and the success toast then reports the quick return gift as
        // cleared.
        params["skuId"] = giftInfo?.skuId ?: "0"
        val submitGiftSubscribe = httpInterface.submitReturnGift(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: NONE? ->
                if (null != giftInfo) {
                    ToastUtil.showToast("设置成功")
                } else {
                    ToastUtil.showToast("已清除快捷回礼设置")
                }
                sendStatus.postValue(1)
                val bundle = Bundle().apply {
                    putString("back_gift_id", giftInfo?.skuId ?: "0")
                }
                KanasReporter.reportOperationTaskWithParams("SET_BACK_GIFT_SUCCESS", bundle)
            }) { e: Throwable ->
                val service: AppFeatureApi =
                    ServiceLocator.getService(AppFeatureApi::class.java)
                // The feature service handles the error first, and the generic ErrorManager takes
                // over only when that service returns false.
                if (!service.handleError(e, true)) {
                    ErrorManager.handleError(e)
                }
                sendStatus.postValue(-1)
            }
        addDisposable(submitGiftSubscribe)
    }

    fun loadBriefUserList(userList: List<String?>) {
        val params: MutableMap<String, Any> = HashMap()
        params["userIds"] = userList
        disposables.add(
            ServiceRegistry.getRoomService().getBriefUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (!response?.users.isNullOrEmpty()) {
                        this.userList.postValue(response.users)
                    }
                }) { throwable ->
                    val context: AppFeatureApi? = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
                    context?.showError(throwable)
                }
        )
    }
}
