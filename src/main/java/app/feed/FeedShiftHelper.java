/*
 * Its one static method takes a shift listener and returns without using it.
 */
package app.feed;

import com.kwai.sun.hisense.ui.feed.FeedShiftFragment;

public final class FeedShiftHelper {

    public static void handleFeedShift(FeedShiftFragment.ShiftListener callback) {
    }
}
