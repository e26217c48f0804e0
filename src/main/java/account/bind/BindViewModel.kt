/*
 * Loads the account's binding info and wallet verification info from the passport API on an IO
 * thread and publishes the results to LiveData on the main thread. Observers read the results
 * through the getters. The instance registers with the default EventBus when it is built, so any
 * account-bind change triggers a reload of the binding info. selectPlatform works only after
 * binding info has arrived. onCleared cancels pending requests and unregisters from the bus.
 */
package account.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.ApiManager
import com.zalmevik.feature.apis.common.model.AccountBindInfoChangeEvent
import com.zalmevik.features.common.setting.model.PassportBindInfo
import com.zalmevik.features.common.setting.model.VerifyInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BindViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val bindInfo = MutableLiveData<PassportBindInfo>()
    private val bindError = MutableLiveData<Throwable>()
    private val verifyInfo = MutableLiveData<VerifyInfo>()
    private val verifyError = MutableLiveData<Throwable>()
    private val platformPhone = MutableLiveData<Pair<String, String>>()
    private val errorCode = MutableLiveData<Int>()

    /**
     * Registration lasts until onCleared unregisters; without that call the default bus would keep
     * delivering events to a cleared ViewModel.
     */
    init {
        EventBus.getDefault().register(this)
    }

    fun getBindInfo(): MutableLiveData<PassportBindInfo> {
        return bindInfo
    }

    fun getBindError(): MutableLiveData<Throwable> {
        return bindError
    }

    fun getVerifyInfo(): MutableLiveData<VerifyInfo> {
        return verifyInfo
    }

    fun getVerifyError(): MutableLiveData<Throwable> {
        return verifyError
    }

    fun getPlatformPhone(): MutableLiveData<Pair<String, String>> {
        return platformPhone
    }

    fun getErrorCode(): MutableLiveData<Int> {
        return errorCode
    }

    fun requestBindInfo() {
        // The result arrives on the main thread, so the update methods may set value directly;
        // keeping the disposable lets onCleared cancel a request that is still running.
        disposables.add(
                ApiManager.getInstance().passportApi
                        .getSnsInfo("imv.api")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> updateBindInfo(data) },
                                { error -> updateBindError(error) }
                        )
        )
    }

    /**
     * Does nothing while bindInfo has no value. Once it has one, a null or empty bound phone sets
     * errorCode to 1; otherwise it emits the platform with the phone, e.g. ("x", "123").
     */
    fun selectPlatform(platform: String) {
        if (bindInfo.value != null) {
            val phone = bindInfo.value?.bindPhone
            if (phone.isNullOrEmpty()) {
                errorCode.value = 1
            } else {
                platformPhone.value = Pair(platform, phone)
            }
        }
    }

    fun requestVerifyInfo() {
        // Failures go to ignoreVerifyError, so verifyInfo changes only on success and observers
        // are never told of an error.
        disposables.add(
            ApiManager.getInstance().passportApi.getVerifyInfo("IMV_WALLET")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> updateVerifyInfo(data) },
                    { error -> ignoreVerifyError(error) }
                )
        )
    }

    private fun updateBindInfo(data: PassportBindInfo) {
        bindInfo.value = data
    }

    private fun updateBindError(e: Throwable) {
        bindError.value = e
    }

    private fun updateVerifyInfo(data: VerifyInfo) {
        verifyInfo.value = data
    }

    // Verification errors are ignored
    private fun ignoreVerifyError(e: Throwable) {
    }

    /**
     * EventBus calls this for every AccountBindInfoChangeEvent; the new data replaces bindInfo
     * through the same path as the first load.
     */
    @Subscribe
    fun onBindChange(event: AccountBindInfoChangeEvent) {
        requestBindInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // This disposes every subscription added above, so no late result writes to the LiveData
        // after clearing.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }
}
