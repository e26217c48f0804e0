package com.zalmevik.features.produce.workshop.module.ai_chorus.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiChorusLyricsAdapterTest {

    @Test
    public void rowDeselectedAndReselectedBeforeLayoutEndsHighlighted() {
        AiChorusLyricsAdapter adapter = new AiChorusLyricsAdapter((lyric, next, select) -> { });
        LyricViewHolder holder = (LyricViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 0, new ArrayList<>(Arrays.asList(
                AiChorusLyricsAdapter.PAYLOAD_CANCEL_HIGH_LIGHT, AiChorusLyricsAdapter.PAYLOAD_HIGH_LIGHT)));

        assertEquals(Color.WHITE, holder.getLyricsTextView().getCurrentTextColor());
    }
}
