package com.kwai.sun.hisense.ui.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.ui.imp.event.ImportEvent;
import com.kwai.sun.hisense.ui.imp.holder.MusicItemWrapper;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The import page's local tab: the song added is imported over the range picked, another song whole. */
@RunWith(RobolectricTestRunner.class)
public class ImportLocalMusicTest {
    private final List<MusicItemWrapper> imported = new ArrayList<>();

    @Subscribe
    public void onImport(MusicItemWrapper wrapper) {
        imported.add(wrapper);
    }

    @Before
    public void start() {
        EventBus.getDefault().register(this);
    }

    @After
    public void drop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theAddedSongIsImportedOverItsRangeAndAnotherWhole() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImportLocalMusicFragment fragment = new ImportLocalMusicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LocalMedia song = new LocalMedia("/sdcard/Music/a.mp3", "晴天", 200000, 1, "audio/mpeg", 0);

        fragment.addMusic(song);
        assertTrue(fragment.isMusicPlaying(song));
        fragment.rangeStart = 0.25f;
        fragment.rangeEnd = 0.5f;
        fragment.onAddMusicClicked(song);
        fragment.onAddMusicClicked(new LocalMedia("/sdcard/Music/b.mp3", "稻香", 180000, 1, "audio/mpeg", 0));

        assertEquals(2, imported.size());
        MusicInfo first = imported.get(0).music;
        assertEquals("晴天", first.getName());
        assertEquals("/sdcard/Music/a.mp3", first.getBackingTrackPath());
        assertEquals(50000, first.getHotBegin());
        assertEquals(100000, first.getHotEnd());
        assertTrue(((ImportEvent) imported.get(0)).isAccompany());
        MusicInfo second = imported.get(1).music;
        assertEquals("/sdcard/Music/b.mp3", second.getBackingTrackPath());
        assertEquals(0, second.getHotBegin());
        assertEquals(200000, second.getHotEnd());
    }
}
