/*
 * Describes one image or video picked for a draft. localPath is what plays, and a clip path
 * overrides it once that file exists. galleryImageInfo, when set, marks an item that came from the
 * gallery rather than from a plain local path.
 */
package com.kwai.editor.video_edit.model;

import android.os.Environment;
import android.text.TextUtils;

import com.kwai.common.codec.CodecUtils;

import draft.model.ClipPathSource;

import java.io.File;

import org.parceler.Parcel;

@SuppressWarnings("NullableProblems")
@Parcel
public class SelectedImageInfo implements ClipPathSource {
    /**
     * 播放图片，视频的本地路径
     */
    public String localPath;
    public long duration;
    public boolean isVideo;
    public GalleryImageInfo galleryImageInfo;
    private String clipLocalPath;
    /**
     * A fixed folder under external storage. The static block below creates it when the class
     * loads and ignores whether mkdirs succeeded.
     */
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/Android/data/com.kwai.hisense/cache/gallery";

    static {
        File file = new File(CACHE_DIR);
        //noinspection ResultOfMethodCallIgnored
        file.mkdirs();
    }

    public SelectedImageInfo() {
    }

    /**
     * True when no gallery info was given, as with the String constructor.
     */
    public boolean isLocal() {
        return galleryImageInfo == null;
    }

    public SelectedImageInfo(String path) {
        this.localPath = path;
    }

    public SelectedImageInfo(GalleryImageInfo info) {
        this.galleryImageInfo = info;
        // Points localPath at a file in CACHE_DIR named after the gallery item's url. Nothing here
        // downloads the file or checks that it exists.
        localPath = getDownloadedLocalPath(galleryImageInfo.url);
    }

    public String getClippedPath() {
        // Falls back to localPath when the clip path is empty or its file is missing.
        return TextUtils.isEmpty(clipLocalPath) || !new File(clipLocalPath).exists() ? localPath : clipLocalPath;
    }

    @Override
    public String getClipLocalPath() {
        return clipLocalPath;
    }

    @Override
    public void setClipLocalPath(String clipLocalPath) {
        this.clipLocalPath = clipLocalPath;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    /**
     * 获取下载的本地路径
     */
    private String getDownloadedLocalPath(String url) {
        // The name is the encoded url plus a fixed suffix, placed inside CACHE_DIR.
        String localPath = CACHE_DIR;
        localPath += File.separator;
        localPath += CodecUtils.encode(url);
        localPath += "_720.jpg";

        return localPath;
    }
}
