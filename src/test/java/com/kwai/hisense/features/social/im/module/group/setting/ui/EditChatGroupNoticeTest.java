package com.kwai.hisense.features.social.im.module.group.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import analytics.tracker.RetrofitClientManager;
import com.kwai.hisense.features.social.im.module.group.detail.ui.TeamChatGroupActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The group owner taps the notice on the group's detail screen, edits it and publishes it to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class EditChatGroupNoticeTest {
    private HttpServer server;
    private volatile String published;

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theOwnerEditsTheNoticeAndPublishesIt() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (uri.startsWith("/hey-server/api/v2/im/group/update/introduction")) {
                published = read(exchange.getRequestBody());
            }
            byte[] body = (uri.startsWith("/hey-server/api/v2/im/group/info")
                    ? "{\"result\":1,\"data\":{\"name\":\"合唱团\",\"memberCnt\":2,\"maxMemberCnt\":50,"
                    + "\"visitorRole\":2,\"introduction\":\"每周六练歌\"}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://social/im/chat_group_detail").putExtra("group_id", "g7").start(top);
        ActivityController<TeamChatGroupActivity> detail = Robolectric.buildActivity(TeamChatGroupActivity.class, next());
        detail.get().setTheme(R.style.AppTheme);
        TeamChatGroupActivity group = detail.setup().get();
        TextView notice = group.findViewById(R.id.tv_group_notice);
        waitFor(() -> "每周六练歌".contentEquals(notice.getText()));
        notice.performClick();

        Intent started = next();
        assertNotNull("not in the manifest", group.getPackageManager().resolveActivity(started, 0));
        ActivityController<EditChatGroupNoticeActivity> screen = Robolectric.buildActivity(EditChatGroupNoticeActivity.class, started);
        screen.get().setTheme(R.style.AppTheme);
        EditChatGroupNoticeActivity editor = screen.setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        TextView right = editor.findViewById(R.id.nav_right_tv);
        assertEquals("每周六练歌", content.getText().toString());
        assertEquals("编辑", right.getText().toString());
        // Read-only until 编辑 is tapped.
        assertEquals(false, content.isFocusable());

        right.performClick();
        assertEquals("完成", right.getText().toString());
        assertTrue(content.isFocusable());
        content.setText("周日也练");
        right.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("该公告会通知全部群成员，是否发布？",
                ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        waitFor(editor::isFinishing);
        assertTrue(published, published.contains("\"groupId\":\"g7\"") && published.contains("\"introduction\":\"周日也练\""));
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
