package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import analytics.tracker.RetrofitClientManager;
import app.util6.ClickThrottle;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.hisense.features.social.im.mate.ui.SenMateInfoEditActivity;
import com.kwai.hisense.features.social.im.presenter.RobotInfoSettingHolder;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.model.userinfo.User;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.processors.CommandMessageProcessorCode;
import com.kwai.imsdk.internal.processors.PacketCommandProcessorDispatch;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.kwai.sun.hisense.R;
import com.tencent.mmkv.MMKV;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import androidx.fragment.app.Fragment;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.sun.hisense.util.image.ImageManagerInitializer;
import com.zalmevik.features.feed.main.feed.picfeed.PhotoPreviewFragment;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.bridge6.UserProfileProvider;
import app.util6.AppContextHolder;
import app.util8.AppGlobals;
import service.ServiceLocator;

/**
 * The chat screen pages a conversation in through ChatMessageLoader: it opens on the newest page
 * of 20 and a load of older messages puts the rest above them, in seq order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class ChatActivityPagingTest {

    private static final String PEER = "5005";

    /**
     * MMKV's native store does not load on the test JVM: the chat's stored backgrounds and skins
     * open as an empty store (its native calls answer nothing).
     */
    @Implements(MMKV.class)
    public static class ShadowMMKV {
        @Implementation
        protected static MMKV mmkvWithID(String mmapID) {
            return ReflectionHelpers.callConstructor(MMKV.class,
                    ReflectionHelpers.ClassParameter.from(long.class, 0L));
        }

        @Implementation
        protected static MMKV mmkvWithID(String mmapID, int mode) {
            return mmkvWithID(mmapID);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.instance = null;
        AppContextHolder.init(app, false, "", 0, "", "");
        AppGlobals.init(app);
        com.kwai.sun.hisense.util.AppGlobals.init(app, false);
        // The app starts the image pipeline before any list shows an avatar.
        ImageManager.initialize(app, new ImageConfig("{}"));
        installStartServices(app);
        // The voice input's encoder library is native and does not load here; the test records
        // no voice, so the encoder is never started.
        AudioEngineInstance.mIsLibLoaded = true;
        KwaiIMManager.setUserId("1001");
        KwaiIMManager.getInstance().init(app, KwaiIMConfig.create().setSid("imv")
                .setFileSavePath(app.getFilesDir().getPath()).setLogDirPath(app.getCacheDir().getPath()).build());
        for (int seq = 1; seq <= 25; seq++) {
            push(seq);
        }
        KwaiConversationBiz.get().bulkInsertKwaiConversation(
                Collections.singletonList(new KwaiConversation(0, PEER)), false);
    }

    @After
    public void tearDown() throws Exception {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
        // The answering profile provider is this test's own: later tests in the sandbox look up the app's.
        Field services = ServiceLocator.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).remove(UserProfileProvider.class);
    }

    @Test
    public void opensOnTheNewestPageAndLoadsOlderMessagesAbove() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, PEER);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        ChatActivity activity = controller.setup().get();

        waitFor(() -> activity.mMessageLoaded);
        assertEquals(20, activity.mAdapter.getItemCount());
        assertEquals(6, activity.mAdapter.getItem(0).getSeq());
        assertEquals(25, activity.mAdapter.getItem(19).getSeq());

        activity.messageLoader.loadMessages2(true, 0L);
        waitFor(() -> !activity.isRefreshing);
        assertEquals(25, activity.mAdapter.getItemCount());
        for (int i = 0; i < 25; i++) {
            assertEquals(i + 1, activity.mAdapter.getItem(i).getSeq());
        }
    }

    /** A robot mate's settings card opens the mate's settings (hisense://im/sen_mate/edit), which show the names the server holds. */
    @Test
    public void theMateSettingsCardOpensTheMatesSettingsWithItsNames() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            byte[] body = (exchange.getRequestURI().toString().contains("/robot/config/info?robotId=" + PEER)
                    ? "{\"result\":1,\"data\":{\"robotName\":\"Momo\",\"myName\":\"Boss\",\"headAuditStatus\":1}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        User mate = new User();
        mate.userId = PEER;
        mate.imUserType = 6;
        UserInfoCache.getInstance().putUser(mate);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, PEER);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        ChatActivity chat = controller.setup().get();

        View card = LayoutInflater.from(chat).inflate(RobotInfoSettingHolder.Companion.getLAYOUT_RES(), null);
        ChatMsgHelper.createMsgPresenter(1025, card, chat.mAdapter.presenter);
        ClickThrottle.lastClickTime = 0;
        card.performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(SenMateInfoEditActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", chat.getPackageManager().resolveActivity(started, 0));
        ActivityController<SenMateInfoEditActivity> edit = Robolectric.buildActivity(SenMateInfoEditActivity.class, started);
        edit.get().setTheme(R.style.AppTheme);
        SenMateInfoEditActivity page = edit.setup().get();
        EditText name = page.findViewById(R.id.nick_name_et);
        waitFor(() -> name.getText().length() > 0);
        server.stop(0);
        assertEquals("Momo", name.getText().toString());
        assertEquals("Boss", ((EditText) page.findViewById(R.id.birthday_tv)).getText().toString());
        assertEquals("她的名字", ((TextView) page.findViewById(R.id.nick_name_hint_tv)).getText().toString());
    }

    /** A tap on an image message shows the image full screen, over the chat, with saving offered. */
    @Test
    public void anImageMessagesTapShowsItsImageFullScreen() throws Exception {
        // As the app's start does: the full-screen viewer loads through the image pipeline.
        ImageManagerInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, PEER);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        ChatActivity chat = controller.setup().get();

        chat.mAdapter.presenter.onMessageClick(null, new ImageMsg(0, PEER, "https://img.example/a.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment preview = chat.getSupportFragmentManager().findFragmentByTag("PhotoPreviewFragment");
        assertTrue(preview instanceof PhotoPreviewFragment);
        assertEquals(Collections.singletonList("https://img.example/a.jpg"),
                preview.requireArguments().getStringArrayList(PhotoPreviewFragment.URL_TAG_KEY));
        assertTrue(preview.requireArguments().getBoolean(PhotoPreviewFragment.URL_CAN_SAVE_KEY));
    }

    /**
     * The user profile's provider (the user center) is not in the build yet: every setting the
     * screen reads answers its default. The IM's statistics read the middleware's common params,
     * which the app's start hands in: here they name this test's application.
     */
    @SuppressWarnings("unchecked")
    private static void installStartServices(Application app) throws Exception {
        Field services = ServiceLocator.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<Class<?>, Object>) services.get(null)).put(UserProfileProvider.class,
                answering(UserProfileProvider.class, Collections.emptyMap()));
        CommonParams params = answering(CommonParams.class, Collections.singletonMap("getContext", app));
        a_2.d().n(answering(InitConfig.class, Collections.singletonMap("getCommonParams", params)));
    }

    /** An implementation that gives the named answers and defaults (a setting's own default, 0, "") elsewhere. */
    public static <T> T answering(Class<T> type, Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (answers.containsKey(name)) {
                        return answers.get(name);
                    }
                    if (name.equals("getConfig") || name.equals("getIntOr")) {
                        return args[1];
                    }
                    Class<?> returned = method.getReturnType();
                    if (returned == boolean.class) {
                        return Boolean.FALSE;
                    }
                    if (returned == int.class) {
                        return 0;
                    }
                    if (returned == long.class) {
                        return 0L;
                    }
                    if (returned == float.class) {
                        return 0f;
                    }
                    return returned == String.class ? "" : null;
                }));
    }

    /** The peer's message with this seq arrives as the server pushes it. */
    private static void push(int seq) {
        push(PEER, seq, 0, null);
    }

    /** The peer's message of this type, seq and content arrives as the server pushes it. */
    public static void push(String peer, int seq, int type, byte[] content) {
        ImMessage.Message pb = new ImMessage.Message();
        pb.seqId = seq;
        pb.clientSeqId = 100 + seq;
        pb.strTargetId = peer;
        pb.timestampMs = 1000L * seq;
        pb.contentType = type;
        if (content != null) {
            pb.content = content;
        }
        pb.fromUser = new ImMessage.FromUser();
        pb.fromUser.uid = Long.parseLong(peer);
        PacketData packet = new PacketData();
        packet.setCommand("Push.Message");
        packet.setData(MessageNano.toByteArray(pb));
        Message msg = new Message();
        msg.what = CommandMessageProcessorCode.mapCommandToProcessorCode("Push.Message");
        msg.obj = packet;
        PacketCommandProcessorDispatch.handlePacketCommand(msg);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
