package com.kwai.sun.hisense.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import org.robolectric.util.ReflectionHelpers;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import app.service.api.NetworkClient;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.ClickDebouncer;
import app.usercenter.UserProfileCache;
import com.sun.net.httpserver.HttpServer;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.message.view.ImMessageCategoryView;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import account.token.UserTokenManager;
import android.widget.EditText;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.sun.hisense.ui.im.IMInitHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import org.greenrobot.eventbus.EventBus;
import java.util.concurrent.Semaphore;

/** The message center: its tabs, a page's list from the server, the taps on its items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class MessageCenterTest {
    private static final String LIST = "{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"list\":["
            + "{\"msgId\":\"m1\",\"type\":6,\"createTime\":\"1700000000000\","
            + "\"senderInfo\":{\"userId\":\"u1\",\"nickName\":\"Ann\"},"
            + "\"feedInfo\":{\"itemId\":\"f1\",\"title\":\"Song\"},\"cmtInfo\":{\"cmtId\":\"c1\",\"content\":\"nice\"}},"
            + "{\"msgId\":\"m2\",\"type\":0,\"createTime\":\"1700000000000\","
            + "\"senderInfo\":{\"userId\":\"u2\",\"nickName\":\"Bob\",\"followStatus\":0}}]}}";
    private HttpServer server;
    /** The list the server answers with; the paths of the requests it got. */
    private String list = LIST;
    private String unread = "{\"result\":1}";
    /** Each list answer takes a permit: a test that drains them holds the lists back. */
    private final Semaphore listAnswers = new Semaphore(100);
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    @Before
    public void serveMessages() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/list")) {
                listAnswers.acquireUninterruptibly();
            }
            byte[] body = (path.endsWith("/list") ? list : path.endsWith("/unreadCnt") ? unread
                    : path.endsWith("/follow") ? "{\"result\":1,\"data\":{\"userId\":\"u2\",\"followStatus\":1}}" : "{\"result\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's two API clients set the global domain when they are made: make them first.
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoStore.getInstance().setUserId("42");
        // Logged in for the follow check too (LoginManager reads the profile cache), and no click of an earlier
        // test inside the debouncer's 500 ms window.
        UserProfileCache.getInstance().setUserId("42");
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        if (IMInitHelper.getInstance().connected) {
            IMInitHelper.getInstance().toggleConnection();
        }
        UserTokenManager.getInstance().setSalt("");
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void opensWithTabsAndAPageShowsItsMessagesWhoseTapsOpenTheirTargets() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        MessageCenterListFragment tabs = (MessageCenterListFragment) center.getSupportFragmentManager()
                .findFragmentById(R.id.message_center_container);
        assertEquals(5, ((TabLayout) tabs.requireView().findViewById(R.id.tl_im_message_tab)).getTabCount());

        RecyclerView rv = waitForList(center, 0);
        assertTrue(requests.peek().startsWith("/hey-server/api/v3/msg/list?type=0"));
        // A date header, then the two messages.
        assertEquals(3, rv.getAdapter().getItemCount());
        View comment = rv.getChildAt(1);
        assertEquals("Ann ", ((TextView) comment.findViewById(R.id.tv_msg_comment_detail_user)).getText().toString());
        View commentText = comment.findViewById(R.id.cl_msg_comment_detail);
        HomeTabTest.assertShows("the comment message", commentText);
        int[] avatarAt = new int[2];
        int[] textAt = new int[2];
        View avatar = comment.findViewById(R.id.iv_msg_user_image);
        avatar.getLocationInWindow(avatarAt);
        commentText.getLocationInWindow(textAt);
        assertTrue("the comment sits beside the avatar", textAt[0] >= avatarAt[0] + avatar.getWidth());

        comment.performClick();
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(center.getPackageManager().resolveActivity(detail, 0));
        waitFor(center, "/hey-server/api/v3/msg/read");

        rv.getChildAt(2).performClick();
        Intent user = shadowOf(center).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertNotNull(center.getPackageManager().resolveActivity(user, 0));
    }

    @Test
    public void followButtonFollowsTheSenderAndHidesOnceFollowed() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View follow = waitForList(center, 0).getChildAt(2).findViewById(R.id.tv_follow_status_result);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(center, "/hey-server/api/v1/action/follow");
        assertEquals(View.GONE, waitForList(center, 0).getChildAt(2)
                .findViewById(R.id.tv_follow_status_result).getVisibility());
    }

    @Test
    @Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
            instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                    "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
    public void chatButtonAndALinkOpenTheChatAndTheWebPage() throws Exception {
        list = LIST.replace("\"followStatus\":0", "\"followStatus\":3")
                .replace("\"type\":6,", "\"type\":1,\"link\":\"http://127.0.0.1/notice\",").replace("\"feedInfo\"", "\"x\"");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = waitForList(center, 0);
        rv.getChildAt(1).performClick();
        Intent web = shadowOf(center).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Robolectric.buildActivity(WebViewActivity.class, web).setup();

        // The chat's voice input library is native and does not load here; the test records no voice.
        AudioEngineInstance.mIsLibLoaded = true;
        TextView chat = rv.getChildAt(2).findViewById(R.id.tv_follow_status_result);
        assertEquals("聊天", chat.getText().toString());
        chat.performClick();
        Intent im = shadowOf(center).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), im.getComponent().getClassName());
        Robolectric.buildActivity(ChatActivity.class, im).setup();
        // The app's start initialised IM: the chat stores the conversation it creates in the IM database.
        String target = im.getStringExtra(ChatActivity.EXTRA_TARGET_ID);
        for (int i = 0; i < 30 && KwaiConversationBiz.get().getKwaiConversation(target, 0) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(KwaiConversationBiz.get().getKwaiConversation(target, 0));
    }

    /** Signed in, the chat that 聊天 opens shows each text sent in it at once, in order, inside its bubble; a blank one is not sent. */
    @Test
    @Config(qualifiers = "w360dp-h780dp", application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
            instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                    "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
    public void theChatThatTheChatButtonOpensShowsTheTextsSentInIt() throws Exception {
        UserTokenManager.getInstance().setSalt("token");
        UserTokenManager.getInstance().setSsecurity("security");
        EventBus.getDefault().post(new LoginEvent());
        for (int i = 0; i < 50 && IMInitHelper.getInstance().connectState != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        list = LIST.replace("\"followStatus\":0", "\"followStatus\":3");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AudioEngineInstance.mIsLibLoaded = true;
        waitForList(center, 0).getChildAt(2).findViewById(R.id.tv_follow_status_result).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 30 && !chat.canDirectInsertNewMessage; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        EditText input = chat.findViewById(R.id.et_input);
        for (String text : new String[] {"  ", "hi Dana", "see you at eight"}) {
            input.setText(text);
            chat.findViewById(R.id.send_btn).performClick();
        }
        RecyclerView rows = chat.findViewById(R.id.rv_msg);
        for (int i = 0; i < 30 && chat.mAdapter.getItemCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, chat.mAdapter.getItemCount());
        assertEquals("hi Dana", ((TextMsg) chat.mAdapter.getItem(0)).getText());
        assertEquals("see you at eight", ((TextMsg) chat.mAdapter.getItem(1)).getText());
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        assertEquals("see you at eight", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_time).getVisibility());
        for (int i = 0; i < 2; i++) {
            View bubble = rows.getChildAt(i).findViewById(R.id.view_background);
            View text = rows.getChildAt(i).findViewById(R.id.tv_content);
            HomeTabTest.assertShows("the bubble of row " + i, bubble);
            int[] b = new int[2], t = new int[2];
            bubble.getLocationInWindow(b);
            text.getLocationInWindow(t);
            assertTrue("row " + i + "'s text lies outside its bubble", b[0] >= 0 && b[0] + bubble.getWidth() <= rows.getRootView().getWidth()
                    && t[0] >= b[0] && t[1] >= b[1] && t[0] + text.getWidth() <= b[0] + bubble.getWidth()
                    && t[1] + text.getHeight() <= b[1] + bubble.getHeight());
        }
        // The sends end on the IM's threads, whose store events reach the default EventBus: they end before the next
        // test's Application installs it anew.
        for (int i = 0; i < 50 && SendingKwaiMessageCache.getInstance().isSending(chat.mAdapter.getItem(1).getClientSeq()); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
    }

    /** A system message (type 4, 5 or 7) shows in the message row with its sender, not as a blank date header. */
    @Test
    public void aSystemMessageShowsAsAMessageRow() throws Exception {
        list = "{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"list\":["
                + "{\"msgId\":\"m3\",\"type\":4,\"createTime\":\"1700000000000\","
                + "\"senderInfo\":{\"userId\":\"u3\",\"nickName\":\"Sys\"}}]}}";
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = waitForList(center, 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView text = rv.getChildAt(1).findViewById(R.id.tv_msg_content);
        assertNotNull("the system message has the message layout", text);
        assertTrue(text.getText().toString().startsWith("Sys"));
    }

    @Test
    public void aLongPressDeletesTheMessageOnceTheServerHasDeletedIt() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = waitForList(center, 0);
        rv.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        waitFor(center, "/hey-server/api/v3/msg/delete");
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /** The first page marks its type read; an empty list or a failed request shows the page's empty view. */
    @Test
    public void aLoadedPageClearsItsUnreadCountsAndAnEmptyOrFailedOneShowsTheEmptyView() throws Exception {
        UnreadMessageItem unread = new Gson().fromJson("{\"commentCount\":2,\"likeCount\":3}", UnreadMessageItem.class);
        UnreadMessageManager.getInstance().setUnreadMessage(unread);
        list = "{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"list\":[]}}";
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Fragment all = page(center, 0);
        waitForList(center, 0);
        assertEquals(0, UnreadMessageManager.getInstance().getCommentCount() + UnreadMessageManager.getInstance().getLikeCount());
        GlobalEmptyView empty = all.requireView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());

        list = "{\"result\":500,\"error_msg\":\"busy\"}";
        UnreadMessageManager.getInstance().setUnreadMessage(unread);
        ((MessageCenterFragment) all).onRefresh(null);
        waitFor(center, "/hey-server/api/v3/msg/list?type=0");
        assertEquals(2, UnreadMessageManager.getInstance().getCommentCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** The server's unread counts show on 消息 and 我的, and on the message center's tabs; once read, the badges follow. */
    @Test
    public void theBadgesShowTheServersUnreadCountsUntilTheMessagesAreRead() throws Exception {
        unread = "{\"result\":1,\"data\":{\"msgCount\":9,\"commentCount\":2,\"likeCount\":3,\"followCount\":2,"
                + "\"danmuCount\":1}}";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(null, "/hey-server/api/v3/msg/unreadCnt");
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        TextView messages = home.requireView().findViewById(R.id.tv_unread);
        TextView mine = ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).findViewById(R.id.tv_unread);
        assertEquals("9", messages.getText().toString());
        assertEquals("16", mine.getText().toString());

        listAnswers.drainPermits();
        home.requireView().findViewById(R.id.iv_message).performClick();
        assertEquals(View.GONE, messages.getVisibility());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // 全部 shows the comments' count, as 评论 does.
        assertEquals("2 1 2 3 2", tabCounts(center));

        // The first page read marks every type read.
        listAnswers.release(100);
        waitForList(center, 0);
        assertEquals("- - - - -", tabCounts(center));
        assertEquals(View.GONE, mine.getVisibility());
    }

    /** Each message center tab's count, "-" where it shows none. */
    private static String tabCounts(MessageCenterActivity center) {
        TabLayout tabs = center.findViewById(R.id.tl_im_message_tab);
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView num = ((ImMessageCategoryView) tabs.getTabAt(i).getCustomView()).numView;
            counts.append(i > 0 ? " " : "").append(num.getVisibility() == View.VISIBLE ? num.getText() : "-");
        }
        return counts.toString();
    }

    private static Fragment page(MessageCenterActivity center, int tab) {
        return center.getSupportFragmentManager().findFragmentById(R.id.message_center_container)
                .getChildFragmentManager().getFragments().get(tab);
    }

    /** The page's list once its first request has been answered (the answer comes back on the main thread). */
    private static RecyclerView waitForList(MessageCenterActivity center, int tab) throws InterruptedException {
        Fragment page = page(center, tab);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_rv);
        View empty = page.requireView().findViewById(R.id.empty_view);
        for (int i = 0; i < 50 && list.getChildCount() == 0 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list;
    }

    /** Waits until the server has had a request to this path and its answer has come back. */
    private void waitFor(MessageCenterActivity center, String path) throws InterruptedException {
        for (int i = 0; i < 50 && requests.stream().filter(r -> r.startsWith(path)).count() < (path.contains("list") ? 2 : 1); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("no request to " + path, requests.stream().anyMatch(r -> r.startsWith(path)));
    }
}
