/*
 * Sends a player's answer word for a room session to the room service and reports the outcome
 * through two LiveData fields. On success it posts the word that was sent. On failure it posts the
 * throwable.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import app.room.api2.ServiceRegistry
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class DranenexViewModel : PresenterViewModel() {

    /**
     * 监听答题成功
     */
    val answerLiveData = MutableLiveData<String>()

    /**
     * 监听错误
     */
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * The room id is read from IxreNixManager each time an answer is submitted, not stored in this
     * view model.
     */
    fun submitAnswer(sessionId: String, word: String) {
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["sessionId"] = sessionId
        map["answer"] = word

        // subscribeSafely takes the request plus a success and an error callback. The success
        // value is the local word, not anything read from the service response.
        subscribeSafely(ServiceRegistry.roomService.answerDranenexWords(map), {
            answerLiveData.value = word
        }, {
            errorLiveData.value = it
        })
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
