package viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.topic.model.TopicChirpListResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel

/**
 * One list of a chirp topic page ("topic_type" 0 hot, 1 new): each page goes out as
 * (load-more?, page).
 */
class TopicChirpViewModel : BaseViewModel() {
    private val listResult = MutableLiveData<Pair<Boolean, TopicChirpListResponse>>()
    private val listError = MutableLiveData<Throwable>()
    private var type = 0
    private var topicName = ""
    private var referId = ""
    private var cursor = ""

    fun getListResult() = listResult

    fun getListError() = listError

    fun parseArguments(arguments: Bundle?) {
        type = arguments?.getInt("topic_type") ?: 0
        topicName = arguments?.getString("topic_name") ?: ""
        referId = arguments?.getString("topic_refer_id") ?: ""
    }

    fun refresh() = load(false)

    fun loadMore() = load(true)

    private fun load(loadMore: Boolean) {
        addDisposable(ChirperDataClient.dataClient.getTopicChirps(topicName, referId, type, if (loadMore) cursor else ""), {
            cursor = it.nextCursor ?: ""
            listResult.value = Pair(loadMore, it)
        }, { listError.value = it })
    }
}
