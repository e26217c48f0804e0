/*
 * Sends a chat comment for the current duet room through the API and, once the server accepts it,
 * shows it locally as a comment message. sendComment builds the request map from the room id and
 * the caller's arguments, runs the call on the IO scheduler and delivers the result on the main
 * thread. On success it posts a message built from the signed-in author and then publishes the
 * text to contentLiveData; a failure goes to errorLiveData. All subscriptions share one
 * CompositeDisposable that is cleared with the view model.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.send.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.message.model.DuetCommentMessageModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.module.room.comment.send.model.DuetCommentResult
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import service.ServiceLocator
import app.ktv.duet2.MessagePoster
import app.bridge6.UserProfileProvider

class DuetSendCommentViewModel : ViewModel() {

    val contentLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Throwable>()
    private var compositeDisposables = CompositeDisposable()

    fun sendComment(type: Int, content: String, isRoomOwner: Boolean, isAdmin: Boolean) {
        val param: MutableMap<String, Any> = HashMap()
        // The room id is read from the shared room manager at send time, so the comment goes to
        // whichever room is current at that moment.
        val roomId = DuetRoomManager.getInstance().roomId
        param["bubbleId"] = roomId
        param["atName"] = "?"
        param["content"] = content
        param["type"] = type
        val startTime = System.currentTimeMillis()
        compositeDisposables.add(
            DuetApiService.apiService.sendComment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ commentResult ->
                    sendCommentMessage(content, commentResult, isRoomOwner, isAdmin)
                    // This runs after the local message is posted, so observers get the text only
                    // after the server call has succeeded.
                    contentLiveData.value = content
                }) { error -> errorLiveData.value = error })
    }

    private fun sendCommentMessage(
        content: String,
        commentResult: DuetCommentResult?,
        isRoomOwner: Boolean,
        isAdmin: Boolean
    ) {
        val userService = ServiceLocator.getProvider(
            UserProfileProvider::class.java
        ).get()
        val authorInfo: AuthorInfo? = userService?.author
        // With no provider or no signed-in author, the local message is skipped without error, but
        // sendComment still publishes the content.
        if (null != authorInfo) {
            val ixreNixUser: IxreNixUser = IxreNixUser.valueOf(
                authorInfo,
                isRoomOwner, isAdmin, false
            )
            // The medal comes from the server result, so a null result leaves it null.
            ixreNixUser.userLabelInfo.userHonorMedal = commentResult?.userHonorMedal
            val messageModel = DuetCommentMessageModel(ixreNixUser, content, false)
            MessagePoster.postMessage(4, messageModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests here stops any LiveData from being written after the view
        // model is gone.
        compositeDisposables.clear()
    }
}
