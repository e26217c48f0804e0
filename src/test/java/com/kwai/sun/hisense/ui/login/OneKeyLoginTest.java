package com.kwai.sun.hisense.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import account.token.UserTokenManager;
import app.usercenter.UserProfileCache;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A link opened while logged out lands on the one-key login page. Carrier sign-in is not rebuilt (its stand-in has no
 * carrier), so the page offers phone-code login, which waits for the user agreement; the code login itself runs against
 * the test's local passport.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class OneKeyLoginTest {
    private HttpServer server;
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private volatile String loginAnswer = "{\"result\":1,\"userId\":\"77\",\"passToken\":\"pt77\"}";

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = (path.equals("/pass/imv/login/mobileCode") ? loginAnswer : path.endsWith("/home/profile")
                    ? "{\"result\":1,\"data\":{\"authorInfo\":{\"id\":\"77\",\"nickname\":\"Singer\"}}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", local);
        RetrofitUrlManager.getInstance().setGlobalDomain(local);
    }

    @After
    public void dropEventBus() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "https://passport.service.example/");
        UserTokenManager.getInstance().clearAll();
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        UserProfileCache.getInstance().profile = null;
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aLoggedOutLinkOpensOneKeyLoginWhosePhoneLoginNeedsTheAgreement() {
        ShadowLog.stream = System.out;
        AppLinkActivity.AppLinkHelper.handleLink(RuntimeEnvironment.getApplication(), Uri.parse("hisense://feed/music_works"), "h5");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), open.getComponent().getClassName());

        OneKeyLoginActivity page = Robolectric.buildActivity(OneKeyLoginActivity.class, open).setup().get();
        TextView phoneLogin = page.findViewById(R.id.tv_one_key_login_try_to_login);
        assertEquals("手机号码快捷登录", phoneLogin.getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_one_key_login_kwai).getVisibility());

        ClickThrottle.lastClickTime = 0;
        phoneLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意用户协议和隐私协议", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.tv_one_key_login_agreement).performClick();
        ClickThrottle.lastClickTime = 0;
        phoneLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** LoginActivity takes the number, VerifyCodeActivity sends the code and logs in with the typed one. */
    private VerifyCodeActivity codePage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13800000000");
        ClickThrottle.lastClickTime = 0;
        login.findViewById(R.id.next_tv).performClick();
        Intent verify = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        waitFor(() -> requests.containsKey("/pass/imv/sms/code"));
        assertTrue(requests.get("/pass/imv/sms/code").contains("phone=13800000000"));
        ((EditText) page.findViewById(R.id.verify_code_et)).setText("1234");
        return page;
    }

    @Test
    public void theTypedCodeLogsInAndOpensTheMainScreen() throws Exception {
        codePage();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(requests.get("/pass/imv/login/mobileCode").contains("smsCode=1234"));
        assertEquals("pt77", UserTokenManager.getInstance().getPassToken());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeKeepsThePageAndStoresNoToken() throws Exception {
        loginAnswer = "{\"result\":100110002,\"error_msg\":\"wrong code\"}";
        VerifyCodeActivity page = codePage();
        waitFor(() -> requests.containsKey("/pass/imv/login/mobileCode"));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(android.text.TextUtils.isEmpty(UserTokenManager.getInstance().getPassToken()));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}
