package com.zalmevik.features.feed.main.feed.picfeed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAutoPlayerTest {

    @Test
    public void scrollingAfterReleaseIsIgnored() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerViewAutoPlayer player = new RecyclerViewAutoPlayer();
        player.attachToRecyclerView(recyclerView);
        player.release();

        recyclerView.smoothScrollBy(0, 100);

        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, recyclerView.getScrollState());
    }
}
