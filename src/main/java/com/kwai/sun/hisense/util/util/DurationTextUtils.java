package com.kwai.sun.hisense.util.util;

import android.widget.TextView;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

/**
 * Count texts of the detail page's action buttons (comments, shares, gifts).
 */
public final class DurationTextUtils {

    private DurationTextUtils() {
    }

    /**
     * Shows count the way the feed cards do (FeedInfo.computeCountResult: 999, 1.2K); with no
     * count yet, the button's own word (label) is shown instead of "0".
     */
    public static void bindDuration(TextView view, long count, String label) {
        if (view == null) {
            return;
        }
        view.setText(count > 0 ? FeedInfo.computeCountResult(count) : label);
    }
}
