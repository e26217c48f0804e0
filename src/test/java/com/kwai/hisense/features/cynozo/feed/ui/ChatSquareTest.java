package com.kwai.hisense.features.cynozo.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import analytics.tracker.RetrofitClientManager;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/**
 * The chat square (hisense://cynozo/squarefragment): the bottle feed's first page puts the user's own bottle on the
 * card above the list and the others' bottles in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChatSquareTest {
    private HttpServer server;
    private String asked;
    private String feeds = "{\"feedInfos\":[{\"itemId\":\"b0\",\"authorInfo\":{\"id\":\"me\",\"nickname\":\"Me\"},"
            + "\"bottleExtInfo\":{\"selfBottle\":true,\"bottleName\":\"Mine\"}},"
            + "{\"itemId\":\"b1\",\"summary\":\"hello there\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"},"
            + "\"bottleExtInfo\":{\"bottleName\":\"Song\"}}],\"nextCursor\":\"-1\"}";
    private volatile String published;
    private volatile boolean markedRead;

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String path = exchange.getRequestURI().toString();
            String data = "{}";
            if (path.contains("/bottle/markRead")) {
                markedRead = true;
            } else if (path.contains("/bottle/feeds")) {
                asked = path;
                data = feeds;
            } else if (path.contains("/bottle/refreshLyric")) {
                data = "{\"lyric\":\"sing with me\"}";
            } else if (path.contains("/bottle/publish")) {
                published = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            } else if (path.contains("/bottle/myBottle") && published != null) {
                data = "{\"itemId\":\"b9\",\"summary\":\"sing with me\",\"bottleType\":4,\"authorInfo\":{\"id\":\"me\",\"nickname\":\"Me\"}}";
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
        ClickThrottle.lastClickTime = 0;
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theSquareShowsTheOwnBottleOnTheCardAndTheOthersInTheList() throws Exception {
        ServiceLocator.INSTANCE.route("hisense://cynozo/squarefragment").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatSquareActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        ChatSquareActivity page = Robolectric.buildActivity(ChatSquareActivity.class, started).setup().get();

        PullLoadMoreRecyclerView feed = page.findViewById(R.id.recycler_view_feed);
        for (int i = 0; i < 50 && (feed == null || feed.getRecyclerView().getAdapter() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            feed = page.findViewById(R.id.recycler_view_feed);
        }
        assertTrue(asked, asked.contains("/bottle/feeds?cursor=&forceTopItemId="));
        assertEquals("Me", ((TextView) page.findViewById(R.id.text_nickname)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_my_card).getVisibility());
        RecyclerView list = feed.getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount());
        HomeTabTest.assertShows("the first square card", list);
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("hello there", ((TextView) list.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
    }

    /** A bottle that comes without its author is listed all the same. */
    @Test
    public void aBottleWithoutItsAuthorIsListed() throws Exception {
        feeds = "{\"feedInfos\":[{\"itemId\":\"b1\",\"summary\":\"hello there\"}],\"nextCursor\":\"-1\"}";
        ChatSquareActivity page = openSquare();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view_feed)).getRecyclerView();
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            idle();
        }
        assertEquals("hello there", ((TextView) list.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
    }

    private ChatSquareActivity openSquare() throws Exception {
        ServiceLocator.INSTANCE.route("hisense://cynozo/squarefragment").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatSquareActivity page = Robolectric.buildActivity(ChatSquareActivity.class, started).setup().get();
        for (int i = 0; i < 50 && asked == null; i++) {
            idle();
        }
        idle();
        return page;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void withoutAnOwnBottleTheTopCardOpensTheProducePagesAndATextCardIsPublished() throws Exception {
        feeds = "{\"feedInfos\":[{\"itemId\":\"-1\"},{\"itemId\":\"b1\",\"summary\":\"hello there\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"}}],"
                + "\"nextCursor\":\"-1\"}";
        ChatSquareActivity page = openSquare();
        View top = page.findViewById(R.id.text_top_view);
        for (int i = 0; i < 50 && top.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_my_card).getVisibility());

        top.performClick();
        idle();
        DialogFragment produce = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PalInfoProduceFragment");
        assertNotNull("the produce pages did not open", produce);
        ClickThrottle.lastClickTime = 0;
        produce.requireView().findViewById(R.id.tv_text).performClick();
        idle();
        EditText content = produce.requireView().findViewById(R.id.edit_content);
        for (int i = 0; i < 50 && content.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("sing with me", content.getText().toString());

        produce.requireView().findViewById(R.id.tv_finish).performClick();
        for (int i = 0; i < 50 && page.findViewById(R.id.layout_my_card).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertTrue(published, published.contains("\"type\":\"4\"") && published.contains("\"text\":\"sing with me\""));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_my_card).getVisibility());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("PalInfoProduceFragment"));
    }

    /** Editing the own photo card opens the photo page with the card's picture and words, by the card's bottleType. */
    @Test
    public void editingTheOwnPhotoCardOpensThePhotoPageWithItsPicture() throws Exception {
        feeds = "{\"feedInfos\":[{\"itemId\":\"b0\",\"bottleType\":3,\"summary\":\"my cat\",\"imageList\":[{\"imageUrl\":\"http://127.0.0.1/c.jpg\"}],"
                + "\"authorInfo\":{\"id\":\"me\",\"nickname\":\"Me\"},\"bottleExtInfo\":{\"selfBottle\":true}}],\"nextCursor\":\"-1\"}";
        ChatSquareActivity page = openSquare();
        for (int i = 0; i < 50 && page.findViewById(R.id.layout_my_card).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        page.findViewById(R.id.image_edit_unfold).performClick();
        idle();
        DialogFragment produce = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PalInfoProduceFragment");
        assertNotNull("the produce pages did not open", produce);
        assertEquals("爆个照", ((TextView) produce.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("my cat", ((TextView) produce.requireView().findViewById(R.id.et_content)).getText().toString());
        assertEquals(View.VISIBLE, produce.requireView().findViewById(R.id.iv_clean_image).getVisibility());
    }

    /** 2人打招呼 on the own card marks the greetings read and opens the chat tab through the app's link page. */
    @Test
    public void theGreetingsOnTheOwnCardOpenTheChatTab() throws Exception {
        feeds = "{\"feedInfos\":[{\"itemId\":\"b0\",\"authorInfo\":{\"id\":\"me\",\"nickname\":\"Me\"},\"bottleExtInfo\":{\"selfBottle\":true,"
                + "\"bottleReplyUsersVO\":{\"userHeads\":[{\"urls\":[\"http://127.0.0.1/a.jpg\"]},{\"urls\":[\"http://127.0.0.1/b.jpg\"]}],\"userCnt\":2}}}],"
                + "\"nextCursor\":\"-1\"}";
        ChatSquareActivity page = openSquare();
        TextView count = page.findViewById(R.id.text_reply_count);
        for (int i = 0; i < 50 && !"2人打招呼".contentEquals(count.getText()); i++) {
            idle();
        }
        assertEquals("2人打招呼", count.getText().toString());
        page.findViewById(R.id.layout_reply_users).performClick();
        for (int i = 0; i < 50 && !markedRead; i++) {
            idle();
        }
        assertTrue("not marked read", markedRead);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("imv://chat?arg_select_tab=3&arg_select_im_tab=0", link.getDataString());

        UserInfoStore.getInstance().setUserId("me");
        try {
            Robolectric.buildActivity(AppLinkActivity.class, link).create();
        } finally {
            UserInfoStore.getInstance().setUserId("");
        }
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("arg_select_tab", -1));
    }
}
