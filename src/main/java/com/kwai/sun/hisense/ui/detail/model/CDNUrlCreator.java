/*
 * Parcelable creator for CDNUrl$$Parcelable. createFromParcel rebuilds a wrapper by reading from
 * the parcel with a fresh IdentityCollection for each call, and newArray allocates typed arrays.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CDNUrlCreator implements Parcelable.Creator<CDNUrl$$Parcelable> {
    public CDNUrl$$Parcelable createFromParcel(Parcel parcel) {
        return new CDNUrl$$Parcelable(CDNUrl$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public CDNUrl$$Parcelable[] newArray(int size) {
        return new CDNUrl$$Parcelable[size];
    }
}
