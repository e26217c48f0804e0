/*
 * Singleton that timestamps the feed-loading stages of startup, with separate keys for cached and
 * network feeds, and exposes @JvmStatic calls for Java callers. Each stage records a named time
 * mark through the delegated LifecycleTrackSender. A failed feed request, or a cover request that
 * ends either way, finishes the track, but only if its mark was recorded. A WARM reset removes
 * every feed mark so those stages can be recorded again.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import lifecycle.track.LifecycleTrackSender
import lifecycle.track.TrackListener
import lifecycle.track.TrackMonitor

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

object FeedTracker : Tracker(), TrackListener, TrackMonitor by LifecycleTrackSender() {
    @JvmStatic
    fun onFeedRequestStart(fromCache: Boolean) {
        // fromCache selects the prefix; for example, true records CACHE_FEED_PRE_REQUEST and false
        // records NETWORK_FEED_PRE_REQUEST.
        trackTime(if (fromCache) "CACHE_FEED_PRE_REQUEST" else "NETWORK_FEED_PRE_REQUEST")
    }

    @JvmStatic
    fun onFeedRequestSuccess(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_POST_REQUEST" else "NETWORK_FEED_POST_REQUEST")
    }

    @JvmStatic
    fun onFeedRequestFailed(fromCache: Boolean, throwable: Throwable? = null) {
        // A failure records the same POST_REQUEST mark that a success would, then ends the track
        // as FEED_REQUEST_FAILED only when trackTime returned true.
        if (trackTime(if (fromCache) "CACHE_FEED_POST_REQUEST" else "NETWORK_FEED_POST_REQUEST") == true) {
            finishTrack("FEED_REQUEST_FAILED")
        }
    }

    @JvmStatic
    fun onFeedBind(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_BIND" else "NETWORK_FEED_BIND")
    }

    @JvmStatic
    fun onFeedCoverRequestStart(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_COVER_PRE_REQUEST" else "NETWORK_FEED_COVER_PRE_REQUEST")
    }

    @JvmStatic
    fun onFeedCoverRequestSuccess(fromCache: Boolean) {
        // Unlike a feed request success, a cover success ends the track as
        // FEED_COVER_REQUEST_SUCCESS.
        if (trackTime(if (fromCache) "CACHE_FEED_COVER_POST_REQUEST" else "NETWORK_FEED_COVER_POST_REQUEST") == true) {
            finishTrack("FEED_COVER_REQUEST_SUCCESS")
        }
    }

    @JvmStatic
    fun onFeedCoverRequestFailed(fromCache: Boolean, throwable: Throwable? = null) {
        if (trackTime(if (fromCache) "CACHE_FEED_COVER_POST_REQUEST" else "NETWORK_FEED_COVER_POST_REQUEST") == true) {
            finishTrack("FEED_COVER_REQUEST_FAILED")
        }
    }

    override fun onResetTrack(mode: String) {
        super.onResetTrack(mode)
        // Other modes run only the base reset, and all ten feed marks remain.
        if (mode == "WARM") {
            removeEvent("CACHE_FEED_PRE_REQUEST")
            removeEvent("CACHE_FEED_POST_REQUEST")
            removeEvent("CACHE_FEED_BIND")
            removeEvent("CACHE_FEED_COVER_PRE_REQUEST")
            removeEvent("CACHE_FEED_COVER_POST_REQUEST")
            removeEvent("NETWORK_FEED_PRE_REQUEST")
            removeEvent("NETWORK_FEED_POST_REQUEST")
            removeEvent("NETWORK_FEED_BIND")
            removeEvent("NETWORK_FEED_COVER_PRE_REQUEST")
            removeEvent("NETWORK_FEED_COVER_POST_REQUEST")
        }
    }
}
