package com.kwai.sun.hisense.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/** The home tab's follow page lists the user's uploads in its upload strip, as the upload manager reports them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"}, qualifiers = "w360dp-h780dp")
public class UploadStripTest {
    private HttpServer server;

    /** Every request of the home tab gets an empty answer from a server on this machine. */
    @Before
    public void serveEmptyFeeds() throws Exception {
        ShadowLog.stream = System.out;
        // A row's cover is an image view: the image pipeline is set up as the app does after consent.
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"result\":1,\"data\":{\"feedInfos\":[],\"nextCursor\":\"\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropUploads() throws Exception {
        UploadManagerImpl.getInstance().taskMap.clear();
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aFinishedUploadShowsOnTheFollowPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment follow = home.getChildFragmentManager().getFragments().get(1);
        FrameLayout container = follow.requireView().findViewById(R.id.fl_home_list_upload_container);
        VideoUploadingRecyclerView strip = (VideoUploadingRecyclerView) container.getChildAt(0);

        UploadManagerImpl.getInstance().addDanmuWork("My Song", "v1", null, false, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, strip.adapter.getItemCount());
        ArrayList<View> shown = new ArrayList<>();
        strip.findViewsWithText(shown, "My Song", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals(R.id.tv_succeed, shown.get(0).getId());
        HomeTabTest.assertShows("the upload row", strip);
    }

    @Test
    public void aFinishedUploadShownAgainOpensItsSharePageOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment follow = home.getChildFragmentManager().getFragments().get(1);
        FrameLayout container = follow.requireView().findViewById(R.id.fl_home_list_upload_container);
        VideoUploadingRecyclerView strip = (VideoUploadingRecyclerView) container.getChildAt(0);

        UploadManagerImpl.getInstance().addDanmuWork("My Song", "v1", null, false, false);
        UploadManagerImpl.getInstance().taskMap.get("v1").uploader.uploadInfo.product = "danmu";
        shadowOf(Looper.getMainLooper()).idle();
        strip.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("v1", share.getStringExtra("share_item_id"));
        assertEquals("danmu", share.getStringExtra("share_product"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cancellingAFinishedUploadDropsIt() {
        UploadManagerImpl.getInstance().addDanmuWork("My Song", "v1", null, false, false);

        UploadManagerImpl.getInstance().cancel("v1");

        assertNull(UploadManagerImpl.getInstance().taskMap.get("v1"));
    }
}
