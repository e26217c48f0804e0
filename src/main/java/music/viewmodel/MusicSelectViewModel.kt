/*
 * Pages through a tab's music list using a server cursor and publishes each page with a flag
 * telling whether it is a first page or an appended one. A separate state stream reports loading,
 * success and error. Removing a song calls a delete request and broadcasts an UnSelectedMusicEvent
 * on the default EventBus. The instance registers on that bus itself from init until onCleared, so
 * removals from anywhere reach deletedMusicIdLiveData.
 */
package music.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network3.ErrorManager
import app.service.api.NetworkClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.imp.event.UnSelectedMusicEvent
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import music.SongMusicInfoWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

class MusicSelectViewModel : DisposableViewModel() {
    /**
     * The Boolean is true when the list should be appended to what is shown, and false when it
     * replaces it.
     */
    val musicsLiveData: MutableLiveData<Pair<List<SongMusicInfoWrapper>, Boolean>> = MutableLiveData()
    val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val stateLiveData: MutableLiveData<Int> = MutableLiveData()
    val deletedMusicIdLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Stays -1 until updateTabIndex is called, and in that case is sent as the string "-1".
     */
    private var tabIndex: Int = -1
    /**
     * An empty value means the next request is a first page. Otherwise it holds the nextCursor
     * from the last successful response.
     */
    private var cursor: String = ""

    init {
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun refresh() {
        if(PatchProxy.applyVoid(null, this, MusicSelectViewModel::class.java, "1")) {
            return
        }
        // Clearing the cursor makes the request a first page and makes onMusicListLoaded mark the
        // result as a replacement.
        cursor = ""
        loadTabMusics()
    }

    fun loadMore() {
        if(PatchProxy.applyVoid(null, this, MusicSelectViewModel::class.java, "2")) {
            return
        }
        loadTabMusics()
    }

    fun updateTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    fun loadTabMusics() {
        if(PatchProxy.applyVoid(null, this, MusicSelectViewModel::class.java, "3")) {
            return
        }
        // Set synchronously, so observers see STATE_LOADING before the request leaves.
        stateLiveData.value = STATE_LOADING
        addDisposable(
            NetworkClient.getInstance().apiService.getMusicClickList(
                HashMap<String, String>().apply {
                    put("tab", tabIndex.toString())
                    put("cursor", cursor)
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onMusicListLoaded(this, response) },
                    { throwable -> onListLoadError(this, throwable) }
                )
        )
    }

    /**
     * Despite the name, this sends a delete request for the given musicId; onSearchResult handles
     * success.
     */
    fun searchMusic(musicId: String) {
        if(PatchProxy.applyVoidOneRefs(musicId, this, MusicSelectViewModel::class.java, "4")) {
            return
        }
        addDisposable(
            NetworkClient.getInstance().apiService.deleteMusicClicklist(
                HashMap<String, String>().apply {
                    put("musicId", musicId)
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onSearchResult(musicId, this, response) },
                    { throwable -> onSearchError(throwable) }
                )
        )
    }

    override fun onCleared() {
        if(PatchProxy.applyVoid(null, this, MusicSelectViewModel::class.java, "5")) {
            return
        }
        super.onCleared()
        // Unregisters so the bus stops holding this instance after it is cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteMusic(event: UnSelectedMusicEvent) {
        if(PatchProxy.applyVoidOneRefs(event, this, MusicSelectViewModel::class.java, "6")) {
            return
        }
        val musicId = event.getMusicId()
        // Events with a null or empty id are ignored.
        if (musicId != null && musicId.length > 0) {
            deletedMusicIdLiveData.postValue(musicId)
        }
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_ERROR = -1
        const val STATE_SUCCESS = 1

        private fun onMusicListLoaded(viewModel: MusicSelectViewModel, response: MusicListResponse) {
            if(PatchProxy.applyTwoRefsWithListener(viewModel, response, null,
                    MusicSelectViewModel::class.java, "7") !== PatchProxyResult::class.java) {
                return
            }
            // A null, empty or "-1" nextCursor means no further page. For example, "20" gives true
            // and "-1" gives false.
            val hasMore = response.nextCursor != null && response.nextCursor.isNotEmpty() &&
                    response.nextCursor != "-1"
            viewModel.hasMoreLiveData.postValue(hasMore)
            // Read before the cursor is overwritten, because it must describe the request just
            // answered. A refresh sends "" and yields false; a later loadMore with cursor "20"
            // yields true.
            val isLoadMore = viewModel.cursor.isNotEmpty()
            // "-1" is stored as it is, so a later loadMore still counts as an append.
            viewModel.cursor = response.nextCursor ?: ""
            val wrappers = ArrayList<SongMusicInfoWrapper>()
            for (info in response.musics) {
                wrappers.add(SongMusicInfoWrapper.fromMusicInfo(info))
            }
            viewModel.musicsLiveData.postValue(Pair(wrappers, isLoadMore))
            // setValue dispatches now while the postValue calls above are queued, so observers see
            // STATE_SUCCESS before the new list and hasMore arrive.
            viewModel.stateLiveData.setValue(STATE_SUCCESS)
            PatchProxy.onMethodExit(MusicSelectViewModel::class.java, "7")
        }

        private fun onListLoadError(viewModel: MusicSelectViewModel, throwable: Throwable) {
            if(PatchProxy.applyTwoRefsWithListener(viewModel, throwable, null,
                    MusicSelectViewModel::class.java, "9") !== PatchProxyResult::class.java) {
                return
            }
            ErrorManager.handleError(throwable)
            viewModel.stateLiveData.setValue(
                if (viewModel.cursor.isNotEmpty()) -2 else STATE_ERROR
            )
            PatchProxy.onMethodExit(MusicSelectViewModel::class.java, "9")
        }

        private fun onSearchResult(musicId: String, viewModel: MusicSelectViewModel, response: MusicListResponse) {
            if(PatchProxy.applyThreeRefsWithListener(musicId, viewModel, response, null,
                    MusicSelectViewModel::class.java, "11") !== PatchProxyResult::class.java) {
                return
            }
            // The event reaches every registered subscriber, this instance included. Its
            // onDeleteMusic then posts the same id to deletedMusicIdLiveData again.
            EventBus.getDefault().post(UnSelectedMusicEvent(musicId))
            viewModel.deletedMusicIdLiveData.postValue(musicId)
            PatchProxy.onMethodExit(MusicSelectViewModel::class.java, "11")
        }

        private fun onSearchError(throwable: Throwable) {
            if(PatchProxy.applyOneRefsWithListener(throwable, null,
                    MusicSelectViewModel::class.java, "13") !== PatchProxyResult::class.java) {
                return
            }
            ErrorManager.handleError(throwable)
            PatchProxy.onMethodExit(MusicSelectViewModel::class.java, "13")
        }
    }
}
