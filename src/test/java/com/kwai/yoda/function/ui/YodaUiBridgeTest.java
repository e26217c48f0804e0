package com.kwai.yoda.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.controller.YodaWebViewFragmentController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page in the app's web container calls the container's "ui" functions through its script bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class YodaUiBridgeTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void pageTurnsPullDownOnAndOffAndSetsTheTitleAndBadParamsAreRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/page?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.yoda_refresh_layout);
        assertFalse(refresh.isEnabled());

        webView.getJavascriptBridge().invoke("ui", "setPullDown", "{\"behavior\":\"enable\"}", "cb1");
        assertTrue(awaitAnswer(webView, "cb1"), refresh.isEnabled());
        webView.getJavascriptBridge().invoke("ui", "setPullDown", "{\"behavior\":\"disable\"}", "cb2");
        String answer = awaitAnswer(webView, "cb2");
        assertTrue(answer, answer.contains("\\\"result\\\":1"));
        assertFalse(refresh.isEnabled());

        webView.getJavascriptBridge().invoke("ui", "hideButton", "{\"title\":\"Rules\"}", "cb3");
        awaitAnswer(webView, "cb3");
        TextView title = activity.getWindow().getDecorView().findViewWithTag(YodaWebViewFragmentController.TITLE_BAR_TAG);
        assertEquals("Rules", title.getText().toString());

        webView.getJavascriptBridge().invoke("ui", "setPullDown", "[1]", "cb4");
        answer = awaitAnswer(webView, "cb4");
        assertTrue(answer, answer.contains("The Input is invalid"));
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
