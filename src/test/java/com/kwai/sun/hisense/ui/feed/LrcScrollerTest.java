package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.kwai.sun.hisense.ui.feed.model.cursor.RankedItem;
import com.kwai.sun.hisense.ui.feed.model.cursor.Rankable;
import com.kwai.sun.hisense.ui.view.RecycleLrcView;

import java.util.Arrays;
import java.util.List;

import app.util6.AppContextHolder;
import display.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's lyric strip follows the playback position: the line being sung scrolls to the top. */
@RunWith(RobolectricTestRunner.class)
public class LrcScrollerTest {

    @Test
    public void playbackPositionScrollsItsLineToTheTop() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecycleLrcView lyrics = new RecycleLrcView(RuntimeEnvironment.getApplication());
        parent.addView(lyrics, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        List<Rankable> lines = Arrays.asList(new RankedItem(0, 1000, "a"), new RankedItem(1000, 2000, "b"),
                new RankedItem(3000, 2000, "c"));
        LrcScroller scroller = new LrcScroller(lyrics);
        scroller.setLyrics(0, 5000, lines, 0, 0);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());

        scroller.updatePosition(3500, true);

        assertEquals(2 * ScreenUtils.dpToPx(28f), lyrics.getScrollY());
    }

    @Test
    public void aSmoothScrollEndsOnItsLine() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecycleLrcView lyrics = new RecycleLrcView(RuntimeEnvironment.getApplication());
        parent.addView(lyrics, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        LrcScroller scroller = new LrcScroller(lyrics);
        scroller.setLyrics(0, 5000, Arrays.asList(new RankedItem(0, 1000, "a"), new RankedItem(1000, 2000, "b")), 0, 0);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());

        scroller.updatePosition(1500, false);
        // The frame after the animation's end is the one that lands on the line.
        SystemClock.sleep(400);
        lyrics.computeScroll();

        assertEquals(ScreenUtils.dpToPx(28f), lyrics.getScrollY());
    }
}
