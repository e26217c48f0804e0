/*
 * Sends an edit-feedback request for one message and publishes the outcome through two LiveData
 * fields. The request is held in the inherited disposables, so its lifetime follows the
 * ViewModel's own.
 */
package im.room.share

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.features.social.im.IMDataService
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class MessageSendViewModel : DisposableViewModel() {

    /**
     * Receives the server's empty NONE result on success.
     */
    val successLiveData = MutableLiveData<NONE>()
    /**
     * Receives the failure Throwable, and local message state is left untouched in that case.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    fun sendMessage(msgId: String, targetId: String, content: String) {
        if (PatchProxy.applyVoidThreeRefs(msgId, targetId, content, this, MessageSendViewModel::class.java, "1")) {
            return
        }
        // The request runs on the io scheduler, and results are observed on the main thread, where
        // setting a LiveData value directly is allowed.
        disposables.add(
            IMDataService.apiService.editFeedback(hashMapOf<String, String>().apply {
                put("messageId", msgId)
                put("targetId", targetId)
                put("text", content)
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ none: NONE ->
                    UserAssistHelper.setMessageEdit(targetId, msgId)
                    // Local message state is updated before successLiveData notifies observers, so
                    // observers already see the edited state.
                    UserAssistHelper.setMessageFeedback(msgId, 0)
                    successLiveData.value = none
                }, { e: Throwable -> errorLiveData.value = e })
        )
    }
}
