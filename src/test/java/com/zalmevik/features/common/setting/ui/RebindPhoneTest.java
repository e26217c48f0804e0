package com.zalmevik.features.common.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.account2.ApiManager;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.login.OneKeyLoginActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Account management's phone row: a code to the bound phone, a new phone, its code, and the passport rebinds it; its
 * revoke row: the confirmed revoke request leads to the revoke result page in a task of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class RebindPhoneTest {
    private HttpServer server;
    /** Each passport request's form body, by path. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : new String[]{"/pass/imv/sns/info", "/pass/imv/sms/sendByUser", "/pass/imv/sms/code",
                "/pass/imv/phone/rebind/origin", "/pass/imv/phone/rebind/new", "/hey-server/api/v1/user/cancel"}) {
            server.createContext(path, exchange -> {
                requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // The account's bind info names the bound phone; the other calls answer plain success.
                byte[] body = (path.endsWith("/info") ? "{\"result\":1,\"bindPhone\":\"138****0000\"}" : "{\"result\":1}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        ApiManager.getInstance();
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", "https://passport.service.example/");
        AppStartTest.dropDefaultEventBus();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", from.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void theBoundPhonesCodeLeadsToANewPhoneWhoseCodeRebindsIt() throws Exception {
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        waitFor(() -> account.getAccountManagementViewModel().getBindInfo().getValue() != null);
        assertEquals("138****0000", account.getTextAccountManagementPhone().getText().toString());
        Thread.sleep(510);
        account.getConstraintAccountManagementPhone().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("138****0000"));
        dialog.findViewById(R.id.dialog_positive_button).performClick();

        BindVerifyCodeActivity origin = next(account, BindVerifyCodeActivity.class);
        waitFor(() -> requests.containsKey("/pass/imv/sms/sendByUser"));
        ((EditText) origin.findViewById(R.id.verify_code_et)).setText("111111");
        waitFor(origin::isFinishing);
        assertTrue(requests.get("/pass/imv/phone/rebind/origin"), requests.get("/pass/imv/phone/rebind/origin").contains("111111"));

        RebindPhoneActivity rebind = next(origin, RebindPhoneActivity.class);
        ((EditText) rebind.findViewById(R.id.phone_et)).setText("13900000000");
        Thread.sleep(510);
        rebind.findViewById(R.id.next_tv).performClick();
        BindVerifyCodeActivity fresh = next(rebind, BindVerifyCodeActivity.class);
        waitFor(() -> requests.containsKey("/pass/imv/sms/code"));
        assertTrue(requests.get("/pass/imv/sms/code"), requests.get("/pass/imv/sms/code").contains("13900000000"));
        ((EditText) fresh.findViewById(R.id.verify_code_et)).setText("222222");
        waitFor(fresh::isFinishing);

        String rebound = requests.get("/pass/imv/phone/rebind/new");
        assertTrue(rebound, rebound.contains("phone=13900000000") && rebound.contains("smsCode=222222")
                && rebound.contains("originCode=111111"));
        assertEquals(Activity.RESULT_OK, shadowOf(fresh).getResultCode());
    }

    @Test
    public void theConfirmedRevokeOpensTheRevokeResultPageInANewTaskAndItsRegisterButtonOpensLogin() throws Exception {
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        Thread.sleep(510);
        account.findViewById(R.id.constraint_account_management_revoke).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        TextView action = tips.findViewById(R.id.tv_closable_tips_action);
        assertEquals("确定注销", action.getText().toString());
        assertFalse("sent before the confirmation", requests.containsKey("/hey-server/api/v1/user/cancel"));
        action.performClick();
        waitFor(() -> requests.containsKey("/hey-server/api/v1/user/cancel") && shadowOf(account).peekNextStartedActivity() != null);

        Intent intent = shadowOf(account).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        RevokeResultActivity result = next(account, RevokeResultActivity.class);
        assertEquals("重新注册", ((TextView) result.findViewById(R.id.tv_edit_user_info_register)).getText().toString());

        // Re-registering starts the login page in a new task of its own.
        result.findViewById(R.id.tv_edit_user_info_register).performClick();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(result).peekNextStartedActivity()
                .getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        next(result, OneKeyLoginActivity.class);
    }
}
