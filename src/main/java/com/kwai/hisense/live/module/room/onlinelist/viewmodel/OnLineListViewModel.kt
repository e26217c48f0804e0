/*
 * Pages detailed user info for the current room's online list. prepareData fetches every user id
 * once, stores the ids and the member count, resets the cursor and requests the first page.
 * loadMore then pulls later slices of at most PAGE_SIZE ids. loadedCount is the cursor into the id
 * list, lastPageCount is the size of the slice in flight, and loading blocks overlapping requests.
 * The callbacks that update these fields run on the main thread through observeOn.
 */
package com.kwai.hisense.live.module.room.onlinelist.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.min

import service.ServiceLocator

import app.bridge6.AppFeatureApi

class OnLineListViewModel : ViewModel() {

    private val usersLiveData = MutableLiveData<List<IxreNixUser>>()
    private val userIdsLiveData = MutableLiveData<List<String>>()
    private val memberCountLiveData = MutableLiveData<Int>()

    private var loadedCount = 0
    // Size of the page currently requested; added to loadedCount once it arrives
    private var lastPageCount = 0
    var loading = false

    fun getMemberCountLiveData() = memberCountLiveData

    fun getUserIdsLiveData() = userIdsLiveData

    fun getUsersLiveData() = usersLiveData

    /**
     * Returns the ids from loadedCount up to PAGE_SIZE further, clamped to the list size, and
     * records the slice size. For example, with 75 ids and loadedCount 60, the end is min(90, 75)
     * = 75, lastPageCount becomes 15, and ids 60..74 are returned.
     */
    fun getNextPageIds(): List<String> {
        val ids = ArrayList<String>()
        if (userIdsLiveData.value.isNullOrEmpty()) return ids
        val startPosition = loadedCount + PAGE_SIZE
        val endPosition =
            min(startPosition, userIdsLiveData.value!!.size)
        lastPageCount = endPosition - loadedCount
        for (i in loadedCount until endPosition) {
            ids.add(userIdsLiveData.value!![i])
        }
        return ids
    }

    fun fetchUserDetails() {
        // Without the loading check, a second call before the cursor advances would request the
        // same page again.
        if (loading || !hasMore()) return
        val params = HashMap<String, Any?>()
        val ids = getNextPageIds()
        if (ids.isEmpty()) return
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["userIds"] = ids
        loading = true
        IxreNixDataClient.dataClient.getRoomUsers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cursor advances only on success, so after a failure the next loadMore
                // retries the same slice.
                loadedCount += lastPageCount
                // Replaces the value with this page alone, so observers must append it themselves.
                usersLiveData.value = it.users
                loading = false
            }, {
                ServiceLocator.get(AppFeatureApi::class.java)?.handleError(it, true)
                loading = false
            })
    }

    fun hasMore(): Boolean {
        if (userIdsLiveData.value.isNullOrEmpty()) return false
        return userIdsLiveData.value!!.size > loadedCount
    }

    fun loadMore() {
        fetchUserDetails()
    }

    fun prepareData() {
        val roomId = IxreNixManager.getInstance().roomId
        if (TextUtils.isEmpty(roomId)) return

        IxreNixDataClient.dataClient.getAllUserIds(roomId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cursor is reset so that paging restarts against the new id list.
                loadedCount = 0
                if (it.userIds.isNullOrEmpty()) {
                    // On an empty id list, the member count stays unchanged and no details are
                    // fetched.
                    userIdsLiveData.value = ArrayList<String>()
                } else {
                    userIdsLiveData.value = it.userIds
                    memberCountLiveData.value = it.memberCount
                    fetchUserDetails()
                }
            }, {
                ServiceLocator.get(AppFeatureApi::class.java)?.handleError(it, true)
            })
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
