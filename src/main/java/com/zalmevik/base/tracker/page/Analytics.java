package com.zalmevik.base.tracker.page;

import android.os.Bundle;

import app.analytics.PageTracker;

/**
 * Page-show reports of the base fragments, sent through PageTracker.
 */
public class Analytics {

    public static void reportPageShow(String pageName, Bundle pageParam) {
        PageTracker.INSTANCE.trackPage(pageName, pageParam);
    }
}
