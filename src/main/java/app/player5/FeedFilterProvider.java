/*
 * Supplies an optional clip filter for a feed item and is told when a feed is bound.
 */
package app.player5;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.video.clipkit.ClipFilterBase;

import org.jetbrains.annotations.Nullable;

public interface FeedFilterProvider {
  @Nullable
  ClipFilterBase createFilter(@Nullable FeedInfo feed);
  void onFeedBind(@Nullable FeedInfo feed);
}
