/*
 * Loads a user's paged PK win-streak list and publishes each page, the has-more flag and the rule
 * HTML through LiveData. parseArguments should run first so userId is set. Each fetch runs on the
 * io scheduler and delivers on the main thread to handleResponse or handleError. nextCursor is the
 * shared paging state: when it is empty, the next response counts as the first page, and each
 * response stores the cursor for the following call.
 */
package com.kwai.hisense.live.module.room.priletec.v1.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListModel
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

import app.network3.ErrorManager

class PrileTecWinStreakViewModel : BaseViewModel() {
    var userId: String = ""
        private set

    // First value tells whether the list is the first page.
    private val streakListLiveData =
        MutableLiveData<Pair<Boolean, List<KtvPkWinStreakListModel>>>()
    private val hasMoreLiveData = MutableLiveData<Boolean>()
    private val ruleHtmlLiveData = MutableLiveData<String>()
    private var nextCursor = ""

    fun getHasMoreLiveData(): MutableLiveData<Boolean> = hasMoreLiveData

    fun getStreakListLiveData(): MutableLiveData<Pair<Boolean, List<KtvPkWinStreakListModel>>> =
        streakListLiveData

    fun getRuleHtmlLiveData(): MutableLiveData<String> = ruleHtmlLiveData

    fun parseArguments(arguments: Bundle?) {
        // A missing bundle or key leaves userId empty.
        userId = arguments?.getString("user_id", "").orEmpty()
    }

    /**
     * Keeps the stored cursor, so after a page has loaded this fetches the following page instead
     * of restarting.
     */
    fun refresh() {
        fetchStreakList()
    }

    fun reloadFirstPage() {
        nextCursor = ""
        fetchStreakList()
    }

    private fun fetchStreakList() {
        disposables.add(
            IxreNixDataClient.dataClient.getConsecutiveWins(userId, nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    handleResponse(response)
                },
                    Consumer { e ->
                        handleError(e)
                    })
        )
    }

    private fun handleResponse(response: KtvPkWinStreakListResponse) {
        // The cursor is read before it is replaced below, so the flag describes the page just
        // received.
        if (nextCursor.isEmpty()) {
            streakListLiveData.postValue(Pair(true, response.list))
        } else {
            streakListLiveData.postValue(Pair(false, response.list))
        }
        // A null cursor becomes empty, so a later refresh starts again from the first page.
        nextCursor = response.nextCursor ?: ""
        hasMoreLiveData.postValue(response.isHasMore)
        ruleHtmlLiveData.postValue(response.ruleHtml)
    }

    /**
     * Failures leave the cursor and all LiveData unchanged.
     */
    private fun handleError(e: Throwable) {
        ErrorManager.handleError(e)
    }
}
