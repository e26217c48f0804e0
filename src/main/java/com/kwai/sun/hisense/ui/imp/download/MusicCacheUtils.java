/*
 * Manages a temp cache of per-song directories under the app's external files path, and reports
 * free storage. moveToCache copies a song's prepared directory into the cache under its music id,
 * unless a non-empty copy is already there, and clears out other songs' entries as it goes. The
 * free-space helpers turn available bytes into megabytes for the low and tight checks. The
 * import-page helpers at the end delegate to MusicCacheFiles to test, qualify and select a cached
 * backing track.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.logging2.Logger2;

import app.switchconfig.SwitchConfigManagerImpl;

import app.system.StorageUtils2;

import app.music3.MusicCacheFiles;
import display.FileUtils2;

import java.io.File;

/**
 * music cache utils
 */
public class MusicCacheUtils {

    public static String tempDirName = "music_info_cache_temp";
    /**
     * Resolved once when the class loads; every cache path here is built from it.
     */
    public static String tempDirPath = FileUtils2.getExternalFilesPath("music_info_cache_temp");

    /**
     * copy music files to cache dir
     */
    public static void moveToCache(
        MusicInfo musicInfo,
        String songTempPath) throws Exception {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, songTempPath, null, MusicCacheUtils.class, "1")) {
            return;
        }
        // A null music or an empty id leaves the cache untouched and copies nothing.
        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.getId())) {
            String musicId = musicInfo.getId();

            File tempDirF = new File(tempDirPath);
            if (!tempDirF.exists()) {
                tempDirF.mkdirs();
            }

            File[] files = tempDirF.listFiles();
            boolean isCached = false;
            if (files != null) {
                for (File f : files) {
                    // A directory named with this id counts as cached only if it has entries. An
                    // empty one falls to the next branch, is cleared or deleted, and the song is
                    // copied again.
                    if (musicId.equals(f.getName()) && f.isDirectory() && f.listFiles() != null
                        && f.listFiles().length > 0) {
                        isCached = true; // in cache,
                    } else if (f.isDirectory()) {
                        // With the switch on, other songs' directories are emptied but kept, along
                        // with their music_info_meta.json. With it off, they are removed whole.
                        if (SwitchConfigManagerImpl.getInstance().getBoolean("offlineSingPrepareExp", false)) {
                            //清空缓存中的dir --- + 判空
                            File[] exitFiles = f.listFiles();
                            if (exitFiles != null) {
                                for (File exitFile : exitFiles) {
                                    if (exitFile != null && !"music_info_meta.json".equals(exitFile.getName())) {
                                        if (exitFile.isDirectory()) {
                                            FileUtils2.deleteDir(exitFile);
                                            exitFile.delete();
                                        } else {
                                            exitFile.delete();
                                        }
                                    }
                                }
                            }
                        } else {
                            FileUtils2.deleteDir(f);
                        }
                    } else {
                        // Loose files are only marked for deletion at JVM exit, not removed now.
                        f.deleteOnExit();
                    }

                }
            }

            if (!isCached) {
                // The copy lands in tempDirPath/<musicId>, the same name the cached check above
                // matches.
                FileUtils2.copyDir(songTempPath, tempDirF.getAbsolutePath() + File.separator + musicId);
            }
        }
    }

    public static String getTempPathFor(String fileName) {
        Object result = PatchProxy.applyOneRefs(fileName, null, MusicCacheUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // No check is made that the file exists; the name is only joined onto the temp directory.
        return tempDirPath + File.separator + fileName;
    }

    public static double getSdcardSizeMb() {
        Object result = PatchProxy.apply(null, null, MusicCacheUtils.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }

        // Bytes are divided by 1048576, so 52428800 available bytes give 50.0.
        double size = (double) StorageUtils2.getAvailableBytes() / (1024.0 * 1024.0);
        Logger2.ImLogger.log("musiccache", "sdcard size:" + String.valueOf(size));
        return size;
    }

    public static boolean isStorageLow() { // <20M
        Object result = PatchProxy.apply(null, null, MusicCacheUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // For example, 15 MB free is low, while 150 MB is tight but not low, as isStorageTight
        // uses 200.
        return getSdcardSizeMb() < 20;
    }

    public static boolean isStorageTight() { // <200M
        Object result = PatchProxy.apply(null, null, MusicCacheUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return getSdcardSizeMb() < 200;
    }

    /** Whether the import pages' music has its backing track in the download cache. */
    public static boolean isCached(com.kwai.sun.hisense.ui.imp.model.MusicInfo musicInfo) {
        return MusicCacheFiles.isCacheFileExists(musicInfo.getId(), musicInfo.getBackingTrackUrl());
    }

    /** Whether the music names a backing track to download. */
    public static boolean isDownloadable(com.kwai.sun.hisense.ui.imp.model.MusicInfo musicInfo) {
        return !TextUtils.isEmpty(musicInfo.getId()) && !TextUtils.isEmpty(musicInfo.getBackingTrackUrl());
    }

    /** Points the music at its cached backing track, the file the page then plays. */
    public static void markUsed(com.kwai.sun.hisense.ui.imp.model.MusicInfo musicInfo) {
        musicInfo.setBackingTrackPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(), musicInfo.getBackingTrackUrl(), false));
    }
}
