package com.kwai.hisense.features.social.im.module.group.room_status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** A group chat shows the rooms its members are in (carousel, count, collapse); the room block opens the room sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class GroupRoomStatusTest {
    private ActivityController<ChatActivity> screen;
    private HttpServer server;
    private final List<String> asked = new ArrayList<>();

    @After
    public void dropApplication() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        UserInfoStore.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aGroupChatShowsItsMembersRoomsAndTheBlockOpensTheRoomSheet() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (uri.contains("/inRoomFeed")) {   // the room list's pages (the chat also asks for its extra info)
                synchronized (asked) {
                    asked.add(uri);
                }
            }
            byte[] body = (uri.startsWith("/hey-server/api/v2/im/group/band/inRoomFeed") && uri.contains("imGroupId=g7")
                    ? "{\"result\":1,\"data\":{\"nextCursor\":-1,\"hasMore\":false,\"inRoomMemberCnt\":5,\"totalRoomCnt\":2,"
                    + "\"blockAvatarList\":[{\"userId\":\"u2\",\"headUrl\":\"http://127.0.0.1/a.png\"}],\"list\":["
                    + "{\"showCaptainTag\":true,\"roomFeed\":{\"roomTag\":\"K歌\",\"karaMusic\":\"晴天\",\"onlineNum\":3,"
                    + "\"room\":{\"roomId\":\"r1\",\"title\":\"周末合唱\"}}},"
                    + "{\"roomFeed\":{\"room\":{\"roomId\":\"r2\",\"title\":\"夜猫子\"}}}]}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "g7").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 4);
        screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        ChatActivity chat = screen.setup().get();
        TextView roomCount = chat.findViewById(R.id.tv_block_room_count);
        waitFor(() -> roomCount.getText().length() > 0);
        assertEquals("2房间", roomCount.getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_room_status_root).getVisibility());
        assertEquals("5人在房", ((TextView) chat.findViewById(R.id.tv_collapsed_member_count)).getText().toString());
        assertTrue("the carousel shows no room", hasText(chat.findViewById(R.id.loop_vp_room_cards), "周末合唱"));

        // Collapsing leaves the in-room count bar; tapping it expands the rooms again.
        chat.findViewById(R.id.iv_collapse).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_collapsed_bar).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.ll_room_banner_area).getVisibility());
        chat.findViewById(R.id.ll_collapsed_bar).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_room_banner_area).getVisibility());

        // The room block opens the sheet, which asks for the rooms again and lists them two a row.
        chat.findViewById(R.id.cl_room_block).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomStatusBottomSheet sheet = (RoomStatusBottomSheet) chat.getSupportFragmentManager()
                .findFragmentByTag(RoomStatusBottomSheet.TAG);
        RecyclerView rooms = sheet.requireView().findViewById(R.id.rv_bottom_sheet_rooms);
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        HomeTabTest.assertShows("the sheet's first room", rooms);
        assertEquals("团友房间活跃中", ((TextView) sheet.requireView().findViewById(R.id.tv_bottom_sheet_title)).getText().toString());
        assertEquals("夜猫子", ((TextView) rooms.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_room_title)).getText().toString());
        synchronized (asked) {
            assertTrue(asked.toString(), asked.size() >= 2 && asked.get(0).contains("cursor=0"));
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
