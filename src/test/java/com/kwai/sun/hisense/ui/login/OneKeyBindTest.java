package com.kwai.sun.hisense.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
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
import org.robolectric.shadows.ShadowActivity;

/** The one-key phone bind prompt MainActivity opens: binding with another phone goes through the code login and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class OneKeyBindTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    private static OneKeyBindActivity open(int carrier, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyBindActivity.class)
                .putExtra("bind_type", carrier).putExtra("bind_phone", phone)
                .putExtra("bind_token", "token-1").putExtra("bind_code", "code-1");
        return Robolectric.buildActivity(OneKeyBindActivity.class, intent).setup().get();
    }

    @Test
    public void anotherPhoneBindsThroughTheCodeLoginAndClosesOnSuccess() {
        OneKeyBindActivity activity = open(1, "138****0000");
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_one_key_login_other_phone).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("bind", login.intent.getStringExtra("verify_type"));

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** One tap on the one-key button asks the carrier; here it refuses, so the code login opens. */
    @Test
    public void oneTapOnOneKeyBindAsksTheCarrier() {
        OneKeyBindActivity activity = open(1, "138****0000");
        activity.findViewById(R.id.tv_one_key_login_try_to_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    }

    @Test
    public void withoutACarrierOrPhoneThereIsNothingToBind() {
        assertTrue(open(0, "138****0000").isFinishing());
        assertTrue(open(1, "").isFinishing());
    }
}
