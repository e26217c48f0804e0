package com.zalmevik.features.ktv.duet.module.room.action.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager;
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel;
import com.zalmevik.features.ktv.duet.module.room.main.ui.DuetRoomActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The duet room's bottom bar (comment dialog) and interaction layer (praise count, heart tap). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class DuetRoomActionTest {
    private HttpServer server;
    private ActivityController<DuetRoomActivity> room;
    private final List<String> posted = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ClickThrottle.lastClickTime = 0;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                is.transferTo(in);
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                posted.add(path + " " + in.toString(StandardCharsets.UTF_8));
            }
            byte[] body = (path.endsWith("/bubble/getCmtCandidate")
                    ? "{\"result\":1,\"data\":[\"唱得好\"]}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        DuetRoomManager.getInstance().setRoomId("r1");
    }

    @After
    public void stop() throws Exception {
        if (room != null) room.pause().stop().destroy();
        server.stop(0);
        DuetRoomManager.getInstance().setRoomId("");
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    private static boolean waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    private static boolean shows(View root, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        return waitFor(() -> {
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    private boolean posted(String path, String text) throws Exception {
        return waitFor(() -> {
            synchronized (posted) {
                return posted.stream().anyMatch(p -> p.startsWith(path) && p.contains(text));
            }
        });
    }

    /** Tapping the bar's comment text opens the dialog with the room's quick comments; a typed comment is sent for the room and closes it. */
    @Test
    public void theCommentTextOpensTheDialogAndSendsTheComment() throws Exception {
        room = Robolectric.buildActivity(DuetRoomActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment bar = room.get().getSupportFragmentManager().findFragmentById(R.id.duet_bottom_action_container);
        bar.requireView().findViewById(R.id.text_live_room_bottom_action_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = bar.getChildFragmentManager().findFragmentByTag("DuetEnterCommentFragment");
        View root = dialog.requireView();
        assertTrue("no quick comment", shows(root, "唱得好"));

        ((EditText) root.findViewById(R.id.et_input)).setText("你好");
        TextView send = root.findViewById(R.id.tv_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        ClickThrottle.lastClickTime = 0;
        send.performClick();
        assertTrue("comment not sent", posted("/room-server/api/v1/bubble/comment", "\"content\":\"你好\""));
        assertTrue(posted("/room-server/api/v1/bubble/comment", "\"bubbleId\":\"r1\""));
        assertTrue("dialog still open", waitFor(() ->
                bar.getChildFragmentManager().findFragmentByTag("DuetEnterCommentFragment") == null));
    }

    /** A duet message's likes add up in the praise count (past 9999 as "9999+"); a heart tap likes that duet. */
    @Test
    public void theDuetsLikesShowAndAHeartTapLikesTheDuet() throws Exception {
        room = Robolectric.buildActivity(DuetRoomActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View root = room.get().getSupportFragmentManager().findFragmentById(R.id.duet_interaction_container).requireView();
        Map<Long, Integer> likes = new HashMap<>();
        likes.put(1L, 3);
        likes.put(2L, 5);
        EventBus.getDefault().post(new DuetInfoMessageModel("d1", new ArrayList<>(), likes));
        TextView count = root.findViewById(R.id.text_praise_count);
        assertTrue(waitFor(() -> "8".contentEquals(count.getText())));
        root.findViewById(R.id.wave_praise).performClick();
        assertTrue("no like", posted("/room-server/api/v1/duet/like", "\"duetId\":\"d1\""));

        likes.put(2L, 9997);
        EventBus.getDefault().post(new DuetInfoMessageModel("d1", new ArrayList<>(), likes));
        assertTrue(waitFor(() -> "9999+".contentEquals(count.getText())));
    }
}
