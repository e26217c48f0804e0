package app.chat

import androidx.lifecycle.MutableLiveData
import app.chat.tracking.ImApiClient
import com.kwai.hisense.features.social.im.module.robot.input.model.InputSuggestResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The AI's suggested sentences for a chat (/im/chat/aiSuggest). targetId is the suggestion type the
 * server takes ("1" say hi, "2" chat replies), chatId the other user, extra the last message time and
 * inputText the bottle version. loadingState: 0 loading, 1 suggestions in, -1 none or failed.
 */
class InputSuggestViewModel : BaseViewModel() {
    var targetId = ""
    var chatId = ""
    var extra = ""
    var inputText = ""
    val suggestResponse = MutableLiveData<InputSuggestResponse?>()
    val loadingState = MutableLiveData<Int>()

    /** forceRetry asks the server for a new set instead of the current one. */
    fun requestSuggest(forceRetry: Boolean) {
        loadingState.value = 0
        disposables.add(ImApiClient.getInstance().api.getAiSuggest(chatId, targetId, extra, inputText,
            if (forceRetry) "1" else "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                suggestResponse.value = it
                loadingState.value = if (it.suggestInfos.isNullOrEmpty()) -1 else 1
            }, {
                loadingState.value = -1
            }))
    }
}
