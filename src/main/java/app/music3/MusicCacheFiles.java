/*
 * Maps music IDs and source paths to locations under the app's music data directory and a cache
 * temp directory, loads encrypted MIDI files into decrypted MidiData2 objects, and checks whether
 * cached m3u8 playlists have all their media segments on disk. Path helpers build on
 * getMusicRootDir through getMusicDirById, so each song gets its own subfolder named by its ID.
 * The MIDI loaders read the file's bytes and decrypt them with the shared static cacheRoot. Two of
 * them report a failed decrypt and return null. Nearly every method first asks PatchProxy for a
 * replacement result and returns it whenever it is not the PatchProxyResult.class sentinel.
 */
package app.music3;

import android.text.TextUtils;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.recorder.RecorderControl;

import app.music2.ActivityLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import app.util8.ThreadUtils2;

import app.crash.CrashReporter;

import app.util6.AppContextHolder;

import app.file.FileBytesUtils;

import app.progress.Md5Util;

import app.task3.AesDecryptor;

import display.FileUtils2;

import license.KtvResourceReporter;

/**
 * 音频信息缓存工具
 */
public class MusicCacheFiles {

    /**
     * 暂存目录
     */
    public final static String TEMP_DIR_NAME = "music_info_cache_temp";

    /**
     * Resolved once at class load, so getTempMusicDir and getMusicFilePath share this one cache
     * subfolder.
     */
    public final static String tempDirPath = FileUtils2.getCacheSubPath(TEMP_DIR_NAME);


    /**
     * midi 数据解密时使用
     */
    public static String cacheRoot;

    public static final int MID_SOURCE_TYPE = 2;
    public static final int MEL_SOURCE_TYPE = 3;

    public static final String MID_SUFFIX = ".mid";
    public static final String MEL_SUFFIX = ".mel";
    public static final String JSON_SUFFIX = ".json";

    /**
     * Holds decrypted MIDI bytes and their format; decryption happens in the constructor, so
     * cacheRoot must already be set before any instance is built. Callers treat a null data field
     * as a failed decrypt.
     */
    public static class MidiData2 {
        public byte[] data;

        /**
         * 0 - .mid 1 - .mel
         */
        public int format;

        /**
         * Any suffix other than .mid, including .mel or .json, maps to format 1.
         */
        public MidiData2(byte[] data, String format) {
            this.data = AesDecryptor.decrypt(data, cacheRoot);
            this.format = format.equals(MID_SUFFIX) ? 0 : 1;
        }

        /**
         * Stores the format code as given, expected to be 0 or 1 as the format field's comment
         * describes.
         */
        public MidiData2(byte[] data, int format) {
            this.data = AesDecryptor.decrypt(data, cacheRoot);
            this.format = format;
        }
    }


    /**
     * m3u8 中的分片数与所在目录下的媒体文件数是否一致
     */
    public static boolean isM3u8Complete(File childFile) {
        Object callObj = PatchProxy.applyOneRefs(childFile, null, MusicCacheFiles.class, "25");
        if (callObj != PatchProxyResult.class) {
            return (boolean) callObj;
        }
        boolean result = true;
        // Any failure, such as an unreadable playlist, a missing parent, or listFiles returning
        // null for the parent, lands in the catch and yields false.
        try (FileReader reader = new FileReader(childFile); BufferedReader bufferedReader = new BufferedReader(reader)) {
            int count = 0;
            String currentLine = bufferedReader.readLine();

            while (currentLine != null) {
                if (currentLine.startsWith("#EXTINF:")) {
                    count++;
                }
                currentLine = bufferedReader.readLine();
            }
            // The folder must hold exactly one more media file than there are #EXTINF entries:
            // three #EXTINF lines give count 4, so four .m4s or .mp4 files pass while three or
            // five fail.
            count++;
            // Counts only .m4s and .mp4 files in the playlist's own folder; the playlist itself
            // and any other files are ignored.
            File[] childFiles = childFile.getParentFile().listFiles(child -> {
                return isMediaSegment(child);
            });
            if (count != childFiles.length) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 获取子文件夹下的m4s，mp4 文件
     */
    public static boolean isMediaSegment(File file) {
        // Matches by suffix on the full path, case-sensitively, so a .MP4 file is not counted.
        return file.getPath().endsWith(".m4s") || file.getPath().endsWith(".mp4");
    }


    public static boolean isM3u8File(File child) {
        return child.getPath().endsWith(".m3u8");
    }

    /**
     * 获取路径
     */
    public static File getMusicDir(MusicInfo musicInfo) {
        Object callObj = PatchProxy.applyOneRefs(musicInfo, null, MusicCacheFiles.class, "4");
        if (callObj != PatchProxyResult.class) {
            return (File) callObj;
        }
        // Only builds the path; nothing is created on disk.
        return getMusicDirById(musicInfo.getId());
    }


    public static File getMusicDirById(String id) {
        Object callObj = PatchProxy.applyOneRefs(id, null, MusicCacheFiles.class, "11");
        if (callObj != PatchProxyResult.class) {
            return (File) callObj;
        }
        // For ID 123 this gives <music root>/123; the folder may not exist yet.
        return new File(getMusicRootDir(), id);
    }

    /**
     * 单独根据musicId获取路径
     */
    public static String getCacheFilePath(String id, String asrSourcePath, boolean create) {
        if (PatchProxy.isSupport(MusicCacheFiles.class)) {
            Object callObj = PatchProxy.applyThreeRefs(id, asrSourcePath, create, null, MusicCacheFiles.class, "2");
            if (callObj != PatchProxyResult.class) {
                return (String) callObj;
            }
        }
        // Both values must be non-empty, otherwise an empty string comes back, so callers must
        // treat an empty result as no path.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(asrSourcePath)) {
            return "";
        }
        // Only the last segment of asrSourcePath is kept: ID 123 and path a/b/song.m4a give <music
        // root>/123/song.m4a.
        File cacheFolder = getMusicDirById(id);
        // Creating the folder is opt-in; with create false the returned path may point into a
        // folder that does not exist.
        if (create && !cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        return new File(cacheFolder, getFileName(asrSourcePath)).getAbsolutePath();
    }

    public static String getAsrDataDir(MusicInfo musicInfo) {
        Object callObj = PatchProxy.applyOneRefs(musicInfo, null, MusicCacheFiles.class, "5");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // Appends /data to the ASR source path, the same layout findDrmM3u8File scans.
        return musicInfo.getAsrSourcePath() + "/data";
    }

    public static String getM4aPath(String path) {
        Object callObj = PatchProxy.applyOneRefs(path, null, MusicCacheFiles.class, "7");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // The MD5 of the path becomes a file name directly under the music root, so the same path
        // always maps to the same .m4a; nothing is created.
        return getMusicDirById(Md5Util.md5(path) + ".m4a").getAbsolutePath();
    }


    public static String getFillM4aPath(String path) {
        Object callObj = PatchProxy.applyOneRefs(path, null, MusicCacheFiles.class, "8");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // Same scheme as getM4aPath but with a fill_new_ prefix, keeping the two outputs for one
        // path apart.
        return getMusicDirById("fill_new_" + Md5Util.md5(path) + ".m4a").getAbsolutePath();
    }

    public static String getNoteFilePath(String path) {
        Object callObj = PatchProxy.applyOneRefs(path, null, MusicCacheFiles.class, "9");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // Uses a note_ prefix and no extension; the result is a path only.
        return getMusicDirById("note_" + Md5Util.md5(path)).getAbsolutePath();
    }

    public static String getFileName(String path) {
        Object callObj = PatchProxy.applyOneRefs(path, null, MusicCacheFiles.class, "10");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // With no slash lastIndexOf returns -1, so the whole string comes back; a/b/c.mid yields
        // c.mid and a trailing slash yields an empty name.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 混音文件路径
     */
    public static String getMixAudioPath(MusicInfo musicInfo) {
        Object callObj = PatchProxy.applyOneRefs(musicInfo, null, MusicCacheFiles.class, "1");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // An empty ID returns an empty string before any folder is touched.
        if (TextUtils.isEmpty(musicInfo.getId())) {
            return "";
        }
        File cacheFolder = getMusicDirById(musicInfo.getId());
        // Unlike getCacheFilePath, this always creates the song folder, so the mix file can be
        // written at the returned path straight away.
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }

        return new File(cacheFolder, "MIX_AUDIO.m4a").getAbsolutePath();
    }

    /**
     * Midi文件临时目录
     */
    public static String getTempMusicDir(String id) {
        Object callObj = PatchProxy.applyOneRefs(id, null, MusicCacheFiles.class, "26");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // Concatenates without checking the ID, so an empty ID gives the temp root followed by a
        // separator.
        return tempDirPath + File.separator + id;
    }


    /**
     * 临时目录下与 path 同名的文件路径
     */
    public static String getMusicFilePath(String id, String path) {
        Object callObj = PatchProxy.applyTwoRefs(id, path, null, MusicCacheFiles.class, "27");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(id)) {
            return "";
        }
        // split takes a regular expression; with / as the separator, ID 7 and path x/y.mel give
        // <temp dir>/7/y.mel.
        String[] paths = path.split(File.separator);
        return getTempMusicDir(id) + File.separator + paths[paths.length - 1];
    }


    /**
     * music 根目录
     */
    public static String getMusicRootDir() {
        Object callObj = PatchProxy.apply(null, null, MusicCacheFiles.class, "14");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // Every per-song path in this class hangs off this music data directory.
        return FileUtils2.getDataDirPath("music");
    }

    public static MidiData2 loadMidiFromInfo(MusicInfo musicInfo) {
        Object callObj = PatchProxy.applyOneRefs(musicInfo, null, MusicCacheFiles.class, "17");
        if (callObj != PatchProxyResult.class) {
            return (MidiData2) callObj;
        }
        // The .mid file wins when both encrypted files exist; .mel is tried only when the .mid
        // path is empty or missing, the same order getMidiSuffix uses.
        MidiData2 data = null;
        if (!TextUtils.isEmpty(musicInfo.getCryptMidMidiPath()) && new File(musicInfo.getCryptMidMidiPath()).exists()) {
            try {
                File f = new File(musicInfo.getCryptMidMidiPath());
                byte[] rawBytes = FileBytesUtils.readBytes(f);
                data = new MidiData2(rawBytes, MID_SUFFIX);
                // A failed decrypt is reported with code 2 and the file is deleted, so a later
                // call falls through to the .mel path or returns null.
                if (data.data == null) {
                    KtvResourceReporter.INSTANCE.reportResourceLoadFailed(
                            musicInfo.getId(), musicInfo.getCryptMidMidiPath(), "2", f.exists(), String.valueOf(f.length()));
                    f.delete();
                    reportMidiException(musicInfo.getId(), MID_SUFFIX);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (!TextUtils.isEmpty(musicInfo.getCryptMelMidiPath()) && new File(musicInfo.getCryptMelMidiPath()).exists()) {
            try {
                File f = new File(musicInfo.getCryptMelMidiPath());
                byte[] rawBytes = FileBytesUtils.readBytes(f);
                data = new MidiData2(rawBytes, MEL_SUFFIX);
                if (data.data == null) {
                    KtvResourceReporter.INSTANCE.reportResourceLoadFailed(
                            musicInfo.getId(), musicInfo.getCryptMelMidiPath(), "2", f.exists(), String.valueOf(f.length()));
                    f.delete();
                    reportMidiException(musicInfo.getId(), MEL_SUFFIX);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static MidiData2 loadMidiFromPath(String path) {
        Object callObj = PatchProxy.applyOneRefs(path, null, MusicCacheFiles.class, "18");
        if (callObj != PatchProxyResult.class) {
            return (MidiData2) callObj;
        }
        // Unlike the other loaders, the format is always .mid (0) whatever the file's extension,
        // and no failure is reported: a failed decrypt comes back as a MidiData2 whose data is
        // null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        MidiData2 data = null;

        try {
            File f = new File(path);
            if (!f.exists()) {
                return null;
            }
            byte[] rawBytes = FileBytesUtils.readBytes(f);
            data = new MidiData2(rawBytes, MID_SUFFIX);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String getMidiSuffix(MusicInfo musicInfo) {
        Object callObj = PatchProxy.applyOneRefs(musicInfo, null, MusicCacheFiles.class, "19");
        if (callObj != PatchProxyResult.class) {
            return (String) callObj;
        }
        // Checks in the same order as loadMidiFromInfo, so the suffix matches the file that loader
        // would read; null when neither file exists.
        if (!TextUtils.isEmpty(musicInfo.getCryptMidMidiPath()) && new File(musicInfo.getCryptMidMidiPath()).exists()) {
            return MID_SUFFIX;
        } else if (!TextUtils.isEmpty(musicInfo.getCryptMelMidiPath()) && new File(musicInfo.getCryptMelMidiPath()).exists()) {
            return MEL_SUFFIX;
        }
        return null;
    }

    public static MidiData2 loadMidiFromEditData(BrileDexData backData) {
        Object callObj = PatchProxy.applyOneRefs(backData, null, MusicCacheFiles.class, "20");
        if (callObj != PatchProxyResult.class) {
            return (MidiData2) callObj;
        }
        MidiData2 data = null;
        // Only the .mid path is tried here; a .mel file is never loaded from edit data.
        if (!TextUtils.isEmpty(backData.cryptMidMidiPath) && new File(backData.cryptMidMidiPath).exists()) {
            try {
                File f = new File(backData.cryptMidMidiPath);
                byte[] rawBytes = FileBytesUtils.readBytes(f);
                data = new MidiData2(rawBytes, MID_SUFFIX);
                // Reports with code 1 and, unlike loadMidiFromInfo, leaves the file on disk.
                if (data.data == null) {
                    KtvResourceReporter.INSTANCE.reportResourceLoadFailed(
                            backData.musicId, backData.cryptMidMidiPath, "1", f.exists(), String.valueOf(f.length()));
                    reportMidiException(backData.musicId, MID_SUFFIX);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static void reportMidiException(String musicId, String suffix) {
        if (PatchProxy.applyVoidTwoRefs(musicId, suffix, null, MusicCacheFiles.class, "22")) {
            return;
        }
        // Debuggable builds show a toast on the UI thread instead of sending a report; other
        // builds report a CustomException carrying the music ID and suffix.
        if (AppContextHolder.isDebuggable()) {
            ThreadUtils2.runOnUiThread(() -> showMidiParseError());
        } else {
            CustomException midiException = new CustomException("Midi Exception musicId=" + musicId + " ;type=" + suffix);
            CrashReporter.report(midiException);
        }
    }

    public static void releaseMidiService() {
        if (PatchProxy.applyVoid(null, null, MusicCacheFiles.class, "21")) {
            return;
        }
        // Looks up RecorderControl through ServiceManager and starts its asynchronous tune helper
        // setup.
        ServiceManager.Companion.getInstance().getService(RecorderControl.class).initTuneHelperAsync();
    }

    public static void showMidiParseError() {
        ToastUtil.showToast("midi解析失败");
    }


    /**
     * 版权音频判断
     */
    public static boolean isDrmM3u8Complete(String musicId) {
        Object callObj = PatchProxy.applyOneRefs(musicId, null, MusicCacheFiles.class, "24");
        if (callObj != PatchProxyResult.class) {
            return (boolean) callObj;
        }
        // Returns false both when no single playlist is found and when its segment count does not
        // match.
        File m3u8 = findDrmM3u8File(musicId);
        if (m3u8 != null) {
            return MusicCacheFiles.isM3u8Complete(m3u8);
        }
        return false;
    }


    /**
     * 只有版权歌曲专用，把m3u8拿到
     */
    public static File findDrmM3u8File(String musicId) {
        Object callObj = PatchProxy.applyOneRefs(musicId, null, MusicCacheFiles.class, "23");
        if (callObj != PatchProxyResult.class) {
            return (File) callObj;
        }
        // The argument is used as a path prefix, so it has to name the song's folder; the playlist
        // is looked up in its data subfolder.
        File dataDir = new File(musicId + "/data");

        if (!dataDir.exists() || !dataDir.isDirectory()) {
            ActivityLogger.INSTANCE.logMethodInfo("getDrmM3u8File", "dataDir empty");
            return null;
        }
        File[] childFiles = dataDir.listFiles(child -> {
            return isM3u8File(child);
        });
        ActivityLogger.INSTANCE.logMethodInfo("getDrmM3u8File", "childFiles isNull" + (childFiles == null));
        // Exactly one .m3u8 is required; zero or several give null.
        if (childFiles != null && childFiles.length == 1) {
            ActivityLogger.INSTANCE.logMethodInfo("getDrmM3u8File", "childFiles getSuccess");
            return childFiles[0];
        }
        return null;
    }

    public static boolean isCacheFileExists(String musicId, String remotePath) {
        Object callObj = PatchProxy.applyTwoRefs(musicId, remotePath, null, MusicCacheFiles.class, "15");
        if (callObj != PatchProxyResult.class) {
            return (boolean) callObj;
        }
        // An empty remote path counts as present, so songs without that resource are not reported
        // missing; musicId itself is not checked.
        if (TextUtils.isEmpty(remotePath)) {
            return true;
        }
        File cacheFolder = getMusicDirById(musicId);
        if (!cacheFolder.exists()) {
            return false;
        }

        // Checks the same file name getCacheFilePath would build, without creating anything.
        File cache = new File(cacheFolder, getFileName(remotePath));
        if (!cache.exists()) {
            return false;
        }
        return true;
    }

}
