package com.kwai.hisense.features.record.module.duet.prepare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.record.module.duet.loadresource.ui.KtvDuetLoadResourceActivity;
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.framework.model.feed.VideoInfo;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.record.KtvPrepareTest;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.gallery3.DuetSelectAdapter;
import app.util6.ClickThrottle;

/** The chorus prepare page: opened to join a work's chorus, it loads that work's template and records over it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.kwai.incubation.audioengine",
                "com.kwai.hisense.features.record.module.duet"})
// Its own sandbox keeps this test's downloader apart from the song page's test, which downloads the same song's files.
public class KtvDuetPrepareTest {
    private final KtvPrepareTest songServer = new KtvPrepareTest();

    @Before
    public void start() throws Exception {
        songServer.start();
    }

    @After
    public void stop() throws Exception {
        UserInfoStore.getInstance().setUserId("");
        songServer.dropApplication();
    }

    /**
     * Someone's duet invite in a chat: its 加入合唱 opens the song's chorus prepare page on its 合唱 tab, following the work;
     * the open work's 与Ta合唱 loads its template (the parts, the first singer's voice) and opens the record page, which
     * still refuses a take shorter than 10 s.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aDuetInviteOpensTheChorusPageWhoseJoinRecordsOverTheWork() throws Exception {
        // The template's style files are on the device already.
        new File(VideoStyleTemplate.CACHE_DIR, "5").mkdirs();
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u5").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, open);
        chatController.get().setTheme(R.style.AppTheme);
        ChatActivity chat = chatController.setup().get();
        waitFor(() -> chat.mMessageLoaded);
        FeedVideoChorusMsg.FeedVideoMsgInfo info = new FeedVideoChorusMsg.FeedVideoMsgInfo();
        info.setItemId("f9");
        info.setMusicId("m1");
        info.setSummary("一起唱晴天");
        FeedVideoChorusMsg invite = new FeedVideoChorusMsg(0, "u5", info);
        invite.setSender("u5");
        chat.mAdapter.addMessage(invite);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(found, "加入合唱", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ClickThrottle.lastClickTime = 0;
        row.findViewById(R.id.vw_msg).performClick();

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(KtvDuetPrepareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("f9", next.getStringExtra("follow_id"));
        ActivityController<KtvDuetPrepareActivity> prepare = Robolectric.buildActivity(KtvDuetPrepareActivity.class, next).setup();
        KtvDuetPrepareActivity page = prepare.get();
        waitFor(() -> {
            RecyclerView cards = page.findViewById(R.id.recycler_duet_info);
            return cards != null && cards.getChildCount() > 0;
        });
        HomeTabTest.assertShows("the work's card", page.findViewById(R.id.recycler_duet_info));
        HomeTabTest.assertShows("与Ta合唱", page.findViewById(R.id.text_duet_with_user));
        ClickThrottle.lastClickTime = 0;
        page.findViewById(R.id.text_duet_with_user).performClick();

        Intent load = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KtvDuetLoadResourceActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("f9", load.getStringExtra(KtvDuetLoadResourceActivity.EXTRA_ITEM_ID));
        ActivityController<KtvDuetLoadResourceActivity> loading = Robolectric.buildActivity(KtvDuetLoadResourceActivity.class, load).setup();
        waitFor(() -> shadowOf(loading.get()).peekNextStartedActivity() != null);
        Intent record = shadowOf(loading.get()).getNextStartedActivity();
        assertEquals(KtvRecordActivity.class.getName(), record.getComponent().getClassName());
        // The record page joins the chorus (mode 2) over the template's two parts.
        assertEquals(2, record.getIntExtra("extra_duet_model", 0));
        assertEquals(2, ((ArrayList<?>) record.getSerializableExtra("extra_duet_groups")).size());

        ActivityController<KtvRecordActivity> recording = Robolectric.buildActivity(KtvRecordActivity.class, record).setup();
        KtvRecordActivity recordPage = recording.get();
        RecordShootView shoot = recordPage.findViewById(R.id.record_shoot_v);
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(RecordShootState.SHOOT_RECORDING, shoot.getState());
        recordPage.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(recordPage.getString(R.string.video_duration_low_tips),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(recordPage).getNextStartedActivity());

        recording.pause().stop().destroy();
        loading.pause().stop().destroy();
        prepare.pause().stop().destroy();
        chatController.pause().stop().destroy();
    }

    /** 与Ta合唱 before the works have come opens nothing. */
    @Test
    public void theDuetTextBeforeTheWorksOpensNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, KtvDuetPageFragment.Companion.create()).commitNow();
        host.findViewById(R.id.text_duet_with_user).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A work whose author info did not come: its card binds, with no place or label shown. */
    @Test
    public void aWorkWithoutAuthorInfoStillShowsItsCard() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedInfo work = new FeedInfo();
        VideoInfo video = new VideoInfo();
        video.width = 720;
        video.height = 1280;
        work.setVideoInfo(video);
        DuetSelectAdapter adapter = new DuetSelectAdapter(1080, 1600);
        ArrayList<FeedInfo> works = new ArrayList<>();
        works.add(work);
        adapter.setData(works);
        DuetPrepareViewHolder card = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.layout_address).getVisibility());
        assertEquals("与Ta合唱", ((TextView) card.itemView.findViewById(R.id.text_description)).getText().toString());
    }

    /** A song with no hot part, no saved clip and no lyric line yet: its ranges are reset to 0–0. */
    @Test
    public void rangesResetBeforeAnyLyricLineAreEmpty() {
        KtvDuetPrepareViewModel model = new KtvDuetPrepareViewModel();
        model.setMusicInfo(new MusicInfo());
        assertTrue(model.resetSelectClipRange());
        assertTrue(model.resetDuetSelectClipRange());
        assertEquals(0L, model.getClipEndTime());
    }

    /** A start inside the second part belongs to that part's singer. */
    @Test
    public void aStartInTheSecondPartIsThatPartsSinger() {
        MusicInfo song = new MusicInfo();
        song.solmelixGroups = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            MusicInfo.DuetGroup part = new MusicInfo.DuetGroup();
            part.endTime = 10000L * (i + 1);
            part.group = 1 - i;
            song.solmelixGroups.add(part);
        }
        KtvDuetPrepareViewModel model = new KtvDuetPrepareViewModel();
        model.setMusicInfo(song);
        assertTrue(model.isInSoloGroup(15000L));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(true, done.getAsBoolean());
    }
}
