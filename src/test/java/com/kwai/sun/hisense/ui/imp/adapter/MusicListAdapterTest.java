package com.kwai.sun.hisense.ui.imp.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zalmevik.framework.common.model.music.MusicRecoReason;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;

import java.util.ArrayList;
import java.util.Arrays;

import music.SongMusicInfoWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Song-center rows: a bound song shows its name and play count; removing by id drops its row. */
@RunWith(RobolectricTestRunner.class)
public class MusicListAdapterTest {

    @Test
    public void rowShowsTheSongAndRemoveByIdDropsIt() {
        Context context = RuntimeEnvironment.getApplication();
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).build(), null, false);
        SongCenterMusicInfo song = new SongCenterMusicInfo();
        song.id = "m1";
        song.name = "晴天";
        song.playCount = 12345;
        MusicListAdapter adapter = new MusicListAdapter(MusicListAdapter.UNSET);
        adapter.setData(new ArrayList<>(Arrays.asList(SongMusicInfoWrapper.fromMusicInfo(song))));

        SongCenterViewHolder holder = (SongCenterViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("晴天", holder.getTitleText().getText().toString());
        assertEquals("1.2w人唱过", holder.getCountText().getText().toString());
        assertEquals(View.GONE, holder.getAddToPendingAnim().getVisibility());

        adapter.removeByMusicId("m1");
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aReasonWithoutTextColourShowsInTheCountGrey() {
        Context context = RuntimeEnvironment.getApplication();
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).build(), null, false);
        SongCenterMusicInfo song = new SongCenterMusicInfo();
        song.id = "m1";
        song.name = "晴天";
        song.musicRecoReason = new MusicRecoReason();
        song.musicRecoReason.reason = "好友在唱";
        MusicListAdapter adapter = new MusicListAdapter(MusicListAdapter.UNSET);
        adapter.setData(new ArrayList<>(Arrays.asList(SongMusicInfoWrapper.fromMusicInfo(song))));

        SongCenterViewHolder holder = (SongCenterViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("好友在唱", holder.getCountText().getText().toString());
        assertEquals(Color.parseColor("#878B99"), holder.getCountText().getCurrentTextColor());
    }
}
