/*
 * Acts as a share target that reads aiBotId from a JSON extra and posts an AiAgentUpgradeEvent on
 * the default EventBus, but only when the calling activity is ChatActivity. Parse or cast failures
 * are caught and logged, so nothing is posted then.
 */
package app.dalvinex

import android.app.Activity
import android.util.Log
import app.logging2.Logger2.ImLogger
import app.share.ShareTarget
import app.share.ShareTargetUtil
import app.system.ConfigReader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalmevik.feature.api.social.im.event.AiAgentUpgradeEvent
import com.kwai.hisense.features.social.im.ui.ChatActivity
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

class AiAgentUpgradeAction : ShareTarget {

    override fun getName(): String = ShareTargetUtil.getTargetLabel(this)

    override fun launchShare(act: Activity?, shareUrl: String?, extra: String?) {
        if(PatchProxy.applyVoidThreeRefs(act, shareUrl, extra, this, AiAgentUpgradeAction::class.java, "1")){
            return
        }

        try {
            // JSON that is an array or a primitive fails this cast and goes to the catch.
            val extraData: JsonObject = JsonParser.parseString(extra) as JsonObject
            val aiBotId = ConfigReader.getString(extraData, "aiBotId", "")
            ImLogger.log("AIAgentUpgradeAction", "Activity:${act?.javaClass?.name}  $extra  $aiBotId")
            // Class names are compared, so a ChatActivity subclass does not match, and a null act
            // gives null and is skipped.
            if (ChatActivity::class.java.name == act?.javaClass?.name){
                EventBus.getDefault().post(AiAgentUpgradeEvent(aiBotId ?: ""))
            }
        } catch (e: Throwable) {
            ImLogger.log("AIAgentUpgradeAction", Log.getStackTraceString(e))
        }
    }
}
