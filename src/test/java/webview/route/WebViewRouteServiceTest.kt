package webview.route

import android.content.Intent
import app.bridge6.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.ServiceLocator
import com.kwai.sun.hisense.ui.webView.WebViewActivity

@RunWith(RobolectricTestRunner::class)
class WebViewRouteServiceTest {

    @Test
    fun registeredLauncherKeysAWebPageByItsUrlAndNothingElse() {
        val launcher = ServiceLocator.get(FragmentLauncher::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("web_view_url", "https://h5.example/page?a=1")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).get()

        assertEquals("https://h5.example/page?a=1", launcher.getPageKey(page))
        assertEquals("", launcher.getPageKey(null))
    }
}
