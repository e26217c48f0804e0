/*
 * Holds one tab's paged list of barrage groups for a feed item and keeps the danmu entries inside
 * those groups in step with events from elsewhere in the app. Pages are fetched through
 * FeedDataClient on an IO thread, applied on the main thread, appended to groups, and the outcome
 * is reported through the LiveData fields. Each event handler walks every group, edits the
 * matching danmus in place, and posts one list of changed indices per group, in the same order as
 * groups. bindArguments and feedInfo should be set before loading, because the request reads them.
 */
package com.zalmevik.features.feed.main.barrage_library.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage_library.event.SyncBarrageInfoEvent
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarrageLibraryListViewModel : ViewModel() {
    var feedInfo: FeedInfo? = null
    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Posted with null when a request finishes, whether it succeeded or failed, so observers can
     * treat any emission as the end of loading.
     */
    val loadingLiveData = MutableLiveData<Void>()
    val emptyLiveData = MutableLiveData<Void>()
    val rangeRemovedLiveData = MutableLiveData<Pair<Int, Int>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Holds one inner list per entry in groups, in the same order, with the danmu indices an
     * update touched; a group with no matches contributes an empty list.
     */
    val selectedPositionsLiveData = MutableLiveData<List<List<Int>>>()
    val groups = mutableListOf<DanmuGroup>()
    var tabName = ""
    var subTabName = ""
    /**
     * This is the nextCursor of the last successful response, and loadNextPage sends it back as
     * the split of the next request.
     */
    var cursor = ""
    var pageLoaded = false

    @SuppressLint("CheckResult")
    fun fetchBarrageLibraryList(split: String) {
        // A missing feedInfo sends an empty item id, and tabName and subTabName stay empty unless
        // bindArguments ran first.
        FeedDataClient.rxService.getBarrageLibraryList(feedInfo?.itemId ?: "", tabName, subTabName, split)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingLiveData.value = null
                cursor = it.nextCursor
                if (!this.pageLoaded) this.pageLoaded = true
                // An empty split requests the first page, which replaces the loaded groups
                if (split.isEmpty()) {
                    groups.clear()
                }
                // A null or empty page adds nothing and posts neither emptyLiveData nor
                // rangeRemovedLiveData, but hasMoreLiveData below is still updated.
                if (!it.list.isNullOrEmpty()) {
                    val position = groups.size
                    groups.addAll(it.list)
                    // position is the group count before the append, so 0 means the list was
                    // empty, as it always is for a first page after the clear; in that case
                    // emptyLiveData is posted instead of a range. For example, 10 loaded groups
                    // plus a page of 5 posts the pair (10, 5).
                    if (position != 0) {
                        rangeRemovedLiveData.value = position to it.list.size
                    } else {
                        emptyLiveData.value = null
                    }
                }
                hasMoreLiveData.value = it.isHasMore()
            }, {
                // Errors leave groups, cursor and pageLoaded untouched, so a retry with the same
                // split repeats the same request.
                loadingLiveData.value = null
                errorLiveData.value = it
            })
    }

    fun bindArguments(arguments: Bundle?) {
        // A null bundle or a missing key leaves the name empty.
        tabName = arguments?.getString("tab_name", "") ?: ""
        subTabName = arguments?.getString("sub_tab_name", "") ?: ""
    }

    fun loadFirstPage() {
        fetchBarrageLibraryList("")
    }

    fun loadNextPage() {
        fetchBarrageLibraryList(cursor)
    }

    fun onSyncBarrageInfo(event: SyncBarrageInfoEvent) {
        // Without a comment item nothing is changed and no positions are posted.
        if (event.mCommentItem == null) {
            return
        }

        val selectedPositions = mutableListOf<List<Int>>()
        groups.forEach {
            selectedPositions.add(it.danmus.mapIndexedNotNull { index, item ->
                when (item.danmuId) {
                    event.srcDanmuId, event.danmuId -> index
                    else -> null
                }?.also {
                    item.apply {
                        danmuId = event.mCommentItem.danmuInfo.danmuId
                        cmtId = event.mCommentItem.danmuInfo.cmtId
                        submitPoolStatus = event.mCommentItem.danmuInfo.submitPoolStatus
                        pickType = event.mCommentItem.danmuInfo.pickType
                        pathIndex = event.mCommentItem.danmuInfo.pathIndex
                    }
                }
            })
        }

        selectedPositionsLiveData.value = selectedPositions
    }

    fun applyVoiceBarrage(voiceBarrage: VoiceBarrage) {
        if (voiceBarrage.barrageInfo == null) {
            return
        }

        val selectedPositions = mutableListOf<List<Int>>()
        groups.forEach {
            selectedPositions.add(it.danmus.mapIndexedNotNull { position, item ->
                when (item.danmuId) {
                    // Only entries with the barrage's danmuId match, and their timing and server
                    // volume are copied from barrageInfo.
                    voiceBarrage.barrageInfo?.danmuId -> position
                    else -> null
                }?.also {
                    item.apply {
                        voiceBarrage.barrageInfo?.let {
                            startTime = it.startTime
                            offsetTime = it.offsetTime
                            audioInfo.serverVolume = it.audioInfo.serverVolume
                        }
                    }
                }
            })
        }
        selectedPositionsLiveData.value = selectedPositions
    }

    fun onFollowChanged(event: FollowEvent) {
        // Every call posts, even when no danmu belongs to mTargetUserId, in which case all inner
        // lists are empty.
        val selectedPositions = mutableListOf<List<Int>>()
        groups.forEach {
            selectedPositions.add(it.danmus.mapIndexedNotNull { position, item ->
                when (item.userId) {
                    event.mTargetUserId -> position
                    else -> null
                }?.also {
                    item.danmuAuthor.followStatus = event.followStatus
                }
            })
        }
        selectedPositionsLiveData.value = selectedPositions
    }

    fun onCommentPickUpdated(event: CommentPickUpdateEvent, voiceBarrage: VoiceBarrage) {
        if (voiceBarrage.barrageInfo == null) {
            return
        }

        val selectedPositions = mutableListOf<List<Int>>()
        groups.forEach {
            selectedPositions.add(it.danmus.mapIndexedNotNull { position, item ->
                when (item.cmtId) {
                    event.commentId -> position
                    else -> null
                }?.also {
                    item.pickType = voiceBarrage.barrageInfo!!.pickType
                    item.pathIndex = voiceBarrage.barrageInfo!!.pathIndex
                }
            })
        }
        selectedPositionsLiveData.value = selectedPositions
    }

    fun clearBarrageSelection(barrage: VoiceBarrage) {
        val selectedPositions = mutableListOf<List<Int>>()
        groups.forEach {
            // The entry with the barrage's own danmuId is skipped, so it stays selected; every
            // other selected entry is recorded and deselected. For example, danmus [A selected, B
            // selected, C] with barrage B give [0] and leave only B selected.
            selectedPositions.add(it.danmus.mapIndexedNotNull { position, item ->
                when (barrage.barrageInfo?.danmuId) {
                    item.danmuId -> null
                    else -> when (item.isSelected) {
                        true -> position
                        else -> null
                    }
                }?.also {
                    item.isSelected = false
                }
            })
        }
        selectedPositionsLiveData.value = selectedPositions
    }
}
