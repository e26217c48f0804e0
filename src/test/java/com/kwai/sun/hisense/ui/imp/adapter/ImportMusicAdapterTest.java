package com.kwai.sun.hisense.ui.imp.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util6.ClickThrottle;

import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local music rows: a tap on a new song adds it, and an added song shows its range bar. */
@RunWith(RobolectricTestRunner.class)
public class ImportMusicAdapterTest {

    @Test
    public void tapAddsTheSongAndAddedRowShowsItsRange() {
        Context context = RuntimeEnvironment.getApplication();
        List<LocalMedia> added = new ArrayList<>();
        ImportMusicAdapter adapter = new ImportMusicAdapter(context, new RecyclerView(context), new ImportMusicAdapter.MusicActionListener() {
            public void onSeekBarBound(ImportMusicRangeSeekBar bar) {}
            public boolean isMusicAdded(LocalMedia media) { return added.contains(media); }
            public void addMusic(LocalMedia media) { added.add(media); }
            public boolean isMusicPlaying(LocalMedia media) { return false; }
            public void playMusic(LocalMedia media) {}
            public void stopMusic(LocalMedia media) {}
            public void onAddMusicClicked(LocalMedia media) {}
        });
        LocalMedia song = new LocalMedia("/sdcard/a.mp3", "a", 215000L, 0, "audio/mpeg", 0L);
        adapter.setMusicList(Arrays.asList(song));
        ImportMusicAdapter.ViewHolder holder = (ImportMusicAdapter.ViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.bottomCl.getVisibility());

        ClickThrottle.lastClickTime = 0;
        holder.topCl.performClick();
        assertEquals(Arrays.asList(song), added);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.bottomCl.getVisibility());
    }
}
