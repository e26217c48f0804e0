/*
 * Stand-in for the video cache SDK's session listener (com.kwai.video.cache.CacheSessionListener), which no
 * registry serves: the download-session events that a caching player reports. No cache runs here, so none
 * is raised.
 */
package com.kwai.video.cache;

public interface CacheSessionListener {
    void onSessionStart(String id, long len, long freeSize, long maxCache);

    void onDownloadStarted(long startPos, String ip, String type, String url, int width, long oldId);

    void onDownloadProgress(long filePos, long cachedPos);

    void onDownloadPaused();

    void onDownloadResumed();

    void onDownloadStopped(int restart, long expectPos, long cachedPos, String fromIp, int width, String type,
            String url, String reason);

    void onSessionClosed(int sucessed, long bytes, long cost, long duration, String ip, boolean pin);
}
