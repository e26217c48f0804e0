/*
 * Parcelable.Creator for CDNUrl$$Parcelable. Each createFromParcel starts a fresh
 * IdentityCollection, so shared instances are only recognised within one read call. newArray
 * returns arrays typed to the wrapper class.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CDNUrlParcelableCreator implements Parcelable.Creator {
    CDNUrlParcelableCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readParcelable(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newParcelableArray(i);
    }

    public CDNUrl$$Parcelable readParcelable(Parcel parcel) {
        return new CDNUrl$$Parcelable(CDNUrl$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public CDNUrl$$Parcelable[] newParcelableArray(int i) {
        return new CDNUrl$$Parcelable[i];
    }
}
