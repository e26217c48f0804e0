package com.kwai.hisense.features.social.im.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import com.google.android.material.tabs.TabLayout;
import com.kwai.hisense.features.social.im.emotion.ui.EmotionPanelFragment;
import com.kwai.hisense.features.social.im.ui.AiChatMessageFragment;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.zalmevik.component.component.emoji.model.EmotionPackage;

/** The chat page's input row: its voice, emoji and AI suggestion panels, one at a time, and sending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChatInputBarTest {
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ActivityController<ChatActivity> screen;
    private ChatActivity chat;
    private final User friend = new User();

    @Before
    public void openChat() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            byte[] body = (uri.startsWith("/hey-server/api/v1/im/chat/aiSuggest")
                    ? "{\"result\":1,\"data\":{\"suggestInfos\":[\"周末一起去唱歌吗\",\"你喜欢哪首歌\"]}}"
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
        friend.userId = "u9";
        friend.name = "Dan";
        UserInfoCache.getInstance().storeUser(friend, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u9").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        chat = screen.setup().get();
        waitFor(() -> chat.mMessageLoaded);
    }

    @After
    public void dropApplication() throws Exception {
        screen.pause().stop().destroy();
        server.stop(0);
        UserInfoCache.getInstance().userCache.remove("u9");
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        UserInfoStore.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void voiceIsForMutualFollowsAndThePanelsShowOneAtATime() throws Exception {
        View voicePanel = chat.findViewById(R.id.fl_voice_panel);
        View emotionPanel = chat.findViewById(R.id.fl_emotion_panel);
        // Not a mutual follow: no voice.
        friend.followStatus = 1;
        chat.findViewById(R.id.input_voice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("只有互关才可发语音", ((TextView) ToastUtil.mPreToast.get().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.panel_root).getVisibility());

        friend.followStatus = 3;
        chat.findViewById(R.id.input_voice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.panel_root).getVisibility());
        assertEquals(View.VISIBLE, voicePanel.getVisibility());
        assertEquals("按住说话", ((TextView) voicePanel.findViewById(R.id.tv_record_state)).getText().toString());

        // The emoji button swaps the voice panel for the emoji panel, whose fragment is shown again.
        chat.findViewById(R.id.input_emotion_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, emotionPanel.getVisibility());
        assertTrue(voicePanel.getVisibility() != View.VISIBLE);
        Fragment emotions = chat.getSupportFragmentManager().findFragmentByTag("EmotionPanelFragment");
        assertFalse(emotions.isHidden());

        // Back closes the panels before it closes the page.
        chat.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isFinishing());
        assertTrue(emotionPanel.getVisibility() != View.VISIBLE);
        assertTrue(emotions.isHidden());
    }

    @Test
    public void theAiSuggestsRepliesToSendOrToEdit() throws Exception {
        chat.findViewById(R.id.image_input_tips).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tips = chat.getSupportFragmentManager().findFragmentByTag("InputTipsPanelFragment");
        assertTrue(tips instanceof AiChatMessageFragment);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_tips_panel).getVisibility());
        RecyclerView list = tips.requireView().findViewById(R.id.list_message);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(asked.stream().anyMatch(u -> u.startsWith("/hey-server/api/v1/im/chat/aiSuggest?targetUid=u9&type=2")));
        HomeTabTest.assertShows("the first suggested message", list);
        View second = list.getChildAt(1);
        assertEquals("你喜欢哪首歌", ((TextView) second.findViewById(R.id.text_content)).getText().toString());

        // The edit button puts the suggestion into the input.
        second.findViewById(R.id.image_edit).performClick();
        EditText input = chat.findViewById(R.id.et_input);
        assertEquals("你喜欢哪首歌", input.getText().toString());

        // Tapping the send button sends the input and clears it (a sent message folds the empty chat's
        // say-hi offer); blank input is not sent.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_say_hi).getVisibility());
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals("", input.getText().toString());
        assertFalse(chat.findViewById(R.id.send_btn).isEnabled());
        waitFor(() -> chat.findViewById(R.id.layout_say_hi).getVisibility() == View.GONE);
        input.setText("   ");
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals("   ", input.getText().toString());

        // "换一换" asks for a new set.
        asked.clear();
        tips.requireView().findViewById(R.id.text_refresh).performClick();
        waitFor(() -> asked.stream().anyMatch(u -> u.contains("aiSuggest") && u.contains("refresh=1")));
        assertNotNull(list.getAdapter());
    }

    /** A load that brings fewer emotion packages than the panel shows rebuilds its tabs from the new list. */
    @Test
    public void aShorterPackageListReplacesTheEmotionTabs() {
        chat.findViewById(R.id.input_emotion_btn).performClick();
        EmotionPanelFragment panel = (EmotionPanelFragment) chat.getSupportFragmentManager().findFragmentByTag("EmotionPanelFragment");
        panel.postEmotionPackages(Arrays.asList(emotionPackage("1001"), emotionPackage("1002")));
        shadowOf(Looper.getMainLooper()).idle();
        panel.postEmotionPackages(Collections.singletonList(emotionPackage("1001")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((TabLayout) panel.requireView().findViewById(R.id.tab_fragment_motion_panel)).getTabCount());
    }

    private static EmotionPackage emotionPackage(String id) {
        EmotionPackage pack = new EmotionPackage();
        pack.setEmotionPackageId(id);
        return pack;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
