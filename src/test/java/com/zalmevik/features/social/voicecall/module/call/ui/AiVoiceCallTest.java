package com.zalmevik.features.social.voicecall.module.call.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.features.social.im.util.AiVoiceCallHelper;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.IMSdkInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import android.Manifest;
import androidx.recyclerview.widget.RecyclerView;
import analytics.tracker.RetrofitClientManager;
import app.util6.ClickThrottle;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import static org.junit.Assert.assertTrue;

/** The AI voice call screen, opened from its entry, and the IM notifier action that feeds it the bot's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AiVoiceCallTest {

    private static final String BOT = "7017";

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aCallOpensTheBotsScreenAndTheNotifierActionShowsItsAnswer() {
        ShadowLog.stream = System.out;
        AiChatRoomInfo info = new AiChatRoomInfo();
        info.roomId = "r1";
        info.rtcToken = "t1";
        info.botId = "b1";
        info.botName = "Bo";
        info.remainingTime = -1;
        AiVoiceCallHelper.INSTANCE.startVoiceCall(RuntimeEnvironment.getApplication(), info, false, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the call opened nothing", started);
        assertNotNull("not in the manifest",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        AiVoiceCallActivity page = Robolectric.buildActivity(AiVoiceCallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bo", ((TextView) page.findViewById(R.id.text_ai_bot_name)).getText().toString());
        assertEquals("通话时长", ((TextView) page.findViewById(R.id.text_remain_time)).getText().toString());

        // The bot's answer comes as an IM notifier signal; TaskNotifierManager hands it to the DataSourceProvider's action.
        String signal = "{\"action\":\"aibot_voice_call_text_action\",\"extraData\":{\"text\":\"hello there\"}}";
        new IMSdkInitModule().signalListener.onSignalReceive("u1", IMSdkInitModule.notifierTopic,
                signal.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello there", page.getCurrentAnswer());
    }

    /** In the bot's chat its call records show; a record's tap opens the call, whose 挂断 tells the server and goes back to the chat. */
    @Test
    public void aCallRecordInTheBotsChatOpensTheCallAndHangingUpReturnsToTheChat() throws Exception {
        ShadowLog.stream = System.out;
        Queue<String> posted = new ConcurrentLinkedQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] sent = exchange.getRequestBody().readAllBytes();
            if ("POST".equals(exchange.getRequestMethod())) {
                posted.add(path + " " + new String(sent, StandardCharsets.UTF_8));
            }
            byte[] body = (path.endsWith("/voiceCall/info") ? "{\"result\":1,\"data\":{\"roomId\":\"r1\",\"rtcToken\":\"t1\","
                    + "\"botId\":\"" + BOT + "\",\"botName\":\"Nova Bot\",\"remainingTime\":298}}" : "{\"result\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ChatActivityPagingTest.push(BOT, 1, 1031, "{\"endType\":0}".getBytes(StandardCharsets.UTF_8));
        ChatActivityPagingTest.push(BOT, 2, 1031, "{\"endType\":1,\"duration\":65}".getBytes(StandardCharsets.UTF_8));
        AudioEngineInstance.mIsLibLoaded = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra(ChatActivity.EXTRA_TARGET_ID, BOT)).setup().get();
        RecyclerView rows = chat.findViewById(R.id.rv_msg);
        for (int i = 0; i < 50 && rows.getChildCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, rows.getChildCount());
        assertEquals("未接通话", ((TextView) rows.getChildAt(0).findViewById(R.id.text_detail)).getText().toString());

        ClickThrottle.lastClickTime = 0;
        rows.getChildAt(0).findViewById(R.id.constraint_container).performClick();
        Intent call = null;
        for (int i = 0; i < 50 && (call = shadowOf(chat).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("the record's tap opened no call", call);
        AiVoiceCallActivity page = Robolectric.buildActivity(AiVoiceCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nova Bot", ((TextView) page.findViewById(R.id.text_ai_bot_name)).getText().toString());
        page.findViewById(R.id.image_hang_up).performClick();
        for (int i = 0; i < 50 && posted.stream().noneMatch(p -> p.contains("/voiceCall/hangUp")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        server.stop(0);
        assertTrue(posted.toString(), posted.stream().anyMatch(p -> p.contains("/voiceCall/hangUp")));
        assertTrue(page.isFinishing());
        assertTrue(!chat.isFinishing());
    }
}
