/*
 * Maps a music id and a download URL to files under the "music" cache directory, checks whether
 * plain downloads and DRM stream downloads are complete, and decrypts downloaded MIDI files. Plain
 * files live at <cache>/<musicId>/<last URL segment>; a "temp_" prefix marks the in-progress copy
 * and a ".zip" suffix gives the archive path. A DRM download is the directory <cache>/<taskId>,
 * and it counts as complete when its data folder holds exactly one .m3u8 playlist whose #EXTINF
 * count plus one equals the number of segment files. init must run first: it loads the AES key on
 * a pool thread and only then registers the MIDI provider used by AutoTuneExporter.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kwai.async.Async;
import com.kwai.editor.video_edit.helper.AutoTuneExporter;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.imp.model.DrmInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import app.util6.StoragePaths;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.util.AesUtils;
import com.velbeno.bugly.BuglyReportHelper;
import com.velbeno.bugly.CustomException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MusicDownloadCache {

  /**
   * Written only by loadSecurityKey on a pool thread and read by DecryptedMidi; it stays null
   * until init's task has run, and also when the key fetch throws.
   */
  private static String securityKey;

  /**
   * Example: musicId "42" and url ".../a/song.mp3" give <cache>/42/temp_song.mp3. An empty id or
   * url gives "". With checkDir set, mkdir creates only the music's own folder, not missing
   * parents.
   */
  public static String getTempFilePath(String musicId, String url, boolean checkDir) {
    if (TextUtils.isEmpty(musicId) || TextUtils.isEmpty(url)) {
      return "";
    }

    File musicDir = getMusicSubDir(musicId);
    if (checkDir && !musicDir.exists()) {
      musicDir.mkdir();
    }

    return new File(musicDir, "temp_" + getFileName(url)).getAbsolutePath();
  }

  /**
   * Same layout as getTempFilePath without the prefix. The name comes only from the URL's last
   * segment, so two URLs ending in the same name under one music id share a file.
   */
  public static String getFilePath(String musicId, String url, boolean checkDir) {
    if (TextUtils.isEmpty(musicId) || TextUtils.isEmpty(url)) {
      return "";
    }

    File musicDir = getMusicSubDir(musicId);
    if (checkDir && !musicDir.exists()) {
      musicDir.mkdir();
    }

    return new File(musicDir, getFileName(url)).getAbsolutePath();
  }

  /**
   * Appends ".zip" to the given path, so ".../42/song" becomes ".../42/song.zip", and creates the
   * parent folder (one level) if it is missing.
   */
  public static String getZipPath(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return "";
    }

    File file = new File(filePath);
    File parentFile = file.getParentFile();
    if (!parentFile.exists()) {
      parentFile.mkdir();
    }
    return filePath + ".zip";
  }

  /**
   * Returns the task's cache directory, not a file, and does not create it; returns null for null
   * info or a task id of 0.
   */
  public static File getDrmFile(DrmInfo drmInfo) {
    if (drmInfo == null || drmInfo.getTaskId() == 0) {
      return null;
    }
    File drmDir = getMusicSubDir(String.valueOf(drmInfo.getTaskId()));
    return drmDir;
  }

  /**
   * Takes the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole url is
   * returned; a trailing slash gives an empty name.
   */
  private static String getFileName(String url) {
    return url.substring(url.lastIndexOf("/") + 1);
  }

  private static File getMusicSubDir(String id) {
    return new File(getMusicCacheDir(), id);
  }

  public static String getMusicCacheDir() {
    return StoragePaths.getDirPath("music");
  }

  /**
   * An empty url counts as cached because there is nothing to fetch. Otherwise only the existence
   * of the final file is checked, not its size, and a temp_ file does not count.
   */
  public static boolean isFileCached(String musicId, String url) {
    if (TextUtils.isEmpty(url)) {
      return true;
    }

    File musicDir = getMusicSubDir(musicId);
    if (!musicDir.exists()) {
      return false;
    }

    String fileName = getFileName(url);
    File file = new File(musicDir, fileName);
    if (!file.exists()) {
      return false;
    }

    return true;
  }

  /**
   * True only when the task directory exists and its playlist and segment count pass
   * isDownloadComplete.
   */
  public static boolean isDrmCached(DrmInfo drmInfo) {
    File file = getDrmFile(drmInfo);
    if (file != null && file.exists()) {
      return isDownloadComplete(file.getAbsolutePath());
    }
    return false;
  }

  /**
   * Decrypts in the constructor with whatever securityKey holds at that moment. A null bytes field
   * signals failure, and callers check for it. format is 0 for ".mid" and 1 for any other suffix,
   * here ".mel" or ".json".
   */
  public static class DecryptedMidi {
    public byte[] bytes;
    public int format;

    public DecryptedMidi(byte[] encryptBytes, String midiSuffix) {
      bytes = AesUtils.decryptAes(encryptBytes, securityKey);
      format = midiSuffix.equals(".mid") ? 0 : 1;
    }
  }

  /**
   * The .mid file wins whenever its path is set and the file exists; .mel is tried only if the
   * .mid path is empty or missing, not when .mid decryption fails. Returns null when neither file
   * exists, on a read IOException, or on a failed decryption, which is also reported.
   */
  public static DecryptedMidi decryptMusicMidi(MusicInfo musicInfo) {
    if (!TextUtils.isEmpty(musicInfo.getCryptMidMidiPath()) && new File(
        musicInfo.getCryptMidMidiPath()).exists()) {
      try {
        byte[] encryptByte =
            org.apache.commons.io.FileUtils.readFileToByteArray(new File(musicInfo.getCryptMidMidiPath()));
        DecryptedMidi decryptedMidi = new DecryptedMidi(encryptByte, ".mid");
        if (decryptedMidi.bytes == null) {
          reportMidiException(musicInfo.getId(), ".mid");
          return null;
        }
        return decryptedMidi;
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else if (!TextUtils.isEmpty(musicInfo.getCryptMelMidiPath()) && new File(
        musicInfo.getCryptMelMidiPath()).exists()) {
      try {
        byte[] encryptByte =
            org.apache.commons.io.FileUtils.readFileToByteArray(new File(musicInfo.getCryptMelMidiPath()));
        DecryptedMidi decryptedMidi = new DecryptedMidi(encryptByte, ".mel");
        if (decryptedMidi.bytes == null) {
          reportMidiException(musicInfo.getId(), ".mel");
          return null;
        }
        return decryptedMidi;
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Same fallback as decryptMusicMidi, but the order is .json first and then .mid.
   */
  public static DecryptedMidi decryptMvMidi(BrileDexData brileDexData) {
    if (!TextUtils.isEmpty(brileDexData.cryptJsonMidiPath) && new File(
        brileDexData.cryptJsonMidiPath).exists()) {
      try {
        byte[] encryptByte =
            org.apache.commons.io.FileUtils.readFileToByteArray(new File(brileDexData.cryptJsonMidiPath));
        DecryptedMidi decryptedMidi = new DecryptedMidi(encryptByte, ".json");
        if (decryptedMidi.bytes == null) {
          reportMidiException(brileDexData.musicId, ".json");
          return null;
        }
        return decryptedMidi;
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else if (!TextUtils.isEmpty(brileDexData.cryptMidMidiPath) && new File(
        brileDexData.cryptMidMidiPath).exists()) {
      try {
        byte[] encryptByte =
            org.apache.commons.io.FileUtils.readFileToByteArray(new File(brileDexData.cryptMidMidiPath));
        DecryptedMidi decryptedMidi = new DecryptedMidi(encryptByte, ".mid");
        if (decryptedMidi.bytes == null) {
          reportMidiException(brileDexData.musicId, ".mid");
          return null;
        }
        return decryptedMidi;
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Returns before the key is loaded, because loading runs on the cache thread pool; decryption
   * that runs earlier sees a null key.
   */
  public static void init() {
    Async.getCacheThreadPoolExecutor().execute(() -> loadSecurityKey());
  }

  /**
   * A test environment selects one certificate id and any other environment selects another. The
   * provider is assigned after the try/catch, so it is registered even when the key fetch throws.
   */
  private static void loadSecurityKey() {
    try {
      int certId;
      if (ApiClient.getInstance().isTestEnvironment()) {
        certId = 2;
      } else {
        certId = 3;
      }
      securityKey = KSecurity.getSecurityValue(certId);
    } catch (KSException e) {
      e.printStackTrace();
    }

    // Lets AutoTuneExporter fetch decrypted MV MIDI bytes; on any failure it gets null.
    AutoTuneExporter.midiProvider = (brileDexData) -> decryptMvMidiBytes(brileDexData);
  }

  private static byte[] decryptMvMidiBytes(BrileDexData mvData) {
    DecryptedMidi decryptedMidi = decryptMvMidi(mvData);
    return decryptedMidi == null ? null : decryptedMidi.bytes;
  }

  /**
   * Sends a custom exception carrying the music id and the MIDI type to the crash reporter, so
   * failed decryptions are recorded.
   */
  private static void reportMidiException(String musicId, String midiType) {
    CustomException customException =
        new CustomException("Midi Exception musicId=" + musicId + " ;type=" + midiType);
    BuglyReportHelper.buglyReportException(customException);
  }

  /**
   * Looks in <filePath>/data for names ending in ".m3u8". A playlist is returned only when exactly
   * one exists; zero or several give null.
   */
  public static File findM3u8File(String filePath) {
    File directory = new File(filePath + "/data");
    if (directory.exists() && directory.isDirectory()) {
      File[] files = directory.listFiles(MusicDownloadCache::isM3u8File);
      if (files != null && files.length == 1) {
        return files[0];
      }
    }
    return null;
  }

  private static boolean isM3u8File(File file) {
    return file.getPath().endsWith(".m3u8");
  }

  /**
   * fid is the DRM task directory path, as returned by getDrmFile. A missing or ambiguous playlist
   * means the download is not complete.
   */
  public static boolean isDownloadComplete(String fid) {
    File m3u8File = findM3u8File(fid);
    if (m3u8File != null) {
      return isSegmentCountValid(m3u8File);
    }
    return false;
  }

  /**
   * Example: 10 "#EXTINF:" lines require 11 .m4s/.mp4 files beside the playlist; 10 or 12 files
   * give false. Any exception, including a read error, also gives false.
   */
  private static boolean isSegmentCountValid(File m3u8File) {
    try (FileReader fileReader = new FileReader(m3u8File);
        BufferedReader bufferedReader = new BufferedReader(fileReader)) {
      String line;
      int infoCount = 0;
      while ((line = bufferedReader.readLine()) != null) {
        // 检查是否是 #EXTINF 标签
        if (line.startsWith("#EXTINF:")) {
          infoCount++;
        }
      }

      // 同目录下的片段文件数应等于 EXTINF 数加一
      int mediaCount = m3u8File.getParentFile().listFiles(MusicDownloadCache::isSegmentFile).length;
      return infoCount + 1 == mediaCount;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Only .m4s and .mp4 files count as segments; the playlist and other files are ignored.
   */
  private static boolean isSegmentFile(File file) {
    return file.getPath().endsWith(".m4s") || file.getPath().endsWith(".mp4");
  }
}
