/*
 * Builds absolute paths for downloaded music files inside a per-id subdirectory of the "music"
 * cache directory, naming each file after the last URL path segment. getCachePath adds a "temp_"
 * prefix while getCachePathWithSuffix appends a suffix, and isCached looks up the same suffixed
 * name, so it finds files placed at getCachePathWithSuffix paths.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;
import android.util.Base64;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

import java.io.File;

import gw.CachePathUtils;

/**
 * 创建下载目录
 */
public class DownloadPathUtil {

  public static String getCachePath(String musicId, String url, boolean mkdir) {
    if (TextUtils.isEmpty(musicId) || TextUtils.isEmpty(url)) {
      return "";
    }
    File musicDir = getMusicDir(musicId);
    // mkdir creates only this last level, so the cache base directory must already exist for it to
    // succeed.
    if (mkdir && !musicDir.exists()) {
      musicDir.mkdir();
    }
    return new File(musicDir, "temp_" + buildFileName(url, "")).getAbsolutePath();
  }

  public static String getCachePathWithSuffix(String musicId, String url, boolean mkdir, String suffix) {
    if (TextUtils.isEmpty(musicId) || TextUtils.isEmpty(url)) {
      return "";
    }
    File musicDir = getMusicDir(musicId);
    if (mkdir && !musicDir.exists()) {
      musicDir.mkdir();
    }
    return new File(musicDir, buildFileName(url, suffix)).getAbsolutePath();
  }

  private static String buildFileName(String url, String suffix) {
    int idxSlash = url.lastIndexOf("/");
    String fileName = url.substring(idxSlash + 1);
    return fileName + suffix;
  }

  private static File getMusicDir(String musicId) {
    File baseMusicDir = new File(CachePathUtils.getCacheDir("music"));
    File musicDir = new File(baseMusicDir, musicId);
    return musicDir;
  }

  public static boolean isCached(String musicId, String url, String fileNameSuffix) {
    // An empty URL reports true before any directory lookup.
    if (TextUtils.isEmpty(url)) {
      return true;
    }
    File musicDir = getMusicDir(musicId);
    if (!musicDir.exists()) {
      return false;
    }
    String fileName = buildFileName(url, fileNameSuffix);
    File file = new File(musicDir, fileName);
    return file.exists();
  }

  public static boolean isIdFromUrl(MusicInfo musicInfo) {
    if (TextUtils.isEmpty(musicInfo.getId()) || TextUtils.isEmpty(musicInfo.getBackingTrackUrl())) {
      return false;
    }
    // The id matches only if it equals this URL-safe, unwrapped, unpadded Base64 of the URL's
    // default-charset bytes.
    String encodedUrl = Base64.encodeToString(musicInfo.getBackingTrackUrl().getBytes(),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    return musicInfo.getId().equals(encodedUrl);
  }
}
