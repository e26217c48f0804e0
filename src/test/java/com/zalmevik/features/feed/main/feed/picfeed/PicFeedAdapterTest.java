package com.zalmevik.features.feed.main.feed.picfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PicFeedAdapterTest {

    private static FeedInfo feed(String id) {
        FeedInfo info = new FeedInfo();
        info.setItemId(id);
        return info;
    }

    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    private PicFeedAdapter adapterWith(String... ids) {
        PicFeedAdapter adapter = new PicFeedAdapter(activity, "test");
        FeedInfo[] feeds = new FeedInfo[ids.length];
        for (int i = 0; i < ids.length; i++) {
            feeds[i] = feed(ids[i]);
        }
        adapter.addFeeds(Arrays.asList(feeds), false);
        return adapter;
    }

    @Test
    public void roomUsersHeadTheListOnceAndGoAgain() {
        PicFeedAdapter adapter = adapterWith("a", "b");
        List<FollowJalvoFenUser> first = Collections.singletonList(new FollowJalvoFenUser());
        List<FollowJalvoFenUser> second = Collections.emptyList();

        adapter.addIxreNixUsers(first);
        adapter.addIxreNixUsers(second);

        assertEquals(3, adapter.getItemCount());
        assertEquals(27, adapter.getItemViewType(0));
        assertSame(second, adapter.getItemAt(0).ixreNixUsers);
        adapter.removeIxreNixUsers();
        assertEquals(2, adapter.getItemCount());
        assertEquals("a", adapter.getItemAt(0).getItemId());
    }

    @Test
    public void insertingAFeedAlreadyListedMovesIt() {
        PicFeedAdapter adapter = adapterWith("a", "b", "c");

        adapter.insertItem(feed("c"), 0);

        assertEquals(3, adapter.getItemCount());
        assertEquals("c", adapter.getItemAt(0).getItemId());
        assertEquals("b", adapter.getItemAt(2).getItemId());
    }

    @Test
    public void insertingAFeedAlreadyListedAtTheEndAppendsIt() {
        PicFeedAdapter adapter = adapterWith("a", "b", "c");

        adapter.insertItem(feed("a"), 3);

        assertEquals(3, adapter.getItemCount());
        assertEquals("a", adapter.getItemAt(2).getItemId());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void anOrdinaryFeedGetsThePictureCard() {
        // The app starts the image pipeline before a card shows its cover.
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        PicFeedAdapter adapter = adapterWith("a");

        Object holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));

        assertTrue(holder instanceof PicFeedCardView);
        // On a phone's screen the card shows its video and, under it, its comment button.
        View card = ((PicFeedCardView) holder).itemView;
        activity.setContentView(card);
        HomeTabTest.assertShows("the card's video", card.findViewById(R.id.video_holder));
        HomeTabTest.assertShows("the card's comment button", card.findViewById(R.id.iv_comment));
    }
}
