/*
 * Pages through relation candidates using a cursor held between calls, and emits each page
 * together with whether it came from a refresh.
 */
package com.kwai.hisense.features.usercenter.relation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUserList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import logging.ErrorLogger

class UserRelationInviteViewModel: ViewModel() {
    private val disposables = CompositeDisposable()
    private var nextCursor = ""

    val candidatesLiveData = MutableLiveData<Pair<UserRelationInviteUserList, Boolean>>()

    fun loadCandidates(isRefresh: Boolean) {
        if (isRefresh) {
            // An empty cursor requests the first page.
            nextCursor = ""
        }
        val listObservable = UserCenterApiService.getApiService().getUserRelationCandidateList(nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(listObservable.subscribe({
            // Pairs the page with isRefresh so consumers can tell a first page from a follow-on.
            // The cursor advances only on success, so after an error the next call asks for the
            // same page.
            candidatesLiveData.value = Pair(it, isRefresh)
            nextCursor = it.nextCursor
        }, {
            ErrorLogger.logError(it)
        }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
