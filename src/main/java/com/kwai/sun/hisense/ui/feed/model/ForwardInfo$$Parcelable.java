/*
 * Parceler wrapper that carries a ForwardInfo through an Android Parcel. write and read each share
 * one IdentityCollection across a whole pass, so an instance met twice is stored once and then
 * referenced by its integer key. The forwards list goes out as a size, with -1 for null, followed
 * by each element through OneForward$$Parcelable. read must consume the values in exactly this
 * order.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ForwardInfo$$Parcelable implements Parcelable, ParcelWrapper<ForwardInfo> {

  public ForwardInfo forwardInfo$$0;

  public ForwardInfo$$Parcelable(ForwardInfo forwardInfo$$0) {
    this.forwardInfo$$0 = forwardInfo$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ForwardInfo$$Parcelable.write(forwardInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ForwardInfo forwardInfo$$1, Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    int identity$$0;
    identity$$0 = identityMap$$0.getKey(forwardInfo$$1);
    // Seen earlier in this pass: only its key is written, and read returns the instance stored
    // under it.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns a new key, which is written first; read later stores the rebuilt object under
      // that same key.
      parcel$$1.writeInt(identityMap$$0.put(forwardInfo$$1));
      if (forwardInfo$$1.forwards == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(forwardInfo$$1.forwards.size());
        for (com.kwai.sun.hisense.ui.feed.model.OneForward oneForward$$0 : forwardInfo$$1.forwards) {
          OneForward$$Parcelable.write(oneForward$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public ForwardInfo getParcel() {
    return forwardInfo$$0;
  }

  public static final android.os.Parcelable.Creator<ForwardInfo$$Parcelable> CREATOR = new Creator<ForwardInfo$$Parcelable>() {

    @Override
    public ForwardInfo$$Parcelable[] newArray(int size) {
      return new ForwardInfo$$Parcelable[size];
    }

    @Override
    public ForwardInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ForwardInfo$$Parcelable(ForwardInfo$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }
  };

  public static ForwardInfo read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known key returns the stored object, unless that key is still reserved, meaning its object
    // is unfinished, which aborts the read.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ForwardInfo) identityMap$$1.get(identity$$1);
    }
    int key$$0$$0 = identityMap$$1.reserve();
    ForwardInfo forwardInfo$$2 = new ForwardInfo();
    identityMap$$1.put(key$$0$$0, forwardInfo$$2);
    int size$$0$$0 = parcel$$3.readInt();
    java.util.List<com.kwai.sun.hisense.ui.feed.model.OneForward> list$$0$$0;
    // A negative size restores null; a size of 2 reads two OneForward entries in order, each
    // possibly a back-reference.
    if (size$$0$$0 < 0) {
      list$$0$$0 = null;
    } else {
      list$$0$$0 = new java.util.ArrayList<com.kwai.sun.hisense.ui.feed.model.OneForward>(size$$0$$0);
      for (int count$$0$$0 = 0; count$$0$$0 < size$$0$$0; count$$0$$0++) {
        list$$0$$0.add(OneForward$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    forwardInfo$$2.forwards = list$$0$$0;
    // Maps the parcel's key to the finished object for later back-references.
    identityMap$$1.put(identity$$1, forwardInfo$$2);
    return forwardInfo$$2;
  }
}
