/*
 * Registers with DRouter as a FragmentLauncher service for the web view screen. It builds inset
 * web fragments and starts WebViewActivity with a URL and title in intent extras. It also tells
 * which activities it owns and reads a page key back from the same URL extra.
 */
package webview.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.bridge6.FragmentLauncher
import app.eventbus2.WebViewEventSubscriberIndex
import app.ui.constants.WebUrls
import com.didi.drouter.annotation.Service
import com.kwai.hisense.feature.h5.WebViewInsetFragment
import com.kwai.sun.hisense.ui.webView.WebViewActivity
import org.greenrobot.eventbus.meta.SubscriberInfoIndex

@Service(cache = 2, function = [FragmentLauncher::class])
class WebViewRouteService : FragmentLauncher {
  override fun createFragment(url: String): Fragment {
    return WebViewInsetFragment.newInstance(url, "")
  }

  override fun canLaunch(context: Context?): Boolean {
    // Only a WebViewActivity matches; a null context gives false.
    return context is WebViewActivity
  }

  override fun openPage(context: Context, from: String, title: String) {
    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
      // For from = "home", "&from=home" is appended to the fixed URL as is, without encoding.
      putExtra("web_view_url", WebUrls.NEW_TASK_URL + "&from=$from")
      putExtra("web_view_title", title)
    })
  }

  override fun getPageKey(activity: Activity?): String {
    // Reads the extra that openPage writes; it returns an empty string for other activities or a
    // missing extra.
    return (activity as? WebViewActivity)?.intent?.getStringExtra("web_view_url")
      ?: ""
  }

  override fun getTag(): String {
    return WebViewActivity::class.java.name
  }

  override fun getEventIndex(): SubscriberInfoIndex {
    return WebViewEventSubscriberIndex()
  }
}
