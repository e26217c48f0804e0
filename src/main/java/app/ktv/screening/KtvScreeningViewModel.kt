/*
 * Loads the current room's screening album list one page at a time and sends album playback
 * requests to the room service. Every request is subscribed on the io scheduler and observed on
 * the main thread, and its subscription is added to disposables or handed to subscribeSafely. The
 * mutable cursor is the paging state shared by fetchScreeningList and applyListResponse: each
 * response moves it forward, and resetAndLoad clears it. The playback methods each build a
 * parameter map from roomId and the album fields, sending null ids as empty strings, and their
 * error handlers pass failures to ErrorManager.handleError.
 */
package app.ktv.screening

import androidx.lifecycle.MutableLiveData
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoModel
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class KtvScreeningViewModel : DisposableViewModel() {

    /**
     * The Boolean is true when the page was requested with an empty cursor and false for every
     * later page, so observers can tell a fresh list from a continuation.
     */
    val listResult = MutableLiveData<Pair<Boolean, List<KtvScreeningListInfoModel>>>()
    val hasMore = MutableLiveData<Boolean>()

    /**
     * Holds the nextCursor of the last applied response and is sent with the next fetch.
     */
    var cursor = ""

    fun loadScreeningList() {
        fetchScreeningList()
    }

    /**
     * Clearing the cursor first makes the response to this fetch carry the true first-page flag.
     */
    fun resetAndLoad() {
        cursor = ""
        fetchScreeningList()
    }

    fun fetchScreeningList() {
        disposables.add(
            ServiceRegistry.roomService.getScreeningAlbums(IxreNixManager.getInstance().roomId, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    applyListResponse(response)
                }, { error -> onLoadError(error) })
        )
    }

    /**
     * The cursor is checked before it is overwritten, so the flag reflects the request, not the
     * response. Example: cursor "" yields true, then cursor becomes the response's nextCursor, so
     * the following fetch yields false.
     */
    fun applyListResponse(response: KtvScreeningListInfoResponse) {
        // An empty cursor means this is the first page
        if (cursor.isEmpty()) {
            listResult.postValue(true to response.list)
        } else {
            listResult.postValue(false to response.list)
        }

        // A null nextCursor falls back to an empty string, so a later loadScreeningList fetches
        // with an empty cursor and its page is flagged true again.
        cursor = response.nextCursor ?: ""
        hasMore.postValue(response.isHasMore)
    }

    fun onLoadError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    /**
     * Sends the album and photo ids with auto set to false and the caller's timestamp to
     * playNextScreeningAlbum; the success result is ignored.
     */
    fun reportManualOffset(item: KtvScreeningInfoModel, timestamp: Long) {
        val params = hashMapOf<String, Any?>(
            "albumId" to (item.albumId ?: ""),
            "photoId" to (item.photoId ?: ""),
            "auto" to false,
            "clientEventTs" to timestamp,
            "roomId" to IxreNixManager.getInstance().roomId
        )
        disposables.add(
            ServiceRegistry.roomService.playNextScreeningAlbum(params as Map<String, Any?>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> }, { error -> ErrorManager.handleError(error) })
        )
    }

    /**
     * Sends the same fields as reportManualOffset, without auto, to playPrevScreeningAlbum.
     */
    fun reportPlayEvent(item: KtvScreeningInfoModel, timestamp: Long) {
        val params = hashMapOf<String, Any?>(
            "albumId" to (item.albumId ?: ""),
            "photoId" to (item.photoId ?: ""),
            "clientEventTs" to timestamp,
            "roomId" to IxreNixManager.getInstance().roomId
        )
        disposables.add(
            ServiceRegistry.roomService.playPrevScreeningAlbum(params as Map<String, Any?>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> }, { error -> ErrorManager.handleError(error) })
        )
    }

    /**
     * Calls stopScreeningAlbum with the album id and timestamp. The callback gets true on success,
     * or false after the error has gone to ErrorManager.
     */
    fun queryAlbumStateAt(item: KtvScreeningListInfoModel, timestamp: Long, callback: (Boolean) -> Unit) {
        val params = hashMapOf<String, Any?>(
            "albumId" to (item.albumId ?: ""),
            "clientEventTs" to timestamp,
            "roomId" to IxreNixManager.getInstance().roomId
        )
        disposables.add(
            ServiceRegistry.roomService.stopScreeningAlbum(params as Map<String, Any?>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> callback(true) }, { error -> ErrorManager.handleError(error); callback(false) })
        )
    }

    /**
     * Calls startScreeningAlbum with only the album and room ids, reporting the outcome through
     * the callback in the same way as queryAlbumStateAt.
     */
    fun queryAlbumState(item: KtvScreeningListInfoModel, callback: (Boolean) -> Unit) {
        val params = hashMapOf<String, Any?>(
            "albumId" to (item.albumId ?: ""),
            "roomId" to IxreNixManager.getInstance().roomId
        )
        disposables.add(
            ServiceRegistry.roomService.startScreeningAlbum(params as Map<String, Any?>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> callback(true) }, { error -> ErrorManager.handleError(error); callback(false) })
        )
    }

    /**
     * A null item sends nothing. startTs is sent as offsetMs and endTs as clientEventTs to
     * seekScreeningAlbum.
     */
    fun reportSwitchEvent(item: KtvScreeningInfoModel?, startTs: Long, endTs: Long) {
        if (item == null) return
        val params = hashMapOf<String, Any?>(
            "roomId" to IxreNixManager.getInstance().roomId,
            "albumId" to (item.albumId ?: ""),
            "photoId" to (item.photoId ?: ""),
            "offsetMs" to startTs,
            "clientEventTs" to endTs
        )
        subscribeSafely(
            ServiceRegistry.roomService.seekScreeningAlbum(params as Map<String, Any?>),
            { _ -> }, { error -> ErrorManager.handleError(error) }
        )
    }

    /**
     * Builds the same map as reportSwitchEvent but sends it to resumeScreeningAlbum.
     */
    fun reportPauseEvent(item: KtvScreeningInfoModel?, startTs: Long, endTs: Long) {
        if (item == null) return
        val params = hashMapOf<String, Any?>(
            "roomId" to IxreNixManager.getInstance().roomId,
            "albumId" to (item.albumId ?: ""),
            "photoId" to (item.photoId ?: ""),
            "offsetMs" to startTs,
            "clientEventTs" to endTs
        )
        subscribeSafely(
            ServiceRegistry.roomService.resumeScreeningAlbum(params as Map<String, Any?>),
            { _ -> }, { error -> ErrorManager.handleError(error) }
        )
    }

    /**
     * Builds the same map as reportSwitchEvent but sends it to pauseScreeningAlbum.
     */
    fun reportOffsetEvent(item: KtvScreeningInfoModel?, startTs: Long, endTs: Long) {
        if (item == null) return
        val params = hashMapOf<String, Any?>(
            "roomId" to IxreNixManager.getInstance().roomId,
            "albumId" to (item.albumId ?: ""),
            "photoId" to (item.photoId ?: ""),
            "offsetMs" to startTs,
            "clientEventTs" to endTs
        )
        subscribeSafely(
            ServiceRegistry.roomService.pauseScreeningAlbum(params as Map<String, Any?>),
            { _ -> }, { error -> ErrorManager.handleError(error) }
        )
    }
}
