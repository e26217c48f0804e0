package app.bridge.system;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A web page in the app's web container asks through system.hasPermission / system.requestPermission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PermissionBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void pageLearnsWhetherItMayRecordAndAnUnknownPermissionIsRefused() throws Exception {
        YodaBaseWebView webView = openPage();

        webView.getJavascriptBridge().invoke("system", "hasPermission", "{\"type\":\"record_audio\"}", "cb1");
        String answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("125003"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        webView.getJavascriptBridge().invoke("system", "hasPermission", "{\"type\":\"RECORD_AUDIO\"}", "cb2");
        answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));

        webView.getJavascriptBridge().invoke("system", "hasPermission", "{\"type\":\"camera\"}", "cb3");
        answer = awaitAnswer(webView, "cb3");
        assertTrue(answer, answer.contains("125007"));
    }

    @Test
    public void pageRequestsTheMicrophoneAndOnlyRecordAudioMayBeRequested() throws Exception {
        YodaBaseWebView webView = openPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        webView.getJavascriptBridge().invoke("system", "requestPermission", "{\"type\":\"record_audio\"}", "cb1");
        String answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));

        webView.getJavascriptBridge().invoke("system", "requestPermission", "{\"type\":\"vibrate\"}", "cb2");
        answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("125007"));
    }

    private static YodaBaseWebView openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/sing?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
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
