/*
 * Parcelable creator for VideoInfoDetail$$Parcelable. Each createFromParcel reads one
 * VideoInfoDetail with a new IdentityCollection, so shared references resolve only within that
 * single read. newArray allocates sized arrays.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class VideoInfoDetailCreator implements Parcelable.Creator<VideoInfoDetail$$Parcelable> {
    public VideoInfoDetail$$Parcelable createFromParcel(Parcel parcel) {
        return new VideoInfoDetail$$Parcelable(VideoInfoDetail$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public VideoInfoDetail$$Parcelable[] newArray(int size) {
        return new VideoInfoDetail$$Parcelable[size];
    }
}
