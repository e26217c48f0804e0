package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import app.feed2.UserListCache;
import app.util6.ClickThrottle;
import com.kwai.hisense.features.social.im.ui.choose_member.ChooseMemberActivity;
import com.kwai.hisense.features.social.im.ui.truth_game.TruthDareGameFragment;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;
import viewmodel.ChatViewModel;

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
import java.util.Collections;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The chat's user pickers: someone to chat with (by route) and the group chat's '@' member picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChatPickersTest {
    private ActivityController<? extends Activity> screen;
    private HttpServer server;

    @After
    public void dropApplication() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (server != null) {
            server.stop(0);
            RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        }
        UserInfoStore.getInstance().setUserId("");
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    /** The route lists the user's chat friends; 聊天 hands the friend back, unless that friend has blocked the user. */
    @Test
    public void createConversationHandsBackTheChosenFriend() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v2/im/friends", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"userInfos\":["
                    + "{\"userId\":\"u2\",\"nickName\":\"Bob\",\"blackedBy\":true},"
                    + "{\"userId\":\"u3\",\"nickName\":\"Cat\"}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://social/im/create_conversation").start(top);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("not in the manifest", top.getPackageManager().resolveActivity(started, 0));
        ActivityController<CreateConversationActivity> controller = Robolectric.buildActivity(CreateConversationActivity.class, started);
        controller.get().setTheme(R.style.AppTheme);
        screen = controller;
        CreateConversationActivity page = controller.setup().get();
        assertEquals("找人聊天", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.rvList.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        HomeTabTest.assertShows("the first friend row", list);
        View bob = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());
        ClickThrottle.lastClickTime = 0;
        bob.findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已被对方拉黑", ((TextView) ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(page.isFinishing());

        View cat = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("聊天", ((TextView) cat.findViewById(R.id.tv_button)).getText().toString());
        ClickThrottle.lastClickTime = 0;
        cat.findViewById(R.id.tv_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        User chosen = (User) shadowOf(page).getResultIntent().getSerializableExtra(BaseUserListActivity.EXTRA_RESULT_USER);
        assertEquals("u3", chosen.userId);
    }

    /**
     * A typed '@' in a group chat opens the member picker for that group (an '@' from an avatar's long press and
     * one-to-one chats do not); the member it hands back is put in the input as a mention.
     */
    @Test
    public void aTypedAtInAGroupChatPicksAMemberToMention() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "g7").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 4);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        screen = controller;
        ChatActivity chat = controller.setup().get();
        EditText input = chat.findViewById(R.id.et_input);
        shadowOf(chat).clearNextStartedActivities();
        chat.triggerLongClickAt();
        input.append("@");
        assertNull("an avatar's '@' opened the picker", shadowOf(chat).getNextStartedActivity());
        input.append("@");
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseMemberActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("g7", picker.getStringExtra(ChooseMemberActivity.INTENT_GROUP_ID));
        assertNotNull("not in the manifest", chat.getPackageManager().resolveActivity(picker, 0));

        // The picker opens; the IM link is down here, so its member list offers a retry.
        ActivityController<ChooseMemberActivity> pickerController = Robolectric.buildActivity(ChooseMemberActivity.class, picker);
        pickerController.get().setTheme(R.style.AppTheme);
        ChooseMemberActivity members = pickerController.setup().get();
        View empty = members.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        User dan = new User();
        dan.userId = "u9";
        dan.name = "Dan";
        Intent result = new Intent().putExtra(ChooseMemberActivity.INTENT_RESULT,
                UserListCache.getInstance().save(Collections.singletonList(dan)));
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals("@@Dan ", input.getText().toString());
        pickerController.pause().stop().destroy();
    }

    /** A truth-or-dare sheet that the system brings back, without the view model its show call hands it, still sends the confirmed question. */
    @Test
    public void aRestoredTruthDareSheetSendsTheConfirmedQuestion() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        screen = controller;
        FragmentActivity host = controller.setup().get();
        ChatViewModel chat = new ViewModelProvider(host).get(ChatViewModel.class);
        TruthDareGameFragment sheet = new TruthDareGameFragment();
        sheet.show(host.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.text_question_1).performClick();
        ClickThrottle.lastClickTime = 0;
        sheet.requireView().findViewById(R.id.text_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the question was not sent", Integer.valueOf(2), chat.getInputPanelState().getValue());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
