/*
 * Sends edited text for a feedback message to the IM data service and reports the outcome through
 * two LiveData. On success it updates MessageLogicTrigger, then posts the response to
 * successLiveData. Any error goes to errorLiveData instead. The subscription is held in the
 * disposables inherited from BaseViewModel.
 */
package com.kwai.hisense.features.social.im.module.robot.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.util.MessageLogicTrigger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditMsgViewModel : BaseViewModel() {

    val successLiveData: MutableLiveData<NONE> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    fun editMsg(msgId: String, targetId: String, content: String) {
        disposables.add(
            IMDataService.getInstance().editFeedback(HashMap<String, String>().apply {
                put("messageId", msgId)
                put("targetId", targetId)
                put("text", content)
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Both trigger calls run on the main thread before observers of
                    // successLiveData are notified.
                    MessageLogicTrigger.setMessageEdit(targetId, msgId)
                    // Sets the feedback value for this message id to 0 after the edit succeeds.
                    MessageLogicTrigger.setMessageFeedback(msgId, 0)
                    successLiveData.value = it
                }, {
                    errorLiveData.value = it
                })
        )
    }
}
