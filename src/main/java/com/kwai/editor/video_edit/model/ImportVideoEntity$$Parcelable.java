/*
 * Moves one ImportVideoEntity through a Parcel. write records an identity key and the eleven
 * fields, and read restores them in the same order. When a key repeats within one
 * IdentityCollection, read returns the existing instance.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImportVideoEntity$$Parcelable
    implements Parcelable, ParcelWrapper<ImportVideoEntity> {
  private ImportVideoEntity importVideoEntity$$0;

  public ImportVideoEntity$$Parcelable(ImportVideoEntity importVideoEntity$$2) {
    importVideoEntity$$0 = importVideoEntity$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(importVideoEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * ImportVideoEditData$$Parcelable calls this directly with its own identity map, so an entity
   * listed twice in one project is written in full only once.
   */
  public static void write(ImportVideoEntity importVideoEntity$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(importVideoEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(importVideoEntity$$1));
      // This field order is the wire format and must match read line for line: volume, videoPath,
      // durationTime, audioAssetId, rotateDegree, displayStartTime, displayDurationTime,
      // startTime, mute, type, speed.
      parcel$$1.writeDouble(importVideoEntity$$1.volume);
      parcel$$1.writeString(importVideoEntity$$1.videoPath);
      parcel$$1.writeDouble(importVideoEntity$$1.durationTime);
      parcel$$1.writeLong(importVideoEntity$$1.audioAssetId);
      parcel$$1.writeInt(importVideoEntity$$1.rotateDegree);
      parcel$$1.writeDouble(importVideoEntity$$1.displayStartTime);
      parcel$$1.writeDouble(importVideoEntity$$1.displayDurationTime);
      parcel$$1.writeDouble(importVideoEntity$$1.startTime);
      // mute is written as 1 or 0.
      parcel$$1.writeInt(importVideoEntity$$1.mute ? 1 : 0);
      parcel$$1.writeInt(importVideoEntity$$1.type);
      parcel$$1.writeFloat(importVideoEntity$$1.speed);
    }
  }

  @Override
  public ImportVideoEntity getParcel() {
    return importVideoEntity$$0;
  }

  /**
   * A key that is already present and not reserved returns the earlier instance. A reserved key
   * means an instance depends on itself, and deserialization stops with an exception.
   */
  public static ImportVideoEntity read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ImportVideoEntity) identityMap$$1.get(identity$$1);
      }
    } else {
      // The steps run in order: reserve a key, register the blank entity, fill its fields, then
      // register it under the parcel's key.
      int key$$0 = identityMap$$1.reserve();
      // Relies on the no-argument constructor, which leaves every field at its default until the
      // reads below.
      ImportVideoEntity importVideoEntity$$3 = new ImportVideoEntity();
      identityMap$$1.put(key$$0, importVideoEntity$$3);
      importVideoEntity$$3.volume = parcel$$2.readDouble();
      importVideoEntity$$3.videoPath = parcel$$2.readString();
      importVideoEntity$$3.durationTime = parcel$$2.readDouble();
      importVideoEntity$$3.audioAssetId = parcel$$2.readLong();
      importVideoEntity$$3.rotateDegree = parcel$$2.readInt();
      importVideoEntity$$3.displayStartTime = parcel$$2.readDouble();
      importVideoEntity$$3.displayDurationTime = parcel$$2.readDouble();
      importVideoEntity$$3.startTime = parcel$$2.readDouble();
      // Only 1 reads back as true, matching write.
      importVideoEntity$$3.mute = parcel$$2.readInt() == 1;
      importVideoEntity$$3.type = parcel$$2.readInt();
      importVideoEntity$$3.speed = parcel$$2.readFloat();
      identityMap$$1.put(identity$$1, importVideoEntity$$3);
      return importVideoEntity$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ImportVideoEntity$$Parcelable> CREATOR = new Creator<ImportVideoEntity$$Parcelable>() {
    @Override
    public ImportVideoEntity$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Starts a fresh identity map for each parcel.
      return new ImportVideoEntity$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ImportVideoEntity$$Parcelable[] newArray(int size) {
      return new ImportVideoEntity$$Parcelable[size];
    }
  };
}
