/*
 * Loads recommended music page by page for the list type read from the fragment arguments. Each
 * page is published together with the cursor it was requested with. refresh starts from an empty
 * cursor, and loadMore continues from the nextCursor stored by the last success. requestRecoMusic
 * builds the request and adds the top song id only for first pages. Errors are exposed as the raw
 * Throwable.
 */
package music.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.service.api.NetworkClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse
import io.reactivex.Observable
import service.ServiceLocator
import viewmodel.DisposableViewModel

class RecommendMusicViewModel : DisposableViewModel() {
    /**
     * The second member is the cursor sent for this page, so an empty or null value tells
     * observers to replace the list rather than append.
     */
    val musicListLiveData: MutableLiveData<Pair<MusicListResponse, String?>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Starts empty, so a loadMore before any success behaves like a refresh.
     */
    private var nextCursor: String = ""
    var type: Int = 0
        private set

    fun readArguments(args: Bundle?) {
        if(PatchProxy.applyVoidOneRefs(args, this, RecommendMusicViewModel::class.java, "1")) {
            return
        }
        // A null Bundle or a missing "type" key both leave type at 0, which is sent with every
        // request.
        type = args?.getInt("type", 0) ?: 0
    }

    fun refresh() {
        if(PatchProxy.applyVoid(null, this, RecommendMusicViewModel::class.java, "2")) {
            return
        }
        // An empty cursor also makes requestRecoMusic add the top music id.
        loadMusicList("")
    }

    fun loadMore() {
        if(PatchProxy.applyVoid(null, this, RecommendMusicViewModel::class.java, "3")) {
            return
        }
        // Uses the cursor saved by the last onMusicListLoaded.
        loadMusicList(nextCursor)
    }

    fun loadMusicList(cursor: String?) {
        if(PatchProxy.applyVoidOneRefs(cursor, this,
                RecommendMusicViewModel::class.java, "4")) {
            return
        }
        subscribeSafely(
            requestRecoMusic(cursor),
            { response -> onMusicListLoaded(this, cursor, response) },
            { throwable -> onMusicListError(this, throwable) }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun requestRecoMusic(cursor: String?): Observable<MusicListResponse> {
        val proxyResult = PatchProxy.applyOneRefs(cursor, this, RecommendMusicViewModel::class.java, "5")
        if(proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Observable<MusicListResponse>
        }
        // Only a first-page request (null or empty cursor) sends the deep link's top song. A null id
        // from AppFeatureApi is sent as "".
        val topMusicId: String = if(TextUtils.isEmpty(cursor)) {
            ServiceLocator.getService(AppFeatureApi::class.java).getTopMusicId() ?: ""
        } else {
            ""
        }
        return NetworkClient.getInstance().apiService.getMusicReco(cursor, topMusicId, type)
    }

    private fun onMusicListLoaded(viewModel: RecommendMusicViewModel, cursor: String?, response: MusicListResponse) {
        if(PatchProxy.applyVoidThreeRefsWithListener(viewModel, cursor, response, null,
                RecommendMusicViewModel::class.java, "6")) {
            return
        }
        // The value is published before nextCursor is updated, so an observer that calls loadMore
        // synchronously still sends the old cursor.
        viewModel.musicListLiveData.value = Pair(response, cursor)
        viewModel.nextCursor = response.nextCursor
        PatchProxy.onMethodExit(RecommendMusicViewModel::class.java, "6")
    }

    private fun onMusicListError(viewModel: RecommendMusicViewModel, throwable: Throwable) {
        if(PatchProxy.applyVoidTwoRefsWithListener(viewModel, throwable, null,
                RecommendMusicViewModel::class.java, "7")) {
            return
        }
        // Failures on first pages and on appends are both published here, without the cursor, so
        // observers cannot tell them apart.
        viewModel.errorLiveData.value = throwable
        PatchProxy.onMethodExit(RecommendMusicViewModel::class.java, "7")
    }
}
