package danmu3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse
import com.kwai.sun.hisense.ui.upload.model.UploadV3VideoParams
import com.zalmevik.features.produce.publish.data.PublishDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The barrage-made work's publish page: its AI descriptions and the publish request (the video is already uploaded). */
class DanmuPublishViewModel : ViewModel() {

    sealed class PublishState {
        object Idle : PublishState()
        object Loading : PublishState()
        class Success(val response: UploadV3FinishResponse) : PublishState()
        class Failure(val message: String) : PublishState()
    }

    private val tags = MutableLiveData<List<String>?>()
    private val state = MutableLiveData<PublishState>(PublishState.Idle)
    private val disposables = CompositeDisposable()

    fun setTags(list: List<String>?) = tags.setValue(list)

    fun getTags(): LiveData<List<String>?> = tags

    fun getState(): LiveData<PublishState> = state

    fun publish(params: UploadV3VideoParams) {
        if (state.value == PublishState.Loading) return
        state.value = PublishState.Loading
        disposables.add(PublishDataClient.dataClient.uploadV3VideoFinish(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state.value = PublishState.Success(it) },
                { state.value = PublishState.Failure(it.message ?: "发布失败，请重试") }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
