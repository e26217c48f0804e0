/*
 * Maps a draft id and a source file path to a path under a cache root that is resolved once when
 * the class loads. getRootPath gives root/draftId, and the other two methods keep only the last
 * segment of the source path and place it in that draft's folder. Both return an empty string when
 * either input is empty, and both build the same path.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import gw.CachePathUtils;

import java.io.File;

public class DraftCacheManager {
    public static String cacheRootDir;

    public static String musicInfoCacheName = "music_info_cache_temp";

    static {
        cacheRootDir = CachePathUtils.getCacheDir(musicInfoCacheName);
    }

    public static String getRootPath(String draftId) {
        Object result = PatchProxy.applyOneRefs(draftId, null, DraftCacheManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return cacheRootDir + File.separator + draftId;
    }

    public static String getDrmSourcePath(String draftId, String srcPath)
    {
        Object result = PatchProxy.applyTwoRefs(draftId, srcPath, null, DraftCacheManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if(TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(draftId)) {
            return "";
        }
        // Example: "/a/b/song.mp3" with draft "d1" gives root/d1/song.mp3; a trailing separator
        // such as "/a/b/" yields "b", because split drops trailing empty parts.
        String[] arrays = srcPath.split(File.separator);
        String fileName = arrays[arrays.length -1];
        return cacheRootDir + File.separator +draftId + File.separator + fileName;

    }

    public static String getFilesCachePath(String draftId, String srcPath) {

        Object result = PatchProxy.applyTwoRefs(draftId, srcPath, null, DraftCacheManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if(TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(draftId)) {
            return "";
        }

        String[] arrays = srcPath.split(File.separator);

        String fileName = arrays[arrays.length -1];

        // Same result as getDrmSourcePath, built through getRootPath.
        return getRootPath(draftId) + File.separator + fileName;
    }
}
