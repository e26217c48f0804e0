/*
 * Backs a paged list of selected music: refresh resets the cursor and loadMore reuses it, and each
 * request reports progress through loadState and results through musicList. A deletion is sent to
 * the server and then broadcast as UnSelectedMusicEvent, which every registered instance turns
 * into a deletedMusicId update. The view model registers on the EventBus when it is created and
 * unregisters in onCleared.
 */
package com.kwai.sun.hisense.ui.imp.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.sun.hisense.ui.imp.event.UnSelectedMusicEvent
import errors.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import music.MusicItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectedMusicListViewModel : BaseViewModel() {

    companion object {
        const val STATE_LOADING = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAILED = -1
    }

    /**
     * First is the page of items; second is true when the request used a non-empty cursor, so the
     * page follows an earlier one.
     */
    val musicList = MutableLiveData<Pair<List<MusicItem>?, Boolean>>()
    val hasMore = MutableLiveData<Boolean?>()
    val loadState = MutableLiveData<Int?>()
    val deletedMusicId = MutableLiveData<String>()
    var tab = -1//音乐列表tab
    /**
     * An empty cursor requests the first page; each successful load replaces it with the server's
     * nextCursor.
     */
    private var cursor = ""

    init {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun deleteMusic(musicId: String) {

        addDisposable(
            ApiClient.getInstance().service
                .deleteSelectedMusic(
                    HashMap<String, String>().apply {
                        put("musicId", musicId)
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The event also reaches this instance's onDeleteMusic, which posts the same
                    // id to deletedMusicId.
                    EventBus.getDefault().post(UnSelectedMusicEvent(musicId))
                    //如果列表没有该id，也是成功
                    deletedMusicId.postValue(musicId)
                }, {
                    ErrorReporter.reportIfApiError((it))
                })
        )
    }

    private fun getClickMusicList() {
        loadState.value = STATE_LOADING
        addDisposable(
            ApiClient.getInstance().service
                .getSelectedMusicList(
                    HashMap<String, String>().apply {
                        put("tab", "$tab")
                        put("cursor", cursor)
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // More pages exist only when nextCursor is not null, not empty and not "-1";
                    // for example, "-1" gives false.
                    hasMore.postValue(!it.nextCursor.isNullOrEmpty() && it.nextCursor != "-1")
                    // This must be read before cursor is overwritten below, because it records
                    // whether this request was for a later page.
                    val loadMorePage = cursor.isNotEmpty()
                    cursor = it.nextCursor

                    val list = arrayListOf<MusicItem>()
                    for (info in it.musics) {
                        list.add(MusicItem.fromMusicInfo(info))
                    }
                    musicList.postValue(Pair(list, loadMorePage))
                    loadState.value = STATE_SUCCESS
                }, {
                    ErrorReporter.reportIfApiError((it))
                    // A failure on the first page gives STATE_FAILED (-1), and on a later page
                    // gives -2, so observers can tell the two apart.
                    loadState.value = if (cursor.isEmpty()) STATE_FAILED else STATE_FAILED - 1
                })
        )
    }

    fun loadMore() {
        getClickMusicList()
    }

    fun refresh() {
        cursor = ""
        getClickMusicList()
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteMusic(event: UnSelectedMusicEvent) {
        // Events with a null or empty id are ignored.
        if (event?.musicId != null && event.musicId.length > 0)
            deletedMusicId.postValue(event.musicId)
    }
}
