/*
 * Handles a share launch by turning the shared JSON content into an AiVoiceCallChatInfo and
 * posting it on the default EventBus, but only when launched from AiVoiceCallActivity. Every
 * launch is logged with the activity class and content. Exceptions from parsing or posting are
 * caught and their stack trace logged instead of reaching the caller.
 */
package app.session

import android.app.Activity
import android.util.Log
import app.logging2.Logger2
import app.share.ShareTarget
import app.util6.JsonUtils
import com.zalmevik.features.social.voicecall.module.call.model.AiVoiceCallChatInfo
import com.zalmevik.features.social.voicecall.module.call.ui.AiVoiceCallActivity
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

class VoiceCallBotAction : ShareTarget {

    override fun getName() = "aibot_voice_call_text_action"

    override fun launchShare(activity: Activity?, targetId: String?, content: String?) {
        // When PatchProxy reports that it handled the call, the body is skipped.
        if (PatchProxy.applyVoidThreeRefs(activity, targetId, content, this, VoiceCallBotAction::class.java, "1")){
            return
        }
        try {
            Logger2.ImLogger.log("AIBotVoiceCallAction", "Activity:" +
                    activity?.javaClass?.getName() + "  " + content)
            // A null activity yields a null name, so nothing is posted.
            if (AiVoiceCallActivity::class.java.name == activity?.javaClass?.name) {
                val chatInfo = JsonUtils.fromJson(content, AiVoiceCallChatInfo::class.java)
                EventBus.getDefault().post(chatInfo)
            }
        } catch (e: Throwable) {
            Logger2.ImLogger.log("AIBotVoiceCallAction",
                    Log.getStackTraceString(e))
        }
    }

}
