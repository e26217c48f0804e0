package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import app.bridge6.FragmentHost;
import app.chat.GroupMemberCache;
import app.chest2.ChestApiProvider;
import app.usercenter.UserProfileCache;
import com.kwai.hisense.features.social.im.module.group.detail.ui.TeamChatGroupActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.sun.net.httpserver.HttpServer;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** IM notifier signals reach the actions that TaskNotifierManager registers: links, the chest box, chat groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class NotifierSignalTest {
    private ActivityController<? extends Activity> top;
    private HttpServer server;

    @After
    public void dropApplication() throws Exception {
        if (top != null) {
            top.pause().stop().destroy();
        }
        if (server != null) {
            server.stop(0);
            RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        }
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void anOpenPageSignalOpensItsLinkOnTheTopActivity() throws Exception {
        ShadowLog.stream = System.out;
        top = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        signal("open_page_event", "{\"scheme\":\"imv://tab/feed\"}");
        // The handler opens the link on the app's worker pool.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.kwai.sun.hisense.ui.launcher.AppLinkActivity", started[0].getComponent().getClassName());
        assertEquals(Uri.parse("imv://tab/feed"), started[0].getData());
    }

    @Test
    public void aTaskBoxSignalShowsTheUnopenedChestOnTheTopActivity() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        top = Robolectric.buildActivity(Activity.class).setup();
        signal("task_box", "{\"boxToken\":\"tk1\",\"boxName\":\"金宝箱\",\"boxId\":3,\"buttonIconUrl\":\"\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        assertEquals("获得金宝箱", ((TextView) box.findViewById(R.id.text_chest_name)).getText().toString());
    }

    @Test
    public void aTaskBoxUpdateSignalRefetchesTheChestEntryAndShowsItsProgress() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/task/center/entrance", exchange -> {
            byte[] body = "{\"result\":1,\"data\":{\"show\":true,\"progress\":60,\"type\":0,\"box\":{\"boxId\":1,\"status\":0}}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ChestApiProvider.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The chest entry as the user page holds it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        top = host;
        Fragment entry = ServiceLocator.INSTANCE.get(FragmentHost.class).createFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, entry).commitNow();
        ProgressBar progress = entry.requireView().findViewById(R.id.progress_chest_entry_progress);

        signal("task_box_update", "{}");
        waitFor(() -> progress.getProgress() == 60);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    /** An upgrade tip shows its text in the version dialog; its button opens the store's page for the app and closes it. */
    @Test
    public void anUpgradeTipsSignalShowsTheTipAndItsButtonOpensTheStore() throws Exception {
        ShadowLog.stream = System.out;
        top = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        signal("app_upgrade_tips", "{\"content\":\"新版本已上线\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("新版本已上线", ((TextView) tip.findViewById(R.id.version_title_tv)).getText().toString());
        tip.findViewById(R.id.update_tv).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.kwai.hisense"), store.getData());
        assertFalse(tip.isShowing());
    }

    /** A common popup shows its text over the top page; closing it tells the server, with the popup's token, that the user closed it. */
    @Test
    public void aCommonPopupSignalShowsThePopupAndClosingItReportsTheToken() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        String[] closed = new String[1];
        serve("/hey-server/api/v3/popup/close", "{}");
        server.removeContext("/hey-server/api/v3/popup/close");
        server.createContext("/hey-server/api/v3/popup/close", exchange -> {
            closed[0] = exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        top = host.setup();
        signal("common_popup", "{\"description\":{\"text\":\"签到成功\"},\"showCloseBtn\":true,\"closeToken\":\"ct1\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", ((TextView) popup.findViewById(R.id.text_subtitle)).getText().toString());
        popup.findViewById(R.id.image_close).performClick();
        assertFalse(popup.isShowing());
        waitFor(() -> closed[0] != null);
        assertTrue(closed[0], closed[0].contains("token=ct1") && closed[0].contains("closeWay=1"));
    }

    /** A duet match push shows its song on a card over the top page; an IM duet invite shows the inviter, a long name cut to six. */
    @Test
    public void duetSignalsShowTheirInviteCardOverTheTopPage() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        top = Robolectric.buildActivity(Activity.class).setup();
        View decor = top.get().getWindow().getDecorView();
        signal("duet_push", "{\"cardId\":\"c1\",\"musicName\":\"晴天\",\"musicSinger\":\"周杰伦\"}");
        waitFor(() -> decor.findViewById(R.id.duet_decor_push_view_id) != null);
        View card = decor.findViewById(R.id.duet_decor_push_view_id);
        assertEquals("晴天 - 周杰伦", ((TextView) card.findViewById(R.id.text_content)).getText().toString());
        card.findViewById(R.id.image_close).performClick();
        waitFor(() -> decor.findViewById(R.id.duet_decor_push_view_id) == null);

        signal("duet_invite", "{\"applyId\":\"a1\",\"fromUser\":{\"nickName\":\"一二三四五六七八\"}}");
        waitFor(() -> decor.findViewById(R.id.duet_decor_push_view_id) != null);
        card = decor.findViewById(R.id.duet_decor_push_view_id);
        assertEquals("一二三四五六… 想和你连麦唱歌", ((TextView) card.findViewById(R.id.text_nickname)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.text_content).getVisibility());
        card.findViewById(R.id.image_close).performClick();
        waitFor(() -> decor.findViewById(R.id.duet_decor_push_view_id) == null);
    }

    /** An IM notice card that comes while the last one slides out still goes away when its 忽略 is tapped. */
    @Test
    public void aNoticeCardShownWhileTheLastSlidesOutCanBeIgnored() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        serve("/", "{\"result\":1}");
        top = Robolectric.buildActivity(Activity.class).setup();
        View decor = top.get().getWindow().getDecorView();
        String card = "{\"cardType\":1,\"cardInfo\":{\"targetUserInfo\":{\"id\":\"u9\",\"nickname\":\"Ann\"}}}";
        signal("im_common_notify", card);
        waitFor(() -> decor.findViewById(R.id.push_common_decor_push_view_id) != null);
        decor.findViewById(R.id.text_ignore).performClick();
        signal("im_common_notify", card);
        waitFor(() -> decor.findViewById(R.id.push_common_decor_push_view_id) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        decor.findViewById(R.id.text_ignore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(decor.findViewById(R.id.push_common_decor_push_view_id));
    }

    /** A toast signal shows its message. */
    @Test
    public void aToastSignalShowsItsMessage() throws Exception {
        top = Robolectric.buildActivity(Activity.class).setup();
        signal("toast", "{\"message\":\"领取成功\"}");
        waitFor(() -> ToastUtil.mPreToast != null && ToastUtil.mPreToast.get() != null && "领取成功".contentEquals(
                ((TextView) ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message)).getText()));
    }

    /** A VIP signal for the signed-in user marks the held profile as paid. */
    @Test
    public void aVipSignalMarksTheSignedInUserAsPaid() throws Exception {
        UserProfileCache.getInstance().setUserId("42");
        UserProfileCache.getInstance().saveProfile(new com.google.gson.Gson().fromJson("{\"userInfo\":{}}",
                com.zalmevik.feature.apis.common.model.ProfileResponse.class));
        top = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(UserProfileCache.getInstance().getProfile().authorInfo.paidVip);
        signal("vip", "{\"userId\":42,\"paidVip\":true}");
        assertTrue(UserProfileCache.getInstance().getProfile().authorInfo.paidVip);
    }

    /** The group's detail screen, opened by its route, shows the group the server names and closes on a leave signal. */
    @Test
    public void aLeaveChatGroupSignalClosesThatGroupsDetailScreen() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        serve("/hey-server/api/v2/im/group/info", "{\"result\":1,\"data\":{\"name\":\"合唱团\",\"memberCnt\":2,"
                + "\"maxMemberCnt\":50,\"visitorRole\":1,\"introduction\":\"每周六练歌\"}}");
        top = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ServiceLocator.INSTANCE.route("hisense://social/im/chat_group_detail").putExtra("group_id", "g7").start(top.get());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TeamChatGroupActivity> group = Robolectric.buildActivity(TeamChatGroupActivity.class, started);
        group.get().setTheme(R.style.AppTheme);
        TeamChatGroupActivity page = group.setup().get();
        TextView name = page.findViewById(R.id.tv_team_name);
        waitFor(() -> "合唱团".contentEquals(name.getText()));
        assertEquals("群成员（2/50）", ((TextView) page.findViewById(R.id.tv_team_user_count)).getText().toString());
        assertEquals("每周六练歌", ((TextView) page.findViewById(R.id.tv_group_notice)).getText().toString());

        signal("leave_chat_group", "{\"groupId\":\"g8\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        signal("leave_chat_group", "{\"groupId\":\"g7\"}");
        waitFor(page::isFinishing);
        group.pause().stop().destroy();
    }

    /** A group's member signal recolours the mentions in that group's open chat: a mentioned user who has joined shows as a member. */
    @Test
    public void aChatGroupMemberSignalRecoloursTheMentionsInThatGroupsChat() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        UserInfoStore.getInstance().setUserId("42");
        UserProfileCache.getInstance().setUserId("42");
        // The voice input's encoder library is native and does not load here; the test records no voice.
        AudioEngineInstance.mIsLibLoaded = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "g7").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 4);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        top = controller;
        ChatActivity chat = controller.setup().get();
        waitFor(() -> chat.mMessageLoaded);
        TextMsg mine = new TextMsg(4, "g7", "@Dan hi");
        mine.setSender("42");
        mine.appendReminder("u9", 2, 0, 4);
        chat.mAdapter.addMessage(mine);
        RecyclerView list = chat.findViewById(R.id.rv_msg);
        // Not a member yet: the mention keeps the faded colour of an absent user.
        assertEquals(1, mention(list).getSpans(0, 4, ForegroundColorSpan.class).length);

        KwaiGroupMember dan = new KwaiGroupMember();
        dan.setUserId("u9");
        dan.setStatus(1);
        GroupMemberCache.putMember("u9", dan);
        signal("chat_group_member", "{\"groupId\":\"g7\"}");
        waitFor(() -> mention(list).getSpans(0, 4, StyleSpan.class).length == 1);
        assertEquals(0, mention(list).getSpans(0, 4, ForegroundColorSpan.class).length);
    }

    /** A bot chat limit signal stops the open chat's next send behind the limit dialog. */
    @Test
    public void aBotChatLimitSignalHoldsTheOpenChatsNextMessage() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        UserInfoStore.getInstance().setUserId("42");
        UserProfileCache.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u5").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        top = controller;
        ChatActivity chat = controller.setup().get();
        waitFor(() -> chat.mMessageLoaded);

        signal("aibot_chat_limit_toast_action", "{\"message\":\"额度已用完\"}");
        shadowOf(Looper.getMainLooper()).idle();
        TextMsg hi = new TextMsg(0, "u5", "hi");
        chat.chatViewModel.sendMessages(java.util.Collections.singletonList(hi));
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertEquals("今日额度已用完，开通会员可和AI朋友无限畅聊。不限对话次数、语音时长",
                ((TextView) limit.findViewById(R.id.dialog_message)).getText().toString());
    }

    /** A bot's intimacy or agent upgrade signal reloads the open chat's extra info, and a zaizai status reaches it, only for that chat's user. */
    @Test
    public void aBotUpgradeSignalReloadsThatBotsOpenChat() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        java.util.concurrent.atomic.AtomicInteger loads = new java.util.concurrent.atomic.AtomicInteger();
        serve("/hey-server/api/v1/im/chat/extra/info", "{\"result\":1,\"data\":{}}");
        server.removeContext("/hey-server/api/v1/im/chat/extra/info");
        server.createContext("/hey-server/api/v1/im/chat/extra/info", exchange -> {
            if (exchange.getRequestURI().getQuery().contains("targetUid=u5")) {
                loads.incrementAndGet();
            }
            byte[] body = "{\"result\":1,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        UserInfoStore.getInstance().setUserId("42");
        UserProfileCache.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u5").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        top = controller;
        ChatActivity chat = controller.setup().get();
        waitFor(() -> chat.mMessageLoaded && loads.get() > 0);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int opened = loads.get();

        signal("aibot_intimate_action", "{\"aiBotId\":\"u9\"}");
        signal("aibot_intimate_action", "{\"aiBotId\":\"u5\"}");
        signal("aibot_assist_intimate_action", "{\"aiBotId\":\"u5\"}");
        waitFor(() -> loads.get() >= opened + 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(opened + 2, loads.get());

        // A zaizai status reaches the chat whose user is on either side of it.
        signal("zaizai_im_update", "{\"userId\":\"u8\",\"targetUid\":\"u7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chat.chatViewModel.getZaizaiInfo().getValue());
        signal("zaizai_im_update", "{\"userId\":\"42\",\"targetUid\":\"u5\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", chat.chatViewModel.getZaizaiInfo().getValue().userId);
    }

    /** The newest message's text, as its row shows it once the list is laid out. */
    private static Spanned mention(RecyclerView list) {
        HomeTabTest.assertShows("the chat's first message row", list);
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        return (Spanned) ((TextView) row.findViewById(R.id.tv_content)).getText();
    }

    private void serve(String path, String json) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void signal(String action, String extraData) {
        String signal = "{\"action\":\"" + action + "\",\"extraData\":" + extraData + "}";
        new IMSdkInitModule().signalListener.onSignalReceive("u1", IMSdkInitModule.notifierTopic,
                signal.getBytes(StandardCharsets.UTF_8));
    }

    /** Work may go through the app's worker pool and come back on the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came of the signal");
    }
}
