package com.kwai.sun.hisense.ui.wealth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.kwai.sun.hisense.ui.wealth.model.WealthDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.ApiClient
import cache.WealthDetailCache
import logging.ErrorReporter
import java.util.HashMap

class WealthDetailViewModel : ViewModel() {

    companion object {
        const val HIDE_WEALTH_ICON_KEY = "HIDE_WEALTH_ICON"
    }

    /**
     * True marks a cached detail, false a fresh server result.
     */
    val detailLiveData = MutableLiveData<Pair<Boolean, WealthDetail>>()

    // Posts the cached detail first (flagged true), then the fresh one from the server (flagged false).
    fun initData() {
        WealthDetailCache.load()?.let {
            detailLiveData.postValue(Pair(true, it))
        }
        ApiClient.get().service.getWealthDetail().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                WealthDetailCache.save(it)
                detailLiveData.postValue(Pair(false, it))
                // A missing hide field counts as not hidden.
                WhaleSharePreference.getInstanceLazy().putBoolean(HIDE_WEALTH_ICON_KEY, it.hide ?: false)
            }, {
                ErrorReporter.e(it)
            })
    }

    /**
     * State 1 means hide the icon. The callback runs on the main thread once the request finishes.
     */
    fun updateWealthPowerState(state: Int, action: (Boolean) -> Unit) {
        val params = HashMap<String, Any>()
        params["status"] = state
        ApiClient.get().service.updateWealthPowerState(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                action.invoke(true)
                WhaleSharePreference.getInstanceLazy().putBoolean(HIDE_WEALTH_ICON_KEY, state == 1)
            }, {
                ErrorReporter.e(it)
                // On failure the stored flag is the inverse of the requested state, as if the
                // change never applied.
                WhaleSharePreference.getInstanceLazy().putBoolean(HIDE_WEALTH_ICON_KEY, state != 1)
                action.invoke(false)
            })
    }
}
