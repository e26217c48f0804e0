package com.kwai.sun.hisense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.address.ui.AddressActivity;
import com.kwai.sun.hisense.ui.feedback.FeedBackActivity;
import com.kwai.sun.hisense.ui.setting.HotPatchDebugActivity;
import com.kwai.sun.hisense.ui.setting.SwitchConfigActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import app.util6.ClickThrottle;
import com.sun.net.httpserver.HttpServer;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.switchconfig.SwitchConfigManagerImpl;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The start part's pages that open from an intent: feedback, address, switch list and hot-patch debug. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class StartPagesTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        ClickThrottle.lastClickTime = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath() + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"result\":1,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void feedbackIsSentOnlyWithTextAndClosesThePageOnceAccepted() throws Exception {
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View commit = page.findViewById(R.id.commit_tv);
        assertFalse(commit.isEnabled());

        ((EditText) page.findViewById(R.id.input_ev)).setText("播放时闪退");
        ((EditText) page.findViewById(R.id.input_phone_ev)).setText("13800000000");
        assertTrue(commit.isEnabled());
        commit.performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue("the page stays open", page.isFinishing());
        synchronized (requests) {
            assertEquals(1, requests.size());
            String sent = requests.get(0);
            assertTrue(sent, sent.startsWith("/hey-server/api/v1/user/feedback "));
            assertTrue(sent, sent.contains("\"content\":\"播放时闪退\"") && sent.contains("\"type\":0")
                    && sent.contains("\"mobile\":\"13800000000\""));
        }
    }

    @Test
    public void addressPageAsksForLocationOnlyWhenNotGranted() {
        Robolectric.buildActivity(AddressActivity.class).setup();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("no permission prompt", asked);
        assertTrue(asked.isShowing());

        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(AddressActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchListShowsEachDeliveredSwitchOnStripedRows() {
        SwitchConfigManagerImpl manager = SwitchConfigManagerImpl.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "fp", android.content.Context::getSharedPreferences);
        JsonObject delivered = new JsonObject();
        delivered.addProperty("hStartSwitch", true);
        manager.fetchByCallback(delivered, null);

        SwitchConfigActivity page = Robolectric.buildActivity(SwitchConfigActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "hStartSwitch : ", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(manager.getAllConfigs().size(), page.getCount());
    }

    @Test
    public void hotPatchPageShowsTheUnpatchedTexts() {
        HotPatchDebugActivity page = Robolectric.buildActivity(HotPatchDebugActivity.class).setup().get();
        assertEquals("测试Java热修复修复前", ((TextView) page.findViewById(R.id.text_debug)).getText().toString());
        assertEquals("测试Kotlin热修复修复前", ((TextView) page.findViewById(R.id.text_debug_kotlin)).getText().toString());
        // Applying a patch for this build replaces no code here: the page keeps its texts.
        ((EditText) page.findViewById(R.id.edit_robust_id)).setText(" 1 ");
        page.findViewById(R.id.button_use_patch).performClick();
        assertEquals("测试Java热修复修复前", page.getJavaText());
    }
}
