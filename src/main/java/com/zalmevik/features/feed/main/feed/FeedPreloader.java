/*
 * Preloads feed videos one at a time. setFeeds cancels every running preload task and replaces the
 * queue. preloadNext takes the head of the queue and starts a FeedPreloadTask on the executor.
 * Each task's success or failure callback removes the task from preloadTasks and calls preloadNext
 * again, so one call keeps the chain going until the queue is empty or isPreloadEnabled turns
 * false. setFeeds and preloadNext synchronize on the instance, so they never touch pendingFeeds at
 * the same time.
 */
package com.zalmevik.features.feed.main.feed;

import android.text.TextUtils;
import com.kwai.sun.hisense.ui.feed.FeedPreloadTask;

import app.bridge6.FeatureFlags;
import service.ServiceLocator;

import com.zalmevik.components.feed.common.model.FeedInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FeedPreloader {

    public static FeedPreloader INSTANCE = new FeedPreloader();

    public static FeedPreloader getInstance() {
        return INSTANCE;
    }

    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, at most one worker thread
     * exists, so tasks run in submission order. The idle worker ends after 60 seconds.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            1,
            60,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public List<FeedInfo> pendingFeeds = new ArrayList<>();

    /**
     * Keyed by feed item id. It holds only tasks that have started and not yet reported back,
     * which is what setFeeds cancels.
     */
    public ConcurrentHashMap<String, FeedPreloadTask> preloadTasks = new ConcurrentHashMap<>();

    /**
     * Preloading runs only while the FeatureFlags service reports isRecording() as true. When it
     * is false, preloadNext does nothing and leaves the queue untouched.
     */
    public final boolean isPreloadEnabled() {
        return ServiceLocator.INSTANCE.get(FeatureFlags.class).isRecording();
    }

    synchronized public void setFeeds(List<FeedInfo> feeds) {
        if (preloadTasks.size() > 0) {
            for (FeedPreloadTask task : preloadTasks.values()) {
                task.cancel();
            }
            preloadTasks.clear();
        }

        pendingFeeds.clear();
        pendingFeeds.addAll(feeds);
    }

    synchronized public void preloadNext() {
        if (pendingFeeds.size() <= 0 || !isPreloadEnabled()) {
            return;
        }

        // The head is consumed even when it is unusable. A feed with no video info or an empty URL
        // starts no task, so no callback runs and the chain stops until preloadNext is called
        // again.
        final FeedInfo feed = pendingFeeds.remove(0);
        if (feed != null && feed.getVideoInfo() != null
                && !TextUtils.isEmpty(feed.getVideoInfo().getUrl())) {
            final String url = feed.getVideoInfo().getUrl();
            FeedPreloadTask task = new FeedPreloadTask();
            task.start(executor, feed.getItemId(), url, feed.getVideoInfo().duration,
                    new FeedPreloadTask.FeedPreloadTaskListener() {
                @Override
                public void loadSucceed(final String itemId, String url) {
                    // The callback calls back into the synchronized preloadNext. Java monitors are
                    // reentrant, so this also works if the task reports on the same thread.
                    preloadTasks.remove(itemId);
                    preloadNext();
                }

                @Override
                public void loadFailed(String itemId, String url) {
                    preloadTasks.remove(itemId);
                    preloadNext();
                }
            });
            preloadTasks.put(feed.getItemId(), task);
        }
    }

}
