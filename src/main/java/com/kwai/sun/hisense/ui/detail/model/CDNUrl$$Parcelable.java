/*
 * Moves a CDNUrl across a Parcel by writing and reading its two strings in order, mUrl then mCdn.
 * An IdentityCollection gives each instance an integer key. An instance already written in the
 * same pass is sent as its key alone and read back as the same object. CDNUrlParcelableCreator
 * rebuilds wrappers from the static read method.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CDNUrl$$Parcelable implements Parcelable, ParcelWrapper<CDNUrl> {
    public static final Parcelable.Creator<CDNUrl$$Parcelable> CREATOR = new CDNUrlParcelableCreator();
    private CDNUrl cdnUrl;

    public CDNUrl$$Parcelable(CDNUrl url) {
        this.cdnUrl = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.cdnUrl, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the key first; a repeated instance stops after its key, otherwise both strings
     * follow, and read must take them in this exact order.
     */
    public static void write(CDNUrl cDNUrl, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(cDNUrl);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(cDNUrl));
        parcel.writeString(cDNUrl.mUrl);
        parcel.writeString(cDNUrl.mCdn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CDNUrl getParcel() {
        return this.cdnUrl;
    }

    /**
     * The leading int is looked up first, and a known key returns the stored instance. A key that
     * is still reserved means that object is mid-construction, so reading it would loop. Otherwise
     * a reservation is made before the fields are read, and the finished object is then stored
     * under the key that was read.
     */
    public static CDNUrl read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CDNUrl) identityCollection.get(readInt);
        }
        int reservation = identityCollection.reserve();
        CDNUrl cdnUrl = new CDNUrl();
        identityCollection.put(reservation, cdnUrl);
        cdnUrl.mUrl = parcel.readString();
        cdnUrl.mCdn = parcel.readString();
        identityCollection.put(readInt, cdnUrl);
        return cdnUrl;
    }
}
