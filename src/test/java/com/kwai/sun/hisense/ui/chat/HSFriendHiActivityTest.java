package com.kwai.sun.hisense.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.im.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The "say hi" screen for two users who like each other: opened by launch, it sends one hi and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class HSFriendHiActivityTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void launchShowsTheUserAndSendsTypedTextOnlyWhenNotBlank() throws Exception {
        ShadowLog.stream = System.out;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User user = new User();
        user.userId = "7007";
        user.name = "Mia";
        HSFriendHiActivity.launch(host, user);
        Intent started = shadowOf(host).getNextStartedActivity();

        HSFriendHiActivity hi = Robolectric.buildActivity(HSFriendHiActivity.class, started).setup().get();
        assertEquals("Mia", ((TextView) hi.findViewById(R.id.tv_target_name)).getText().toString());

        EditText input = hi.findViewById(R.id.et_input);
        View send = hi.findViewById(R.id.send_btn);
        input.setText("   ");
        assertEquals(View.GONE, send.getVisibility());
        input.setText("hello");
        assertEquals(View.VISIBLE, send.getVisibility());

        send.performClick();
        assertTrue(hi.isFinishing());
        assertEquals("hello", awaitSent("7007").getText());
    }

    @Test
    public void tappingAnEmojiSendsItAndCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User user = new User();
        user.userId = "7008";
        HSFriendHiActivity.launch(host, user);
        HSFriendHiActivity hi = Robolectric.buildActivity(HSFriendHiActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        TextView emoji = hi.findViewById(R.id.tv_emoji2);
        emoji.performClick();
        assertTrue(hi.isFinishing());
        assertEquals(emoji.getText().toString().trim(), awaitSent("7008").getText());
    }

    /**
     * The send runs on the IM's own threads: waits until the hi is stored as sent to the user (the
     * send's store events reach the default EventBus, which the next test's Application installs anew).
     */
    private static KwaiMsg awaitSent(String userId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (KwaiMsg msg : KwaiMsgBiz.get().getKwaiMessageLeSeq(userId, 0, Long.MAX_VALUE, 10)) {
                if (msg.getSeq() > 0 && !SendingKwaiMessageCache.getInstance().isSending(msg.getClientSeq())) {
                    Thread.sleep(200);
                    return msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no hi stored for " + userId);
    }
}
