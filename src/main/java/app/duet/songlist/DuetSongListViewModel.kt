/*
 * Backs a duet song-list screen. Its loading and editing methods each send one request to the room
 * API on the IO scheduler and handle the result on the main thread, writing into LiveData fields
 * that the screen observes. All subscriptions share one CompositeDisposable, which onCleared
 * disposes. The view model registers on the default EventBus when built, so the WantDuetChange
 * events that adds and removes post come back to onWantDuetChange and reload the list. parseIntent
 * reads launch extras that set autoMatch and decide how an add rejected with error code 818 is
 * handled.
 */
package app.duet.songlist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.duet.WantDuetChange
import app.network3.ErrorManager
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.model.DuetFilterModel
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMusicResponse
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import duet.DuetAddMusicHelper
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

@Suppress("PrivatePropertyName")
class DuetSongListViewModel : DisposableViewModel() {

    companion object {
        const val MODE_1 = 1
        const val MODE_2 = 2
        const val MODE_3 = 3
        const val MODE_4 = 4
        const val MODE_5 = 5
    }

    /**
     * Holds the current list. removeMusic and both add paths change the held ArrayList itself
     * rather than a copy.
     */
    val musicList = MutableLiveData<ArrayList<DuetMusicInfo>>()

    val songCount = MutableLiveData<Int>()

    /**
     * Set from each list response, and stays 0 until the first loadMusicList result arrives.
     */
    var maxCount: Int = 0
        private set

    private var disposables2 = CompositeDisposable()

    val hasMore = MutableLiveData<Boolean>()

    /**
     * Cursor from the last list response. loadMusicList clears it before each request.
     */
    private var nextCursor = ""

    val removedId = MutableLiveData<String>()

    val filterModel = MutableLiveData<DuetFilterModel>()

    val feed = MutableLiveData<DuetFeed>()

    // 是否自动匹配
    private var autoMatch = false

    fun getIsAutoMatch(): Boolean {
        return autoMatch
    }

    /**
     * The check comes first because EventBus throws if the same subscriber registers twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Defaults to true and is overwritten by parseIntent. The error callback of the intent-driven
     * add runs later on the main thread, so when parseIntent itself runs on the main thread, that
     * callback already sees the value set from the extra.
     */
    private var _checkMoreMusic = true

    /**
     * On failure the error goes to ErrorManager through logError, and filterModel is left
     * unchanged.
     */
    fun loadFilter() {
        disposables2.add(DuetRoomApi.getService().getMatchOption()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    filterModel.postValue(it)
                }, {
                    logError(it)
                }))

    }

    fun loadMusicList() {
        // Each response replaces the list, so every load fetches the first page.
        nextCursor = ""
        // The room id is read from DuetRoomManager at call time. A successful response goes to
        // handleMusicResponse, which sets every list-related field from it.
        disposables2.add(DuetRoomApi.getService().getWantSingMusics(nextCursor, "0", DuetRoomManager.instance.getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    handleMusicResponse(it)
                }, {
                    logError(it)
                }))
    }

    /**
     * Only a music_id extra starts the add, and it uses force 1. On success the list is reloaded
     * twice: once directly and once through the posted event reaching onWantDuetChange.
     */
    fun parseIntent(intent: Intent?) {
        intent?.getStringExtra("music_id")?.let { musicId ->
            val map = HashMap<String, Any>()
            map["musicId"] = musicId
            map["force"] = 1
            disposables2.add(DuetRoomApi.getService().addWantSingMusic(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        EventBus.getDefault().post(WantDuetChange(true, musicId))
                        loadMusicList()
                    }, {
                        if (_checkMoreMusic) {
                            val apiError = it as? ApiError
                            if (apiError != null && apiError.errorCode == 818) {
                                // If the dialog callback's first argument is 2, the list is
                                // reloaded; any other value leaves it as is.
                                DuetAddMusicHelper.showAddSongDialog(musicId, apiError.message
                                        ?: "") { x, _ ->
                                    if (x == 2) {
                                        loadMusicList()
                                    }
                                }
                            } else {
                                ErrorManager.handleError(it)
                            }
                        } else {
                            ErrorManager.handleError(it)
                        }
                    }))
        }
        // A null intent or missing extras give autoMatch false and _checkMoreMusic true.
        autoMatch = intent?.getBooleanExtra("is_auto_match", false) ?: false
        _checkMoreMusic = intent?.getBooleanExtra("check_more_music", true) ?: true
    }

    /**
     * action receives the outcome. A failure calls only action(false), with no ErrorManager
     * handling and no change to any field.
     */
    fun removeMusic(musicId: String, showToast: Boolean, action: (Boolean)->Unit) {
        val map = HashMap<String, Any>()
        map["musicId"] = musicId
        disposables2.add(DuetRoomApi.getService().removeWantSingMusic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(true)
                    removedId.postValue(musicId)
                    // The count never drops below 0: a count of 5 becomes 4, and a count of 0
                    // stays 0.
                    songCount.postValue(maxOf(0, (songCount.value ?: 0) - 1) )
                    // The in-place removal posts no new list value. The reload started by the
                    // WantDuetChange event then replaces the list with server data.
                    musicList.value?.find {
                        TextUtils.equals(it.id, musicId)
                    }?.let {
                        musicList.value?.remove(it)
                    }
                    if (showToast) ToastUtil.showToast("已移除")
                    EventBus.getDefault().post(WantDuetChange(false, musicId))
                }, {
                    action(false)
                }))
    }

    fun logError(e: Throwable) {
        ErrorManager.handleError(e)
    }

    /**
     * Each response replaces the whole list instead of appending, and total sets songCount
     * directly.
     */
    fun handleMusicResponse(response: DuetMusicResponse) {
        maxCount = response.maxCount
        musicList.postValue(response.musics)
        nextCursor = response.nextCursor
        hasMore.postValue(response.isHasMore)
        songCount.postValue(response.total)
    }

    /**
     * On failure filterModel is posted back to oldGender, so an observer already showing the new
     * choice rolls back. Either way the model is built from the gender alone.
     */
    fun loadGenderFilter(gender: Int, oldGender: Int) {
        val map = HashMap<String, Any>()
        map["gender"] = gender
        disposables2.add(DuetRoomApi.getService().updateMatchOption(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    filterModel.postValue(DuetFilterModel(gender))
                }, {
                    filterModel.postValue(DuetFilterModel(oldGender))
                }))
    }

    /**
     * Success calls action(true). For error code 818, action is never called and the dialog
     * decides the outcome. Any other error calls action(false) and goes to ErrorManager.
     */
    fun addMusic(musicInfo: DuetMusicInfo, force: Int, report: Boolean, action: (Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        map["musicId"] = musicInfo.id
        map["force"] = force
        disposables2.add(DuetRoomApi.getService().addWantSingMusic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(true)
                    // The song goes to the head of the list and the count rises by one, so 3
                    // becomes 4.
                    songCount.postValue((songCount.value ?: 0) + 1)
                    val newList = musicList.value ?: ArrayList()
                    newList.add(0, musicInfo)//插入到第一个
                    musicList.postValue(newList)
                    ToastUtil.showToast("已加入想唱歌单")
                    EventBus.getDefault().post(WantDuetChange(true, musicInfo.id))
                }, {
                    val apiError = it as? ApiError
                    if (apiError != null && apiError.errorCode == 818) {
                            // Again, only a first callback argument of 2 applies the add on this
                            // side; any other value changes nothing.
                            DuetAddMusicHelper.showAddSongDialog(musicInfo.id, apiError.message ?: "") { x, y ->
                                if (x == 2) {
                                    val songCountVal = songCount.value ?: 0
                                    songCount.postValue(songCountVal + 1)
                                    val list = musicList.value ?: ArrayList()
                                    list.add(0, musicInfo)
                                    val newList = ArrayList<DuetMusicInfo>()
                                    // If the dialog hands back a second song y, every list entry
                                    // with y's id is dropped and the count is posted back to its
                                    // old value. For example, with 3 songs, adding one and
                                    // dropping y leaves 3.
                                    y?.let {
                                        val iterator = list.iterator()
                                        while (iterator.hasNext()) {
                                            val item = iterator.next()
                                            if (item.id != y.id) {
                                                newList.add(item)
                                            }
                                        }
                                        songCount.postValue(songCountVal)
                                    }
                                    musicList.postValue(if (y != null) newList else list)
                                    ToastUtil.showToast("已加入想唱歌单")
                                    EventBus.getDefault().post(WantDuetChange(true, musicInfo.id))
                                }
                            }
                    } else {
                        action(false)
                        ErrorManager.handleError(it)
                    }
                }))
        // The analytics event is sent as soon as the request is queued, whatever the request's
        // outcome.
        if (report) KanasReporter.reportOperationTaskWithParams("WANT_SONG_BUTTON", Bundle().apply {
            putString("music_id", musicInfo.id)
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing drops pending callbacks, so no LiveData posts, toasts or events follow
        // clearing. Unregistering keeps onWantDuetChange from starting new loads afterwards.
        disposables2.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Events this view model posts itself after a successful add or remove also arrive here, so
     * each such change reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWantDuetChange(event: WantDuetChange) {
        loadMusicList()
    }

    /**
     * Loads the prepare configuration into feed. On failure feed keeps its previous value and the
     * error goes through logError.
     */
    fun loadFeed() {
        disposables2.add(DuetRoomApi.getService().getPrepareConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    feed.postValue(it)
                }, {
                    logError(it)
                }))
    }
}
