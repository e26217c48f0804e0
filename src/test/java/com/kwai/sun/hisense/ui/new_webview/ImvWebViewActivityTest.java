package com.kwai.sun.hisense.ui.new_webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.velbeno.drabelia.webview.JsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The second web page host: it loads the link it is opened with, shows the page's title and load progress, hands other schemes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ImvWebViewActivityTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    private static ActivityController<ImvWebViewActivity> open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImvWebViewActivity.class).setData(Uri.parse(link));
        return Robolectric.buildActivity(ImvWebViewActivity.class, intent).setup();
    }

    @Test
    public void loadsTheLinkWithItsBridgeAndShowsTitleAndProgress() {
        ImvWebViewActivity activity = open("http://127.0.0.1:8080/rank?tab=1").get();
        ShadowWebView page = shadowOf(activity.webView.getView());
        assertEquals("http://127.0.0.1:8080/rank?tab=1", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface(JsBridge.NAME) instanceof NewWebJsBridge);
        assertTrue(activity.webView.getSettings().getUserAgentString().endsWith("$"));

        View progress = activity.findViewById(R.id.load_progress);
        page.getWebViewClient().onPageStarted(activity.webView.getView(), "http://127.0.0.1:8080/rank?tab=1", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        page.getWebViewClient().onPageFinished(activity.webView.getView(), "http://127.0.0.1:8080/rank?tab=1");
        assertEquals(View.GONE, progress.getVisibility());

        TextView title = activity.findViewById(R.id.nav_mid_tv);
        page.getWebChromeClient().onReceivedTitle(activity.webView.getView(), "Music rank");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music rank", title.getText().toString());
        // A page without a title reports its address: the toolbar keeps the last title.
        page.getWebChromeClient().onReceivedTitle(activity.webView.getView(), "http://127.0.0.1:8080/rank?tab=1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music rank", title.getText().toString());

        // Back on the first page closes the screen.
        activity.findViewById(R.id.nav_left_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherSchemeGoesToItsAppWithThePageTypeAndTheScreenCloses() {
        ImvWebViewActivity activity = Robolectric.buildActivity(ImvWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImvWebViewActivity.class)
                        .setData(Uri.parse("hisense://feed/music_works?id=7"))).create().get();
        Intent handedOn = shadowOf(activity).getNextStartedActivity();
        assertNotNull(handedOn);
        assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
        assertEquals("7", handedOn.getData().getQueryParameter("id"));
        assertNotNull(handedOn.getData().getQueryParameter("pageType"));
        assertTrue(activity.isFinishing());
        assertFalse(handedOn.getData().toString().startsWith("http"));
    }
}
