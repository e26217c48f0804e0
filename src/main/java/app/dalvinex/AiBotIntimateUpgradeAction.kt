/*
 * Handles a share action by taking aiBotId from the JSON extra and posting an
 * AiFriendIntimateUpgradeEvent on the default EventBus. The event is posted only when the
 * launching activity's class is exactly ChatActivity. Any throwable during parsing or posting is
 * logged under this action's tag.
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
import com.zalmevik.feature.api.social.im.event.AiFriendIntimateUpgradeEvent
import com.kwai.hisense.features.social.im.ui.ChatActivity
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

class AiBotIntimateUpgradeAction:ShareTarget {

    override fun getName(): String = ShareTargetUtil.getTargetLabel(this)

    override fun launchShare(act: Activity?, shareUrl: String?, extra: String?) {
        if(PatchProxy.applyVoidThreeRefs(act, shareUrl, extra, this, AiBotIntimateUpgradeAction::class.java, "1")){
            return
        }
        try {
            val extraData: JsonObject = JsonParser.parseString(extra) as JsonObject
            // A missing aiBotId key gives the empty string, so the event can carry an empty id.
            val aiBotId = ConfigReader.getString(extraData, "aiBotId", "")
            ImLogger.log("AIBotIntimateUpgradeAction", "Activity:${act?.javaClass?.name}  $extra  $aiBotId")
            // Matching by class name excludes ChatActivity subclasses, and a null act never
            // matches.
            if (ChatActivity::class.java.name == act?.javaClass?.name){
                EventBus.getDefault().post(AiFriendIntimateUpgradeEvent(aiBotId ?: ""))
            }
        } catch (e: Throwable) {
            ImLogger.log("AIBotIntimateUpgradeAction", Log.getStackTraceString(e))
        }
    }
}
