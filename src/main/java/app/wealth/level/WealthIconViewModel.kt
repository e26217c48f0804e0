/*
 * Shows the user's wealth detail through resultLiveData as (fromCache, detail) pairs. A copy
 * cached in WealthStateHolder is posted first, and then the server result is posted and written
 * back to the holder. The server result also sets the hide-icon preference. updateStatus sends the
 * requested hide status, stores the matching preference and reports the outcome to a callback.
 * Load subscriptions are disposed in onCleared.
 */
package app.wealth.level

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.service.api.NetworkClient
import wealth.state.WealthStateHolder
import com.kwai.sun.hisense.ui.wealth.model.WealthDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class WealthIconViewModel : ViewModel() {

    /**
     * The first value is true for the cached detail and false for the server result, so one load
     * can post twice.
     */
    val resultLiveData = MutableLiveData<Pair<Boolean, WealthDetail?>>()

    private val disposables = CompositeDisposable()

    /**
     * 获取财富详情
     */
    fun loadWealthDetail() {
        val cachedDetail = WealthStateHolder.instance.getWealthDetail()
        if (cachedDetail != null) {
            // There is no early return, so the network request is still made after a cache hit.
            resultLiveData.postValue(Pair(true, cachedDetail))
        }

        disposables.add(NetworkClient.getInstance().apiService.getWealthInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ detail ->
                onDetailLoaded(detail)
            }, { throwable ->
                onDetailError(throwable)
            }))
    }

    private fun onDetailLoaded(detail: WealthDetail) {
        WealthStateHolder.instance.setWealthDetail(detail)
        
        resultLiveData.postValue(Pair(false, detail))

        // A null hide value is stored as false, which means the icon is shown.
        AppPreferences.getInstance().putBoolean(HIDE_WEALTH_ICON_KEY, detail.hide ?: false)
    }

    private fun onDetailError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    /**
     * 更新财富等级显示状态
     * @param status 隐藏状态：1-隐藏，0-显示
     * @param callback 更新结果回调
     */
    fun updateStatus(status: Int, callback: (Boolean) -> Unit) {
        // Per the doc above, 1 hides the icon and 0 shows it.
        val params = HashMap<String, Any>().apply {
            put("status", status)
        }

        NetworkClient.getInstance().apiService.updateWealthHideStatus(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 更新成功，触发回调
                callback(true)
                // This runs after the callback, so a callback that reads this key still sees the
                // old value.
                AppPreferences.getInstance().putBoolean(HIDE_WEALTH_ICON_KEY, status == 1)
            }, { throwable ->
                ErrorManager.handleError(throwable)
                // This stores the opposite of the request: status 1 stores false, and any other
                // status stores true.
                AppPreferences.getInstance().putBoolean(HIDE_WEALTH_ICON_KEY, status != 1) // 回滚状态
                callback(false) // 更新失败，触发回调
            })
    }

    override fun onCleared() {
        // Disposing pending loads stops their callbacks from posting or writing state after the
        // ViewModel ends.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * 财富等级隐藏状态存储key
         */
        const val HIDE_WEALTH_ICON_KEY = "HIDE_WEALTH_ICON"
    }
}
