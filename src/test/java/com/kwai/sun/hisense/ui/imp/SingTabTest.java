package com.kwai.sun.hisense.ui.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.launcher.StartScreensTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.zalmevik.features.produce.entrance.dialog.KsMusicProduceDialog;
import com.zalmevik.features.produce.entrance.dialog.LeadToProduceDialog;
import com.zalmevik.framework.common.model.produce.KsMusicPopup;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.velbeno.image.ImageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.bonus.api.LeadDialogManager;
import app.editor.api.MusicPanel;
import app.privacy3.LaunchPrefs;
import app.share.ShareTarget;
import app.util6.AppContextHolder;
import service.ServiceLocator;
import com.kwai.sun.hisense.util.ClickDebouncer;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's second tab, the Sing page, and the music popup and bonus dialog its resume shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class SingTabTest {

    /**
     * A user who agreed to the privacy terms at an earlier start: the app ran its consent modules
     * at start, the image pipeline among them (the Sing page's avatars and covers need it).
     */
    @Before
    public void start() {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void tappingTheSecondTabShowsTheSingPage() {
        MainActivity main = openMain();
        Fragment shown = tapSingTab(main);
        assertTrue(shown instanceof ImportFragment);
        ImportFragment sing = (ImportFragment) shown;
        assertEquals(View.VISIBLE, sing.getView().getVisibility());
        assertEquals(sing.tabTitles.length, sing.fragmentAdapter.getCount());
        assertEquals(1, sing.contentPager.getCurrentItem());
        assertTrue(sing.searchHintView.getText().length() > 0);
    }

    @Test
    public void aPoppedSongWaitsForItsIdThenShowsOnceAndStartsSinging() {
        MusicPanel panel = ServiceLocator.get(MusicPanel.class);
        KsMusicPopup popup = new KsMusicPopup();
        popup.product = "kuaishou_nebula";
        panel.bindPopup(popup);
        assertEquals("nebula_app", AppContextHolder.processName);

        // Without a kuaishou music id the popup stays pending.
        MainActivity main = openMain();
        tapSingTab(main);
        assertFalse(ShadowDialog.getLatestDialog() instanceof KsMusicProduceDialog);

        popup.ksMusicId = "ks1";
        popup.musicName = "晴天";
        popup.singerNames = "周杰伦";
        panel.launch(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof KsMusicProduceDialog);
        assertEquals("检测到已选周杰伦的《晴天》", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dialog.findViewById(R.id.text_response).performClick();
        assertFalse(dialog.isShowing());
        Intent sing = shadowOf(main).getNextStartedActivity();
        assertEquals(KtvPrepareActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals("0", sing.getStringExtra("musicId"));
        assertEquals("ks1", sing.getStringExtra("ksMusicId"));

        // Shown once: the next resume finds nothing pending.
        panel.launch(main);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // An unknown product counts as the main app.
        popup.product = "other";
        panel.bindPopup(popup);
        assertEquals("kwai_app", AppContextHolder.processName);
        panel.bindPopup(null);
        AppContextHolder.processName = "";
    }

    @Test
    public void aBonusPushKeptWhileSuppressedShowsWhenAPageAttaches() {
        MusicPanel panel = ServiceLocator.get(MusicPanel.class);
        MainActivity main = openMain();
        ShareTarget push = panel.getPanel();

        panel.setInteractive(true);
        push.launchShare(main, "1001", "{\"finish\":1,\"coin\":5}");
        assertFalse(ShadowDialog.getLatestDialog() instanceof LeadToProduceDialog);

        panel.setInteractive(false);
        panel.attach(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LeadToProduceDialog);
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.image_barrage_tips).getVisibility());

        // At most one lead dialog a process; hide clears the saved state.
        dialog.dismiss();
        panel.attach(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1:5", LeadDialogManager.INSTANCE.getSavedState());
        panel.hide();
        assertEquals("", LeadDialogManager.INSTANCE.getSavedState());
    }

    public static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static Fragment tapSingTab(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return StartScreensTest.shownTab(main);
    }
}
