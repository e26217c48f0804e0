package com.kwai.sun.hisense.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.mine.MineFragment;
import com.kwai.sun.hisense.ui.welcome.WelcomeActivity;

import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The start path's first screens on the app's own Application: where each hands on and what it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class StartScreensTest {

    @Before
    public void firstStart() {
        HisenseApplication.debugMode = false;
    }

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void launcherShowsWelcomeOnFirstStartThenGoesStraightToMain() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The welcome screen, once shown, marks the process as started: the launcher skips it after.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeShowsItsImageAndHandsOnAfterItsShowLength() {
        Intent timed = new Intent().putExtra("arg_show_length_ms", 2000L);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, timed).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_iv).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Without a show length the screen never hands on by itself.
        WelcomeActivity untimed = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(untimed).getNextStartedActivity());
        assertFalse(untimed.isFinishing());
    }

    @Test
    public void mainScreenOpensHomeSwitchesTabOnATapAndClosesOnLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        assertEquals(3, bar.getChildCount());
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertTrue(HisenseApplication.getMainModule().isActivityShown());

        // The me tab's layout holds image views (the user page's banner): they need the image pipeline, which the
        // app's init modules set up once the privacy terms are agreed.
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof MineFragment);

        EventBus.getDefault().post(new LogoutEvent());
        assertTrue(main.isFinishing());
    }

    /** The tab fragment in the main screen's container that is not hidden. */
    public static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_container && !fragment.isHidden()) {
                shown = fragment;
            }
        }
        return shown;
    }
}
