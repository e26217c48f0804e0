/*
 * Wraps a VideoInfoDetail so it can travel through an Android Parcel, using Parceler's
 * IdentityCollection so that shared references survive. writeToParcel calls the static write with
 * a fresh identity map, and the creator calls the static read the same way. read must consume
 * values in exactly the order write emits them: identity, like, videoInfo, follow.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoInfoDetail$$Parcelable implements Parcelable, ParcelWrapper<VideoInfoDetail> {
    private VideoInfoDetail videoInfoDetail$$0;

    public VideoInfoDetail$$Parcelable(VideoInfoDetail videoInfoDetail) {
        videoInfoDetail$$0 = videoInfoDetail;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(videoInfoDetail$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VideoInfoDetail instance, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already seen during this write emits only its identity key, so a repeated
        // reference is written once and read back as the same object.
        int identity = identityMap.getKey(instance);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // For a new instance, the key returned by put is written ahead of the fields, and read
            // expects that key first.
            parcel.writeInt(identityMap.put(instance));
            parcel.writeInt(instance.like ? 1 : 0);
            parcel.writeSerializable(instance.videoInfo);
            parcel.writeInt(instance.follow ? 1 : 0);
        }
    }

    public VideoInfoDetail getParcel() {
        return videoInfoDetail$$0;
    }

    public static VideoInfoDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        VideoInfoDetail videoInfoDetail;
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object whose construction has not finished, so the read
            // stops instead of returning a half-built instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            videoInfoDetail = (VideoInfoDetail) identityMap.get(identity);
        } else {
            // The new object is registered under the reserved key before its fields are read, then
            // under the written identity, so later occurrences of that identity resolve to this
            // same instance.
            int key = identityMap.reserve();

            videoInfoDetail = new VideoInfoDetail();
            identityMap.put(key, videoInfoDetail);
            // Booleans travel as ints, and only 1 reads back as true.
            videoInfoDetail.like = parcel.readInt() == 1;
            videoInfoDetail.videoInfo = (VideoInfo) parcel.readSerializable();
            videoInfoDetail.follow = parcel.readInt() == 1;
            identityMap.put(identity, videoInfoDetail);
        }
        return videoInfoDetail;
    }

    public static final Creator<VideoInfoDetail$$Parcelable> CREATOR = new VideoInfoDetailCreator();
}
