package com.kwai.sun.hisense.ui.imp.helper;

import android.text.TextUtils;

import com.kwai.sun.hisense.ui.imp.download.MusicDownloadCache;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

/**
 * Fills an imported music's local paths from the music download cache before a row plays it or
 * hands it on: each file the music names by URL and the cache holds gets its cached path.
 */
public final class MusicInfoHelper {
    private MusicInfoHelper() {
    }

    public static void prepareMusic(MusicInfo musicInfo) {
        String id = musicInfo.getId();
        if (cached(id, musicInfo.getBackingTrackUrl())) {
            musicInfo.setBackingTrackPath(MusicDownloadCache.getFilePath(id, musicInfo.getBackingTrackUrl(), false));
        }
        if (cached(id, musicInfo.getOriginalSingUrl())) {
            musicInfo.setOriginalSingPath(MusicDownloadCache.getFilePath(id, musicInfo.getOriginalSingUrl(), false));
        }
        if (cached(id, musicInfo.getLyricUrl())) {
            musicInfo.setLyricPath(MusicDownloadCache.getFilePath(id, musicInfo.getLyricUrl(), false));
        }
    }

    private static boolean cached(String id, String url) {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(url) && MusicDownloadCache.isFileCached(id, url);
    }
}
