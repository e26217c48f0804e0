package com.kwai.sun.hisense.ui.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import app.util6.AppContextHolder;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The reward task list opens its page in the app's web container, and only with a network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class RewardTaskListTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theTaskPageOpensInTheWebContainerAndWithoutANetworkOnlyAToastShows() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false, "test", 1, "", "");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardTaskListActivity.Companion.start(host, "https://h5.example/reward/tasks", "Tasks");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RewardTaskListActivity.class.getName(), started.getComponent().getClassName());
        RewardTaskListActivity page = Robolectric.buildActivity(RewardTaskListActivity.class, started).setup().get();
        assertTrue(page.mWebViewFragment instanceof WebViewFragment);
        assertEquals("https://h5.example/reward/tasks", page.mWebViewFragment.getArguments().getString("param_url"));
        assertEquals("Tasks", page.mWebViewFragment.getArguments().getString("param_title"));

        shadowOf(cm).setActiveNetworkInfo(null);
        RewardTaskListActivity.Companion.start(host, "https://h5.example/reward/tasks", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("数据请求失败，请检查网络连接是否良好", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
    }
}
