package com.kwai.hisense.features.usercenter.works.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.hisense.features.usercenter.works.model.GuideMusicInfo;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.usercenter.guide.GuideHeadViewHolder;
import ui.usercenter.guide.GuideMusicViewHolder;
import ui.usercenter.guide.LyricTagWideViewHolder;

/** The guide songs of an empty works tab: the card style picks the holder, and the sing button reports its song. */
@RunWith(RobolectricTestRunner.class)
public class GuideMusicInfoAdapterTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void cardStylePicksHolderAndSingButtonReportsSong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        GuideMusicInfo head = new GuideMusicInfo();
        head.cardStyleType = GuideMusicInfoAdapter.STYLE_HEAD;
        head.hotLyric = "a\nb";
        GuideMusicInfo wide = new GuideMusicInfo();
        wide.cardStyleType = GuideMusicInfoAdapter.STYLE_LYRIC_WIDE;
        GuideMusicInfoAdapter adapter = new GuideMusicInfoAdapter();
        adapter.setData(Arrays.asList(head, wide));
        final GuideMusicInfo[] clicked = new GuideMusicInfo[1];
        adapter.setOnItemClickListener(new GuideMusicInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull GuideMusicInfo musicInfo, int position) {
            }

            @Override
            public void onButtonClick(@NonNull GuideMusicInfo musicInfo, int position) {
                clicked[0] = musicInfo;
            }
        });

        GuideMusicViewHolder headHolder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(headHolder, 0);
        assertTrue(headHolder instanceof GuideHeadViewHolder);
        assertTrue(adapter.onCreateViewHolder(list, adapter.getItemViewType(1)) instanceof LyricTagWideViewHolder);
        // Two lyric lines fill two of the head card's three rows.
        assertEquals("b", ((TextView) headHolder.getLyricContainer().getChildAt(1)).getText().toString());
        assertEquals(View.GONE, headHolder.getLyricContainer().getChildAt(2).getVisibility());

        headHolder.getSingText().performClick();
        assertSame(head, clicked[0]);
    }
}
