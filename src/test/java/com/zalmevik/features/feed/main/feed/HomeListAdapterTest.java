package com.zalmevik.features.feed.main.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalmevik.components.feed.common.model.FeedInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
