/*
 * Holds the state for a barrage category screen: the feed item read from the fragment arguments,
 * the category list and picked/pickable counters fetched from the server, and a voice barrage
 * whose barrage info is patched from comment items. readArguments has to run before
 * loadCategories, because the request takes its item id from feedInfo and sends an empty id when
 * feedInfo is null. Server results and failures are posted to LiveData on the main thread, so
 * observers only see values set there.
 */
package barrage.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleVideoComment
import com.zalmevik.features.feed.main.barrage_library.model.BarrageLibraryCategoryListResponse
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarrageCategoryViewModel : ViewModel() {
    var feedInfo: FeedInfo? = null
        private set
    var pickPending: Boolean = false
    val error: MutableLiveData<Throwable> = MutableLiveData()
    val categories: MutableLiveData<List<BarrageLibraryCategoryListResponse.Category>?> = MutableLiveData()
    val pickedCount: MutableLiveData<Int> = MutableLiveData(0)
    val totalPickableCount: MutableLiveData<Int?> = MutableLiveData(0)
    var voiceBarrage: MutableLiveData<VoiceBarrage?> = MutableLiveData()
        private set

    @SuppressLint("CheckResult")
    fun loadCategories() {
        FeedDataClient.rxService.fetchBarrageLibrary(
            this.feedInfo?.itemId ?: ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: BarrageLibraryCategoryListResponse ->
                    this.categories.value = response.categories
                    // Both counters are overwritten from the same response, so each reload
                    // replaces any local increments with the server's numbers.
                    this.pickedCount.value = response.pickedCnt
                    this.totalPickableCount.value = response.totalPickableCnt
                },
                { e: Throwable? -> this.error.value = e })
    }

    fun incrementPickedCount() {
        val count: Int? = this.pickedCount.value
        // A null count stays null rather than starting from zero; for example, 3 becomes 4.
        this.pickedCount.value = if (count != null) count + 1 else null
    }

    fun readArguments(args: Bundle?) {
        // The "item_id" key holds a serialized FeedInfo object; a null bundle or a missing key
        // leaves feedInfo null.
        this.feedInfo = args?.getSerializable("item_id") as FeedInfo?
    }

    fun onCommentItemUpdated(commentItem: CommentItem) {
        (this.voiceBarrage.value as WhaleVideoComment?)?.barrageInfo?.let { whaleBarrageInfo ->
            (this.voiceBarrage.value as WhaleComment?)?.mCommentId = (
                commentItem.cmtId
            )
            // The comment id and the danmu ids and pick state are copied only when a voice barrage
            // is set and has barrage info; otherwise nothing changes.
            whaleBarrageInfo.danmuId = commentItem.danmuInfo.danmuId
            whaleBarrageInfo.cmtId = commentItem.danmuInfo.cmtId
            whaleBarrageInfo.submitPoolStatus = commentItem.danmuInfo.submitPoolStatus
            whaleBarrageInfo.pickType = commentItem.danmuInfo.pickType
            whaleBarrageInfo.pathIndex = commentItem.danmuInfo.pathIndex
        }
    }
}
