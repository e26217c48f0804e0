/*
 * Fetches dubbing music tabs, a paged recommendation list, a paged click list and want/delete
 * actions through the shared API service, and publishes each outcome to its own LiveData. Every
 * request reports its stage, status and item count to DubbingTabReporter before the result is
 * published. Reloads always start from CURSOR_START with isRefresh true. Load-more calls pass the
 * caller's cursor with isRefresh false, and observers use that flag to decide between replacing
 * and appending. Action results go through actionEvent, which is reset to null right after each
 * value is set.
 */
package com.kwai.sun.hisense.module.dubbing.viewmodel

import androidx.lifecycle.MutableLiveData
import app.service.api.NetworkClient
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicTabResponse
import app.dubbing2.DubbingTabReporter
import dubbing.DubbingTabState
import dubbing.GenderOption
import viewmodel.DisposableViewModel

class DubbingMusicViewModel : DisposableViewModel() {
    val tabResult = MutableLiveData<DubbingTabState>()
    val recoResult = MutableLiveData<DubbingMusicListState>()
    val recoError = MutableLiveData<DubbingMusicErrorState>()
    val clickListResult = MutableLiveData<DubbingClickListState>()
    val clickListError = MutableLiveData<DubbingClickListErrorState>()
    /**
     * Nullable because postAction sets it back to null after each event, so observers must ignore
     * null values.
     */
    val actionEvent = MutableLiveData<DubbingMusicActionState?>()

    fun loadTabs() {
        subscribeSafely(NetworkClient.getInstance().apiService.dubbingMusicTab, this::onTabSuccess, this::onTabFailure)
    }

    private fun loadReco(cid: Int, gender: Int, cursor: String, isRefresh: Boolean) {
        subscribeSafely(NetworkClient.getInstance().apiService.getDubbingMusicReco(cursor, "", cid, gender), { response ->
                val musicCount = response?.musics?.size ?: 0
                // The count falls back to 0 when either the response or its musics list is null,
                // and hasMore is reported only when the flag is explicitly true.
                DubbingTabReporter.reportDubbingListApiStatus(
                    stage = "reco",
                    status = "success",
                    count = musicCount,
                    hasMore = response?.isHasMore == true,
                    isLoadMore = !isRefresh,
                    cid = cid.toString()
                )
                // The state echoes cid, gender, cursor and isRefresh so an observer can tell which
                // tab and filter the page belongs to and whether to replace or append, even if a
                // late response arrives after the user switched tabs.
                recoResult.value = DubbingMusicListState(cid, gender, cursor, isRefresh, response)
            }, { throwable ->
                DubbingTabReporter.reportDubbingListApiStatus(
                    stage = "reco",
                    status = "fail",
                    count = 0,
                    hasMore = false,
                    isLoadMore = !isRefresh,
                    cid = cid.toString(),
                    errorCode = -1,
                    errorMsg = throwable.message ?: "")
                // Unlike the success state, the error state carries no cursor, so a retry has to
                // reuse the cursor the observer already holds.
                recoError.value = DubbingMusicErrorState(cid, gender, isRefresh, throwable)
            })
    }

    fun reloadReco(cid: Int, gender: Int) {
        loadReco(cid, gender, CURSOR_START, true)
    }

    fun loadMoreReco(cid: Int, gender: Int, cursor: String) {
        // An empty cursor or NO_MORE_CURSOR ("-1", the same value as CURSOR_NONE) means there is
        // no further page. The call then returns without a request, a report or any LiveData
        // update. For example, loadMoreReco(3, 0, "-1") does nothing.
        if (cursor.isEmpty() || cursor == NO_MORE_CURSOR) return
        loadReco(cid, gender, cursor, false)
    }

    private fun loadClickList(tab: String, cursor: String, isRefresh: Boolean) {
        subscribeSafely(NetworkClient.getInstance().apiService.getDubbingMusicClickList(
            HashMap<String, Any>().apply {
                put(KEY_TAB, tab)
                put(KEY_CURSOR, cursor)
            }), { response ->
                val musicCount = response?.records?.size ?: 0
                // Click-list reports omit cid because this list is keyed by the tab string
                // instead.
                DubbingTabReporter.reportDubbingListApiStatus(
                    stage = "click",
                    status = "success",
                    count = musicCount,
                    hasMore = response?.isHasMore == true,
                    isLoadMore = !isRefresh
                )
                clickListResult.value = DubbingClickListState(tab, cursor, isRefresh, response)
            }, { throwable ->
                DubbingTabReporter.reportDubbingListApiStatus(
                    stage = "click",
                    status = "fail",
                    count = 0,
                    hasMore = false,
                    isLoadMore = !isRefresh,
                    errorCode = -1,
                    errorMsg = throwable.message ?: ""
                )
                clickListError.value = DubbingClickListErrorState(tab, isRefresh, throwable)
            })
    }

    fun reloadClickList(tab: String) {
        loadClickList(tab, CURSOR_START, true)
    }

    fun loadMoreClickList(tab: String, cursor: String) {
        if (cursor.isEmpty() || cursor == NO_MORE_CURSOR) return
        loadClickList(tab, cursor, false)
    }

    fun addWant(musicId: String) {
        // An empty id is dropped silently, and no action event is posted for it.
        if (musicId.isEmpty()) return
        executeAction(DubbingMusicActionType.ADD_WANT, musicId) {
            NetworkClient.getInstance().apiService.addWantDubbingMusic(buildMusicIdParams(musicId))
        }
    }

    fun deleteWant(musicId: String) {
        if (musicId.isEmpty()) return
        executeAction(DubbingMusicActionType.DELETE_WANT, musicId) {
            NetworkClient.getInstance().apiService.deleteWantDubbingMusic(buildMusicIdParams(musicId))
        }
    }

    fun deleteClickList(musicId: String) {
        if (musicId.isEmpty()) return
        executeAction(DubbingMusicActionType.DELETE_CLICKLIST, musicId) {
            NetworkClient.getInstance().apiService.deleteDubbingMusicClickList(buildMusicIdParams(musicId))
        }
    }

    /**
     * The request lambda is invoked at once to build the Observable. The body of the NONE response
     * is ignored: success only posts success=true, and failure attaches the throwable.
     */
    private fun executeAction(
        actionType: DubbingMusicActionType,
        musicId: String,
        request: () -> io.reactivex.Observable<NONE>
    ) {
        subscribeSafely(request(), {
            postAction(DubbingMusicActionState(actionType = actionType, musicId = musicId, success = true))
        }, { throwable ->
            postAction(DubbingMusicActionState(actionType = actionType, musicId = musicId, success = false, error = throwable))
        })
    }

    // Cleared right after dispatch so the action is delivered only once
    private fun postAction(event: DubbingMusicActionState?) {
        actionEvent.value = event
        // LiveData delivers setValue synchronously to active observers, so only those see the
        // event. An observer that becomes active later receives the latest value, which is null.
        actionEvent.value = null
    }

    private fun buildMusicIdParams(musicId: String): HashMap<String, String> {
        return hashMapOf(KEY_MUSIC_ID to musicId)
    }

    private fun onTabSuccess(response: DubbingMusicTabResponse?) {
        val tabCount = response?.tabs?.size ?: 0
        DubbingTabReporter.reportDubbingListApiStatus(
            stage = "tab",
            status = "success",
            count = tabCount,
            hasMore = false,
            isLoadMore = false
        )
        // Null filters become an empty list, so buildRoleOptions then returns the default role
        // options.
        val filters = response?.filters.orEmpty()
        // A missing posCid becomes 0, and null tabs become an empty list.
        tabResult.value = DubbingTabState(
            tabs = response?.tabs.orEmpty(),
            defaultCid = response?.posCid ?: 0,
            genderOptions = buildRoleOptions(filters)
        )
    }

    private fun onTabFailure(throwable: Throwable) {
        DubbingTabReporter.reportDubbingListApiStatus(
            stage = "tab",
            status = "fail",
            count = 0,
            hasMore = false,
            isLoadMore = false,
            errorCode = -1,
            errorMsg = throwable.message ?: ""
        )
        // Failure still publishes a full state with the default role options, so the gender filter
        // can render while the error is shown.
        tabResult.value = DubbingTabState(
            tabs = emptyList(),
            defaultCid = 0,
            genderOptions = defaultRoleOptions(),
            error = throwable
        )
    }

    private fun buildRoleOptions(filters: List<DubbingMusicTabResponse.FilterResponse>): List<GenderOption> {
        // Only the first filter whose key is "role" is used, and any other filters are ignored.
        val roleOptions = filters.firstOrNull { it.key == KEY_ROLE }?.options.orEmpty()
        // Options with a null name are dropped, and the value is kept as given.
        val options = roleOptions.mapNotNull { option ->
            option.name?.let { GenderOption(option.value, it) }
        }
        // If no named option survives, for example when every name is null, the three defaults are
        // returned instead of an empty list.
        return options.ifEmpty { defaultRoleOptions() }
    }

    companion object {
        /**
         * The cursor sent for the first page of both lists.
         */
        const val CURSOR_START = "0"
        const val CURSOR_NONE = "-1"
        const val REQUEST_REFRESH = 0
        const val REQUEST_LOAD_MORE = 1
        const val KEY_TAB = "tab"
        const val KEY_CURSOR = "cursor"
        const val KEY_ROLE = "role"
        const val KEY_MUSIC_ID = "musicId"
        const val NO_MORE_CURSOR = "-1"
        const val ROLE_UNLIMITED = 0
        const val ROLE_UNLIMITED_LABEL = "角色不限"
        const val ROLE_FEMALE = 2
        const val ROLE_MALE = 1

        /**
         * Default order is unlimited (0), then female (2), then male (1).
         */
        fun defaultRoleOptions(): List<GenderOption> {
            return listOf(
                GenderOption(ROLE_UNLIMITED, ROLE_UNLIMITED_LABEL),
                GenderOption(ROLE_FEMALE, "女"),
                GenderOption(ROLE_MALE, "男")
            )
        }
    }
}
