package com.kwai.sun.hisense.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import account.token.UserTokenManager;
import app.usercenter.UserProfileCache;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Once the terms are agreed the IM init module sets the IM SDK up; a login then connects the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ImConnectTest {

    @After
    public void logOut() throws Exception {
        if (IMInitHelper.getInstance().connected) {
            IMInitHelper.getInstance().toggleConnection();
        }
        UserTokenManager.getInstance().setSalt("");
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aLoginConnectsTheUserToIm() throws Exception {
        UserTokenManager.getInstance().setSalt("token");
        UserTokenManager.getInstance().setSsecurity("security");
        UserProfileCache.getInstance().setUserId("42");
        EventBus.getDefault().post(new LoginEvent());
        for (int i = 0; i < 50 && IMInitHelper.getInstance().connectState != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, IMInitHelper.getInstance().connectState);
    }
}
