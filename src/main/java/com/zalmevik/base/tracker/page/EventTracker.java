package com.zalmevik.base.tracker.page;

import android.os.Bundle;

import app.analytics.PageTracker;

/**
 * Page reports of the base screens, sent through PageTracker.
 */
public class EventTracker {

    /**
     * A newly created screen starts a new visit: its first page report goes out even when the
     * screen before it reported the same page and parameters.
     */
    public static void onActivityCreate() {
        PageTracker.INSTANCE.setLastPage$hisense(null);
    }

    /**
     * Reports the page on each resume. Empty names are not sent; PageTracker drops a repeat of
     * the last page.
     */
    public static void onPageResume(String pageName, Bundle pageParam) {
        if (pageName == null) {
            return;
        }
        PageTracker.INSTANCE.trackPage(pageName, pageParam);
    }
}
