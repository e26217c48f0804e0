/*
 * Backs a paged list for starting a PK. It loads pages of entries from IxreNixDataClient and
 * publishes them through createInfoList. It also sends invite and random-match requests, whose
 * replies go to inviteResult and randomMatchResult. refresh and loadMore share one fetch path
 * guarded by isLoading, and the cursor and hasMore written after each page decide whether loadMore
 * may run. Every request runs on the io scheduler, delivers on the main thread and is held in one
 * CompositeDisposable that onCleared clears.
 */
package com.kwai.hisense.live.module.room.priletec.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.model.PrileTecCreateInfoResponse
import com.kwai.hisense.live.module.room.priletec.model.PrileTecInviteInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import errors.logError
import logger.LiveLogger

internal class PrileTecCreateViewModel : ViewModel() {

    /**
     * Set by refresh and loadMore and reset only by onLoadSuccess or onLoadError, so at most one
     * page request is in flight.
     */
    private var isLoading = false
    /**
     * Starts false, so loadMore does nothing until a refresh has returned a page that reports
     * more.
     */
    private var hasMore = false
    /**
     * Cursor taken from the last response; an empty string asks for the first page.
     */
    private var nextCursor = ""
    private val disposables = CompositeDisposable()

    val createInfoList = MutableLiveData<MutableList<PrileTecCreateInfo>>()
    val randomMatchResult = MutableLiveData<PrileTecInviteInfo>()
    val inviteResult = MutableLiveData<PrileTecInviteInfo>()

    fun initArguments(arguments: Bundle) {
    }

    fun loadMore() {
        if (isLoading || !hasMore) return
        isLoading = true
        fetchCreateInfos(nextCursor)
    }

    fun refresh() {
        // refresh ignores hasMore and always starts from the empty cursor, but still waits out an
        // in-flight load.
        if (isLoading) return
        isLoading = true
        fetchCreateInfos("")
    }

    fun inviteUser(prileTecCreateInfo: PrileTecCreateInfo) {
        // Only the user id is given, so currentPkId and randomMatchUiStyle fall back to "" and 0.
        tryToInvite(prileTecCreateInfo.userId)
    }

    fun startRandomMatch() {
        tryToRandomMatch()
    }

    private fun fetchCreateInfos(nextCursor: String) {
        // The cursor is passed on to onLoadSuccess because refresh sends an empty cursor while the
        // field still holds the old one, and the empty value is what marks a first page.
        disposables.add(
            IxreNixDataClient.dataClient.getPkCreateList(nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onLoadSuccess(nextCursor, it) }, ::onLoadError
                )
        )
    }

    private fun tryToInvite(
        userid: String,
        currentId: String = "",
        uiStyle: Int = 0,
        action: (PrileTecInviteInfo?) -> Unit = {}
    ) {
        // On success the reply is adjusted, published to inviteResult and handed to action; on
        // failure action gets null.
        disposables.add(
            IxreNixDataClient.dataClient.requestPk(
                HashMap<String, Any>().apply {
                    put("userId", userid)
                    put("currentPkId", currentId)
                    put("randomMatchUiStyle", uiStyle)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LiveLogger.log(
                            "live pk tryToInvite success: currentPkId:$currentId  uiStyle:$uiStyle userId:$userid"
                        )
                        // remainTime is set 1000 below limitTime, so a limitTime of 30000 gives a
                        // remainTime of 29000.
                        it.remainTime = it.limitTime - 1000
                        inviteResult.value = it
                        action(it)
                    }, {
                        LiveLogger.log(
                            "live pk tryToInvite fail: currentPkId:$currentId  uiStyle:$uiStyle userId:$userid  error:${it?.message}"
                        )
                        it.logError()
                        // Failure only logs; inviteResult keeps its last value.
                        action(null)
                    }
                )
        )
    }

    private fun tryToRandomMatch(
        currentId: String = "",
        uiStyle: Int = 0,
        action: (PrileTecInviteInfo?) -> Unit = {}
    ) {
        // Same request as tryToInvite but with no userId entry, and the reply goes to
        // randomMatchResult.
        disposables.add(
            IxreNixDataClient.dataClient.requestPk(
                HashMap<String, Any>().apply {
                    put("randomMatchUiStyle", uiStyle)
                    put("currentPkId", currentId)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LiveLogger.log(
                            "live pk tryToRandomMatch success: currentPkId:$currentId  uiStyle:$uiStyle"
                        )
                        it.remainTime = it.limitTime - 1000
                        randomMatchResult.value = it
                        action(it)
                    }, {
                        LiveLogger.log(
                            "live pk tryToRandomMatch fail: currentPkId:$currentId  uiStyle:$uiStyle error:${it?.message}"
                        )
                        it.logError()
                        action(null)
                    }
                )
        )
    }

    private fun onLoadSuccess(
        nextCursor: String,
        info: PrileTecCreateInfoResponse
    ) {
        // A new list is built for every page, so the LiveData always receives a fresh object.
        val totalList = mutableListOf<PrileTecCreateInfo>()
        // A first page rebuilds the list from the header entry, the friends block when there are
        // friends, and the recommendation title. A later page starts from a copy of the current
        // list.
        if (nextCursor == "") {
            // 添加头布局
            totalList.add(PrileTecCreateInfo().apply { itemType = 1 })
            // 添加好友
            if (!info.friends.isNullOrEmpty()) {
                totalList.add(
                    PrileTecCreateInfo().apply {
                        itemType =
                            2
                        // The friends section entry carries the friend count; three friends give
                        // onlineCount 3.
                        onlineCount = info.friends.size
                    })

                info.friends.forEach { pkInfo ->
                    pkInfo.itemType = 3
                    totalList.add(pkInfo)
                }
            }
            // 添加推荐标题
            totalList.add(PrileTecCreateInfo().apply { itemType = 4 })
        } else {
            // If createInfoList has no value yet, the page starts from an empty list.
            totalList.addAll(createInfoList.value ?: mutableListOf())
        }

        // Recommended users are tagged itemType 5 and appended on every page; a null list adds
        // nothing.
        info.recoUsers?.forEach { rec ->
            rec.itemType = 5
            totalList.add(rec)
        }

        this.nextCursor = info.nextCursor ?: ""
        this.hasMore = info.hasMore()

        // 如果加载完成，添加一个
        if (totalList.isNotEmpty() && !hasMore) {
            // With a first page of 2 friends and 3 recommendations and hasMore false, the list
            // holds 1+1+2+1+3+1 = 9 entries.
            totalList.add(PrileTecCreateInfo().apply { itemType = 6 })
        }

        createInfoList.value = totalList
        // Reset only after publishing, so a loadMore fired from an observer during the set is
        // still rejected.
        isLoading = false
    }

    private fun onLoadError(th: Throwable) {
        th.logError()
        // Resetting the guard lets a later refresh or loadMore retry; the list and cursor stay as
        // they were.
        isLoading = false
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests keeps their callbacks from writing to the LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }

    companion object
}
