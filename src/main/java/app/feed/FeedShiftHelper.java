package app.feed;

import com.zalmevik.features.feed.main.feed.FeedShiftFragment;

public final class FeedShiftHelper {

    /**
     * Empty body: the callback is never invoked.
     */
    public static void handleFeedShift(FeedShiftFragment.RecordCallback callback) {
    }
}
