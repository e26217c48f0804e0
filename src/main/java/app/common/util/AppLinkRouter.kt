/*
 * Dispatches a deep-link string to an in-app action by checking its prefix in a fixed order. Toast
 * links show a message taken from the query. Room links either open a fragment for a user id, or
 * dismiss, hide or show UI through the IxreNixView service. Any other link is parsed and handed to
 * AppLinkActivity, and one catch block swallows any exception raised on the way.
 */
package app.common.util

import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import app.ktv.IxreNixView
import service.ServiceLocator

object AppLinkRouter {
    /**
     * Routes app links: shows a toast for `imv://toast`, handles `room://` scheme link actions
     * for live room features, and delegates any other link to [AppLinkActivity.UTIL].
     *
     * @param activity the [FragmentActivity] to host dialogs
     * @param url      the deep-link URL to process
     */
    fun handleAppLink(activity: FragmentActivity, url: String?) {
        // When the patch proxy reports it handled the call, the method returns before any routing,
        // so none of the branches below run.
        if (PatchProxy.applyVoidTwoRefs(activity, url, this, AppLinkRouter::class.java, "1")) {
            return
        }
        // Ignore empty/null deep-link requests.
        if (url == null || url.isEmpty()) {
            return
        }
        try {
            if (url.startsWith("imv://toast")) {
                val uri = Uri.parse(url)
                val msg = uri.getQueryParameter("msg")
                if (msg != null && msg.isNotEmpty()) {
                    ToastUtil.showToast(msg)
                }
            } else if (url.startsWith("room://room")) {
                val uri1 = Uri.parse(url)
                // The uid query value is passed as-is to showFragment; a link without it, or with
                // an empty value, does nothing.
                val guestId = uri1.getQueryParameter("uid")
                if (guestId != null && guestId.isNotEmpty()) {
                    ServiceLocator.getService(IxreNixView::class.java).showFragment(activity, guestId)
                }
            } else if (url.startsWith("room://welcome/edit")) {
                // When landscape is requested, the link only switches to portrait and returns, so
                // dismissDialog runs only on a call made while the orientation is not landscape;
                // the two edit branches below repeat this rule.
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    return
                }
                ServiceLocator.getService(IxreNixView::class.java)
                    .dismissDialog(activity.supportFragmentManager)
            } else if (url.startsWith("room://acknowledgement/edit")) {
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    return
                }
                ServiceLocator.getService(IxreNixView::class.java)
                    .hideDialog(activity.supportFragmentManager)
            } else if (url.startsWith("room://replySendGift/edit")) {
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    return
                }
                ServiceLocator.getService(IxreNixView::class.java)
                    .showPanel(activity.supportFragmentManager)
            } else {
                val uri = Uri.parse(url)
                AppLinkActivity.handleLink(activity, uri)
            }
        } catch (ignored: Exception) {
            // Silently ignore any processing errors
        }
    }
}
