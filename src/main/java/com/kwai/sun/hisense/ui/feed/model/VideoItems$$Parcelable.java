/*
 * Packs a VideoItems into an Android Parcel and rebuilds it, using the Parceler identity table so
 * an object met twice is written once and shared on read. writeToParcel and the companion creator
 * each start a fresh IdentityCollection, and both write and read hand the same table to
 * VideoItem$$Parcelable for the elements. The stream is an identity int, then a list size or -1
 * for a null list, then each element.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoItems$$Parcelable implements Parcelable, ParcelWrapper<VideoItems> {
    public static final Creator<VideoItems$$Parcelable> CREATOR = new VideoItemsCreator();
    private VideoItems videoItems$$0;

    public VideoItems$$Parcelable(VideoItems items) {
        this.videoItems$$0 = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.videoItems$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An object already in the table is written as just its key, so a second write of the same
     * VideoItems in one pass costs one int. Otherwise the new key is written, then -1 for a null
     * list or the size followed by each element.
     */
    public static void write(VideoItems videoItems, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(videoItems);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(videoItems));
        if (videoItems.list == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(videoItems.list.size());
        for (VideoItem item : videoItems.list) {
            VideoItem$$Parcelable.write(item, parcel, i, identityCollection);
        }
    }

    @Override
    public VideoItems getParcel() {
        return this.videoItems$$0;
    }

    /**
     * Reads must mirror write's order exactly, since the fields are untagged ints taken in
     * sequence.
     */
    public static VideoItems read(Parcel parcel, IdentityCollection identityCollection) {
        VideoItems videoItems;
        int identity = parcel.readInt();
        // A key found here means an earlier back-reference, and a reserved key means that object
        // is still being built, so it is rejected to stop endless recursion.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            videoItems = (VideoItems) identityCollection.get(identity);
        } else {
            // The new instance is stored under a reserved slot before its elements are read, so an
            // element pointing back to it can reach the instance.
            int reservation = identityCollection.reserve();
            videoItems = new VideoItems();
            identityCollection.put(reservation, videoItems);
            int size = parcel.readInt();
            ArrayList<VideoItem> arrayList;
            // The -1 written for a null list comes back as a negative size, which restores null
            // instead of an empty list.
            if (size < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    arrayList.add(VideoItem$$Parcelable.read(parcel, identityCollection));
                }
            }
            videoItems.list = arrayList;
            // Registered again under the key read from the stream, so later back-references in the
            // parcel resolve to this instance.
            identityCollection.put(identity, videoItems);
        }
        return videoItems;
    }
}
