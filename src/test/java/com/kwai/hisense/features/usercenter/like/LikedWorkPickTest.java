package com.kwai.hisense.features.usercenter.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg;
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
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** Picking a liked work for the chat (hisense://feed/user_liked_video): the list the server gives, a tap, a line, send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = PrivacyConsentTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class LikedWorkPickTest {
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop(0);
            RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        }
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aPickedLikedWorkGoesBackWithItsLine() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v4/home/getLikeVideos", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"w1\",\"caption\":\"晚风\","
                    + "\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"}}],\"nextCursor\":\"-1\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://feed/user_liked_video").putExtra("work_type", 1).start(chat);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertNotNull("not in the manifest", chat.getPackageManager().resolveActivity(started, 0));
        ActivityController<LikedWorkPickActivity> controller = Robolectric.buildActivity(LikedWorkPickActivity.class, started);
        controller.get().setTheme(R.style.AppTheme);
        LikedWorkPickActivity page = controller.setup().get();
        assertEquals("赞过的作品", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        RecyclerView works = page.findViewById(R.id.works_rv);
        waitFor(() -> works.getAdapter().getItemCount() == 1);
        HomeTabTest.assertShows("the first liked work", works);
        // A tap within the throttle's window of another test's tap is swallowed.
        ClickThrottle.lastClickTime = 0;
        works.findViewHolderForAdapterPosition(0).itemView.performClick();

        ((EditText) page.mEditPopWindow.getContentView().findViewById(R.id.et_text)).setText(" 好听 ");
        page.mEditPopWindow.getContentView().findViewById(R.id.tv_send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("好听", result.getStringExtra(LikedWorkPickActivity.EXTRA_MESSAGE));
        FeedVideoMsg.FeedVideoMsgInfo work = (FeedVideoMsg.FeedVideoMsgInfo)
                result.getSerializableExtra(LikedWorkPickActivity.EXTRA_FEED_INFO);
        assertEquals("w1", work.itemId);
        assertEquals("Ann", work.author);
        controller.pause().stop().destroy();
    }

    /** A work that comes without its author (the list shows such works) still goes back when picked, with no author. */
    @Test
    public void aPickedWorkWithoutItsAuthorGoesBackToo() {
        ActivityController<LikedWorkPickActivity> controller = Robolectric.buildActivity(LikedWorkPickActivity.class,
                new Intent().putExtra("work_type", 1));
        controller.get().setTheme(R.style.AppTheme);
        LikedWorkPickActivity page = controller.setup().get();
        FeedInfo work = new FeedInfo();
        work.setItemId("w2");
        page.workAdapter.itemListener.onItemClick(work);
        page.mEditPopWindow.listener.onConfirm(work, "好听");
        FeedVideoMsg.FeedVideoMsgInfo picked = (FeedVideoMsg.FeedVideoMsgInfo)
                shadowOf(page).getResultIntent().getSerializableExtra(LikedWorkPickActivity.EXTRA_FEED_INFO);
        assertEquals("w2", picked.itemId);
        assertNull(picked.author);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
