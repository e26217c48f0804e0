package com.kwai.video.cache;

/**
 * Stand-in for the video cache SDK's download callback (outside code, not served by any registry).
 * The player hands one to its cache; this build has no cache engine, so nothing calls these
 * methods unless the app's own player stand-in does. Subclasses override what they report.
 */
public abstract class AwesomeCacheCallback {

    /** A download session made progress. */
    public void onSessionProgress(AcCallBackInfo info) {
    }

    /** A download session ended; info carries its CDN statistics. */
    public void onDownloadFinish(AcCallBackInfo info) {
    }
}
