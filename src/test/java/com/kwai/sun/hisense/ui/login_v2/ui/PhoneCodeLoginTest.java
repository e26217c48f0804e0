package com.kwai.sun.hisense.ui.login_v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import account.token.UserTokenManager;
import app.usercenter.UserProfileCache;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.login.RegisterUserInfoActivity;
import com.kwai.sun.hisense.ui.loginaccount.ui.LoginAccountsActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.launcher.StartScreensTest;
import com.kwai.sun.hisense.ui.mine.MineFragment;
import com.kwai.sun.hisense.util.ClickDebouncer;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * Code login: the login centre's phone row opens PhoneLoginActivity, which sends an SMS code and logs in with it; the
 * account is then offered on the accounts page, and a new user fills in the register page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PhoneCodeLoginTest {
    private HttpServer server;
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private volatile boolean newUser;

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = path.equals("/pass/imv/login/mobileCode")
                    ? "{\"result\":1,\"userId\":\"77\",\"eUserId\":\"e77\",\"passToken\":\"pt77\"}"
                    : path.endsWith("/home/profile") ? "{\"result\":1,\"data\":{\"needUpdateUserInfo\":" + newUser
                    + ",\"authorInfo\":{\"id\":\"77\",\"nickname\":\"Singer\"}}}"
                    : "{\"result\":1}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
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
    public void stop() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "https://passport.service.example/");
        UserTokenManager.getInstance().clearAll();
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        UserProfileCache.getInstance().profile = null;
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    /** From the login centre's phone row to a sent code and the typed code, which logs in by itself. */
    private PhoneLoginActivity logInWithCode() throws Exception {
        LonginCenterActivity centre = Robolectric.buildActivity(LonginCenterActivity.class).setup().get();
        ClickThrottle.lastClickTime = 0;
        centre.findViewById(R.id.ll_one_key_login_try_to_login).performClick();
        Intent open = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(PhoneLoginActivity.class.getName(), open.getComponent().getClassName());

        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, open).setup().get();
        page.findViewById(R.id.tv_one_key_login_agreement).performClick();
        View next = page.findViewById(R.id.next_tv);
        ((EditText) page.findViewById(R.id.phone_et)).setText("1380000");
        assertFalse(next.isEnabled());
        ((EditText) page.findViewById(R.id.phone_et)).setText("13800000000");
        assertTrue(next.isEnabled());
        ClickThrottle.lastClickTime = 0;
        next.performClick();
        waitFor(() -> page.findViewById(R.id.code_cl).getVisibility() == View.VISIBLE);
        assertTrue(requests.get("/pass/imv/sms/code").contains("phone=13800000000"));

        ((EditText) page.findViewById(R.id.code_et)).setText("1234");
        waitFor(() -> requests.containsKey("/hey-server/api/v4/home/profile"));
        String login = requests.get("/pass/imv/login/mobileCode");
        assertTrue(login, login.contains("phone=13800000000") && login.contains("smsCode=1234"));
        return page;
    }

    /** The main screen's third tab, 我的, as a tap on the bottom bar shows it. */
    private static View mineTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((MineFragment) StartScreensTest.shownTab(main)).requireView();
    }

    @Test
    public void theCodeLogsTheUserInAndOpensTheMainScreen() throws Exception {
        // Signed out, the 我的 tab asks to log in.
        View before = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.VISIBLE, before.findViewById(R.id.login_view).getVisibility());
        logInWithCode();
        waitFor(() -> "pt77".equals(UserTokenManager.getInstance().getPassToken())
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("77", UserTokenManager.getInstance().getNewUserId());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The new main screen's 我的 tab shows the user from the profile answer.
        View mine = mineTab(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals(View.GONE, mine.findViewById(R.id.login_view).getVisibility());
        assertEquals("Singer", ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());

        // The account is remembered: the next login offers it on the accounts page.
        LoginActivity.show(RuntimeEnvironment.getApplication());
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAccountsActivity.class.getName(), again.getComponent().getClassName());
        LoginAccountsActivity accounts = Robolectric.buildActivity(LoginAccountsActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Singer", ((TextView) accounts.findViewById(R.id.text_old_user_label)).getText().toString());
    }

    @Test
    public void aNewUserIsAskedForTheirProfileOnTheRegisterPage() throws Exception {
        newUser = true;
        PhoneLoginActivity page = logInWithCode();
        waitFor(page::isFinishing);
        Intent register = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(RegisterUserInfoActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("77", register.getStringExtra("userId"));
        assertEquals("13800000000", register.getStringExtra("mobile"));
        RegisterUserInfoActivity form = Robolectric.buildActivity(RegisterUserInfoActivity.class, register).setup().get();
        assertFalse(form.isFinishing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.nick_name_et).getVisibility());
        HomeTabTest.assertShows("the register page's done button", form.findViewById(R.id.tv_edit_user_info_register));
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
