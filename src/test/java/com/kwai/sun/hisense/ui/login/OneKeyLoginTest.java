package com.kwai.sun.hisense.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.util6.ClickThrottle;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * A link opened while logged out lands on the one-key login page. Carrier sign-in is not rebuilt (its stand-in has no
 * carrier), so the page offers phone-code login, which waits for the user agreement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class OneKeyLoginTest {
    @After
    public void dropEventBus() throws Exception {
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aLoggedOutLinkOpensOneKeyLoginWhosePhoneLoginNeedsTheAgreement() {
        ShadowLog.stream = System.out;
        AppLinkActivity.AppLinkHelper.handleLink(RuntimeEnvironment.getApplication(), Uri.parse("hisense://feed/music_works"), "h5");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), open.getComponent().getClassName());

        OneKeyLoginActivity page = Robolectric.buildActivity(OneKeyLoginActivity.class, open).setup().get();
        TextView phoneLogin = page.findViewById(R.id.tv_one_key_login_try_to_login);
        assertEquals("手机号码快捷登录", phoneLogin.getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_one_key_login_kwai).getVisibility());

        ClickThrottle.lastClickTime = 0;
        phoneLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意用户协议和隐私协议", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.tv_one_key_login_agreement).performClick();
        ClickThrottle.lastClickTime = 0;
        phoneLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
