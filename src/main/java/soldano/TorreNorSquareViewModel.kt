/*
 * Fetches the square info and opens a session for a topic through TorreNorApiService, exposing
 * each result through its own LiveData. It also relays two EventBus events into LiveData. Requests
 * are started with subscribeSafely from DisposableViewModel, and failures go to ErrorManager. The
 * instance registers with EventBus in init and unregisters in onCleared. The subscribers run on
 * the main thread, so their LiveData setValue calls are allowed.
 */
package soldano

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.torrenor.common.event.TorreNorRefreshMainEvent
import com.zalmevik.features.social.torrenor.common.event.TorreNorResultEvent
import com.zalmevik.features.social.torrenor.data.TorreNorApiService
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSessionInfo
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSquareInfo
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import app.network3.ErrorManager
import viewmodel.DisposableViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TorreNorSquareViewModel : DisposableViewModel() {

    private val squareInfo = MutableLiveData<TorreNorSquareInfo>()
    private val sessionInfo = MutableLiveData<Pair<String, TorreNorSessionInfo>>()
    private val resultEvent = MutableLiveData<TorreNorResultEvent>()
    private val refreshFlag = MutableLiveData<Boolean?>()

    private var loading: Boolean = false

    fun getResultEvent(): MutableLiveData<TorreNorResultEvent> {
        return resultEvent
    }

    fun getSquareInfo(): MutableLiveData<TorreNorSquareInfo> {
        return squareInfo
    }

    fun getRefreshFlag(): MutableLiveData<Boolean?> {
        return refreshFlag
    }

    fun getSessionInfo(): MutableLiveData<Pair<String, TorreNorSessionInfo>> {
        return sessionInfo
    }

    /**
     * The loading flag makes a call that arrives while a session request is pending return at
     * once. Both callbacks reset the flag, so a failure does not block later calls.
     */
    fun openSession2(topic: TorreNorTopicList.TorreNorTopic?) {
        if (loading) {
            return
        }
        loading = true
        val params = hashMapOf<String, String>()
        // A null topic sends an empty topicId, and the result is then paired with an empty string.
        params["topicId"] = topic?.topicId ?: ""
        return subscribeSafely(
            TorreNorApiService.apiService.openSession(params),
            {
                loading = false
                // Attaches the requested topic to the response, so observers get both the topic
                // and its session in one value.
                it.topic = topic
                this.sessionInfo.value = Pair(topic?.topicId ?: "", it)
            }, {
                loading = false
                ErrorManager.handleError(it)
            })
    }

    fun loadSquareInfo() {
        // Clears the flag set by TorreNorRefreshMainEvent, so a reload does not leave a stale true
        // for later observers.
        refreshFlag.value = null
        return subscribeSafely(
            TorreNorApiService.apiService.getTorreNorSquareInfo(),
            {
                this.squareInfo.value = it
            }, {
                ErrorManager.handleError(it)
            })
    }

    init {
        // Registration happens once per instance. onCleared undoes it, because EventBus would
        // otherwise keep this ViewModel referenced.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTorreNorResult(event: TorreNorResultEvent) {
        resultEvent.value = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TorreNorRefreshMainEvent) {
        // Stays true until the next loadSquareInfo resets it to null.
        refreshFlag.value = true
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
