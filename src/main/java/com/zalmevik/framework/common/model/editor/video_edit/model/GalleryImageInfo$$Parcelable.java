/*
 * Wraps a GalleryImageInfo so it can travel in an Android Parcel. Parceler's IdentityCollection
 * lets each instance be written once and then referred to by key. read must consume fields in
 * exactly the order write emits them: videoUrl, galleryId, width, id, type, durationMs, url,
 * height. CREATOR rebuilds the wrapper with a fresh identity map for each top-level read.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GalleryImageInfo$$Parcelable implements Parcelable, ParcelWrapper<GalleryImageInfo> {

    public static final Parcelable.Creator<GalleryImageInfo$$Parcelable> CREATOR = new Parcelable.Creator<GalleryImageInfo$$Parcelable>() {

        @Override
        public GalleryImageInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new GalleryImageInfo$$Parcelable(GalleryImageInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public GalleryImageInfo$$Parcelable[] newArray(int size) {
            return new GalleryImageInfo$$Parcelable[size];
        }
    };
    public GalleryImageInfo galleryImageInfo$$0;

    public GalleryImageInfo$$Parcelable(GalleryImageInfo galleryImageInfo) {
        galleryImageInfo$$0 = galleryImageInfo;
    }

    /**
     * The first int is the identity key. If that key is already filled, the earlier instance is
     * returned; if it is only reserved, the object refers back to itself while still being built,
     * and the read throws.
     */
    public static GalleryImageInfo read(Parcel parcel, IdentityCollection identityMap) {
        int reserve = parcel.readInt();
        if (identityMap.containsKey(reserve)) {
            if (identityMap.isReserved(reserve)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GalleryImageInfo) identityMap.get(reserve);
            }
        } else {
            // The slot is reserved before any field is read, so a reference back to this object
            // during its own read is caught as a loop.
            int id = identityMap.reserve();
            GalleryImageInfo galleryImageInfo = new GalleryImageInfo();
            identityMap.put(id, galleryImageInfo);
            galleryImageInfo.videoUrl = parcel.readString();
            galleryImageInfo.galleryId = parcel.readLong();
            galleryImageInfo.width = parcel.readInt();
            galleryImageInfo.id = parcel.readLong();
            galleryImageInfo.type = parcel.readInt();
            galleryImageInfo.durationMs = parcel.readLong();
            galleryImageInfo.url = parcel.readString();
            galleryImageInfo.height = parcel.readInt();
            // Registers the instance under the key taken from the parcel, so a later occurrence of
            // that key returns this same object.
            identityMap.put(reserve, galleryImageInfo);
            return galleryImageInfo;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means shared references are tracked only within this
        // one write.
        write(galleryImageInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GalleryImageInfo galleryImageInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the instance has not been written yet; an instance already written is emitted
        // as its key alone, so shared references remain shared after reading.
        int key = identityMap.getKey(galleryImageInfo);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns and returns the new key, and the fields follow it in the order read expects.
        parcel.writeInt(identityMap.put(galleryImageInfo));
        parcel.writeString(galleryImageInfo.videoUrl);
        parcel.writeLong(galleryImageInfo.galleryId);
        parcel.writeInt(galleryImageInfo.width);
        parcel.writeLong(galleryImageInfo.id);
        parcel.writeInt(galleryImageInfo.type);
        parcel.writeLong(galleryImageInfo.durationMs);
        parcel.writeString(galleryImageInfo.url);
        parcel.writeInt(galleryImageInfo.height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GalleryImageInfo getParcel() {
        return galleryImageInfo$$0;
    }
}
