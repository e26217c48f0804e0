/*
 * Pages through the barrage library list for one tab and sub-tab of a feed item, keeping all
 * loaded groups in danmuGroups and signalling the view through LiveData. readArguments sets the
 * tab names, and feedInfo must be assigned before loading. refreshBarrageList starts over with an
 * empty cursor, while loadNextPage continues from the cursor of the last response. The event
 * handlers patch matching danmus in place and post one index list per group, in group order, so
 * the view can redraw only the changed rows.
 */
package barrage.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage_library.event.SyncBarrageInfoEvent
import com.zalmevik.features.feed.main.barrage_library.model.BarrageLibraryListItem
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarrageLibraryViewModel : ViewModel() {
    var feedInfo: FeedInfo? = null
    var loaded = false
        private set
    val error: MutableLiveData<Throwable> = MutableLiveData()
    val loading: MutableLiveData<Void?> = MutableLiveData()
    val emptyEvent: MutableLiveData<Void?> = MutableLiveData()
    // Start index and count of the groups appended by a further page
    val loadMoreRange: MutableLiveData<Pair<Int, Int?>?> = MutableLiveData()
    val hasMore: MutableLiveData<Boolean> = MutableLiveData()
    val danmuGroups: MutableList<DanmuGroup> = mutableListOf()
    // For each group, the indices of the danmus that were changed
    val matchedPositions: MutableLiveData<List<List<Int>?>?> = MutableLiveData()

    var tabName = ""
        private set
    var subTabName = ""
        private set
    /**
     * Cursor from the last successful response; it stays empty until the first page arrives, so an
     * early loadNextPage acts like a refresh.
     */
    private var nextCursor = ""

    @SuppressLint("CheckResult")
    fun loadBarrageList(split: String) {
        FeedDataClient.rxService.getBarrageLibraryList(
            feedInfo?.itemId ?: "",
            tabName,
            subTabName,
            split
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: BarrageLibraryListItem ->
                    loading.value = null
                    // The cursor is stored before the list is handled, so the next loadNextPage
                    // asks for the page after this one.
                    nextCursor = result.nextCursor

                    if (!loaded) {
                        loaded = true
                    }

                    // An empty split means a refresh, so the old groups are dropped before this
                    // page is added and indices restart at zero.
                    if (split.isEmpty()) {
                        danmuGroups.clear()
                    }

                    result.list?.let { groups ->
                        if (groups.isNotEmpty()) {
                            val oldSize = danmuGroups.size
                            danmuGroups.addAll(groups)

                            // A page added to an empty list posts emptyEvent instead of a range.
                            // For example, 10 existing groups plus 5 new ones posts Pair(10, 5). A
                            // null or empty page posts neither value.
                            if (oldSize != 0) {
                                loadMoreRange.value = Pair(oldSize, groups.size)
                            } else {
                                emptyEvent.value = null
                            }
                        }
                    }
                    // hasMore is posted even when the page brought no groups.
                    hasMore.value = result.isHasMore
                }
            ) { throwable: Throwable ->
                loading.value = null
                // loading is cleared on both paths, so a failed request does not leave it pending.
                error.value = throwable
            }
    }

    fun readArguments(arguments: Bundle?) {
        // Missing keys give empty strings, and these are sent to the server as they are.
        tabName = arguments?.getString("tab_name", "") ?: ""
        subTabName = arguments?.getString("sub_tab_name", "") ?: ""
    }

    fun loadNextPage() {
        loadBarrageList(nextCursor)
    }

    fun refreshBarrageList() {
        loadBarrageList("")
    }

    fun onSyncBarrageInfo(event: SyncBarrageInfoEvent) {
        // Without a comment item there is nothing to copy from, so no positions are posted.
        if (event.mCommentItem == null) {
            return
        }

        val matchedPositions =
            danmuGroups.map { group ->
                val groupIndexList = mutableListOf<Int>()
                group.danmus.forEachIndexed { j, danmuInfo ->
                    if (danmuInfo.danmuId == event.srcDanmuId || danmuInfo.danmuId == event.danmuId) {
                        groupIndexList.add(j)
                        danmuInfo.danmuId = event.mCommentItem.danmuInfo.danmuId
                        danmuInfo.cmtId = event.mCommentItem.danmuInfo.cmtId
                        danmuInfo.submitPoolStatus = event.mCommentItem.danmuInfo.submitPoolStatus
                        danmuInfo.pickType = event.mCommentItem.danmuInfo.pickType
                        danmuInfo.pathIndex = event.mCommentItem.danmuInfo.pathIndex
                    }
                }
                groupIndexList
            }

        // Groups with no matches still get an empty list, so list positions line up with
        // danmuGroups.
        this.matchedPositions.value = matchedPositions
    }

    fun onVoiceBarrageUpdated(voiceBarrage: VoiceBarrage) {
        if (voiceBarrage.barrageInfo == null) {
            return
        }

        // Timing and server volume are copied into every danmu that shares the barrage's danmuId.
        // The changes are made in place, and no matchedPositions value is posted here.
        danmuGroups.map { group ->
            val groupIndexList = mutableListOf<Int>()
            group.danmus.forEachIndexed { j, danmuInfo ->
                if (danmuInfo.danmuId == voiceBarrage.barrageInfo?.danmuId) {
                    groupIndexList.add(j)
                    voiceBarrage.barrageInfo?.let {
                        danmuInfo.startTime = it.startTime
                        danmuInfo.offsetTime = it.offsetTime
                        danmuInfo.audioInfo.serverVolume = it.audioInfo.serverVolume
                    }
                }
            }
            groupIndexList
        }
    }

    fun onFollowChanged(event: FollowEvent) {
        val matchedPositions =
            danmuGroups.map { group ->
                val groupIndexList = mutableListOf<Int>()
                group.danmus.forEachIndexed { j, danmuInfo ->
                    if (danmuInfo.userId == event.mTargetUserId) {
                        groupIndexList.add(j)
                        danmuInfo.danmuAuthor.followStatus = event.followStatus
                    }
                }
                groupIndexList
            }

        this.matchedPositions.value = matchedPositions
    }

    /**
     * Danmus are matched by comment id, but the new pick type and path index come from the voice
     * barrage's info, not from the event.
     */
    fun onCommentPickUpdated(event: CommentPickUpdateEvent, voiceBarrage: VoiceBarrage) {
        if (voiceBarrage.barrageInfo == null) {
            return
        }

        val matchedPositions =
            danmuGroups.map { group ->
                val groupIndexList = mutableListOf<Int>()
                group.danmus.forEachIndexed { j, danmuInfo ->
                    if (danmuInfo.cmtId == event.commentId) {
                        groupIndexList.add(j)
                        danmuInfo.pickType = voiceBarrage.barrageInfo!!.pickType
                        danmuInfo.pathIndex = voiceBarrage.barrageInfo!!.pathIndex
                    }
                }
                groupIndexList
            }

        this.matchedPositions.value = matchedPositions
    }

    fun onBarrageDeselected(barrage: VoiceBarrage) {
        val matchedPositions =
            danmuGroups.map { group ->
                val groupIndexList = mutableListOf<Int>()
                group.danmus.forEachIndexed { j, danmuInfo ->
                    if (barrage.barrageInfo?.danmuId != danmuInfo.danmuId) {
                        if (danmuInfo.isSelected) {
                            danmuInfo.isSelected = false
                            groupIndexList.add(j)
                        }
                    }
                }
                groupIndexList
            }

        this.matchedPositions.value = matchedPositions
    }
}
