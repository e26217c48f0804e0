/*
 * Stand-in for the AndroidVideoCache library's cache progress callback (not served by the registries
 * this project reaches). HttpProxyCacheServer calls both forms each time more of a video is cached.
 */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable, long availableBytes);
}
