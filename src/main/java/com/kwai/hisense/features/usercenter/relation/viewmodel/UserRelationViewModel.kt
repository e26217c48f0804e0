/*
 * Loads one user's relation list into listLiveData. updateUser is the entry point: it skips repeat
 * selections, cancels any request in flight, and clears the list for relation type 0 instead of
 * loading.
 */
package com.kwai.hisense.features.usercenter.relation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationListModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.ErrorLogger

class UserRelationViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Blocks a second load while one is pending; it is reset on success, on error, or by
     * updateUser.
     */
    private var loading = false
    private var userId = ""
    private var relationType = 0

    val listLiveData = MutableLiveData<UserRelationListModel>()

    fun loadRelationList(userId: String?) {
        if (userId == null)  {
            return
        }
        if (loading) {
            return
        }
        loading = true
        disposables.add(UserCenterApiService.getApiService().getUserRelationList(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                listLiveData.value = it
            }, {
                loading = false
                ErrorLogger.logError(it)
            })
        )
    }

    fun updateUser(userId: String, relationType: Int, isForceUpdate: Boolean = false) {
        // Example: calling updateUser("u1", 2) twice does nothing the second time unless
        // isForceUpdate is true.
        if (!isForceUpdate && (this.userId == userId && this.relationType == relationType)) {
            return
        }
        this.userId = userId
        this.relationType = relationType
        // clear disposes the old request but leaves the container usable, and loading must drop to
        // false or the new load below would return early.
        disposables.clear()
        loading = false
        if (relationType == 0) {
            listLiveData.value = null
        } else {
            loadRelationList(userId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
