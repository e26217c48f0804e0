package viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.topic.model.TopicChirpInfoResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel

/** The header of a chirp topic page: the topic's info, or the error that closes the page. */
class TopicViewModel : BaseViewModel() {
    val topicInfo = MutableLiveData<TopicChirpInfoResponse?>()
    val error = MutableLiveData<Throwable?>()

    fun loadTopic(topicName: String, referId: String) {
        addDisposable(ChirperDataClient.dataClient.getTopicInfo(topicName, referId),
            { topicInfo.value = it }, { error.value = it })
    }
}
