/*
 * A serializable record of one media file found by the local media loader, holding its path,
 * title, duration, mime type, modification time and the folder it was grouped into. Two records
 * are equal when they share a non-empty path. Sorting orders records by lastModify, oldest first.
 * isVideo classifies a record by its mime type. Several methods first let PatchProxy return a
 * result.
 */
package com.zalmevik.features.produce.workshop.common.utils.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import app.album.AlbumFolder;

public class LocalMedia implements Serializable, Comparable<LocalMedia> {

    /**
     * path is the key for equals and hashCode. Changing it with setPath while the record sits in a
     * hash-based collection makes that record unfindable there.
     */
    public String path;
    public String title;
    public long duration;
    public int loaderType;
    public String mimeType;
    /**
     * Set after construction, when the loader attaches the folder it grouped this file into.
     */
    public AlbumFolder mediaDir;
    public long lastModify;
    public Object extraData;

    public LocalMedia(String path, String title, long duration, int loaderType, String mimeType, long lastModify) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.loaderType = loaderType;
        this.mimeType = mimeType;
        this.lastModify = lastModify;
    }

    @Override
    public String toString() {
        Object __ret = PatchProxy.apply(null, this, LocalMedia.class, "1");
        if (__ret != PatchProxyResult.class) {
            return (String) __ret;
        }
        return "LocalMedia{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", loaderType=" + loaderType +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        Object proxyResult = PatchProxy.applyOneRefs(o, this, LocalMedia.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // The other object's path decides the comparison. If it is non-empty, the two paths are
        // compared, so two records with "/a.jpg" are equal. Otherwise the result falls back to
        // identity.
        if (o == null || !(o instanceof LocalMedia)) return false;
        LocalMedia other = (LocalMedia) o;
        if (!TextUtils.isEmpty(other.path)) {
            return other.path.equals(path);
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: entries with a non-empty path hash by path, others by identity.
        return TextUtils.isEmpty(path) ? super.hashCode() : path.hashCode();
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public int getLoaderType() {
        return loaderType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isVideo() {
        Object __ret = PatchProxy.apply(null, this, LocalMedia.class, "4");
        if (__ret != PatchProxyResult.class) {
            return (Boolean) __ret;
        }
        // Any non-empty mime type without "image" counts as video. For example, "video/mp4" and
        // "audio/mpeg" return true, while "image/png" and null return false.
        return !TextUtils.isEmpty(mimeType) && !mimeType.contains("image");
    }

    public AlbumFolder getMediaDir() {
        return mediaDir;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLoaderType(int loaderType) {
        this.loaderType = loaderType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMediaDir(AlbumFolder mediaDir) {
        this.mediaDir = mediaDir;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public Object getExtraData() {
        return extraData;
    }

    @Override
    public int compareTo(@NonNull LocalMedia another) {
        Object proxyResult = PatchProxy.applyOneRefs(another, this, LocalMedia.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // A null argument sorts before this record. Explicit comparisons are used instead of
        // subtracting the longs, which could overflow when cast to int. For example, lastModify
        // 100 against 200 returns -1.
        if (another == null) return 1;
        if (this.lastModify > another.getLastModify()) {
            return 1;
        } else if (this.lastModify == another.getLastModify()) {
            return 0;
        } else {
            return -1;
        }
    }
}
