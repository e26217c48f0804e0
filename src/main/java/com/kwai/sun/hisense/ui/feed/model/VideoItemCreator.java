/*
 * Rebuilds VideoItem$$Parcelable wrappers from a Parcel for Android's Parcelable machinery, with
 * createFromParcel and newArray delegating to typed helpers that do the work.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class VideoItemCreator implements Parcelable.Creator {
    VideoItemCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return parseParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newVideoItemArray(size);
    }

    public VideoItem$$Parcelable parseParcel(Parcel in) {
        // Each read starts with a new IdentityCollection, so objects referenced more than once are
        // matched up only within this one parcel.
        return new VideoItem$$Parcelable(VideoItem$$Parcelable.read(in, new IdentityCollection()));
    }

    public VideoItem$$Parcelable[] newVideoItemArray(int size) {
        return new VideoItem$$Parcelable[size];
    }
}
