/*
 * Backs the duet matching screen: the user's list of songs they want to sing, the match gender
 * filter and a prepare config. Each is loaded through DuetApiService on an IO thread and delivered
 * on the main thread into LiveData fields. Adds and removes update the list and total locally,
 * then post a WantDuetEventHolder. This view model subscribes to that event itself, so each such
 * post also triggers a full reload of the first page. prepareData takes the launching intent and
 * sets the match flags, and onCleared disposes every subscription held in the shared
 * CompositeDisposable and drops the EventBus registration.
 */
package com.zalmevik.features.ktv.duet.module.match.viewmodel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetFilterModel
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMusicResponse
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.zalmevik.features.ktv.duet.module.match.helper.DuetMusicAddErrorHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import event.WantDuetEventHolder
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager

class DuetMatchViewModel : BaseViewModel() {

    companion object {
        const val MATCH_CODE_1 = 1
        const val MATCH_CODE_2 = 2
        const val MATCH_CODE_3 = 3
        const val MATCH_CODE_4 = 4
        const val MATCH_CODE_5 = 5
    }

    val musicList = MutableLiveData<ArrayList<DuetMusicInfo>>()
    val total = MutableLiveData<Int>()
    private val hasMore = MutableLiveData<Boolean>()
    val removedMusicId = MutableLiveData<String>()
    val filterModel = MutableLiveData<DuetFilterModel>()
    val dueConfig = MutableLiveData<DuetFeed>()

    /**
     * Taken only from the latest list response in applyWantSingResponse; callers can read it but
     * not set it.
     */
    var maxCount = 0
        private set
    private var autoMatch = false
    /**
     * Defaults to true and is overwritten from the intent in prepareData; it only gates the error
     * dialog in prepareData's add request.
     */
    var checkMoreMusic = true
        private set
    /**
     * Cursor from the last list response; fetchWantSingMusics resets it before each request.
     */
    private var nextCursor = ""

    private val disposables = CompositeDisposable()

    init {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * When the intent carries a music_id, that song is added with force set to 1 before the screen
     * loads its list, and the list is fetched again once the add succeeds.
     */
    fun prepareData(intent: Intent?) {
        intent?.let {
            it.getStringExtra("music_id")?.let { musicId ->
                val params = hashMapOf<String, Any>()
                params["musicId"] = musicId
                params["force"] = 1
                DuetApiService.service().addWantSingMusic(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        EventBus.getDefault().post(WantDuetEventHolder(true, musicId))
                        fetchWantSingMusics()
                    }, { throwable ->
                        val error = throwable as? ApiError
                        // The flag is read when the callback runs, not when the request starts.
                        // When prepareData runs on the main thread, the callback is queued after
                        // it returns, so it sees the value set from the intent below.
                        if (checkMoreMusic && error != null && error.errorCode == 818) {
                            DuetMusicAddErrorHelper.showAddErrorDialog(musicId, throwable.message
                                ?: "") { code, _ ->
                                if (code == 2) {
                                    fetchWantSingMusics()
                                }
                            }
                        } else {
                            ErrorManager.handleError(throwable)
                        }
                    }).apply {
                        disposables.add(this)
                    }
            }
        }
        // With a null intent both flags fall back to the same defaults as missing extras: false
        // for auto match and true for checking more music.
        autoMatch = intent?.getBooleanExtra("is_auto_match", false) ?: false
        checkMoreMusic = intent?.getBooleanExtra("check_more_music", true) ?: true
    }

    fun fetchWantSingMusics() {
        // Each response replaces the list and the cursor rather than appending, so observers
        // always get the first page.
        nextCursor = ""
        DuetApiService.service()
            .getWantSingMusics(nextCursor, "0",
                DuetRoomManager.getInstanceHolder().getRoomId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                applyWantSingResponse(response)
            }, {
                logError(it)
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * commit receives true or false from the request outcome. On success the view model also
     * updates total, removedMusicId and the cached list, optionally shows a toast, and broadcasts
     * the removal.
     */
    fun removeWantSingMusic(musicId: String, showToast: Boolean, commit: (Boolean) -> Unit) {
        val params = hashMapOf<String, Any>()
        params["musicId"] = musicId
        DuetApiService.service().removeWantSingMusic(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Invoked before any LiveData is touched, so the caller can react first.
                commit.invoke(true)
                removedMusicId.postValue(musicId)

                // 总数减一
                val totalCount = total.value ?: 0

                // Clamped so a total of 0 stays 0 instead of becoming -1.
                total.postValue(maxOf(0, totalCount - 1))

                // 更新列表
                musicList.value?.let {
                    val musicInfo =
                        it.firstOrNull { music -> TextUtils.equals(music.id, musicId) }
                    // The list object held by musicList is edited in place and not re-posted;
                    // removedMusicId is what notifies observers.
                    if (musicInfo != null) it.remove(musicInfo)
                }
                if (showToast) {
                    ToastUtil.showToast("已移除")
                }
                EventBus.getDefault().post(WantDuetEventHolder(false, musicId))
            }, {
                commit.invoke(false)
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * force is sent as given, trackClick only controls the analytics report, and commit receives
     * true on success or false on a non-818 failure.
     */
    fun addWantSingMusic(musicInfo: DuetMusicInfo, force: Int, trackClick: Boolean, commit: (Boolean) -> Unit) {
        val params = hashMapOf<String, Any>()
        params["musicId"] = musicInfo.id
        params["force"] = force
        DuetApiService.service().addWantSingMusic(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                commit.invoke(true)
                // 总数加一
                total.postValue((total.value ?: 0) + 1)
                // 更新进列表
                val list = musicList.value ?: arrayListOf()
                // New songs go to the front of the cached list, or of a fresh list when none is
                // loaded yet.
                list.add(0, musicInfo)
                musicList.postValue(list)
                ToastUtil.showToast("已加入想唱歌单")
                EventBus.getDefault().post(WantDuetEventHolder(true, musicInfo.id))
            }, {
                val error = it as? ApiError
                // For error code 818 a dialog is shown instead of the generic error handling, and
                // commit is not called on this path.
                if (error != null && error.errorCode == 818) {
                    DuetMusicAddErrorHelper.showAddErrorDialog(musicInfo.id, it.message
                        ?: "") { code, removedMusic ->
                        if (code == 2) {
                            // 总数加一
                            val totalCount = total.value ?: 0
                            total.postValue(totalCount + 1)

                            val list = musicList.value ?: arrayListOf()
                            // The added song is put in front first, so when removedMusic is set
                            // the filter below keeps it unless it has the same id as the removed
                            // song.
                            list.add(0, musicInfo)
                            val newList = arrayListOf<DuetMusicInfo>()
                            removedMusic?.apply {
                                list.forEach { info ->
                                    if (info.id != this.id)
                                        newList.add(info)
                                }
                                // One song in and one out leaves the count unchanged: with total
                                // 10, 11 is posted above and then 10 here, and the later post
                                // wins.
                                total.postValue(totalCount)
                            }
                            musicList.postValue(if (removedMusic != null) newList else list)
                            ToastUtil.showToast("已加入想唱歌单")
                            EventBus.getDefault().post(WantDuetEventHolder(true, musicInfo.id))
                        }
                    }
                } else {
                    commit.invoke(false)
                    ErrorManager.handleError(it)
                }
            }).apply {
                disposables.add(this)
            }

        // Reported right after the request is started, whatever its outcome.
        if (trackClick) {
            val data = Bundle()
            data.putString("music_id", musicInfo.id)
            KanasReporter.reportOperationTaskWithParams("WANT_SONG_BUTTON", data)
        }
    }

    fun isAutoMatch(): Boolean {
        return autoMatch
    }

    fun fetchMatchOption() {
        DuetApiService.service().getMatchOption()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                filterModel.postValue(model)
            }, {
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * oldGender is the rollback value: on success the filter shows the new gender, and on failure
     * it reverts to oldGender so the UI matches the server.
     */
    fun updateMatchOption(gender: Int, oldGender: Int) {
        val params = hashMapOf<String, Any>()
        params["gender"] = gender
        DuetApiService.service().updateMatchOption(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                filterModel.postValue(DuetFilterModel(gender))
            }, {
                filterModel.postValue(DuetFilterModel(oldGender))
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * Every field is replaced rather than merged, so each response stands for the whole list.
     */
    private fun applyWantSingResponse(response: DuetMusicResponse) {
        maxCount = response.maxCount
        musicList.postValue(response.musics)
        nextCursor = response.nextCursor
        hasMore.postValue(response.isHasMore)
        total.postValue(response.total)
    }

    /**
     * Failures are ignored here, as in fetchMatchOption, so dueConfig simply keeps its previous
     * value.
     */
    fun fetchDueConfig() {
        DuetApiService.service().getPrepareConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feed ->
                dueConfig.postValue(feed)
            }, {
            }).apply { disposables.add(this) }
    }

    private fun logError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here keeps late responses from posting into a cleared view model.
        disposables.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread and reloads the list for any WantDuetEventHolder, including those
     * posted by this class after its own add or remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWantDuetChange(event: WantDuetEventHolder) {
        fetchWantSingMusics()
    }
}
