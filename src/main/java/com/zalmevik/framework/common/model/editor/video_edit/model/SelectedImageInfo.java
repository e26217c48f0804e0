/*
 * Describes one picked gallery item, which is either a local file or a remote image or video,
 * together with where its file sits on disk. The GalleryImageInfo constructor derives localPath
 * from the item's URL under a shared cache directory. getClippedPath chooses between the clipped
 * copy and that path.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Environment;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.digest.Digester;

import java.io.File;

import draft.model.ClipPathSource;

import org.parceler.Parcel;

import app.progress.Md5Util;

@Parcel
public class SelectedImageInfo implements ClipPathSource {
    public GalleryImageInfo galleryImageInfo;
    public String localPath;
    public String clipLocalPath;
    public boolean isVideo;
    /**
     * Built once, when the class loads, from the external storage root. Every derived download
     * path sits in this directory.
     */
    public static final String CACHE_DIR =
            Environment.getExternalStorageDirectory() + "/Android/data/com.kwai.hisense/cache/gallery";

    public long duration;//视频时长,单位ms

    static {
        // Creates the cache directory on first use of the class. The result of mkdirs is ignored,
        // so a failure stays silent.
        new File(CACHE_DIR).mkdirs();
    }

    public SelectedImageInfo() {
    }

    @Override
    public String getClipLocalPath() {
        return clipLocalPath;
    }

    @Override
    public String getClippedPath() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned in place of the code below. The other methods use the same check.
        Object result = PatchProxy.apply(null, this, SelectedImageInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Uses the clipped file only when its path is set and the file still exists. Otherwise it
        // falls back to localPath, which may itself be null.
        if (TextUtils.isEmpty(clipLocalPath) || !new File(clipLocalPath).exists()) {
            return localPath;
        }
        return clipLocalPath;
    }

    public final String getDownloadedLocalPath(String url) {
        Object result = PatchProxy.applyOneRefs(url, this, SelectedImageInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The file name is the MD5 hex of the URL plus "_720.jpg". The same URL always maps to the
        // same cache file.
        return CACHE_DIR + File.separator + Digester.md5Hex(url) + "_720.jpg";
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public final String getWallpaperLocalPath(String url) {
        Object result = PatchProxy.applyOneRefs(url, this, SelectedImageInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Unlike the image path, this uses Md5Util and adds no extension.
        return CACHE_DIR + File.separator + Md5Util.md5(url);
    }

    public boolean isLocal() {
        // An item with no GalleryImageInfo counts as local; this holds for the String-path
        // constructor and the no-argument one.
        return null == galleryImageInfo;
    }

    @Override
    public void setClipLocalPath(String path) {
        this.clipLocalPath = path;
    }

    public SelectedImageInfo(String filePath) {
        localPath = filePath;
    }

    /**
     * info must not be null, because info.url is read at once.
     */
    public SelectedImageInfo(GalleryImageInfo info) {
        galleryImageInfo = info;
        localPath = getDownloadedLocalPath(info.url);
        // A non-empty videoUrl overrides the image path with one keyed by the video URL, marks the
        // item as a video and copies its duration in ms.
        if (!TextUtils.isEmpty(info.videoUrl)) {
            localPath = getWallpaperLocalPath(info.videoUrl);
            isVideo = true;
            duration = info.durationMs;
        }
    }


    /**
     * Takes localPath as given, with no cache path derived; isVideo stays false and duration stays
     * 0.
     */
    public SelectedImageInfo(GalleryImageInfo info, String localPath) {
        galleryImageInfo = info;
        this.localPath = localPath;
    }
}
