/*
 * Reads a group id, an operation flag and earlier text from the launching intent, then sends a new
 * group introduction to the IM data service. Call prepareData first: until it stores a non-empty
 * group id, updateIntroduction returns without sending anything or calling its callback. The
 * result goes to the caller's callback, not to updateStatus, which changes only through
 * setUpdateStatus.
 */
package com.kwai.hisense.features.social.im.module.group.setting.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.IMDataService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class EditChatGroupNoticeViewModel : ViewModel() {

    private var groupId: String = ""
    var withOperation: Boolean = false
        private set
    var hisContent: String = ""
        private set

    val updateStatus = MutableLiveData<Boolean>()

    val disposables = CompositeDisposable()

    fun prepareData(intent: Intent?) {
        // A null intent or a missing extra leaves each field at its empty or false default.
        groupId = intent?.getStringExtra("group_id") ?: ""
        withOperation = intent?.getBooleanExtra("with_operation", false) ?: false
        hisContent = intent?.getStringExtra("his_content") ?: ""
    }


    fun updateIntroduction(introduction: String, action: (Boolean) -> Unit) {
        if (groupId.isEmpty()) return
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        map["introduction"] = introduction
        // The request runs on the io scheduler and the callback runs on the main thread. On
        // failure the callback gets false before ErrorManager handles the error.
        disposables.add(IMDataService.getInstance().updateGroupIntroduction(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { action.invoke(true) }, Consumer {
                    action.invoke(false)
                    ErrorManager.handleError(it)
                }))
    }

    fun setUpdateStatus(status: Boolean) {
        updateStatus.value = status
    }

    override fun onCleared() {
        // Disposes any request still pending, so its callback does not run after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

}
