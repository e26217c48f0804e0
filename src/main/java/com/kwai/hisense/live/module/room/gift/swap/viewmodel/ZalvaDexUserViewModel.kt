/*
 * Fetches every user id in the current room, then loads user details a page of up to 30 ids at a
 * time and publishes the ids and each loaded page through LiveData. prepareData fills userIds and
 * resets offset before it requests the first page, and loadMore requests later pages. The offset,
 * batchCount and loading fields are shared between collecting ids and the network callback, and
 * loading blocks a second request while one is running. All subscriptions live in one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package com.kwai.hisense.live.module.room.gift.swap.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.onlinelist.model.OnLineUserListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.account.AccountHolder
import app.network3.ErrorManager
import kotlin.math.min

class ZalvaDexUserViewModel : ViewModel() {
    private val users = MutableLiveData<List<IxreNixUser>>()
    private val userIds = MutableLiveData<List<String>>()
    /**
     * Set to true while a details request runs, so loadUserDetails skips new calls until the
     * callback resets it.
     */
    var loading = false
    /**
     * Index in userIds of the first id not yet requested. It advances only after a page succeeds.
     */
    private var offset = 0
    /**
     * Size of the id range taken by the latest collectPendingUserIds call. It counts the current
     * user's id too, so offset moves past that id as well.
     */
    private var batchCount = 0
    private val disposables = CompositeDisposable()

    fun getUsers(): MutableLiveData<List<IxreNixUser>> {
        return users
    }

    fun getUserIds(): MutableLiveData<List<String>> {
        return userIds
    }

    fun prepareData() {
        val roomId = IxreNixManager.getInstance().roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        disposables.add(IxreNixDataClient.dataClient.getAllUserIds(roomId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLineUserIdsResponse ->
                offset = 0
                val ids = onLineUserIdsResponse.userIds
                // A missing or empty list publishes an empty list so that observers still get a
                // value, and no details are requested.
                if (ids == null || ids.isEmpty()) {
                    userIds.value = ArrayList()
                } else {
                    userIds.value = ids
                    // 初始化第一页成员
                    loadUserDetails()
                }
            }, { throwable ->
                ErrorManager.handleError(throwable)
            }))
    }

    fun collectPendingUserIds(): List<String> {
        val pendingIds = mutableListOf<String>()
        val ids = userIds.value
        if (ids.isNullOrEmpty()) return pendingIds
        val start = offset
        // For example, with 70 ids and offset 60, end is min(90, 70) = 70, so ten ids are taken
        // and batchCount is 10.
        val end = min(offset + pageSize, ids.size)
        batchCount = end - start
        for (i in start until end) {
            // The signed-in user's own id is left out of the request.
            if (ids[i] != AccountHolder.getUserId()) {
                pendingIds.add(ids[i])
            }
        }
        return pendingIds
    }

    fun loadUserDetails() {
        if (loading || !hasMore()) {
            return
        }
        val body = HashMap<String, Any?>()
        val pendingIds = collectPendingUserIds()
        // If the only id in the range was the current user's, nothing is sent and offset stays
        // unchanged.
        if (pendingIds.isEmpty()) {
            return
        }
        body["roomId"] = IxreNixManager.getInstance().roomId
        body["userIds"] = pendingIds
        loading = true
        disposables.add(IxreNixDataClient.dataClient.getRoomUsers(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<OnLineUserListResponse> { response ->
                val dataList = mutableListOf<IxreNixUser>()
                // The first page starts with a placeholder user whose id is "-1", placed ahead of
                // the fetched users.
                if (offset == 0) {
                    val emptyUser = IxreNixUser()
                    emptyUser.userId = "-1"
                    dataList.add(emptyUser)
                }
                dataList.addAll(response.users)
                offset += batchCount
                // Observers receive only this page's users, not the pages loaded before it.
                users.value = dataList
                loading = false
            }, Consumer { throwable ->
                ErrorManager.handleError(throwable)
                // On error offset is not advanced, so the next call requests the same range again.
                loading = false
            }))
    }

    /**
     * 是否还有未加载的成员
     */
    fun hasMore(): Boolean {
        val ids = userIds.value
        return if (ids.isNullOrEmpty()) {
            false
        } else ids.size >= offset
    }

    fun loadMore() {
        loadUserDetails()
    }

    override fun onCleared() {
        // Disposes pending requests so that no callback updates LiveData after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val pageSize = 30
    }
}
