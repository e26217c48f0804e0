/*
 * A single shared BaseCache of FeedItems, created eagerly when the class loads and returned by
 * getInstance.
 */
package feed;

import com.zalmevik.components.feed.common.model.FeedItems;

import datafetch.BaseCache;

/**
 * 这个是用来缓存feedItems的
 */
public class FeedItemsStore extends BaseCache<FeedItems> {

    public static FeedItemsStore instance = new FeedItemsStore();

    public static FeedItemsStore getInstance() {
        return instance;
    }
}
