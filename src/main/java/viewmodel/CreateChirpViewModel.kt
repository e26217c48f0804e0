package viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.produce.model.CreateChirpResponse
import com.zalmevik.features.social.chirper.module.produce.model.TopicSuggestResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel

/**
 * The publish page of a chirp: the user's chirpers and suggested topics (with the topic the page
 * was opened with), then the publish task that the server answers with.
 */
class CreateChirpViewModel : BaseViewModel() {
    private var initTopic: String? = null
    private val topicSuggest = MutableLiveData<TopicSuggestResponse?>()
    private val loadError = MutableLiveData<Throwable?>()
    private val createResult = MutableLiveData<CreateChirpResponse?>()
    private val createError = MutableLiveData<Throwable?>()
    private val tipMessage = MutableLiveData<String?>()
    private val finishMessage = MutableLiveData<String?>()

    fun getTopicSuggestLiveData() = topicSuggest

    fun getLoadErrorLiveData() = loadError

    fun getCreateResultLiveData() = createResult

    fun getCreateErrorLiveData() = createError

    fun getTipMessageLiveData() = tipMessage

    fun getFinishMessageLiveData() = finishMessage

    fun parseIntent(intent: Intent?) {
        initTopic = intent?.getStringExtra("init_topic")
    }

    fun loadTopicSuggest() {
        addDisposable(ChirperDataClient.dataClient.getTopicSuggest(), {
            it.initTopic = initTopic
            topicSuggest.value = it
        }, { loadError.value = it })
    }

    fun createChirp(chirperId: String, topic: String, content: String) {
        addDisposable(ChirperDataClient.dataClient.createChirp(hashMapOf("chirperId" to chirperId, "topic" to topic, "content" to content)),
            { createResult.value = it }, { createError.value = it })
    }
}
