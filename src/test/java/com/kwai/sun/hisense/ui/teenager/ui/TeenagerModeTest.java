package com.kwai.sun.hisense.ui.teenager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import app.util6.ClickThrottle;
import com.google.gson.Gson;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.setting.SettingActivity;
import com.kwai.sun.hisense.util.TeenagerModeManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Teenager mode from the Settings row: agreement, a password typed twice, the server's yes, and the app restarts in the mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class TeenagerModeTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath() + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"result\":1,\"data\":{\"enableTeenagerMode\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
        // Signed in: the mode is kept in the profile's author info.
        UserProfileCache.getInstance().profile = new Gson().fromJson("{\"userInfo\":{\"id\":\"u1\"}}", ProfileResponse.class);
    }

    @After
    public void stop() throws Exception {
        AppStartTest.dropDefaultEventBus();
        server.stop(0);
        ReflectionHelpers.setStaticField(TeenagerModeManager.class, "teenagerMode", false);
        UserProfileCache.getInstance().profile = null;
        ClickThrottle.lastClickTime = 0;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void settingsRowOpensTheModeWhichTurnsOnAfterTheSamePasswordTwice() throws Exception {
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.siv_teenager_mode).performClick();
        TeenagerModeActivity mode = next(settings, TeenagerModeActivity.class);
        assertEquals("青少年模式未开启", ((TextView) mode.findViewById(R.id.text_teenager_title)).getText().toString());

        // Opening needs the agreement ticked first.
        mode.findViewById(R.id.text_open_mode).performClick();
        assertNull(shadowOf(mode).getNextStartedActivity());
        mode.findViewById(R.id.text_agreement_title).performClick();
        mode.findViewById(R.id.text_open_mode).performClick();
        TeenagerModeFirstStepActivity first = next(mode, TeenagerModeFirstStepActivity.class);

        ((EditText) first.findViewById(R.id.verify_code_et)).setText("2468");
        Intent confirm = shadowOf(first).getNextStartedActivity();
        assertEquals("2468", confirm.getStringExtra("verify_pre_code"));
        TeenagerModeSecondStepActivity second = Robolectric.buildActivity(TeenagerModeSecondStepActivity.class, confirm).setup().get();

        // Another password sends nothing and hands back to the first step.
        ((EditText) second.findViewById(R.id.verify_code_et)).setText("1357");
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());

        second = Robolectric.buildActivity(TeenagerModeSecondStepActivity.class, confirm).setup().get();
        ((EditText) second.findViewById(R.id.verify_code_et)).setText("2468");
        Intent restart = null;
        for (int i = 0; i < 50 && restart == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            restart = shadowOf(second).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(TeenagerModeManager.INSTANCE.getTeenagerMode());
        synchronized (requests) {
            assertEquals(1, requests.size());
            assertTrue(requests.get(0), requests.get(0).startsWith("/hey-server/api/v1/user/teenagermode/update ")
                    && requests.get(0).contains("\"password\":\"2468\""));
        }
        assertFalse(settings.isFinishing());
    }

    @Test
    public void inTheModeItsCloseButtonAsksForThePasswordWhichTurnsTheModeOff() throws Exception {
        ReflectionHelpers.setStaticField(TeenagerModeManager.class, "teenagerMode", true);
        TeenagerModeActivity mode = Robolectric.buildActivity(TeenagerModeActivity.class).setup().get();
        mode.findViewById(R.id.text_close_mode).performClick();
        TeenagerModeVerifyActivity verify = next(mode, TeenagerModeVerifyActivity.class);
        assertEquals("输入密码", ((TextView) verify.findViewById(R.id.text_teenager_mode_verify_title)).getText().toString());

        ((EditText) verify.findViewById(R.id.verify_code_et)).setText("2468");
        Intent restart = null;
        for (int i = 0; i < 50 && restart == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            restart = shadowOf(verify).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(TeenagerModeManager.INSTANCE.getTeenagerMode());
        synchronized (requests) {
            assertTrue(requests.get(0), requests.get(0).startsWith("/hey-server/api/v1/user/teenagermode/update ")
                    && requests.get(0).contains("\"password\":\"2468\"") && requests.get(0).contains("\"action\":-1"));
        }
    }
}
