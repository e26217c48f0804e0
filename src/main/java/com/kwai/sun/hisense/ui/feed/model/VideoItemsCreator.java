/*
 * Android Parcelable creator for VideoItems$$Parcelable, rebuilding the wrapper from a parcel with
 * a fresh identity table for each call.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class VideoItemsCreator implements Parcelable.Creator {
    VideoItemsCreator() {
    }

    @Override
    public VideoItems$$Parcelable createFromParcel(Parcel parcel) {
        // Each rebuild gets its own table, so shared instances are tracked only within one parcel
        // read.
        return new VideoItems$$Parcelable(VideoItems$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public VideoItems$$Parcelable[] newArray(int i) {
        return new VideoItems$$Parcelable[i];
    }
}
