/*
 * Wraps a DrmInfo so it can cross an Android Parcel. The wire order is an identity int, then the
 * url list as a size (or -1) followed by its strings, then url, taskId and token. CREATOR rebuilds
 * an instance through read, and writeToParcel goes through write; each starts with a fresh
 * IdentityCollection. That collection lets an instance that repeats be written and returned as a
 * reference. read must consume the fields in exactly the order write emits them.
 */
package com.kwai.hisense.framework.model.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DrmInfo$$Parcelable implements Parcelable, ParcelWrapper<DrmInfo> {
    public static final Parcelable.Creator<DrmInfo$$Parcelable> CREATOR = new Parcelable.Creator<DrmInfo$$Parcelable>() {
        @Override
        public DrmInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per top-level read means references resolve only within this one
            // parcel.
            return new DrmInfo$$Parcelable(DrmInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DrmInfo$$Parcelable[] newArray(int size) {
            return new DrmInfo$$Parcelable[size];
        }
    };
    public DrmInfo drmInfo$$0;

    public DrmInfo$$Parcelable(DrmInfo drmInfo) {
        this.drmInfo$$0 = drmInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.drmInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DrmInfo drmInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written is referenced by its identity only
        int identity = identityMap.getKey(drmInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(drmInfo));
        // A size of -1 marks a null list
        if (drmInfo.urlList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(drmInfo.urlList.size());
            for (String string : drmInfo.urlList) {
                parcel.writeString(string);
            }
        }
        parcel.writeString(drmInfo.url);
        parcel.writeLong(drmInfo.taskId);
        parcel.writeString(drmInfo.token);
    }

    public static DrmInfo read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<String> arrayList;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled identity means this instance is still being read, so a
            // self-reference cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DrmInfo) identityMap.get(identity);
        }
        // The slot is reserved and filled before any field is read, so a nested back-reference
        // during the reads below finds this object.
        int nextId = identityMap.reserve();
        DrmInfo drmInfo = new DrmInfo();
        identityMap.put(nextId, drmInfo);
        int readInt = parcel.readInt();
        // Any negative size, including the -1 that write emits, yields a null list rather than an
        // empty one.
        if (readInt < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>(readInt);
            for (int i = 0; i < readInt; i++) {
                arrayList.add(parcel.readString());
            }
        }
        drmInfo.urlList = arrayList;
        drmInfo.url = parcel.readString();
        drmInfo.taskId = parcel.readLong();
        drmInfo.token = parcel.readString();
        // The object is also keyed by the identity read from the parcel, so later references
        // carrying the writer's key resolve to it.
        identityMap.put(identity, drmInfo);
        return drmInfo;
    }

    @Override
    public DrmInfo getParcel() {
        return this.drmInfo$$0;
    }
}
