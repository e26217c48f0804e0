package app.bridge.system;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.download.model.H5AudioRecorder;
import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A web page in the app's web container records audio through system.startAudioRecorder / stopAudioRecorder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AudioRecorderBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void pageRecordsIntoItsTaskFileAndStopsOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/sing?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        String answer;
        String start = "{\"duration\":60000,\"format\":\"M4A\",\"taskId\":\"t1\"}";

        webView.getJavascriptBridge().invoke("system", "startAudioRecorder", start, "cb0");
        answer = awaitAnswer(webView, "cb0");
        assertTrue(answer, answer.contains("125003"));   // no microphone permission yet

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        webView.getJavascriptBridge().invoke("system", "startAudioRecorder", start, "cb1");
        answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        assertTrue(new File(H5AudioRecorder.getRecordDir(), "h5_audio_t1.m4a").exists());

        webView.getJavascriptBridge().invoke("system", "startAudioRecorder", start, "cb2");
        assertTrue(awaitAnswer(webView, "cb2").contains("125102"));   // the same task is recording

        webView.getJavascriptBridge().invoke("system", "stopAudioRecorder", "{}", "cb3");
        answer = awaitAnswer(webView, "cb3");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        webView.getJavascriptBridge().invoke("system", "stopAudioRecorder", "{}", "cb4");
        assertTrue(awaitAnswer(webView, "cb4").contains("125103"));   // nothing records any more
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
