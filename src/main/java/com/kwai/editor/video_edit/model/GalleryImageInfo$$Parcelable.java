/*
 * Wraps a GalleryImageInfo so it can travel in an Android Parcel. write emits an identity key and
 * then galleryId, id and url, and read consumes them in that same order. Both share one
 * IdentityCollection per parcel, so an instance written twice comes back as a single object.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GalleryImageInfo$$Parcelable
    implements Parcelable, ParcelWrapper<GalleryImageInfo> {
  private GalleryImageInfo galleryImageInfo$$0;

  public GalleryImageInfo$$Parcelable(GalleryImageInfo galleryImageInfo$$2) {
    galleryImageInfo$$0 = galleryImageInfo$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(galleryImageInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Static so that enclosing wrappers can pass in their own identity map. An instance already
   * recorded in that map is written as its key alone, with no fields.
   */
  public static void write(GalleryImageInfo galleryImageInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(galleryImageInfo$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns a new key and returns it. The fields follow only on this first occurrence.
      parcel$$1.writeInt(identityMap$$0.put(galleryImageInfo$$1));
      parcel$$1.writeLong(galleryImageInfo$$1.galleryId);
      parcel$$1.writeLong(galleryImageInfo$$1.id);
      parcel$$1.writeString(galleryImageInfo$$1.url);
    }
  }

  @Override
  public GalleryImageInfo getParcel() {
    return galleryImageInfo$$0;
  }

  /**
   * The reads must mirror write exactly, because reordering either side shifts every later value.
   * A known, non-reserved key returns the earlier instance. A reserved key means that object is
   * still being built, so the loop ends with an exception.
   */
  public static GalleryImageInfo read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (GalleryImageInfo) identityMap$$1.get(identity$$1);
      }
    } else {
      // The new instance is registered under a reserved key before its fields are read, and then
      // under the parcel's key once it is complete.
      int key$$0 = identityMap$$1.reserve();
      GalleryImageInfo galleryImageInfo$$3 = new GalleryImageInfo();
      identityMap$$1.put(key$$0, galleryImageInfo$$3);
      galleryImageInfo$$3.galleryId = parcel$$2.readLong();
      galleryImageInfo$$3.id = parcel$$2.readLong();
      galleryImageInfo$$3.url = parcel$$2.readString();
      identityMap$$1.put(identity$$1, galleryImageInfo$$3);
      return galleryImageInfo$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each createFromParcel starts a fresh identity map, so instance sharing applies only within one
   * parcel.
   */
  public static final Parcelable.Creator<GalleryImageInfo$$Parcelable> CREATOR = new Creator<GalleryImageInfo$$Parcelable>() {
    @Override
    public GalleryImageInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GalleryImageInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public GalleryImageInfo$$Parcelable[] newArray(int size) {
      return new GalleryImageInfo$$Parcelable[size];
    }
  };
}
