/*
 * When an upload-finish response carries goldCoinTaskAward, shows PublishCoinTaskDialog for it on
 * the top activity. Nothing is shown if there is no award, no top activity, or AppFeatureApi
 * reports that activity as not alive.
 */
package app.upload3

import android.app.Activity
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.upload.PublishCoinTaskDialog
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse
import service.ServiceLocator

object GoldCoinAwardHelper {
    fun showGoldCoinAward(response: UploadV3FinishResponse) {
        if (PatchProxy.applyVoidOneRefs(response, this, GoldCoinAwardHelper::class.java, "1")) return

        // 检查是否有 goldCoinTaskAward 奖励
        if (response.goldCoinTaskAward != null) {
            // Returns silently when no activity is on top.
            val topActivity: Activity = HisenseActivityManager.instance.getTopActivity() ?: return
            if (ServiceLocator.getService(AppFeatureApi::class.java).isActivityAlive(topActivity)
            ) {
                PublishCoinTaskDialog(
                    topActivity,
                    response
                ).show()
            }
        }
    }
}
