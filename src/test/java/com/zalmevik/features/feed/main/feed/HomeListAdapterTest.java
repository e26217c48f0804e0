package com.zalmevik.features.feed.main.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekProgressBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import app.progress.TimeFormatter;
import app.util6.AppContextHolder;

/**
 * The user-work list: a live-room item gets the room card, a user-info item its card, and every
 * other row the page's own layout type.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListAdapterTest {

    @Test
    public void rowsPickTheirCardByItemType() {
        // The app sets its context holder at start; the adapter reads it.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeListAdapter adapter = new HomeListAdapter(activity, 3, "profile");
        FeedInfo room = new FeedInfo();
        room.itemType = 28;
        FeedInfo userCard = new FeedInfo();
        userCard.itemType = 24;
        FeedInfo work = new FeedInfo();
        work.itemType = 1;

        adapter.appendFeeds(Arrays.asList(room, userCard, work), false);

        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.ixreNixViewType, adapter.getItemViewType(0));
        assertEquals(adapter.userInfoCardViewType, adapter.getItemViewType(1));
        assertEquals(3, adapter.getItemViewType(2));
        assertEquals("PROFILE_VIDEO_FEED", adapter.getPageName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aWorkCardShowsItsVideoAndItsButtonsOnThePhonesScreen() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        HomeListAdapter adapter = new HomeListAdapter(activity, 3, "profile");
        try {
            View card = adapter.onCreateViewHolder(new FrameLayout(activity), 3).itemView;
            activity.setContentView(card);
            HomeTabTest.assertShows("the work card's author", card.findViewById(R.id.iv_user_head));
            HomeTabTest.assertShows("the work card's video", card.findViewById(R.id.video_holder));
            HomeTabTest.assertShows("the work card's comment button", card.findViewById(R.id.iv_comment));
        } finally {
            if (Fresco.hasBeenInitialized()) {
                Fresco.shutDown();
            }
            ImageManager.config = null;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aDragThatLeavesTheSeekBarSeeksToItsStart() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        HomeListAdapter adapter = new HomeListAdapter(activity, 3, "profile");
        try {
            View card = adapter.onCreateViewHolder(new FrameLayout(activity), 3).itemView;
            SeekBarView seekBarView = card.findViewById(R.id.sbv_feed_operate_progress);
            int[] seekTo = {-1};
            seekBarView.setMOnSeekFinishListener(new SeekBarView.OnSeekFinishListener() {
                @Override
                public void seekTo(int progress) {
                    seekTo[0] = progress;
                }

                @Override
                public void onStartSeek() {
                }
            });
            SeekProgressBar bar = seekBarView.getMSeekProgressBar();
            bar.layout(0, 0, 200, 32);

            // The finger goes down near the left end, slides out past it and lifts there.
            bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 16f, 0));
            bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -40f, 16f, 0));
            bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, -40f, 16f, 0));

            assertEquals(0, bar.getProgress());
            assertEquals(0, seekTo[0]);
        } finally {
            if (Fresco.hasBeenInitialized()) {
                Fresco.shutDown();
            }
            ImageManager.config = null;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aDragThatEndsAfterAPauseLetsPlaybackMoveTheTimeAgain() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        HomeListAdapter adapter = new HomeListAdapter(activity, 3, "profile");
        try {
            View card = adapter.onCreateViewHolder(new FrameLayout(activity), 3).itemView;
            SeekBarView seekBarView = card.findViewById(R.id.sbv_feed_operate_progress);
            SeekProgressBar bar = seekBarView.getMSeekProgressBar();
            bar.layout(0, 0, 200, 32);

            // The page pauses while the finger is dragging; the drag ends afterwards.
            bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 16f, 0));
            bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150f, 16f, 0));
            seekBarView.onPause();
            bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150f, 16f, 0));

            seekBarView.refreshTimeIfNotSeeking(65000);
            assertEquals(TimeFormatter.formatMinutesSeconds(65000),
                    ((TextView) seekBarView.findViewById(R.id.currentTime)).getText().toString());
        } finally {
            if (Fresco.hasBeenInitialized()) {
                Fresco.shutDown();
            }
            ImageManager.config = null;
        }
    }
}
