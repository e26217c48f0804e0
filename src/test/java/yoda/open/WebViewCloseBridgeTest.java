package yoda.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.v2.YodaWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.task2.WebCookieInjector;

/** A page in the app's web container opens another page, closes itself and asks for cookies through the "webview" bridge calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class WebViewCloseBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void pageGetsCookiesRefusesBadCloseParamsThenClosesItsActivity() throws Exception {
        WebViewActivity activity = open();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        Map<String, String> cookies = new HashMap<>();
        cookies.put("did", "device-7");
        WebCookieInjector.setCookieMaps(cookies, new HashMap<>());

        webView.getJavascriptBridge().invoke("webview", "injectCookie", "{\"url\":\"https://h5.example/page\"}", "cb1");
        String answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie("https://h5.example/page")).contains("did=device-7"));

        webView.getJavascriptBridge().invoke("webview", "close", "[1]", "cb2");
        answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("The Input is invalid"));
        assertFalse(activity.isFinishing());

        webView.getJavascriptBridge().invoke("webview", "close", "{\"data\":{\"done\":true}}", "cb3");
        answer = awaitAnswer(webView, "cb3");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageOpensAnotherPageWithItsLaunchOptionsAndRefusesAnEmptyUrl() throws Exception {
        WebViewActivity activity = open();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();

        webView.getJavascriptBridge().invoke("webview", "open", "{\"url\":\"\",\"launchOptions\":{\"title\":\"x\"}}", "cb1");
        String answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("can NOT be null"));

        webView.getJavascriptBridge().invoke("webview", "open",
                "{\"url\":\"https://h5.example/next\",\"data\":{\"from\":\"page\"},\"launchOptions\":{\"title\":\"Next\"}}", "cb2");
        answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YodaWebViewActivity.class.getName(), next.getComponent().getClassName());
        LaunchModel model = (LaunchModel) next.getSerializableExtra(YodaWebViewActivity.KEY_MODEL);
        assertEquals("https://h5.example/next", model.getUrl());
        assertEquals("Next", model.getTitle());
    }

    private static WebViewActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/page?__yoda=1");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String awaitAnswer(YodaBaseWebView webView, String callbackId) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        String script = null;
        while (System.currentTimeMillis() < deadline && (script == null || !script.contains(callbackId))) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        return String.valueOf(script);
    }
}
