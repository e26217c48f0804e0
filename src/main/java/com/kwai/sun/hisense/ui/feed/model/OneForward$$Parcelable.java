/*
 * Parceler wrapper that moves a OneForward through an Android Parcel, either alone or as an
 * element of a ForwardInfo list. write emits an identity key, then matchType, keyword and
 * forwardUrl. read consumes the same values in the same order to rebuild the object, using the
 * shared IdentityCollection so that repeated instances come back as one.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class OneForward$$Parcelable implements Parcelable, ParcelWrapper<OneForward> {

  public OneForward oneForward$$0;

  public OneForward$$Parcelable(OneForward oneForward$$0) {
    this.oneForward$$0 = oneForward$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    OneForward$$Parcelable.write(oneForward$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(OneForward oneForward$$1, Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    int identity$$0;
    identity$$0 = identityMap$$0.getKey(oneForward$$1);
    // A repeated instance writes only its key; read returns the stored object for it.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(oneForward$$1));
      // Field order here must match the reads in read; writeString accepts null, so null strings
      // come back as null.
      parcel$$1.writeInt(oneForward$$1.matchType);
      parcel$$1.writeString(oneForward$$1.keyword);
      parcel$$1.writeString(oneForward$$1.forwardUrl);
    }
  }

  @Override
  public OneForward getParcel() {
    return oneForward$$0;
  }

  public static final android.os.Parcelable.Creator<OneForward$$Parcelable> CREATOR = new Creator<OneForward$$Parcelable>() {

    @Override
    public OneForward$$Parcelable[] newArray(int size) {
      return new OneForward$$Parcelable[size];
    }

    @Override
    public OneForward$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new OneForward$$Parcelable(OneForward$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }
  };

  public static OneForward read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known key returns the stored instance; a key that is still reserved means its object is
    // unfinished, and reading aborts with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OneForward) identityMap$$1.get(identity$$1);
    }
    int key$$0$$0 = identityMap$$1.reserve();
    OneForward oneForward$$2 = new OneForward();
    identityMap$$1.put(key$$0$$0, oneForward$$2);
    oneForward$$2.matchType = parcel$$3.readInt();
    oneForward$$2.keyword = parcel$$3.readString();
    oneForward$$2.forwardUrl = parcel$$3.readString();
    // Maps the parcel's key to the rebuilt object for later back-references.
    identityMap$$1.put(identity$$1, oneForward$$2);
    return oneForward$$2;
  }
}
