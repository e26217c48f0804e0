/*
 * Maps a music id and a download URL to files under the "music" cache directory. Each song gets a
 * subdirectory named by its id, and each file is named by the last segment of its URL. The
 * intermediate download target uses the same name with a temp_ prefix. isDownloaded and
 * isFileReady check the same names that getFilePath builds, and fillLocalPaths stores those paths
 * on a MusicInfo even before anything exists on disk.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

import java.io.File;

import gw.CachePathUtils;

public class MusicFileUtils {
    /**
     * FileDownloader下载需要的中间临时文件，下载成功才修改为目标文件。
     *
     * @return String
     */
    public static String getTempPath(String musicId, String downloadUrl, boolean mkdirs) {
        // The result is the empty string, never null, when the id or the URL is empty, so callers
        // must test it with isEmpty.
        String tempPath = "";
        if (!TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(downloadUrl)) {
            File dir = getMusicDir(musicId);
            if (mkdirs && !dir.exists()) {
                // mkdir creates only the id directory itself, not any missing parent directories.
                dir.mkdir();
            }

            // For a URL such as a/b/song.mp3 this gives temp_song.mp3, beside the final song.mp3
            // in the same directory.
            String fileName = "temp_" + getFileName(downloadUrl);
            File file = new File(dir, fileName);
            tempPath = file.getAbsolutePath();
        }

        return tempPath;
    }

    /**
     * 文件最终路径
     *
     * @return String
     */
    public static String getFilePath(String musicId, String downloadUrl, boolean mkdirs) {
        String finalPath = "";
        if (!TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(downloadUrl)) {
            File dir = getMusicDir(musicId);
            if (mkdirs && !dir.exists()) {
                dir.mkdir();
            }

            String fileName = getFileName(downloadUrl);
            File file = new File(dir, fileName);
            finalPath = file.getAbsolutePath();
        }

        return finalPath;
    }

    private static String getFileName(String downloadUrl) {
        // Everything after the last slash is kept, query text included: x/y.mp3?v=1 gives
        // y.mp3?v=1. With no slash, lastIndexOf returns -1 and the whole string is used.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
    }

    private static File getMusicDir(String musicId) {
        return new File(CachePathUtils.getCacheDir("music"), musicId);
    }

    /**
     * 本地是否已经下载好这首歌（包括原唱，伴奏，歌词）
     *
     * @return boolean
     */
    public static boolean isDownloaded(MusicInfo musicInfo) {
        boolean downloaded = false;

        if (musicInfo != null) {
            File dir = getMusicDir(musicInfo.getId());
            // A null info or a missing directory gives false. Each non-empty URL must have its
            // file present, and empty URLs are skipped, so an existing directory with all three
            // URLs empty counts as downloaded.
            if (dir.exists()) {
                // 伴奏
                if (!TextUtils.isEmpty(musicInfo.getBackingTrackUrl())) {
                    String fileName = getFileName(musicInfo.getBackingTrackUrl());
                    if (!(new File(dir, fileName)).exists()) {
                        return downloaded;
                    }
                }

                // 原唱
                if (!TextUtils.isEmpty(musicInfo.getOriginalSingUrl())) {
                    String fileName = getFileName(musicInfo.getOriginalSingUrl());
                    if (!(new File(dir, fileName)).exists()) {
                        return downloaded;
                    }
                }

                // 歌词
                if (!TextUtils.isEmpty(musicInfo.getLyricUrl())) {
                    String fileName = getFileName(musicInfo.getLyricUrl());
                    if (!(new File(dir, fileName)).exists()) {
                        return downloaded;
                    }
                }

                downloaded = true;
            }
        }

        return downloaded;
    }

    /**
     * 文件是否已经缓存好
     *
     * @return boolean
     */
    public static boolean isFileReady(String musicId, String downloadUrl) {
        // An empty URL counts as ready because there is nothing to fetch, and musicId is not
        // checked for emptiness here.
        boolean ready = true;

        if (!TextUtils.isEmpty(downloadUrl)) {
            File dir = getMusicDir(musicId);
            if (!dir.exists()) {
                ready = false;
            } else {
                String fileName = getFileName(downloadUrl);
                if (!(new File(dir, fileName)).exists()) {
                    ready = false;
                }
            }
        }

        return ready;
    }

    /**
     * 填充音乐文件和歌词在本地的存储路径（即使目前并没有下载到本地）
     */
    public static void fillLocalPaths(MusicInfo musicInfo) {
        if (musicInfo != null) {
            // Only empty paths are filled, so values already set are kept. mkdirs is false, so no
            // directory is created, and an empty URL yields the empty string.
            if (TextUtils.isEmpty(musicInfo.getBackingTrackPath())) {
                musicInfo.setBackingTrackPath(MusicFileUtils.getFilePath(musicInfo.getId(), musicInfo.getBackingTrackUrl(), false));
            }

            if (TextUtils.isEmpty(musicInfo.getOriginalSingPath())) {
                musicInfo.setOriginalSingPath(MusicFileUtils.getFilePath(musicInfo.getId(), musicInfo.getOriginalSingUrl(), false));
            }

            if (TextUtils.isEmpty(musicInfo.getLyricPath())) {
                musicInfo.setLyricPath(MusicFileUtils.getFilePath(musicInfo.getId(), musicInfo.getLyricUrl(), false));
            }
        }
    }
}
