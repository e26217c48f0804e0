/*
 * Parses the share extra into a ZaizaiImExtraInfo and posts it, together with the raw extra
 * string, as a ZaiZaiStatusChangeEvent on the default EventBus. Errors are logged, not thrown.
 */
package app.dalvinex

import android.app.Activity
import android.util.Log
import app.logging2.ImLogger
import app.share.ShareTarget
import app.share.ShareTargetUtil
import app.util6.JsonUtils
import com.kwai.hisense.features.social.im.event.ZaiZaiStatusChangeEvent
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiImExtraInfo
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

class ZaiZaiStatusChangeAction:ShareTarget {

    override fun getName(): String = ShareTargetUtil.getTargetLabel(this)

    override fun launchShare(act: Activity?, shareUrl: String?, extra: String?) {
        if(PatchProxy.applyVoidThreeRefs(act, shareUrl, extra, this, ZaiZaiStatusChangeAction::class.java, "1")){
            return
        }
        try {
            val info = JsonUtils.fromJson(extra,ZaizaiImExtraInfo::class.java)
            ImLogger.log("ZaiZaiStatusChangeAction", "Activity:${act?.javaClass?.name}  $extra" )
            // The event is posted for whatever activity is passed, including null. Subscribers get
            // both the parsed object and the original text.
            EventBus.getDefault().post(ZaiZaiStatusChangeEvent(info, extra))
        } catch (e: Throwable) {
            ImLogger.log("ZaiZaiStatusChangeAction", Log.getStackTraceString(e))
        }
    }
}
