/*
 * Pages through lyric pictures ranked as hot or recent, delivering each page through pictures and
 * each failure through errors. readRankType should run before the first fetch, since rankType
 * chooses the ranking for every request. refresh starts from an empty cursor, and loadMore reuses
 * the cursor from the last reply. Requests are held in a CompositeDisposable that is cleared in
 * onCleared. The companion reports the music id of a clicked picture and ignores the result.
 */
package app.lyrics.picture

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.tracking.ImApiClient
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LyricsPictureViewModel : ViewModel() {

    companion object {
        @SuppressLint("CheckResult")
        fun reportMusicId(info: LyricsPictureInfoResponse.LyricsPictureInfo) {
            if (PatchProxy.applyVoidOneRefs(info, this, LyricsPictureViewModel.Companion::class.java, "1")) return

            val data = HashMap<String, String>()
            data["musicId"] = info.musicId
            ImApiClient.getInstance().api
                .reportLyricImageClick(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {

                })
        }
    }

    private var rankType: Int = 0

    private var hasMore = false

    private val disposables = CompositeDisposable()

    val pictures = MutableLiveData<LyricsPictureInfoResponse>()

    val errors = MutableLiveData<Throwable>()

    var nextCursor = ""
        private set

    fun readRankType(arguments: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(arguments, this, LyricsPictureViewModel::class.java, "2")) return

        // If arguments are null or the key is missing, the value is 0, which selects "hot". Any
        // nonzero value selects "recent".
        rankType = arguments?.getInt("rank_type") ?: 0
    }

    fun refresh() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureViewModel::class.java, "3")) return

        fetchPictures("")
    }

    fun loadMore() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureViewModel::class.java, "4")) return

        fetchPictures(nextCursor)
    }

    fun fetchPictures(pcursor: String) {
        if (PatchProxy.applyVoidOneRefs(pcursor, this, LyricsPictureViewModel::class.java, "5")) return

        disposables.add(ImApiClient.getInstance().api
            .getLyricsPicture(
                if (rankType == 0) {
                    "hot"
                } else {
                    "recent"
                },
                pcursor
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleResponse, ::handleError))
    }

    private fun handleResponse(responseParam: LyricsPictureInfoResponse) {
        var response = responseParam
        // The cursor is replaced only when a reply arrives, so calling loadMore again before then
        // sends the previous cursor a second time.
        this.nextCursor = response.nextCursor
        this.hasMore = response.isHasMore
        // On a last page that has items, an extra entry with itemType 1 is appended to the reply's
        // own list. Observers therefore see one more item than the server sent. An empty last page
        // gets no extra entry.
        if (response.list.isNotEmpty() && !hasMore) {
            response.list.add(LyricsPictureInfoResponse.LyricsPictureInfo().apply {
                itemType = 1
            })
        }

        this.pictures.value = response
    }

    private fun handleError(throwable: Throwable) {
        errors.value = throwable
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureViewModel::class.java, "6")) return

        super.onCleared()
        disposables.clear()
    }

}
