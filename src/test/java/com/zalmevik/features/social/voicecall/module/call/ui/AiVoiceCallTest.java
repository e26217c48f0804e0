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

/** The AI voice call screen, opened from its entry, and the IM notifier action that feeds it the bot's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AiVoiceCallTest {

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
}
