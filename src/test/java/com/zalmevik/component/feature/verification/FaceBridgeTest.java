package com.zalmevik.component.feature.verification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The face page gets FaceBridge from the service registry; its hasInstalledApp call answers the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class FaceBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void hasInstalledAppAnswersInstalledForTheAppAndPlainSuccessForAMissingApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class);
        intent.putExtra("model", new LaunchModel("https://verify.example/face"));
        FaceRecognitionActivity activity =
                Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        YodaBaseWebView webView = activity.mYodaController.getWebView();

        String own = RuntimeEnvironment.getApplication().getPackageName();
        String script = call(webView, "platform", "{\"identifier\":\"" + own + "\"}", "cb1");
        assertTrue(script, script.contains("isInstalled\\\":true"));

        script = call(webView, "webview", "{\"identifier\":\"no.such.app\"}", "cb2");
        assertTrue(script, script.contains("result\\\":1") && !script.contains("isInstalled"));
    }

    private static String call(YodaBaseWebView webView, String scope, String params, String callbackId)
            throws InterruptedException {
        webView.getJavascriptBridge().invoke(scope, "hasInstalledApp", params, callbackId);
        long deadline = System.currentTimeMillis() + 5000;
        String script = null;
        while (System.currentTimeMillis() < deadline && (script == null || !script.contains(callbackId))) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        return script;
    }
}
