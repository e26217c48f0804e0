/*
 * Backs a screen for starting a PK match: it loads a paged list of candidate users and sends
 * invite, random-match, preorder and cancel-preorder requests. Each request runs on the io
 * scheduler, delivers on the main thread and publishes into a LiveData field the UI observes; the
 * callback variants also receive the result, or null on failure. The list fetch flattens the
 * response into one list of rows tagged by itemType. Refresh and next-page calls share the cursor,
 * hasMore and loading flags, and pkMode from initPkMode is sent with every list request, so it
 * should be set before the first fetch.
 */
package com.kwai.hisense.live.module.room.priletec.v1.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecInviteInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import logging.Logger2

class PrileTecCreateViewModel : ViewModel() {
    private var disposables = CompositeDisposable()
    /**
     * Holds the whole accumulated list, not one page; later pages are appended to a copy of it.
     */
    val boxHistory = MutableLiveData<List<PrileTecCreateInfo>>() //历史记录
    val randomMatchResult = MutableLiveData<PrileTecInviteInfo>() //心动匹配结果
    val inviteResult = MutableLiveData<PrileTecInviteInfo>() //邀请（挑战）结果
    val preorderResult = MutableLiveData<String>() //预约结果

    val cancelResult = MutableLiveData<String>() //取消结果
    /**
     * Empty means first page; after each success it takes the response cursor, or empty when none
     * is given.
     */
    private var nextCursor: String = ""
    private var pkMode = KtvPrileTecMode.PK_MODE_1V1
    /**
     * Starts false, so loadNextPage does nothing until a fetch reports more data.
     */
    private var hasMore = false

    /**
     * Blocks overlapping fetches; both the success and error paths reset it.
     */
    private var loading = false

    fun initPkMode(arguments: Bundle){
        // getInt yields 0 when "type" is absent, so pkMode becomes fromValue(0).
        val type = arguments.getInt("type")
        pkMode = KtvPrileTecMode.fromValue(type)
    }

    fun loadNextPage(){
        if(loading || !hasMore){
            return
        }
        loading = true
        fetchBoxHistory(nextCursor)
    }

    fun refreshBoxHistory(){
        if(loading){
            return
        }
        loading = true
        // Ignores hasMore and passes an empty cursor, which makes the fetch rebuild the list
        // instead of appending.
        fetchBoxHistory("")
    }

    private fun fetchBoxHistory(cursor: String){
        disposables.add(
            IxreNixDataClient.dataClient.getPkCreateList(cursor , pkMode.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val historyList = mutableListOf<PrileTecCreateInfo>()
                    // First page with 2 friends, 3 recommended users and no more data gives: own
                    // row (1), friends header (2, onlineCount 2), 2 friend rows (3), recommended
                    // header (4), 3 recommended rows (5), footer (6): 9 rows.
                    if (cursor.isNullOrEmpty()) {
                        val myInfo = PrileTecCreateInfo().apply {
                            itemType = 1 // own entry
                        }//index:0
                        historyList.add(myInfo)

                        if (!it.friends.isNullOrEmpty()) {

                            val historyInfo = PrileTecCreateInfo().apply {
                                itemType = 2 // friends header
                                onlineCount = it.friends?.size ?: 0
                            }
                            historyList.add(historyInfo)

                            // Response objects are retagged in place and added directly to the
                            // list.
                            it.friends.forEach {
                                it.itemType = 3 // friend item
                                historyList.add(it)
                            }
                        }


                        if (!it.recoUsers.isNullOrEmpty()) {
                            val historyInfo = PrileTecCreateInfo().apply {
                                itemType = 4 // recommended header
                            }
                            historyList.add(historyInfo)
                        }

                    } else {
                        // Copying the old rows gives LiveData a new list. It never ends in a
                        // footer here, because loadNextPage only runs while hasMore is true.
                        val oldData = boxHistory.value
                        if (!oldData.isNullOrEmpty()) {
                            historyList.addAll(oldData)
                        }
                    }
                    // Runs for every page; only the first page adds the recommended header.
                    it.recoUsers?.forEach {
                        it.itemType = 5 // recommended item
                        historyList.add(it)

                    }
                    nextCursor = it.nextCursor ?: ""
                    hasMore = it.hasMore()
                    // On the first page the own row keeps the list non-empty, so the footer is
                    // added whenever paging ends.
                    if (!historyList.isNullOrEmpty() && !hasMore) {
                        historyList.add(PrileTecCreateInfo().apply {
                            itemType = 6 // no more data footer
                        })
                    }
                    boxHistory.value = historyList
                    loading = false
                }, { e ->
                    ErrorManager.handleError(e)
                    // Cursor and hasMore stay as they were, so the same page can be requested
                    // again.
                    loading = false
                })
        )
    }

    /**
     * 碰碰运气
     */
    fun randomMatch(){
        // Empty currentPkId, style 0 and a no-op callback; the outcome reaches the UI only through
        // randomMatchResult.
        tryRandomMatchWithAction("", 0){}
    }


    /**
     * 碰碰运气 带回调
     */
    fun tryRandomMatchWithAction(currentId: String, uiStyle: Int, action:(PrileTecInviteInfo?) ->Unit){
        disposables.add(
            IxreNixDataClient.dataClient.requestPkInvite(hashMapOf("randomMatchUiStyle" to uiStyle,"currentPkId" to currentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger2.w("live pk tryToRandomMatch success: currentPkId:${currentId}  uiStyle:$uiStyle")
                    // remainTime is limitTime minus 1000; for example, limitTime 30000 gives
                    // 29000.
                    it.remainTime = it.limitTime - 1000
                    randomMatchResult.value = it
                    // The callback runs after the LiveData value is set, on the main thread.
                    action.invoke(it)
                }, { e ->
                    Logger2.w("live pk tryToRandomMatch fail: currentPkId:${currentId}  uiStyle:$uiStyle error:${e?.message}")
                    ErrorManager.handleError(e)
                    // On failure LiveData keeps its old value and only the callback hears of it,
                    // through null.
                    action.invoke(null)
                })
        )
    }

    /**
     * 邀请
     */
    fun inviteUser(prileTecCreateInfo: PrileTecCreateInfo) {
        tryToInvite(prileTecCreateInfo.userId,"",prileTecCreateInfo.cid,0){}
    }

    /**
     * 邀请（挑战） 带回调
     */
    fun tryToInvite(userid: String,currentId: String, cid: String, uiStyle: Int, action:(PrileTecInviteInfo?) ->Unit){
        disposables.add(
            IxreNixDataClient.dataClient.requestPkInvite(hashMapOf("userId" to userid, "currentPkId" to currentId, "randomMatchUiStyle" to uiStyle, "cid" to cid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger2.w("live pk tryToInvite success: currentPkId:${currentId}  uiStyle:$uiStyle userId:$userid")
                    it.remainTime = it.limitTime - 1000
                    inviteResult.value = it
                    action.invoke(it)
                }, { e ->
                    Logger2.w("live pk tryToInvite fail: currentPkId:${currentId}  uiStyle:$uiStyle userId:$userid  error:${e?.message}")
                    ErrorManager.handleError(e)
                    action.invoke(null)
                })
        )
    }

    /**
     * 预约
     */
    fun preorder(prileTecCreateInfo: PrileTecCreateInfo){
        disposables.add(
            IxreNixDataClient.dataClient.preorderPk(hashMapOf("userId" to prileTecCreateInfo.userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Publishes the requested userId, not the server response, so the UI can find
                    // the matching row.
                    preorderResult.value = prileTecCreateInfo.userId
                }, { e ->
                    ErrorManager.handleError(e)
                })
        )
    }

    /**
     * 取消预约
     */
    fun cancelOrder(prileTecCreateInfo: PrileTecCreateInfo) {
        disposables.add(
            IxreNixDataClient.dataClient.cancelPkPreorder(hashMapOf("userId" to prileTecCreateInfo.userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Posts the userId as well, so observers can tell which preorder was
                    // cancelled.
                    cancelResult.value = prileTecCreateInfo.userId
                }, { e ->
                    ErrorManager.handleError(e)
                })
        )

    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes of pending requests, so no result reaches LiveData or a callback after
        // the ViewModel is gone.
        disposables.clear()
    }

    companion object{
        const val TYPE_RANDOM = 1
        const val TYPE_NORMAL = 0
    }

}
