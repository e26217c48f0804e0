/*
 * Item-click helpers with no effect: isItemClickIntercepted returns false for any listener, so no
 * click is ever reported as intercepted, and notifyItemClick does nothing.
 */
package app.feed;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.HomeListAdapter;

public final class HomeListAdapterHelper {

    public static boolean isItemClickIntercepted(HomeListAdapter.OnItemClickListener listener) {
        return false;
    }

    public static void notifyItemClick(HomeListAdapter.OnItemClickListener listener, FeedInfo feedInfo) {
    }
}
