package com.kwai.sun.hisense.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.service.api.NetworkClient;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

/** A new account stopped by risk control binds a phone: the SMS code and the login's bind token go to the passport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class RiskControlBindPhoneTest {
    private HttpServer server;
    private volatile String request;
    private volatile String answer;

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pass/imv/phone/register/bind", exchange -> {
            request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "https://passport.service.example/");
        AppStartTest.dropDefaultEventBus();
    }

    private RiskControlBindPhoneActivity openWithPhone() {
        Intent intent = new Intent().putExtra(RiskControlBindPhoneActivity.EXTRA_PHONE_BIND_TOKEN, "bt1");
        RiskControlBindPhoneActivity page =
                Robolectric.buildActivity(RiskControlBindPhoneActivity.class, intent).setup().get();
        EditText phone = page.findViewById(R.id.phone_et);
        phone.setText("1380000");
        assertFalse(page.findViewById(R.id.next_tv).isEnabled());
        phone.setText("13800000000");
        assertTrue(page.findViewById(R.id.next_tv).isEnabled());
        return page;
    }

    /** Next opens the SMS code page, which hands the code back. */
    private static void enterCode(RiskControlBindPhoneActivity page) {
        page.findViewById(R.id.next_tv).performClick();
        Intent verify = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13800000000", verify.getStringExtra("phone"));
        shadowOf(page).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("verify_code", "1234"));
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theCodeAndTheBindTokenBindThePhoneAndTheUserGoesBackToTheLogin() throws Exception {
        answer = "{\"result\":1,\"userId\":\"7\",\"passToken\":\"pt\"}";
        RiskControlBindPhoneActivity page = openWithPhone();
        enterCode(page);
        waitFor(page::isFinishing);

        assertTrue(request, request.contains("phoneBindToken=bt1") && request.contains("smsCode=1234")
                && request.contains("phone=13800000000"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        PassportUserModel user = (PassportUserModel) shadowOf(page).getResultIntent()
                .getSerializableExtra(RiskControlBindPhoneActivity.EXTRA_USER_MODEL);
        assertEquals("7", user.getUserId());
    }

    @Test
    public void anExpiredBindTokenClosesThePageCancelledAndABoundPhoneKeepsItOpen() throws Exception {
        answer = "{\"result\":100110029,\"error_msg\":\"bound\"}";
        RiskControlBindPhoneActivity page = openWithPhone();
        enterCode(page);
        String bound = page.getString(R.string.risk_control_register_phone_already_bound);
        waitFor(() -> bound.equals(toast()));
        assertFalse(page.isFinishing());

        answer = "{\"result\":100110401,\"error_msg\":\"expired\"}";
        enterCode(page);
        waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.risk_control_register_bind_token_expired), toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
