package com.kwai.module.component.media.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

/**
 * One track of the media store's audio, as the audio loader lists it. mCreated is the media
 * store's DATE_ADDED; two tracks are the same when their paths are.
 */
public class QAudio extends IModel {

    public int mAlbumId;
    public String mPath;
    public long mDuration;
    public long mCreated;
    public String mTitle;
    public String mArtist;
    public long mSize;
    public String mAlbum;

    public QAudio(int albumId, String path, long duration, long created, String title, String artist,
            long size, String album) {
        mAlbumId = albumId;
        mPath = path;
        mDuration = duration;
        mCreated = created;
        mTitle = title;
        mArtist = artist;
        mSize = size;
        mAlbum = album;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QAudio)) {
            return false;
        }
        String other = ((QAudio) o).mPath;
        return mPath == null ? other == null : mPath.equals(other);
    }

    @Override
    public int hashCode() {
        return mPath != null ? mPath.hashCode() : 0;
    }
}
