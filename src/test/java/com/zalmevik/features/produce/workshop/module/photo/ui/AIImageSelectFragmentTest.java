package com.zalmevik.features.produce.workshop.module.photo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;

import app.service.api.NetworkClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The picture picker's AI page: images recommended for the music, from the server, with a "generate again" row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AIImageSelectFragmentTest {
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private volatile int status = 200;

    @After
    public void stop() throws Exception {
        AppStartTest.dropDefaultEventBus();
        if (server != null) {
            server.stop(0);
        }
    }

    private AIImageSelectFragment open(ArrayList<SelectedImageInfo> selected) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/gallery/recommend", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] answer = ("{\"result\":1,\"data\":{\"gallery\":{\"galleryId\":7,\"images\":["
                    + "{\"url\":\"http://img/a.jpg\",\"imageId\":1},{\"url\":\"http://img/b.jpg\",\"imageId\":2},"
                    + "{\"url\":\"http://img/c.jpg\",\"imageId\":3},{\"url\":\"http://img/d.jpg\",\"imageId\":4}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AIImageSelectFragment page = AIImageSelectFragment.Companion.create(selected, null, 9, "m1", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(page, 1);
        return page;
    }

    private void waitFor(AIImageSelectFragment page, int requests) throws Exception {
        for (int i = 0; i < 150 && (asked.size() < requests
                || page.requireView().findViewById(R.id.view_loading).getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static RecyclerView.Adapter<?> shown(AIImageSelectFragment page) {
        return ((RecyclerView) page.requireView().findViewById(R.id.photo_rv)).getAdapter();
    }

    @Test
    public void theAiPageShowsTheImagesRecommendedForTheMusicAndAGenerateAgainRow() throws Exception {
        AIImageSelectFragment page = open(new ArrayList<>());
        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("musicId=m1") && asked.get(0).contains("lastImageId=0"));
        assertEquals(5, shown(page).getItemCount());
        assertEquals(1, shown(page).getItemViewType(4));
    }

    @Test
    public void aPickedGalleryImageIsAskedAsTheAnchorAndLeadsTheFourShown() throws Exception {
        GalleryImageInfo picked = new GalleryImageInfo();
        picked.id = 9;
        picked.url = "http://img/z.jpg";
        ArrayList<SelectedImageInfo> selected = new ArrayList<>();
        selected.add(new SelectedImageInfo(picked));
        AIImageSelectFragment page = open(selected);
        assertTrue(asked.get(0), asked.get(0).contains("lastImageId=9"));
        GalleryPickerAdapter adapter = (GalleryPickerAdapter) shown(page);
        assertEquals(5, adapter.getItemCount());
        assertEquals(9, adapter.getDataList().get(0).id);
    }

    @Test
    public void aFailedRequestShowsRetryAndRetryAsksAgain() throws Exception {
        status = 500;
        AIImageSelectFragment page = open(new ArrayList<>());
        View netState = page.requireView().findViewById(R.id.view_net_state);
        assertEquals(View.VISIBLE, netState.getVisibility());
        status = 200;
        netState.findViewById(R.id.tv_net_retry).performClick();
        waitFor(page, 2);
        assertEquals(2, asked.size());
        assertEquals(5, shown(page).getItemCount());
    }

    @Test
    public void aRetryThatLoadsHidesTheRetryView() throws Exception {
        status = 500;
        AIImageSelectFragment page = open(new ArrayList<>());
        View netState = page.requireView().findViewById(R.id.view_net_state);
        status = 200;
        netState.findViewById(R.id.tv_net_retry).performClick();
        waitFor(page, 2);
        assertEquals(View.GONE, netState.getVisibility());
    }
}
