/*
 * Caches a MusicInfo on disk as music_info_meta.json inside the directory
 * MusicCacheUtils.getTempPathFor gives for its id. writeToDisk wraps the serialized MusicInfo with
 * its write time in a CacheEntry2, and readFromDisk reads it back, rejecting entries older than
 * one day. Both methods log and swallow exceptions, so a failed read returns null and a failed
 * write returns silently. Both are first offered to PatchProxy.
 */
package app.music.cache;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.imp.download.MusicCacheUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import app.util6.JsonUtils;
import app.logging2.Logger2;

public class MusicInfoCache {
    public static final String TAG = "MusicInfoCacheManager";
    public static final String META_FILE_NAME = "music_info_meta.json";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long CACHE_EXPIRE_MS = 86400000L;

    // Entry stored on disk: the write time and the MusicInfo serialized as JSON.
    public static class CacheEntry2 {
        /**
         * Set from System.currentTimeMillis at write time; readFromDisk measures age against it.
         */
        public long timestampMs;
        /**
         * MusicInfo is stored as a JSON string nested inside the outer JSON, so it is parsed twice
         * on read.
         */
        public String json;

        public CacheEntry2() {
        }
    }

    public static MusicInfo readFromDisk(String musicId) {
        Object apply = PatchProxy.applyOneRefs(musicId, null, MusicInfoCache.class, "2");
        if (apply != PatchProxyResult.class) {
            return (MusicInfo) apply;
        }
        // A null or empty id returns null before any file access.
        if (TextUtils.isEmpty(musicId)) {
            return null;
        }
        try {
            String tempPathFor = MusicCacheUtils.getTempPathFor(musicId);
            File file = new File(tempPathFor, META_FILE_NAME);
            if (!file.exists()) {
                return null;
            }
            StringBuilder sb2 = new StringBuilder();
            try (FileReader fileReader = new FileReader(file)) {
                // Reads in 4096-char chunks until read returns -1; FileReader and FileWriter both
                // use the default charset, so reader and writer agree.
                char[] cArr = new char[4096];
                while (true) {
                    int read = fileReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb2.append(cArr, 0, read);
                }
            }
            CacheEntry2 cacheEntry2 = JsonUtils.getGson().fromJson(sb2.toString(), CacheEntry2.class);
            // Gson returns null for an empty file, and an entry with blank json is also treated as
            // a miss.
            if (cacheEntry2 != null && !TextUtils.isEmpty(cacheEntry2.json)) {
                // Written at 1,000 and read at 86,401,001 gives age 86,400,001, which is over the
                // limit, so the read misses. An age of exactly 86,400,000 still hits because the
                // test is strict. A future timestamp gives a negative age and counts as fresh.
                // Expired files are left on disk.
                long currentTimeMillis = System.currentTimeMillis() - cacheEntry2.timestampMs;
                if (currentTimeMillis > CACHE_EXPIRE_MS) {
                    Logger2.ImLogger.info(TAG, "readFromDisk cache expired, musicId=" + musicId + " ageMs=" + currentTimeMillis);
                    return null;
                }
                MusicInfo musicInfo = JsonUtils.getGson().fromJson(cacheEntry2.json, MusicInfo.class);
                Logger2.ImLogger.info(TAG, "readFromDisk hit, musicId=" + musicId);
                return musicInfo;
            }
            return null;
        } catch (Exception e12) {
            Logger2.ImLogger.error(TAG, "readFromDisk failed: " + e12.getMessage());
            return null;
        }
    }

    public static void writeToDisk(MusicInfo musicInfo) {
        if (PatchProxy.applyVoidOneRefs(musicInfo, null, MusicInfoCache.class, "1")) {
            return;
        }
        // A null info or empty id returns without logging.
        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.getId())) {
            try {
                String tempPathFor = MusicCacheUtils.getTempPathFor(musicInfo.getId());
                File file = new File(tempPathFor);
                if (!file.exists()) {
                    // The result is not checked; if the directory is missing, the FileWriter below
                    // throws and the catch logs it.
                    file.mkdirs();
                }
                File file2 = new File(tempPathFor, META_FILE_NAME);
                CacheEntry2 cacheEntry2 = new CacheEntry2();
                cacheEntry2.timestampMs = System.currentTimeMillis();
                cacheEntry2.json = JsonUtils.getGson().toJson(musicInfo);
                // FileWriter truncates any existing file, so each write replaces the previous
                // entry and its timestamp.
                try (FileWriter fileWriter = new FileWriter(file2)) {
                    fileWriter.write(JsonUtils.getGson().toJson(cacheEntry2));
                }
                Logger2.ImLogger.info(TAG, "writeToDisk success, musicId=" + musicInfo.getId());
            } catch (Exception e12) {
                Logger2.ImLogger.error(TAG, "writeToDisk failed: " + e12.getMessage());
            }
        }
    }
}
