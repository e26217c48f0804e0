package com.kwai.sun.hisense.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.tencent.mmkv.MMKV;

import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;

import app.privacy3.LaunchPrefs;

import org.greenrobot.eventbus.EventBus;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The init modules held back until the user agrees to the privacy terms: they run when the main screen's privacy
 * dialog is confirmed, and with the Application when consent was given on an earlier start.
 */
// The Kop bundle loader (KskManager, through LibraryLoader) and TCConf load native libraries that the host lacks:
// Robolectric makes System.loadLibrary and the native methods of these packages do nothing.
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class, shadows = PrivacyConsentTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PrivacyConsentTest {

    @After
    public void dropApplication() throws Exception {
        Fresco.shutDown();
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void confirmingThePrivacyDialogRunsTheHeldBackModules() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LaunchPrefs.isPrivacyAgreed());
        assertFalse(ImagePipelineFactory.hasBeenInitialized());

        View confirm = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                HisenseApplication.getInstance().getString(R.string.guide_privacy_agreement_confirm));
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LaunchPrefs.isPrivacyAgreed());
        assertTrue(ImagePipelineFactory.hasBeenInitialized());
        assertLogoutClearsWebCookies();
    }

    /** The held-back modules' once-only start (IM, push) comes 2 s after the agreement and never before it. */
    @Test
    public void theDelayedStartWaitsForTheAgreement() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(HisenseApplication.getMainModule().delayedStarted);

        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                HisenseApplication.getInstance().getString(R.string.guide_privacy_agreement_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(HisenseApplication.getMainModule().delayedStarted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(HisenseApplication.getMainModule().delayedStarted);
    }

    @Test
    @Config(application = AgreedEarlier.class)
    public void aStartAfterConsentRunsThemWithTheApplication() {
        ShadowLog.stream = System.out;
        assertTrue(LaunchPrefs.isPrivacyAgreed());
        assertTrue(ImagePipelineFactory.hasBeenInitialized());
        assertLogoutClearsWebCookies();
    }

    /** The web container's module (a late one) drops the web pages' cookies when the user logs out. */
    private static void assertLogoutClearsWebCookies() {
        CookieManager.getInstance().setCookie("https://h5.app.example", "token=1");
        EventBus.getDefault().post(new LogoutEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CookieManager.getInstance().getCookie("https://h5.app.example"));
    }

    /** The app as started by a user who agreed on an earlier start (the agreement is stored before it runs). */
    public static class AgreedEarlier extends HisenseApplication {
        @Override
        public void attachBaseContext(Context base) {
            PreferenceManager.getDefaultSharedPreferences(base).edit()
                    .putBoolean(LaunchPrefs.KEY_GUIDE_PRIVACY_AGREEMENT, true).commit();
            super.attachBaseContext(base);
        }
    }

    /** MMKV's native store does not load on the test JVM: the app's cross-process store opens empty. */
    @Implements(MMKV.class)
    public static class ShadowMMKV {
        @Implementation
        protected static MMKV mmkvWithID(String mmapID, int mode) {
            return ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
