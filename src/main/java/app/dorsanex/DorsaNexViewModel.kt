/*
 * Loads several ranking boards for a target user, keyed by an integer board type, and publishes
 * each page's rows, the viewer's bottom-bar entry, the total contribution and errors through
 * separate LiveData. configure must be called first; it sets the user, room, rank type, period and
 * page number that fetchBoard sends with every request. Per-board maps hold a loading flag, the
 * next cursor, a may-load-more flag and the count of rows already shown, so boards page
 * independently. reset starts a board from an empty cursor, and loadMore continues it until the
 * server has no next page or MAX_COUNT rows are shown.
 */
package app.dorsanex

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import feed.rank.model.RankEntry
import feed.rank.model.RankListResponse
import feed.rank.model.RankUserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import app.logging2.Logger2
import app.room.api2.ServiceRegistry
import viewmodel.DisposableViewModel
import service.ServiceLocator

class DorsaNexViewModel : DisposableViewModel() {
    private val boardLiveData = MutableLiveData<BoardLoadResult>()
    private val bottomBarLiveData = MutableLiveData<BottomBarResult>()
    private val rankPairLiveData = MutableLiveData<Pair<Int, Long?>>()
    private val errorLiveData = MutableLiveData<BoardErrorResult>()
    private val loadingLiveData = MutableLiveData<Boolean?>()

    /**
     * Parsed from a string in configure; a non-numeric id becomes 0.
     */
    private var targetUserId: Long = 0
    private var roomId: kotlin.String = ""
    private var rankType: Int = 0
    private var periodId: Long = 0
    private var pageNo: Int = 1

    /**
     * Per-board state; a board type missing from a map reads as null, which the callers treat as
     * not loading, no cursor, no further page and zero rows.
     */
    private val loadingFlags: MutableMap<Int, Boolean> = LinkedHashMap<Int, Boolean>()
    private val rankTexts: MutableMap<Int, kotlin.String> = LinkedHashMap<Int, kotlin.String>()

    private val canSendGiftFlags: MutableMap<Int, Boolean> = LinkedHashMap<Int, Boolean>()
    private val rankCounts: MutableMap<Int, Int> = LinkedHashMap<Int, Int>()

    /**
     * nextPage only chooses between page number 2 and 1 for every later request; it does not touch
     * the per-board cursors.
     */
    fun configure(targetUserId: kotlin.String, roomId: kotlin.String, rankType: Int, periodId: Long, nextPage: Boolean) {
        this.targetUserId = targetUserId.toLongOrNull() ?: 0
        this.roomId = roomId
        this.rankType = rankType
        this.periodId = periodId
        this.pageNo = if (nextPage) 2 else 1
    }

    fun getBoardLiveData(): MutableLiveData<BoardLoadResult> {
        return boardLiveData
    }

    fun getBottomBarLiveData(): MutableLiveData<BottomBarResult> {
        return bottomBarLiveData
    }

    fun getRankPairLiveData(): MutableLiveData<Pair<Int, Long?>> {
        return rankPairLiveData
    }

    fun getErrorLiveData(): MutableLiveData<BoardErrorResult> {
        return errorLiveData
    }

    /**
     * Builds an AuthorInfo from the row's user id and follow status and passes it to the feature
     * API's followAuthor together with this ViewModel's disposables and the source tag
     * "contribution_board".
     */
    fun openUserProfile(activity: Activity, rankInfo: GalvoVioInfo) {
        val authorInfo = AuthorInfo()
        authorInfo.setId(rankInfo.userId)
        authorInfo.setFollowStatus(rankInfo.followStatus)
        ServiceLocator.get(AppFeatureApi::class.java).followAuthor(
                disposables,
                authorInfo,
                null,
                activity,
                "",
                "contribution_board"
        )
    }

    /**
     * Clears the board's cursor, load-more flag and count before a non-append load, so the
     * response replaces the list instead of extending it.
     */
    fun reset(boardType: Int) {
        rankTexts.put(boardType, "")
        canSendGiftFlags.put(boardType, false)
        rankCounts.put(boardType, 0)
        loadBoard(boardType, "", false)
    }

    fun loadMore(boardType: Int) {
        val loading: Boolean? = loadingFlags.get(boardType)
        if (java.lang.Boolean.TRUE == loading) {
            return
        }
        val canSendGift: Boolean? = canSendGiftFlags.get(boardType)
        // This flag holds the nextCanSend value stored by the last success, so paging stops once
        // the server has no next page or MAX_COUNT rows are shown; a board never loaded has no
        // entry and stops here.
        if (canSendGift != java.lang.Boolean.TRUE) {
            return
        }
        val rankText: kotlin.String? = rankTexts.get(boardType)
        val safeRankText: kotlin.String = if (rankText != null) rankText else ""
        // An empty cursor would restart from the first page, so paging also stops when the last
        // response gave no next cursor.
        if (safeRankText.isEmpty()) {
            return
        }
        loadBoard(boardType, safeRankText, true)
    }

    /**
     * Marks the board as loading, fetches one page on the io scheduler and handles the result on
     * the main thread; only non-append loads toggle loadingLiveData, so paging does not show the
     * full loading state.
     */
    private fun loadBoard(boardType: Int, rankText: kotlin.String, append: Boolean) {
        val loading: Boolean? = loadingFlags.get(boardType)
        if (java.lang.Boolean.TRUE == loading) {
            return
        }
        loadingFlags.put(boardType, true)
        if (!append) {
            loadingLiveData.setValue(true)
        }

        val disposable: Disposable = fetchBoard(boardType, rankText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { response: RankListResponse ->
                            loadingFlags.put(boardType, false)
                            if (!append) {
                                loadingLiveData.setValue(false)
                            }

                            // Keep the total number of shown entries within MAX_COUNT
                            val oldCount: Int = if (append) ((rankCounts.get(boardType)) ?: 0) else 0
                            // For example, with 90 rows shown and an append page of 20, remain is
                            // 10, only 10 rows are kept, newCount becomes 100 and nextCanSend is
                            // false; a non-append load starts from 0 and keeps up to 100.
                            val remain: Int = (MAX_COUNT - oldCount).coerceAtLeast(0)
                            val entries: List<GalvoVioInfo> = toGalvoVioInfos(response.entries).take(remain)
                            val newCount: Int = oldCount + entries.size
                            rankCounts.put(boardType, newCount)
                            // A null next cursor is stored as empty, which makes loadMore stop for
                            // this board.
                            rankTexts.put(boardType, response.nextCursor ?: "")
                            val nextCanSend: Boolean = response.hasNextPage() && newCount < MAX_COUNT
                            canSendGiftFlags.put(boardType, nextCanSend)
                            rankPairLiveData.setValue(Pair(boardType, response.totalContribution))
                            // The bottom bar gets a null entry when the response has none, and the
                            // rank text "-" when the entry or its rank text is missing.
                            bottomBarLiveData.setValue(BottomBarResult(toGalvoVioInfo(response.bottomBar), response.bottomBar?.rankText ?: "-", boardType))
                            // Observers receive only this page's entries and must add them to the
                            // shown list themselves when isAppend is true.
                            boardLiveData.setValue(BoardLoadResult(boardType, entries, response.canSendGift, append, nextCanSend))
                        },
                        Consumer { error: Throwable ->
                            loadingFlags.put(boardType, false)
                            if (!append) {
                                loadingLiveData.setValue(false)
                            }
                            // On failure the cursor, count and load-more flag keep their previous
                            // values, so a later loadMore requests the same page again.
                            errorLiveData.setValue(BoardErrorResult(boardType, append))
                            Logger2.ImLogger.log(TAG,
                                    "contribution board failed: boardType=" + boardType + ", targetUserId=" + targetUserId + ", error=" + error.message)
                        }
                )
        addDisposable(disposable)
    }

    private fun fetchBoard(boardType: Int, cursor: kotlin.String): Observable<RankListResponse> {
        // Every request carries the values set by configure plus the board type and cursor; pageNo
        // does not change between loadMore calls, so paging advances only through the cursor.
        return ServiceRegistry.getRoomService().getDorsaNex(roomId, targetUserId, rankType, periodId, pageNo, boardType, cursor)
    }

    /**
     * Maps each server row to a GalvoVioInfo in order, using realNickname as the display name when
     * nickName is null; a null list gives an empty list.
     */
    private fun toGalvoVioInfos(entries: List<RankEntry>?): List<GalvoVioInfo> {
        if (entries == null) {
            return emptyList()
        }

        val list: MutableList<GalvoVioInfo> = ArrayList<GalvoVioInfo>(entries.size)
        for (entry in entries) {
            val info = GalvoVioInfo()
            info.userId = entry.userId.toString()
            info.setNickName(if (entry.nickName != null) entry.nickName else entry.realNickname)
            info.realNickname = entry.realNickname
            info.avatar = entry.headUrl
            info.followStatus = entry.followStatus
            info.rank = entry.rank
            info.sentGiftCnt = entry.contribution
            info.mysteriousSet = entry.mysteriousSet
            list.add(info)
        }
        return list
    }

    /**
     * Converts the viewer's own entry; its rank comes from parsing rankText, so a missing or
     * non-numeric text becomes 0.
     */
    private fun toGalvoVioInfo(info: RankUserInfo?): GalvoVioInfo? {
        if (info == null) {
            return null
        }
        val result = GalvoVioInfo()
        result.userId = info.userId.toString()
        result.setNickName(if (info.nickName != null) info.nickName else info.realNickname)
        result.realNickname = info.realNickname
        result.avatar = info.headUrl
        result.sentGiftCnt = info.contribution
        result.rank = info.rankText?.toIntOrNull() ?: 0
        return result
    }

    /**
     * Equality and hash cover all five fields, so results with the same values compare equal as a
     * data class would.
     */
    class BoardLoadResult(val boardType: Int, val entries: List<GalvoVioInfo>, val canSendGift: Boolean, val isAppend: Boolean, val hasMore: Boolean) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is BoardLoadResult) return false
            val that = o
            return boardType == that.boardType && entries == that.entries && canSendGift == that.canSendGift && isAppend == that.isAppend && hasMore == that.hasMore
        }

        override fun hashCode(): Int {
            var result = boardType
            result = 31 * result + entries.hashCode()
            result = 31 * result + java.lang.Boolean.valueOf(canSendGift).hashCode()
            result = 31 * result + java.lang.Boolean.valueOf(isAppend).hashCode()
            result = 31 * result + java.lang.Boolean.valueOf(hasMore).hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "BoardLoadResult(boardType=" + boardType + ", entries=" + entries + ", canSendGift=" + canSendGift + ", isAppend=" + isAppend + ", hasMore=" + hasMore + ")"
        }
    }

    class BottomBarResult(val selfInfo: GalvoVioInfo?, val rankText: kotlin.String, val boardType: Int) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is BottomBarResult) return false
            val that = o
            return selfInfo == that.selfInfo && rankText == that.rankText && boardType == that.boardType
        }

        override fun hashCode(): Int {
            var result: Int
            // For a null selfInfo, Kotlin's nullable hashCode gives 0.
            result = selfInfo.hashCode()
            result = 31 * result + rankText.hashCode()
            result = 31 * result + boardType
            return result
        }

        override fun toString(): kotlin.String {
            return "BottomBarResult(selfInfo=" + selfInfo + ", rankText=" + rankText + ", boardType=" + boardType + ")"
        }
    }

    /**
     * isAppend tells observers whether the failed request was a page continuation or a fresh load.
     */
    class BoardErrorResult(val boardType: Int, val isAppend: Boolean) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is BoardErrorResult) return false
            val that = o
            return boardType == that.boardType && isAppend == that.isAppend
        }

        override fun hashCode(): Int {
            var result = boardType
            result = 31 * result + java.lang.Boolean.valueOf(isAppend).hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "BoardErrorResult(boardType=" + boardType + ", isAppend=" + isAppend + ")"
        }
    }

    companion object {
        private const val TAG: kotlin.String = "DorsaNex"
        // Upper limit of entries loaded per board
        private const val MAX_COUNT: Int = 100
    }
}
