/*
 * Loads input suggestions for a chat partner. parseArguments stores the bundle's "userId" as
 * friendId, and fetchInputTips sends it under the key "friendId". If parseArguments has not run,
 * the request still goes out with an empty id.
 */
package com.kwai.hisense.features.social.im.module.robot.input.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.chat.tracking.ImApiClient

class InputTipsPanelViewModel : BaseViewModel() {

    val suggestions = MutableLiveData<List<String>>()
    val errorLiveData = MutableLiveData<Throwable>()
    private var friendId: String = ""


    fun parseArguments(bundle: Bundle?) {
        friendId = bundle?.getString("userId") ?: ""
    }

    fun fetchInputTips() {
        disposables.add(ImApiClient.getInstance().api.getUserInputSuggest(
            HashMap<String, String>().apply {
                put("friendId", friendId)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each successful fetch replaces the previous list; observers get it on the
                    // main thread.
                    suggestions.value = it.suggestInfos
                }, {
                    errorLiveData.value = it
                }
            ))
    }
}
