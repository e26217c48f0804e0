package com.zalmevik.features.ktv.duet.module.room.song.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager;
import com.zalmevik.features.ktv.duet.component.message.model.DuetRoomInfoMessageModel;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.features.ktv.duet.data.model.RoomSingingInfo;
import com.zalmevik.features.ktv.duet.data.model.ValbeTec;
import com.zalmevik.features.ktv.duet.module.room.main.ui.DuetRoomActivity;
import com.zalmevik.features.ktv.duet.module.room.sing.ui.DuetSingScreenFragment;
import com.zalmevik.features.ktv.duet.proto.BubbleGameStatus;
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView;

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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The duet room: its sing screen, and the song sheet (DuetSongFragment.show, as the sing screen's order button opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class DuetSongTest {
    private HttpServer server;
    private ActivityController<DuetRoomActivity> room;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().toString().contains("/bubble/getPickedMusics?bubbleId=r1")
                    ? "{\"result\":1,\"data\":{\"pickedMusics\":[{\"pickId\":\"p1\",\"singBegin\":0,\"singEnd\":60000,"
                            + "\"musicInfo\":{\"id\":\"7\",\"name\":\"晴天\"},\"singer\":{\"userId\":\"5\",\"nickName\":\"点歌人\"}}]}}"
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
        AppStartTest.dropDefaultEventBus();
    }

    private static boolean shows(View root, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** A room message's picked count shows on the picked tab, and that tab lists the server's picked songs. */
    @Test
    public void theRoomsPickedCountAndPickedSongsShowInTheSongSheet() throws Exception {
        room = Robolectric.buildActivity(DuetRoomActivity.class).setup();
        DuetSongFragment.Companion.show(room.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DuetSongFragment sheet = (DuetSongFragment) room.get().getSupportFragmentManager()
                .findFragmentByTag(DuetSongFragment.class.getSimpleName());
        View root = sheet.requireView();
        assertTrue(shows(root, "已点"));
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(1);
        EventBus.getDefault().post(new DuetRoomInfoMessageModel(new ArrayList<>(),
                new RoomSingingInfo(null, 0, 0, 0), 1, BubbleGameStatus.forNumber(0)));
        assertTrue("no picked song", shows(root, "晴天"));
        TorreNorCatagoryView pickedTab = (TorreNorCatagoryView) ((TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(1).getCustomView();
        assertEquals("1", pickedTab.numView.getText().toString());
    }

    /** Entering the room shows the sing screen, and the room's singing info (a waiting pick) reaches it. */
    @Test
    public void enteringTheRoomShowsTheSingScreenWithTheRoomsSong() throws Exception {
        room = Robolectric.buildActivity(DuetRoomActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DuetSingScreenFragment screen = (DuetSingScreenFragment) room.get().getSupportFragmentManager()
                .findFragmentById(R.id.duet_sing_screen_container);
        DuetMusicInfo music = new DuetMusicInfo();
        music.setId("7");
        music.setName("晴天");
        ValbeTec pick = new ValbeTec(music);
        pick.setPickId("p1");
        EventBus.getDefault().post(new DuetRoomInfoMessageModel(new ArrayList<>(),
                new RoomSingingInfo(pick, 0, 0, 0), 1, BubbleGameStatus.forNumber(0)));
        View root = screen.requireView();
        assertTrue("the waiting pick shows neither its name nor its download", shows(root, "《晴天》") || shows(root, "伴奏"));
    }
}
