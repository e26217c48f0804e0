package com.kwai.middleware.facerecognition;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face page registers its bridge functions on its web view; a page call reaches them. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {

    @Test
    public void biometryCallWithoutBizNameIsAnsweredWithInputErrorAndAnUnknownCallIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class);
        intent.putExtra("model", new LaunchModel("https://verify.example/face?layoutType=4"));
        FaceRecognitionActivity activity =
                Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        YodaBaseWebView webView = activity.mYodaController.getWebView();

        webView.getJavascriptBridge().invoke("Kwai", "IsBiometryEnabled", "{}", "cb1");
        long deadline = System.currentTimeMillis() + 5000;
        String script = null;
        while (System.currentTimeMillis() < deadline && (script == null || !script.contains("cb1"))) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(script, script.contains("30001"));

        webView.getJavascriptBridge().invoke("Kwai", "noSuchCall", "{}", "cb2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("no bridge Kwai.noSuchCall"));
    }
}
