package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import analytics.tracker.RetrofitClientManager;
import app.config.version.ServiceConfig;
import app.util6.ClickThrottle;
import app.service.api.NetworkClient;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/** The chat's rows: each message type the chat maps shows its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChatMessageRowsTest {

    private static final String PEER = "6006";
    private static final String FRIEND = "8008";

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    /** One message of each type that ChatMsgHelper maps, as the server pushes them: the chat shows a row for each, bound by its presenter. */
    @Test
    public void eachMessageTypeTheChatMapsShowsItsRow() throws Exception {
        ShadowLog.stream = System.out;
        MessageProto.Image image = new MessageProto.Image();
        image.uri = "https://img.example/a.jpg";
        image.width = 300;
        image.height = 200;
        MessageProto.Audio audio = new MessageProto.Audio();
        audio.uri = "https://img.example/a.aac";
        audio.duration = 3000;
        Object[][] messages = {
                {0, "hello"}, {1, MessageNano.toByteArray(image)}, {3, MessageNano.toByteArray(audio)},
                {2, "{\"type\":1002,\"title\":\"Ask me\",\"data\":[\"a song?\"]}"},
                {1045, "{}"}, {1004, "{}"}, {1005, "{}"}, {1007, "{}"}, {1008, "{}"}, {1027, "{}"}, {1028, "{}"},
                {1030, "{}"}, {1031, "{}"}, {1010, "{}"}, {1011, "{}"}, {1012, "{}"}, {1013, "{}"}, {1014, "{}"},
                {1015, "{}"}, {1017, "{}"}, {1018, "{}"}, {1019, "{}"}, {1020, "{}"}, {1021, "{}"}, {1022, "{}"},
                {1023, "{}"}, {1024, "{}"}, {1025, "{}"}, {1033, "{}"}, {1034, "{}"}, {1035, "{}"}, {1036, "{}"},
                {1037, "{}"}, {1040, "{}"}, {1041, "{}"}, {1042, "{}"}, {1043, "{}"}};
        for (int i = 0; i < messages.length; i++) {
            Object content = messages[i][1];
            ChatActivityPagingTest.push(PEER, i + 1, (Integer) messages[i][0], content instanceof String
                    ? ((String) content).getBytes(StandardCharsets.UTF_8) : (byte[]) content);
        }
        AudioEngineInstance.mIsLibLoaded = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, PEER);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> chat.mMessageLoaded && !chat.isRefreshing);
        while (chat.mAdapter.getItemCount() < messages.length && chat.elderHasMore) {
            int shown = chat.mAdapter.getItemCount();
            chat.messageLoader.loadMessages2(true, 0L);
            waitFor(() -> !chat.isRefreshing);
            if (chat.mAdapter.getItemCount() == shown) {
                break;
            }
        }
        assertEquals(messages.length, chat.mAdapter.getItemCount());
        RecyclerView rows = chat.findViewById(R.id.rv_msg);
        for (int i = 0; i < messages.length; i++) {
            rows.scrollToPosition(i);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            ChatAdapter.MessageViewHolder<?> row = (ChatAdapter.MessageViewHolder<?>) rows.findViewHolderForAdapterPosition(i);
            String type = "type " + messages[i][0];
            assertNotNull("no row for " + type, row);
            assertEquals(type, chat.mAdapter.getItem(i), row.presenter.message);
            assertTrue(type + " shows nothing", row.itemView.findViewById(R.id.message_wrapper).getHeight() > 0);
        }
    }

    /** The rows ChatAdapter builds outside ChatMsgHelper's map (truth-or-dare result, friend match, system link) show, the first under its time. */
    @Test
    public void theRowsOutsideTheMapShowUnderTheirTime() throws Exception {
        ShadowLog.stream = System.out;
        int[] types = {1016, 1038, 1039};
        String[] contents = {"{}", "{\"uids\":[\"6016\",\"42\"],\"heads\":[\"https://img.example/a.jpg\",\"https://img.example/b.jpg\"],\"matchRatio\":87}",
                "{\"text\":\"Say hi to your match\",\"textColor\":\"#FF222222\"}"};
        for (int i = 0; i < types.length; i++) {
            ChatActivityPagingTest.push("6016", i + 1, types[i], contents[i].getBytes(StandardCharsets.UTF_8));
        }
        AudioEngineInstance.mIsLibLoaded = true;
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra(ChatActivity.EXTRA_TARGET_ID, "6016")).setup().get();
        waitFor(() -> chat.mMessageLoaded && !chat.isRefreshing);
        assertEquals(types.length, chat.mAdapter.getItemCount());
        RecyclerView rows = chat.findViewById(R.id.rv_msg);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        for (int i = 0; i < types.length; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            assertNotNull("no row for type " + types[i], row);
            assertTrue("type " + types[i] + " shows nothing", row.itemView.getHeight() > 0);
        }
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time).isShown());
        assertEquals("87%", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_match_info_score_percent)).getText().toString());
        assertTrue(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_content).isShown());
    }

    /** A system message whose link button comes without a text colour: its row shows the link and draws. */
    @Test
    public void aLinkButtonWithoutAColourStillDraws() throws Exception {
        ChatActivityPagingTest.push("6016", 1, 1039, ("{\"text\":\"Say hi to your match \",\"textColor\":\"#FF222222\","
                + "\"receiverButtons\":[{\"text\":\"Go\",\"clickToken\":\"t1\"}]}").getBytes(StandardCharsets.UTF_8));
        AudioEngineInstance.mIsLibLoaded = true;
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra(ChatActivity.EXTRA_TARGET_ID, "6016")).setup().get();
        waitFor(() -> chat.mMessageLoaded && !chat.isRefreshing);
        RecyclerView rows = chat.findViewById(R.id.rv_msg);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        TextView text = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_content);
        assertEquals("Say hi to your match Go", text.getText().toString());
        text.draw(new Canvas(Bitmap.createBitmap(Math.max(1, text.getWidth()), Math.max(1, text.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    /** A work's page: its share panel's 私信好友, then a friend's 发送, sends the work; the chat with the friend shows its card. */
    @Test
    public void aWorkSharedToAFriendShowsItsCardInTheirChat() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/feed/detail") ? "{\"result\":1,\"data\":{\"feedInfo\":{\"itemId\":\"f1\",\"itemType\":1,"
                    + "\"caption\":\"Moon River at dusk\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/f1.mp4\"}]},"
                    + "\"thumbnailInfo\":{\"urls\":[{\"url\":\"http://127.0.0.1/f1.jpg\"}]}}}}"
                    : path.endsWith("/im/recentTalks") ? "{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"targetList\":["
                    + "{\"chatTargetType\":0,\"user\":{\"userId\":\"" + FRIEND + "\",\"nickName\":\"Dana\"}}]}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        FeedDetailActivity.launchForItemId(app, "f1", "test");
        FeedDetailActivity work = Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> work.findViewById(R.id.more) != null && work.findViewById(R.id.more).isShown());
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        work.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "私信好友", View.FIND_VIEWS_WITH_TEXT);
        ((View) items.get(0).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View friends = shadowOf(app).getLatestPopupWindow().getContentView();
        ArrayList<View> send = new ArrayList<>();
        waitFor(() -> {
            friends.findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
            return !send.isEmpty();
        });
        ClickThrottle.lastClickTime = 0;
        send.get(0).performClick();
        waitFor(() -> !KwaiMsgBiz.get().getKwaiMessageLeSeq(FRIEND, 0, Long.MAX_VALUE, 1).isEmpty());
        server.stop(0);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, FRIEND)).setup().get();
        RecyclerView rows = chat.findViewById(R.id.rv_msg);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("Moon River at dusk-Ann", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** A pal paper with a voice recording, in either row the chat may build for it: a tap on its sound plays the recording. */
    @Test
    public void aTapOnAPalPapersSoundPlaysItsRecording() throws Exception {
        String audioUrl = "https://img.example/paper.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioEngineInstance.mIsLibLoaded = true;
        String[] peers = {"6021", "6022"};
        try {
            for (int i = 0; i < peers.length; i++) {
                ServiceConfig.getInstance().setEnabled(i == 1);
                ChatActivityPagingTest.push(peers[i], 1, 1011, ("{\"type\":2,\"audioUrl\":\"" + audioUrl
                        + "\",\"durationMs\":3000,\"content\":\"Sing with me\"}").getBytes(StandardCharsets.UTF_8));
                ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        ChatActivity.class).putExtra(ChatActivity.EXTRA_TARGET_ID, peers[i])).setup().get();
                waitFor(() -> chat.mMessageLoaded && !chat.isRefreshing);
                RecyclerView rows = chat.findViewById(R.id.rv_msg);
                rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
                rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
                View sound = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_chat_pal_paper_sound);
                assertTrue("row " + i + " shows no sound", sound.isShown());
                ClickThrottle.lastClickTime = 0;
                sound.performClick();
                assertEquals("row " + i, (long) audioUrl.hashCode(), chat.audioPlayViewModel.getCurrentPosition());
            }
        } finally {
            ServiceConfig.getInstance().setEnabled(false);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
