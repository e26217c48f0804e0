/*
 * Routes a URL string to an in-app action chosen by its prefix. The possible actions are a toast,
 * a room screen, one of three room panel or dialog calls on the IxreNixView service, or, for
 * anything else, a generic router request started from the activity. Prefixes are tested in order
 * and the first match wins. Null or empty URLs are ignored, and any exception during dispatch is
 * logged instead of thrown.
 */
package app.router.link

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ktv.IxreNixView
import service.ServiceLocator
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

object DeepLinkRouter {

    fun handleUrl(
        activity: FragmentActivity,
        url: String?,
    ) {
        if (url.isNullOrEmpty()) return
        try {
            when {
                url.startsWith("imv://toast") -> {
                    Uri.parse(url).getQueryParameter("msg")?.takeIf { it.isNotEmpty() }?.let {
                        ToastUtil.showToast(it)
                    }
                }
                url.startsWith("room://room") -> {
                    // Nothing happens unless the uid query parameter is present and non-empty.
                    Uri.parse(url).getQueryParameter("uid")?.takeIf { it.isNotEmpty() }?.let {
                        ServiceLocator.getService(IxreNixView::class.java).showFragment(activity, it)
                    }
                }
                url.startsWith("room://acknowledgement/edit") -> {
                    ServiceLocator.getService(IxreNixView::class.java).hideDialog(activity.supportFragmentManager)
                }
                url.startsWith("room://replySendGift/edit") -> {
                    ServiceLocator.getService(IxreNixView::class.java).showPanel(activity.supportFragmentManager)
                }
                url.startsWith("room://welcome/edit") -> {
                    ServiceLocator.getService(IxreNixView::class.java).dismissDialog(activity.supportFragmentManager)
                }
                else -> {
                    // The fallback passes the original URL unchanged, together with
                    // FLAG_ACTIVITY_NEW_TASK, as extras of the router request.
                    ServiceLocator.build("hisense://app/link")
                        .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putString("router_request_build_uri", url)
                        .start(activity)
                }
            }
        } catch (ex: Exception) {
            // Failures from parsing, service lookup or navigation end here, so the caller never
            // receives an exception.
            Log.e("DeepLinkRouter", "Failed to handle url", ex)
        }

    }

}
