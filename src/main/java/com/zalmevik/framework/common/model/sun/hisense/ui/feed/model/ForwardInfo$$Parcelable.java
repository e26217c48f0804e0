/*
 * Wraps a ForwardInfo so Android can pass it through a Parcel using Parceler's identity scheme.
 * write emits an identity int, then either stops because the object was already written, or writes
 * the forwards list as a size (-1 for null) followed by each OneForward through that type's own
 * wrapper. read consumes the same sequence in the same order. Both share one IdentityCollection
 * per top-level call, so a repeated object is written once and read back as the same instance.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ForwardInfo$$Parcelable implements Parcelable, ParcelWrapper<ForwardInfo> {
    public static final Parcelable.Creator<ForwardInfo$$Parcelable> CREATOR = new Creator<ForwardInfo$$Parcelable>() {
        public ForwardInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new ForwardInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ForwardInfo$$Parcelable[] newArray(int size) {
            return new ForwardInfo$$Parcelable[size];
        }
    };
    public ForwardInfo forwardInfo$$0;

    public ForwardInfo$$Parcelable(ForwardInfo forwardInfo) {
        this.forwardInfo$$0 = forwardInfo;
    }

    /**
     * A known identity whose object is complete returns that cached instance; an identity that is
     * reserved but still being built stops deserialization with an exception.
     */
    public static ForwardInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (ForwardInfo) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The empty object is stored under a freshly reserved slot before its list is read, so
        // later entries in the same stream that refer back to it can find it.
        int reserve = identityCollection.reserve();
        ForwardInfo forwardInfo = new ForwardInfo();
        identityCollection.put(reserve, forwardInfo);
        // A size of -1, as write emits for a null list, leaves forwards null, while 0 gives an
        // empty list, so null and empty stay distinct after a round trip.
        int size = parcel.readInt();
        ArrayList<OneForward> arrayList = null;
        if (size >= 0) {
            arrayList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(OneForward$$Parcelable.read(parcel, identityCollection));
            }
        }
        forwardInfo.forwards = arrayList;
        identityCollection.put(identity, forwardInfo);
        return forwardInfo;
    }

    /**
     * Example: writing the same ForwardInfo twice with one collection emits the full record the
     * first time and only its key the second time, because getKey then no longer returns -1.
     */
    public static void write(ForwardInfo forwardInfo, Parcel parcel, int i, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(forwardInfo);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(forwardInfo));
        if (forwardInfo.forwards == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(forwardInfo.forwards.size());
        for (OneForward forward : forwardInfo.forwards) {
            OneForward$$Parcelable.write(forward, parcel, i, identityCollection);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.forwardInfo$$0, parcel, i, new IdentityCollection());
    }

    public ForwardInfo getParcel() {
        return this.forwardInfo$$0;
    }
}
