/*
 * Gives a login screen the locally stored account history and a tip string for one account.
 * prepareData sets the stored list synchronously. loadAccount fetches that account's login config
 * on an IO thread and handles the result on the main thread, where either the server's bubble tip
 * or a fixed fallback text is posted to tips.
 */
package app.login.account

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.apis.common.model.HistoryAccountData
import com.zalmevik.feature.apis.common.model.LocalHistoryUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login.accounthistory.LocalAccountHistory
import app.service.api.NetworkClient
import viewmodel.DisposableViewModel

class HistoryLoginViewModel : DisposableViewModel() {

    val historyUsers = MutableLiveData<List<LocalHistoryUserInfo>>()
    val tips = MutableLiveData<String>()

    fun prepareData() {
        val data = LocalAccountHistory.getAccountList()
        historyUsers.value = data

    }


    fun loadAccount(userId: String?) {
        // A null or empty id sends no request, so tips keeps its previous value.
        if (userId.isNullOrEmpty().not())
            addDisposable(
                NetworkClient.getInstance().apiService
                    .getLoginConfig(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onAccountLoaded, ::onAccountError)
            )
    }


    private fun onAccountLoaded(it: HistoryAccountData) {
        if (!TextUtils.isEmpty(it.bubbleTips)) {
            tips.postValue(it.bubbleTips)
        } else {
            tips.postValue("上次登录")
        }
    }


    private fun onAccountError(it: Throwable?) {
        tips.postValue("上次登录")
    }
}
