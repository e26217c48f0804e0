/*
 * Handles the verify screen's logic for turning teenager mode on or off through the poly
 * teenager-mode API, and reports each outcome as a string in LiveData. readPreCodeFromIntent must
 * run before openTeenagerMode, because opening first checks the entered code against that stored
 * pre-code and posts "-1" on a mismatch without sending any request. A successful request posts an
 * empty string and a failed one posts "0"; the close path does no local check. Every subscription
 * goes into disposables, which onCleared clears.
 */
package com.kwai.sun.hisense.ui.teenager.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.userinfo.TeenagerModeInfo
import com.kwai.robust.PatchProxy
import analytics.AnalyticsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ApiClient
import app.network3.ErrorManager

class TeenagerModeVerifyViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    private val openResult = MutableLiveData<String>()
    private val closeResult = MutableLiveData<String>()
    private var preCode = ""
    fun getOpenResult(): MutableLiveData<String> {
        return openResult
    }

    fun getCloseResult(): MutableLiveData<String> {
        return closeResult
    }

    fun readPreCodeFromIntent(intent: Intent) {
        if (PatchProxy.applyVoidOneRefs(
                        intent, this,
                        TeenagerModeVerifyViewModel::class.java, "1")
        ) {
            return
        }
        // A missing extra falls back to an empty pre-code rather than null, which keeps the
        // comparison in openTeenagerMode non-null.
        preCode = intent.getStringExtra("verify_pre_code") ?: ""
    }

    fun openTeenagerMode(code: String) {
        if (PatchProxy.applyVoidOneRefs(code, this,
                        TeenagerModeVerifyViewModel::class.java, "2")
        ) {
            return
        }
        if (code != preCode) {
            openResult.value = "-1"
            return
        }
        val params: HashMap<String, Any> = HashMap()
        // Action 1 requests opening; closeTeenagerMode sends -1 under the same password key.
        params["action"] = 1
        params["password"] = code
        // The request runs on the io scheduler, and its result, held back 500 ms by delay, is
        // observed on the main thread, where LiveData.value may be set.
        disposables.add(
                ApiClient.getInstance().polyApiService.polyTeenagerMode(params)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<TeenagerModeInfo> {
                            AnalyticsLogger.logTeenagerModeSwitch("open")
                            openResult.value = ""
                        }, Consumer<Throwable> {
                    openResult.value = "0"
                    ErrorManager.handleError(it)
                }))
    }

    fun closeTeenagerMode(code: String) {
        if (PatchProxy.applyVoidOneRefs(code, this,
                        TeenagerModeVerifyViewModel::class.java, "3")) {
            return
        }
        val params: HashMap<String, Any> = HashMap()
        params["action"] = -1
        params["password"] = code
        disposables.add(
                ApiClient.getInstance().polyApiService.polyTeenagerMode(params)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<TeenagerModeInfo> {
                            AnalyticsLogger.logTeenagerModeSwitch("close")
                            closeResult.value = ""
                        }, Consumer<Throwable> {
                    closeResult.value = "0"
                    ErrorManager.handleError(it)
                }))
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this,
                        TeenagerModeVerifyViewModel::class.java, "4")) {
            return
        }
        super.onCleared()
        // Clearing disposes pending requests, so their callbacks no longer write to the LiveData
        // once the ViewModel is gone.
        disposables.clear()
    }
}
