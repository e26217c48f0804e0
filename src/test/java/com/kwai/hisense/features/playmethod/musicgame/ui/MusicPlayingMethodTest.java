package com.kwai.hisense.features.playmethod.musicgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.caltetix.android.sticker.MiniStickerFragment;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.imp.ImportFragment;
import com.kwai.sun.hisense.ui.launcher.StartScreensTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.zalmevik.component.krn.container.BaseKrnFragment;
import com.zalmevik.framework.common.model.music.ChallengeEntranceCard;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sun.net.httpserver.HttpServer;
import com.velbeno.image.ImageManager;

import analytics.tracker.RetrofitClientManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import app.build.BuildInfo;
import app.prefs2.AppPreferences;
import app.privacy3.LaunchPrefs;
import app.util6.ClickThrottle;
import kg0.MusicGameUtils;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import musicgame.MusicGameStickerViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import android.graphics.drawable.AnimationDrawable;

import com.kuaishou.krn.event.EventListener;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The music game screen that the Sing page's import entry opens in debug builds, with its stickers from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class MusicPlayingMethodTest {
    private HttpServer server;
    private boolean debug;
    /** The stickers the server answers with. */
    private volatile String stickers = "[{\"stickerId\":\"s1\",\"name\":\"Cat ears\","
            + "\"iconUrl\":\"http://127.0.0.1/s1.png\"},{\"stickerId\":\"s2\",\"name\":\"Crown\"}]";

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/imv-activity-server/api/v1/musicChallenge/getMagicFaces", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"magicFaces\":" + stickers + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/hey-server/api/v3/music/getTopCards", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"challengeEntranceCard\":{\"title\":\"Guess the song\","
                    + "\"subtitleList\":[\"Ann won\",\"Bo won\"],\"btnTxt\":\"Play\",\"btnTxtColor\":\"#FF6C5CE7\","
                    + "\"backgroundColorBegin\":\"#FF222222\",\"backgroundColorEnd\":\"#FF444444\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        debug = BuildInfo.debug;
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        BuildInfo.debug = debug;
        ClickThrottle.lastClickTime = 0;
        MusicGameUtils.INSTANCE.setEnabled(true);
        AppPreferences.getInstance().putString(MusicGameStickerViewModel.CACHE_STICKER_KEY, "");
        AppPreferences.getInstance().putString(MusicGameStickerViewModel.CACHE_STICKER_ID_KEY, "");
        AppStartTest.dropDefaultEventBus();
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void theSingPageImportEntryOpensTheGameWithItsStickers() throws Exception {
        BuildInfo.debug = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImportFragment sing = (ImportFragment) StartScreensTest.shownTab(main);
        ClickThrottle.lastClickTime = 0;
        sing.requireView().findViewById(R.id.tv_import).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MusicPlayingMethodActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(intent, 0));
        ActivityController<MusicPlayingMethodActivity> controller =
                Robolectric.buildActivity(MusicPlayingMethodActivity.class, intent).setup();
        MusicPlayingMethodActivity game = controller.get();
        TextView chosen = game.findViewById(R.id.text_select_sticker);
        for (int i = 0; i < 50 && game.getStickerFragment() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The game page gets the route's game, level and way of playing.
        Fragment page = game.getSupportFragmentManager().findFragmentById(R.id.layout_game_content);
        assertTrue(page instanceof BaseKrnFragment);
        LaunchModel model = page.requireArguments().getParcelable("rn_launch_model");
        assertEquals("0", model.getLaunchOptions().getString("gameType"));
        assertEquals("1", model.getLaunchOptions().getString("methodType"));
        // The server's stickers fill the panel, and the first one is chosen.
        MiniStickerFragment panel = game.getStickerFragment();
        assertNotNull("no sticker list", panel);
        assertEquals(2, panel.adapter.getDataCount());
        assertEquals("Cat ears", chosen.getText().toString());

        // In the camera mode the chosen sticker shows; a tap opens the list over a mask, a tap on the mask closes it.
        ViewModelProvider provider = new ViewModelProvider(game);
        provider.get(MusicGameStickerViewModel.class).getSwitchTypeLiveData().setValue("0");
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_sticker_content).getVisibility());
        game.findViewById(R.id.image_select_sticker).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_sticker).getVisibility());
        assertTrue(game.isStickerListShow());
        game.findViewById(R.id.view_sticker_mask).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.layout_sticker).getVisibility());
        assertEquals(View.VISIBLE, chosen.getVisibility());

        // While the screen is shown no second one is launched.
        assertFalse(MusicGameUtils.INSTANCE.isEnabled());
        controller.pause().stop().destroy();
        assertTrue(MusicGameUtils.INSTANCE.isEnabled());
    }

    @Test
    public void theGamePageEventsSwitchBetweenPreparingAndPlaying() throws Exception {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MusicPlayingMethodActivity.Companion.launchMusicPlaying(caller, "0", "1", "1");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MusicPlayingMethodActivity game = open(intent);
        MusicGameStickerViewModel model = new ViewModelProvider(game).get(MusicGameStickerViewModel.class);
        View stickers = game.findViewById(R.id.layout_sticker_content);
        assertEquals(View.GONE, stickers.getVisibility());
        // A second launch while the game is shown starts nothing.
        MusicPlayingMethodActivity.Companion.launchMusicPlaying(caller, "0", "1", "1");
        assertEquals(null, shadowOf(caller).getNextStartedActivity());

        // Type 0 is the camera mode: the camera and the sticker row show while preparing.
        send(model, "switchTypeListener", "type", "0");
        assertTrue(game.getSupportFragmentManager().findFragmentById(R.id.layout_camera) instanceof CameraFragment);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_camera_bottom_info).getVisibility());
        // Playing hides them; a state that is no number changes nothing; preparing again shows them.
        send(model, "stateListener", "state", "1");
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.layout_camera_bottom_info).getVisibility());
        send(model, "stateListener", "state", "x");
        assertEquals(Integer.valueOf(1), model.getStateLiveData().getValue());
        send(model, "stateListener", "state", "0");
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertFalse(game.getSupportFragmentManager().findFragmentById(R.id.layout_camera).isHidden());

        // Once the game page has switched its way of playing, back goes to the game page and the screen stays.
        game.onBackPressed();
        assertFalse(game.isFinishing());
    }

    @Test
    public void aRightAnswerPlaysTheAchievementOnceAndTheStickersComeFromTheCacheNextTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayingMethodActivity.class);
        MusicPlayingMethodActivity game = open(intent);
        send(new ViewModelProvider(game).get(MusicGameStickerViewModel.class), "clickBackListener", "right", "1");
        android.widget.ImageView achievement = game.findViewById(R.id.iv_achievement);
        assertTrue(achievement.getDrawable() instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(null, achievement.getDrawable());

        // The next opening shows the stickers kept from the last answer; the new answer only refreshes the cache.
        stickers = "[{\"stickerId\":\"s3\",\"name\":\"Star\"}]";
        MusicPlayingMethodActivity again = open(intent);
        assertEquals(2, again.getStickerFragment().stickerRes.getList().size());
        assertEquals("Cat ears", ((TextView) again.findViewById(R.id.text_select_sticker)).getText().toString());
        for (int i = 0; i < 50 && !AppPreferences.getInstance().getString(MusicGameStickerViewModel.CACHE_STICKER_KEY, "").contains("Star"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Star", open(intent).getStickerFragment().stickerRes.getList().get(0).getName());
    }

    /** Opens the game screen and waits for its sticker list. */
    private static MusicPlayingMethodActivity open(Intent intent) throws InterruptedException {
        MusicPlayingMethodActivity game = Robolectric.buildActivity(MusicPlayingMethodActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && game.getStickerFragment() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return game;
    }

    /** What the game page's event does: the bridge hands it to the listener the screen's model registered. */
    private static void send(MusicGameStickerViewModel model, String listener, String key, String value) throws Exception {
        java.lang.reflect.Field field = MusicGameStickerViewModel.class.getDeclaredField(listener);
        field.setAccessible(true);
        ((EventListener) field.get(model)).onReceive(Collections.<String, Object>singletonMap(key, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A challenge card that names no colours still shows its title and button. */
    @Test
    public void aChallengeCardWithoutColoursStillShowsItsTexts() {
        ChallengeEntranceCard card = new ChallengeEntranceCard();
        card.title = "Guess the song";
        card.btnTxt = "Play";
        MusicPlayingMethodJoinView view = new MusicPlayingMethodJoinView(RuntimeEnvironment.getApplication());
        view.bindCard(card);
        assertEquals("Guess the song", view.getTextTitle().getText().toString());
        assertEquals("Play", view.getTextPlay().getText().toString());
    }

    /** The song station's top cards: a challenge card in the answer shows in its slot and opens the game's page. */
    @Test
    public void theTopCardsChallengeShowsItsCardThatOpensTheGame() throws Exception {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.zalmevik.framework.page.ui.base.fragment.BaseFragment host = new com.zalmevik.framework.page.ui.base.fragment.BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        android.widget.FrameLayout duet = new android.widget.FrameLayout(activity);
        android.widget.FrameLayout challenge = new android.widget.FrameLayout(activity);
        service.ServiceLocator.get(app.ktv.ViewHost.class).attachView(duet, challenge, host);
        for (int i = 0; i < 50 && challenge.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, challenge.getVisibility());
        View card = challenge.getChildAt(0);
        assertEquals("Guess the song", ((TextView) card.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Play", ((TextView) card.findViewById(R.id.text_play)).getText().toString());

        ClickThrottle.lastClickTime = 0;
        card.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("imv://krn?bundleId=IMVMusicPlayingMethod&componentName=MainPage", link.getDataString());
    }
}
