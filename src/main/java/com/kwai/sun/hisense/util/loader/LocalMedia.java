/*
 * Holds one media entry read from the device store: its path, title, duration, loader type, MIME
 * type, modification time, owning folder and an untyped extra payload. Equality and hashing follow
 * the path when it is non-empty and fall back to object identity otherwise, so entries can be
 * deduplicated by path in hash-based collections. The natural ordering is by modification time,
 * ascending.
 */
package com.kwai.sun.hisense.util.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

import media.MediaDir;

public class LocalMedia implements Serializable, Comparable<LocalMedia> {
    public String path;
    public String title;
    public long duration;
    public int loaderType;

    public String mimeType;

    public long lastModify;
    public MediaDir mediaDir;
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
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof LocalMedia)) {
            return false;
        }
        final LocalMedia other = (LocalMedia) obj;
        // Only the other object's path is checked for emptiness; when it is non-empty the two
        // paths must match exactly, and when it is empty or null the result is reference equality.
        if (!TextUtils.isEmpty(other.path)) {
            return other.path.equals(path);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Uses the path's hash when one is present, so two entries with the same non-empty path
        // land in the same bucket, in line with equals.
        return !TextUtils.isEmpty(path) ? path.hashCode() : super.hashCode();
    }

    public long getDuration() {
        return duration;
    }

    public Object getExtraData() {
        return extraData;
    }

    public long getLastModify() {
        return lastModify;
    }

    public int getLoaderType() {
        return loaderType;
    }

    public MediaDir getMediaDir() {
        return mediaDir;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVideo() {
        // Any non-empty MIME type lacking the substring image counts as video, so audio/mpeg
        // returns true and a null or empty type returns false.
        return !TextUtils.isEmpty(mimeType) && !mimeType.contains("image");
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setLoaderType(int loaderType) {
        this.loaderType = loaderType;
    }

    public void setMediaDir(MediaDir mediaDir) {
        this.mediaDir = mediaDir;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "LocalMedia{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", loaderType=" + loaderType +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull LocalMedia o) {
        // Ascending by lastModify: 100 against 200 gives -1, equal times give 0, and a null
        // argument gives 1, placing this entry after it.
        if (o == null || this.lastModify > o.getLastModify()) {
            return 1;
        } else if (this.lastModify == o.getLastModify()) {
            return 0;
        } else {
            return -1;
        }
    }
}
