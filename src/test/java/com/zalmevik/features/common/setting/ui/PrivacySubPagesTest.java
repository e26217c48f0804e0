package com.zalmevik.features.common.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.account2.ApiManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** Privacy settings' pal-paper and forest-encounter rows: each page shows the server's switches and posts a changed one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class PrivacySubPagesTest {
    private HttpServer server;
    private final List<String> updates = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/phone/get")) { // the phone check fails on the server
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            if (path.endsWith("/privacy/update")) {
                updates.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = (path.endsWith("/privacy/config")
                    ? "{\"result\":1,\"data\":{\"disableRecvOtherBottlePush\":true,\"enableRecoMyBottleToFans\":true,"
                            + "\"disableSenFriendMatch\":true,\"disableSenFriendCard\":true,\"disableKsReco\":true}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        ApiManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "https://passport.service.example/");
        AppStartTest.dropDefaultEventBus();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the privacy page's row past the rapid-click guard and opens the page it asked for. */
    private static <T extends Activity> T open(int row, Class<T> expected) throws Exception {
        Activity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Thread.sleep(510);
        privacy.findViewById(row).performClick();
        Intent intent = shadowOf(privacy).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", privacy.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The contacts switch needs a bound phone; when that check fails, the switch goes back and nothing is saved. */
    @Test
    public void aFailedPhoneCheckPutsTheContactsSwitchBack() throws Exception {
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        waitFor(() -> ((ToggleButton) privacy.findViewById(R.id.tb_privacy_setting_kwai_status_switch)).isToggleOn());
        ToggleButton contacts = privacy.findViewById(R.id.tb_privacy_setting_phone_status_switch);
        assertFalse(contacts.isToggleOn());
        contacts.performClick();
        assertTrue(contacts.isToggleOn());
        waitFor(() -> !contacts.isToggleOn());
        assertTrue(updates.toString(), updates.isEmpty());
    }

    @Test
    public void thePalPaperPageShowsTheServersSwitchesAndPostsTheFansOne() throws Exception {
        PrivacyPalSettingActivity page = open(R.id.constraint_privacy_setting_pal_setting, PrivacyPalSettingActivity.class);
        assertEquals("扩列小纸条设置", ((TextView) page.findViewById(R.id.nav_mid_tv)).getText().toString());
        waitFor(() -> page.getCurrentPrivacyConfig() != null);
        assertTrue(((ToggleButton) page.findViewById(R.id.tb_privacy_setting_pal_paper_disable_push)).isToggleOn());
        ToggleButton fans = page.findViewById(R.id.tb_privacy_setting_pal_paper_disable_reco_fans);
        assertFalse("shown to fans, so the switch is off", fans.isToggleOn());
        fans.performClick();
        waitFor(() -> !updates.isEmpty());
        assertEquals("{\"enableRecoMyBottleToFans\":false}", updates.get(0));
    }

    @Test
    public void theForestPageShowsTheServersSwitchesAndPostsTheMatchOne() throws Exception {
        PrivateSenSettingActivity page = open(R.id.constraint_privacy_setting_sen_setting, PrivateSenSettingActivity.class);
        assertEquals("森林奇遇设置", ((TextView) page.findViewById(R.id.nav_mid_tv)).getText().toString());
        waitFor(() -> page.currentPrivacyConfig != null);
        assertFalse(page.getTbPrivacySettingSenDrop().isToggleOn());
        assertFalse(page.getTbPrivacySettingSenMessage().isToggleOn());
        page.getTbPrivacySettingSenMessage().performClick();
        waitFor(() -> !updates.isEmpty());
        assertEquals("{\"disableSenFriendMatch\":false}", updates.get(0));
        assertTrue(page.getTbPrivacySettingSenMessage().isToggleOn());
    }
}
