package com.kwai.sun.hisense.ui.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A web page's dialog call shows its confirm and cancel buttons and answers the page with the user's choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PageDialogTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void confirmAnswersThePageWithSuccessAndCancelClosesWithAnError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://m.alpha.example/event?__yoda=1")).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("imv");
        String ask = "{\"title\":\"报名\",\"confirmBtnText\":\"确定\",\"cancelBtnText\":\"取消\",\"callback\":\"onChoice\"}";

        bridge.dialog(ask);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) confirm.findViewById(R.id.dialog_positive_button)).getText().toString());
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(confirm.isShowing());
        String answer = URLDecoder.decode(shadowOf(webView).getLastLoadedUrl(), "UTF-8");
        assertTrue(answer, answer.contains("jsBridgeRouter['onChoice']('{\\\"result\\\":1}')"));

        bridge.dialog(ask);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(cancel.isShowing());
        answer = URLDecoder.decode(shadowOf(webView).getLastLoadedUrl(), "UTF-8");
        assertTrue(answer, answer.contains("\\\"result\\\":0"));
    }
}
