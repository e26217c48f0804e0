package com.zalmevik.features.social.torrenor.module.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.social.torrenor.module.chat.ui.TorreNorSessionActivity;
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList;
import com.zalmevik.features.social.torrenor.module.setting.ui.TorreNorInfoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/**
 * The chat-mate square (hisense://torrenor/main_topic_list) shows the game's description, a tab a topic type and its
 * topics; a tapped topic opens a session on the server and its chat page shows the robot and the messages; the chat's
 * role settings rename the robot on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class TorreNorTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String data = "{}";
            if (path.startsWith("/hey-server/api/v1/torreNor/getPage")) {
                data = "{\"gameDescription\":\"哄TA开心\",\"types\":[{\"type\":3,\"typeName\":\"恋人\"}]}";
            } else if (path.startsWith("/hey-server/api/v1/torreNor/getTopicList")) {
                data = "{\"nextCursor\":\"-1\",\"list\":[{\"topicId\":\"t1\",\"name\":\"迟到了\",\"description\":\"约会迟到\","
                        + "\"winRatio\":\"30%\",\"challengeCnt\":12,\"status\":1}]}";
            } else if (path.startsWith("/hey-server/api/v1/torreNor/updateRobotInfo")) {
                data = "{\"name\":\"阿美\",\"avatar\":\"\"}";
            } else if (path.startsWith("/hey-server/api/v1/torreNor/openSession")) {
                data = "{\"sessionId\":\"s1\",\"roundCnt\":1,\"maxRoundCnt\":10,\"perfectScore\":50,\"score\":20,"
                        + "\"robotInfo\":{\"nickName\":\"小美\"},\"msgList\":[{\"id\":1,\"senderType\":0,"
                        + "\"content\":{\"type\":1,\"body\":\"你又迟到了\"}}]}";
            }
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theSquareListsTopicsAndATappedTopicOpensItsChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.INSTANCE.route("hisense://torrenor/main_topic_list").navigate();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TorreNorMainActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", app.getPackageManager().resolveActivity(started, 0));
        TorreNorMainActivity square = Robolectric.buildActivity(TorreNorMainActivity.class, started).setup().get();

        TextView description = square.findViewById(R.id.text_description);
        waitFor(() -> "哄TA开心".contentEquals(description.getText()) && findList(square.getWindow().getDecorView()) != null
                && findList(square.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        assertEquals("哄TA开心", description.getText().toString());
        assertTrue(shows(square.findViewById(R.id.tab_layout), "恋人"));
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.startsWith("/hey-server/api/v1/torreNor/getTopicList?topicType=3")));
        RecyclerView topics = findList(square.getWindow().getDecorView());
        HomeTabTest.assertShows("the first topic row", topics);
        View row = topics.getChildAt(0);
        assertEquals("迟到了", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        assertEquals("30%胜率", ((TextView) row.findViewById(R.id.text_success_rate)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_success).getVisibility());

        row.performClick();
        waitFor(() -> asked.stream().anyMatch(p -> p.startsWith("/hey-server/api/v1/torreNor/openSession"))
                && shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.startsWith("/hey-server/api/v1/torreNor/openSession")
                && p.contains("\"topicId\":\"t1\"")));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(TorreNorSessionActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull("not in the manifest", app.getPackageManager().resolveActivity(chat, 0));
        TorreNorSessionActivity page = Robolectric.buildActivity(TorreNorSessionActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小美", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals("迟到了", ((TextView) page.findViewById(R.id.text_topic_title)).getText().toString());
        assertEquals("开心值：40", ((TextView) page.findViewById(R.id.text_happiness_tips)).getText().toString());
        RecyclerView messages = page.findViewById(R.id.recycler_message_list);
        HomeTabTest.assertShows("the chat's first message row", messages);
        assertTrue(shows(messages, "你又迟到了"));

        // More -> 角色设置 opens the robot's role settings; a new name is saved on the server and handed back.
        page.findViewById(R.id.image_more).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        View roleRow = rows.getAdapter().getView(2, null, new FrameLayout(page));
        assertTrue(shows(roleRow, "角色设置"));
        roleRow.performClick();
        Intent role = shadowOf(app).getNextStartedActivity();
        assertEquals(TorreNorInfoEditActivity.class.getName(), role.getComponent().getClassName());
        assertNotNull("not in the manifest", app.getPackageManager().resolveActivity(role, 0));
        TorreNorInfoEditActivity edit = Robolectric.buildActivity(TorreNorInfoEditActivity.class, role).setup().get();
        EditText name = edit.findViewById(R.id.nick_name_et);
        assertEquals("小美", name.getText().toString());
        name.setText(" 阿美 ");
        edit.findViewById(R.id.nav_right_iv).performClick();
        waitFor(edit::isFinishing);
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.startsWith("/hey-server/api/v1/torreNor/updateRobotInfo")
                && p.contains("\"topicId\":\"t1\"") && p.contains("\"aiName\":\"阿美\"")));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("阿美", shadowOf(edit).getResultIntent().getStringExtra("robot_name"));
    }

    @Test
    public void theMedalDialogOpensWithAnEmptyMedalList() {
        TorreNorMainActivity square = Robolectric.buildActivity(TorreNorMainActivity.class).setup().get();
        TorreNorTopicList.MedalInfo medalInfo = new TorreNorTopicList.MedalInfo();
        medalInfo.medals = new ArrayList<>();
        TorreNorMedalFragment.Companion.show(square.getSupportFragmentManager(), medalInfo);
        shadowOf(Looper.getMainLooper()).idle();
        TorreNorMedalFragment dialog = (TorreNorMedalFragment) square.getSupportFragmentManager()
                .findFragmentByTag(TorreNorMedalFragment.class.getName());
        assertNotNull(dialog);
        assertNotNull(dialog.getView());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.recycler_view && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
