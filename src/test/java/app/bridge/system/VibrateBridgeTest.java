package app.bridge.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;

import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.system.StartAccelerometerFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/**
 * A web page opened in the app's web container calls system.startVibrate and system.stopAccelerometer through the
 * page's script bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class VibrateBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void pageVibratesThePhoneAndAZeroDurationIsRefusedAsInvalidInput() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/game?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();

        webView.getJavascriptBridge().invoke("system", "startVibrate", "{\"duration\":200,\"strength\":\"high\"}", "cb1");
        String answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        webView.getJavascriptBridge().invoke("system", "startVibrate", "{\"duration\":0}", "cb2");
        answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("125007"));
    }

    @Test
    public void pageStopsItsAccelerometerListenerAndARepeatedStopFindsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/game?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        SensorManager sensors = (SensorManager) webView.getContext().getSystemService(Context.SENSOR_SERVICE);
        SensorEventListener listener = new SensorEventListener() {
            @Override public void onSensorChanged(SensorEvent event) {}
            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        };
        sensors.registerListener(listener, ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        StartAccelerometerFunction.q.c().put(webView.hashCode(), listener);

        webView.getJavascriptBridge().invoke("system", "stopAccelerometer", "{}", "cb1");
        String answer = awaitAnswer(webView, "cb1");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        assertFalse(shadowOf(sensors).hasListener(listener));
        assertFalse(StartAccelerometerFunction.q.c().containsKey(webView.hashCode()));

        webView.getJavascriptBridge().invoke("system", "stopAccelerometer", "{}", "cb2");
        answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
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
