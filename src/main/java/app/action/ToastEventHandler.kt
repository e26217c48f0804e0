/*
 * Parses the params JSON into a ToastModel, shows its message as a toast when it is non-empty, and
 * reports an element-show event when a tracking name is present. Each tracking parameter is copied
 * into a Bundle as a string. The two checks are independent, so either, both or neither may run.
 */
package app.action

import android.app.Activity
import android.os.Bundle
import app.analytics.KanasReporter
import app.share.ShareTarget
import app.share.ShareTargetUtil
import app.util6.JsonUtils
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.util.message.notifier.ToastModel

class ToastEventHandler : ShareTarget {

    override fun getName(): String = ShareTargetUtil.getTargetLabel(this)

    override fun launchShare(activity: Activity, path: String?, params: String?) {
        val model = JsonUtils.fromJson(params, ToastModel::class.java)
        if (!model?.message.isNullOrEmpty()) {
            ToastUtil.showToast(model?.message)
        }
        if (!model?.trackingName.isNullOrEmpty()) {
            // The empty fallback is never used, because the check above already ensures a
            // non-empty name.
            val trackingName = model?.trackingName ?: ""
            val trackingBundle = Bundle()
            model?.trackingParams?.forEach { (key, value) -> trackingBundle.putString(key, value)
            }
            KanasReporter.reportElementShowWithBundle(trackingName, trackingBundle)
        }
    }
}
