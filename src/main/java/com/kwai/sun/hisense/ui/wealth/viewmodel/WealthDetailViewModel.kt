/*
 * Loads the user's wealth detail into LiveData and changes a server-side hide status. initData
 * first posts any copy held in WealthStateHolder, then fetches the detail on an IO thread and
 * handles the result on the main thread. The response is stored back in the holder, posted, and
 * its hide field is mirrored into AppPreferences under HIDE_WEALTH_ICON_KEY.
 * updateWealthPowerState sends a status, writes the same preference key, and reports success or
 * failure through its callback.
 */
package com.kwai.sun.hisense.ui.wealth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs2.AppPreferences
import com.kwai.sun.hisense.ui.wealth.model.WealthDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.service.api.NetworkClient
import wealth.state.WealthStateHolder
import app.network3.ErrorManager
import java.util.HashMap

class WealthDetailViewModel : ViewModel() {

    companion object {
        const val HIDE_WEALTH_ICON_KEY = "HIDE_WEALTH_ICON"
    }

    /**
     * The Boolean marks the source of the detail. If the holder is empty and the request fails,
     * nothing is posted at all.
     */
    val detailLiveData = MutableLiveData<Pair<Boolean, WealthDetail>>()

    // Posts the cached detail first (flagged true), then the fresh one from the server (flagged false).
    fun initData() {
        WealthStateHolder.instance.getWealthDetail()?.let {
            detailLiveData.postValue(Pair(true, it))
        }
        NetworkClient.getInstance().apiService.getWealthInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Saving before posting means the next initData call's cached post already shows
                // this response.
                WealthStateHolder.instance.setWealthDetail(it)
                detailLiveData.postValue(Pair(false, it))
                // A null hide is stored as false.
                AppPreferences.getInstance().putBoolean(HIDE_WEALTH_ICON_KEY, it.hide ?: false)
            }, {
                ErrorManager.handleError(it)
            })
    }

    fun updateWealthPowerState(state: Int, action: (Boolean) -> Unit) {
        val params = HashMap<String, Any>()
        // Only the value 1 is treated as hidden in the preference writes below.
        params["status"] = state
        NetworkClient.getInstance().apiService.updateWealthHideStatus(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Runs on the main thread because of observeOn. The callback fires before the
                // preference is written.
                action.invoke(true)
                AppPreferences.getInstance().putBoolean(HIDE_WEALTH_ICON_KEY, state == 1)
            }, {
                ErrorManager.handleError(it)
                // On failure this stores the inverse of the requested value: a state of 1 stores
                // false, and any other state stores true.
                AppPreferences.getInstance().putBoolean(HIDE_WEALTH_ICON_KEY, state != 1)
                action.invoke(false)
            })
    }
}
