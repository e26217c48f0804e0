/*
 * Sends chat messages through the IM SDK and fetches a verification link. sendEmotion and sendText
 * each build a one-message list with MessageFactory2 and pass it to sendMessages3, which hands the
 * whole list and the caller's callback to KwaiIMManager.sendMessages. fetchVerifyInfo requests the
 * link on an IO thread and publishes it to verifyUrlData on the main thread.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import app.chat.tracking.ImApiClient
import app.chat.tracking.MessageFactory2
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiSendMessageCallback
import com.kwai.imsdk.msg.KwaiMsg
import app.logging2.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class ImMessageViewModel : DisposableViewModel() {
    private val verifyUrlData: MutableLiveData<String> = MutableLiveData()
    fun getVerifyUrl(): MutableLiveData<String> = verifyUrlData

    /**
     * 发送表情消息
     * 
     * @param emotionInfo 表情信息
     * @param callback    发送结果回调
     */
    fun sendEmotion(
        emotionInfo: EmotionPackage.EmotionInfo,
        targetId: Int,
        subBiz: String?,
        callback: KwaiSendMessageCallback?
    ) {
        val list = arrayListOf<KwaiMsg>()
        list.add(
            MessageFactory2.createEmotionMsg(
                targetId,
                subBiz,
                emotionInfo,
                ""
            )
        )
        // Both single-message senders go through this method, so a change to the send path applies
        // to both.
        sendMessages3(list, callback)
    }

    /**
     * 批量发送已创建好的消息
     * 
     * @param msgList  待发送的消息列表
     * @param callback 发送结果回调
     */
    fun sendMessages3(msgList: List<KwaiMsg>, callback: KwaiSendMessageCallback?) {
        // Success and failure are reported only through the given callback; this view model keeps
        // no send state.
        KwaiIMManager.getInstance().sendMessages(msgList, callback)
    }

    /**
     * 发送文本消息
     * 
     * @param text     文本消息内容
     * @param callback 发送结果回调
     */
    fun sendText(
        text: String,
        targetId: Int,
        subBiz: String?,
        callback: KwaiSendMessageCallback?
    ) {
        val list = arrayListOf<KwaiMsg>()
        list.add(
            MessageFactory2.createTextMsgWithExtra(
                targetId,
                subBiz,
                text,
                ""
            )
        )
        sendMessages3(list, callback)
    }

    /**
     * 获取验证信息中的链接
     * 
     * @param biz 业务标识
     */
    fun fetchVerifyInfo(biz: String) {
        // The subscription is handed to addDisposable from DisposableViewModel.
        addDisposable(ImApiClient.getInstance().api.getVerifyInfo(biz)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                val url = model?.url
                // A null model, a null url or an empty url posts null, just like a request error,
                // so observers must read null as having no link.
                if (url.isNullOrEmpty()) {
                    Logger2.ImLogger.e(TAG, "fetchVerifyInfo: empty url")
                    verifyUrlData.value = null
                } else {
                    verifyUrlData.value = url
                }
            }, { throwable ->
                Logger2.ImLogger.e(TAG, "fetchVerifyInfo error: ${throwable.message}")
                verifyUrlData.value = null
            }))
    }

    companion object {
        private const val TAG = "ImListViewModel"
    }
}
