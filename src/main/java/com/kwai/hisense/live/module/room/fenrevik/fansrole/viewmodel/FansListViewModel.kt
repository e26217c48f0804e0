/*
 * Loads the current room's fan list one page at a time with a cursor and publishes the results
 * through LiveData. An empty cursor marks the first page, so refresh clears it before loading, and
 * later calls to getFansList continue from the cursor of the last reply. Members are posted as a
 * pair of a first-page flag and a list, so the view knows whether to replace or append. Every
 * request is kept in a CompositeDisposable that is disposed in onCleared.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import app.network3.ErrorManager

class FansListViewModel: ViewModel() {
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the next-page token from the last reply; empty means the next request loads the first
     * page.
     */
    private var cursor = ""
    private var page = 1
    private val membersLiveData: MutableLiveData<Pair<Boolean, List<FansUserInfo>>> = MutableLiveData()
    private val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val emptyLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun refresh() {
        this.cursor = ""
        getFansList()
    }

    fun getFansList() {
        val roomId = IxreNixManager.getInstance().roomId
        val observable = IxreNixDataClient.dataClient.requestFansList(roomId, page.toString(), cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({
            // This check runs before the cursor is updated below, so it reflects the page that was
            // requested.
            if (cursor.isEmpty()) {
                // 首页
                membersLiveData.postValue(Pair(true, it.members ?: ArrayList()))
            } else {
                membersLiveData.postValue(Pair(false, it.members ?: ArrayList()))
            }
            // A missing nextCursor becomes empty, so the following call loads the first page
            // again.
            cursor = it.nextCursor ?: ""
            hasMoreLiveData.postValue(it.hasMore())
        }, {
            ErrorManager.handleError(it)
            // Reports the list as empty only when the first page fails; a failed later page posts
            // false.
            emptyLiveData.postValue(cursor.isEmpty())
        }))
    }

    fun getMembersLiveData() = membersLiveData

    fun getHasMoreLiveData() = hasMoreLiveData

    fun getEmptyLiveData() = emptyLiveData

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
