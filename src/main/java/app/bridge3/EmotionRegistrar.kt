/*
 * Routes emotion and text sends from the emotion dispatcher into chat messages. register()
 * installs an EmotionSendCallback. Each send looks up the current activity and, when it is a
 * FragmentActivity, the ChatViewModel scoped to it, which supplies moment extra data built from
 * its bottle version and algo moment id. The message is built with MessageFactory2 and sent as a
 * one-element list: emotions go through the IM manager, and text goes through the view model when
 * one is found.
 */
package app.bridge3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodel.ChatViewModel
import app.chat.tracking.MessageFactory2
import app.emotion.EmotionDispatcher
import app.emotion.EmotionListener
import app.util6.JsonUtils
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.robust.PatchProxy

/**
 * 表情发送回调注册器
 */
object EmotionRegistrar {

    fun register() {
        if (PatchProxy.applyVoid(null, this, EmotionRegistrar::class.java, "1")) {
            return
        }
        EmotionDispatcher.setListener(EmotionSendCallback())
    }

    class EmotionSendCallback : EmotionListener {

        /**
         * emotionString is JSON parsed into an EmotionInfo; targetId and type pass unchanged to
         * the message factory.
         */
        override fun sendEmotion(emotionString: String, targetId: String, type: Int) {
            if (PatchProxy.isSupport(EmotionSendCallback::class.java)
                && PatchProxy.applyVoidThreeRefs(
                    emotionString,
                    targetId,
                    type,
                    this,
                    EmotionSendCallback::class.java,
                    "1"
                )
            ) {
                return
            }
            val emotionInfo = JsonUtils.fromJson(emotionString, EmotionPackage.EmotionInfo::class.java)
            val activity = HisenseActivityManager.getCurrentActivity()
            // ViewModelProvider on the activity returns the ChatViewModel held by that activity's
            // store, creating one if none exists, so the send reads the open chat's state.
            val viewModel = (activity as? FragmentActivity)?.let {
                ViewModelProvider(it).get(ChatViewModel::class.java)
            }
            // With no view model the extra falls back to an empty string, and the message is still
            // built and sent.
            val extra = viewModel?.let {
                val version = it.findBottleVersion()
                val momentId = it.findAlgoMomentId()
                ChatViewModel.buildMomentExtra(version, momentId)
            } ?: ""
            val msgs: ArrayList<KwaiMsg> = ArrayList()
            msgs.add(MessageFactory2.createEmotionMsg(type, targetId, emotionInfo!!, extra) as KwaiMsg)
            // Emotion messages skip the view model and go straight to the IM manager with a null
            // callback, so the send result is not reported back here.
            KwaiIMManager.getInstance().sendMessages(msgs, null)
        }

        /**
         * Differs from sendEmotion in two ways: the view model's target type, when present,
         * overrides the type argument, and sending goes through the view model.
         */
        override fun sendText(text: String, targetId: String, type: Int) {
            if (PatchProxy.isSupport(EmotionSendCallback::class.java)
                && PatchProxy.applyVoidThreeRefs(
                    text,
                    targetId,
                    type,
                    this,
                    EmotionSendCallback::class.java,
                    "2"
                )
            ) {
                return
            }
            val msgs: ArrayList<KwaiMsg> = ArrayList()
            val activity = HisenseActivityManager.getCurrentActivity()
            val viewModel = (activity as? FragmentActivity)?.let {
                ViewModelProvider(it).get(ChatViewModel::class.java)
            }
            val extra = viewModel?.let {
                val version = it.findBottleVersion()
                val momentId = it.findAlgoMomentId()
                ChatViewModel.buildMomentExtra(version, momentId)
            } ?: ""
            // Like sendEmotion, without a FragmentActivity in front the text is still sent, with the
            // given type and an empty extra.
            msgs.add((viewModel?.getTargetType() ?: type).let {
                MessageFactory2.createTextMsgWithExtra(
                    it,
                    targetId,
                    text,
                    extra
                )
            })
            // Falls back to the IM manager with a null callback when no ChatViewModel was found.
            viewModel?.sendMessages(msgs) ?: KwaiIMManager.getInstance().sendMessages(msgs, null)
        }
    }
}
