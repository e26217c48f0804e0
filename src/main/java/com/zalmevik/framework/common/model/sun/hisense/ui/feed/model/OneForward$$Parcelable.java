/*
 * Moves a OneForward through an Android Parcel with Parceler's identity tracking. write sends an
 * identity int and, the first time an object is seen, matchType, keyword and forwardUrl in that
 * order; read must consume them in exactly that order. ForwardInfo's wrapper calls these static
 * methods for each list entry, passing its shared IdentityCollection.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OneForward$$Parcelable implements Parcelable, ParcelWrapper<OneForward> {
    public static final Parcelable.Creator<OneForward$$Parcelable> CREATOR = new Creator<OneForward$$Parcelable>() {
        public OneForward$$Parcelable createFromParcel(Parcel parcel) {
            return new OneForward$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public OneForward$$Parcelable[] newArray(int size) {
            return new OneForward$$Parcelable[size];
        }
    };
    public OneForward oneForward$$0;

    public OneForward$$Parcelable(OneForward oneForward) {
        this.oneForward$$0 = oneForward;
    }

    /**
     * A known identity whose object is complete returns the existing instance, so shared entries
     * stay shared; one that is reserved but still being built raises an exception.
     */
    public static OneForward read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (OneForward) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reserve = identityCollection.reserve();
        OneForward oneForward = new OneForward();
        identityCollection.put(reserve, oneForward);
        // The order of these reads must match write exactly; reordering either side shifts every
        // later value read from the parcel.
        oneForward.matchType = parcel.readInt();
        oneForward.keyword = parcel.readString();
        oneForward.forwardUrl = parcel.readString();
        identityCollection.put(identity, oneForward);
        return oneForward;
    }

    /**
     * Only the first write of an object adds its fields; each repeat emits just the key from
     * getKey.
     */
    public static void write(OneForward oneForward, Parcel parcel, int i, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(oneForward);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(oneForward));
        parcel.writeInt(oneForward.matchType);
        parcel.writeString(oneForward.keyword);
        parcel.writeString(oneForward.forwardUrl);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.oneForward$$0, parcel, i, new IdentityCollection());
    }

    public OneForward getParcel() {
        return this.oneForward$$0;
    }
}
