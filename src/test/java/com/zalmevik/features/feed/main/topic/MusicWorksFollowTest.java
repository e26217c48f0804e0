package com.zalmevik.features.feed.main.topic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.topic.adapter.TopicWorksAdapter;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The music works list: a follow event marks every work by that author as followed, and no other. */
@RunWith(RobolectricTestRunner.class)
public class MusicWorksFollowTest {

    private static FeedInfo work(String authorId) {
        AuthorInfo author = new AuthorInfo();
        author.setId(authorId);
        FeedInfo feed = new FeedInfo();
        feed.setAuthorInfo(author);
        return feed;
    }

    @Test
    public void followEventMarksOnlyThatAuthorsWorks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MusicWorksFragment fragment = MusicWorksFragment.newInstance(0, "music", "refer");
        fragment.adapter = new TopicWorksAdapter(activity, "hot");
        FeedInfo first = work("u1");
        FeedInfo other = work("u2");
        FeedInfo second = work("u1");
        fragment.adapter.setData(Arrays.asList(first, other, second));

        fragment.onFollowEvent(new FollowEvent("u1", true));

        assertTrue(first.getAuthorInfo().hasFollowed());
        assertTrue(second.getAuthorInfo().hasFollowed());
        assertFalse(other.getAuthorInfo().hasFollowed());
    }
}
