package uj

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.modules.base.log.AppLog

/**
 * The chirp detail page's feed state, shared by the page and its fragments (activity scope): the
 * chirp given by the intent ("feed_info") or loaded by its "item_id".
 */
class ChirpFeedViewModel : BaseViewModel() {
    var itemId: String? = null
    var from: String? = null
    var fromId: String? = null
    var isFromFeed = false
    val feedId: String? get() = itemId
    val feedInfoLiveData = MutableLiveData<ChirpFeedInfo?>()
    val feedInfoUpdate = MutableLiveData<Void?>()
    val loginRefreshLiveData = MutableLiveData<Void?>()
    val finishLiveData = MutableLiveData<Void?>()

    fun parseIntent(extras: Bundle?) {
        val feedInfo = extras?.getSerializable("feed_info") as? ChirpFeedInfo
        isFromFeed = feedInfo != null
        itemId = feedInfo?.itemId ?: extras?.getString("item_id")
        from = extras?.getString("from")
        fromId = extras?.getString("from_id")
        if (feedInfo != null) feedInfoLiveData.value = feedInfo
    }

    /** A chirp that can't be loaded (or was deleted) closes the page. */
    fun loadData() {
        val id = itemId ?: return run { finishLiveData.value = null }
        addDisposable(ChirperDataClient.dataClient.getChirpDetail(id), { info ->
            if (info.deleted) finishLiveData.value = null else feedInfoLiveData.value = info
        }, { e ->
            AppLog.logger.error(e)
            if (feedInfoLiveData.value == null) finishLiveData.value = null
        })
    }
}
