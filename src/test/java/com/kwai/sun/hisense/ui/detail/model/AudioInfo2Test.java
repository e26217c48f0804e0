package com.kwai.sun.hisense.ui.detail.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.sun.hisense.util.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioInfo2Test {

  private static FeedInfo feed(String json) {
    return GsonUtils.getGson().fromJson(json, FeedInfo.class);
  }

  @Test
  public void theCurrentFeedIsThePlayableOneAtTheIndexElseNone() {
    FeedItems items = new FeedItems();
    FeedInfo playable = feed("{\"itemId\":\"1\",\"videoInfo\":{\"videoUrls\":[{\"url\":\"https://v/1.mp4\"}]}}");
    FeedInfo noUrl = feed("{\"itemId\":\"2\",\"videoInfo\":{\"videoUrls\":[]}}");
    items.list.add(playable);
    items.list.add(noUrl);

    assertSame(playable, new AudioInfo2(items, 0, 0, true).getCurrentFeed());
    // A feed without a video url, an index past the end and a negative position are not playable.
    assertNull(new AudioInfo2(items, 1, 0, true).getCurrentFeed());
    assertFalse(new AudioInfo2(items, 2, 0, true).isValid());
    assertFalse(new AudioInfo2(items, 0, -1, true).isValid());
  }
}
