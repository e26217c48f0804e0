/*
 * Moves ImportVideoEditData through a Parcel, including the draftId and draftStatus it inherits.
 * write emits an identity key and then each field, handing each video entity and the thumbnail to
 * their own wrappers with the same identity map. read rebuilds the fields in the same order, so
 * shared references within one parcel come back as shared objects.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImportVideoEditData$$Parcelable
    implements Parcelable, ParcelWrapper<ImportVideoEditData> {
  private ImportVideoEditData importVideoEditData$$0;

  public ImportVideoEditData$$Parcelable(ImportVideoEditData importVideoEditData$$2) {
    importVideoEditData$$0 = importVideoEditData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(importVideoEditData$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A data object already recorded in identityMap$$0 is written as its key alone.
   */
  public static void write(ImportVideoEditData importVideoEditData$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(importVideoEditData$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(importVideoEditData$$1));
      parcel$$1.writeInt(importVideoEditData$$1.mProjectHeight);
      parcel$$1.writeString(importVideoEditData$$1.singerName);
      // The list goes out as a count followed by its entries, with -1 marking null so that read
      // can tell a null list from an empty one. For example, two entities write 2 and then each
      // entity, while an empty list writes 0.
      if (importVideoEditData$$1.videoEntities == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(importVideoEditData$$1.videoEntities.size());
        for (ImportVideoEntity importVideoEntity : importVideoEditData$$1.videoEntities) {
          // Because the same identity map is passed down, an entity that appears twice is written
          // in full once and as its key the second time.
          ImportVideoEntity$$Parcelable.write(importVideoEntity, parcel$$1, flags, identityMap$$0);
        }
      }
      // Booleans travel as 1 or 0.
      parcel$$1.writeInt(importVideoEditData$$1.mNeedSpeed ? 1 : 0);
      // The thumbnail is written inline at this position by its own wrapper, and read must take it
      // at the same point.
      SelectedImageInfo$$Parcelable.write(importVideoEditData$$1.thumbnail, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(importVideoEditData$$1.musicId);
      parcel$$1.writeString(importVideoEditData$$1.backupPath);
      parcel$$1.writeInt(importVideoEditData$$1.mProjectWidth);
      parcel$$1.writeString(importVideoEditData$$1.followVideoId);
      parcel$$1.writeString(importVideoEditData$$1.musicName);
      parcel$$1.writeString(importVideoEditData$$1.draftId);
      parcel$$1.writeInt(importVideoEditData$$1.draftStatus);
    }
  }

  @Override
  public ImportVideoEditData getParcel() {
    return importVideoEditData$$0;
  }

  /**
   * Must consume values in exactly the order write emits them, or every later field is misread. A
   * known, non-reserved key returns the cached object. A reserved key means an object is still
   * being built, and it throws.
   */
  public static ImportVideoEditData read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ImportVideoEditData) identityMap$$1.get(identity$$1);
      }
    } else {
      // The object is registered under a reserved key before nested entities and the thumbnail are
      // read, and under the parcel's key only at the end.
      int key$$0 = identityMap$$1.reserve();
      ImportVideoEditData importVideoEditData$$3 = new ImportVideoEditData();
      identityMap$$1.put(key$$0, importVideoEditData$$3);
      importVideoEditData$$3.mProjectHeight = parcel$$2.readInt();
      importVideoEditData$$3.singerName = parcel$$2.readString();
      int size$$0 = parcel$$2.readInt();
      ArrayList<ImportVideoEntity> list$$0;
      // A negative count restores null, matching the -1 written for a null list. Either way the
      // field's initial ArrayList is replaced.
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<ImportVideoEntity>(size$$0);
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          list$$0.add(ImportVideoEntity$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      importVideoEditData$$3.videoEntities = list$$0;
      // Only 1 reads back as true.
      importVideoEditData$$3.mNeedSpeed = parcel$$2.readInt() == 1;
      importVideoEditData$$3.thumbnail = SelectedImageInfo$$Parcelable.read(parcel$$2, identityMap$$1);
      importVideoEditData$$3.musicId = parcel$$2.readString();
      importVideoEditData$$3.backupPath = parcel$$2.readString();
      importVideoEditData$$3.mProjectWidth = parcel$$2.readInt();
      importVideoEditData$$3.followVideoId = parcel$$2.readString();
      importVideoEditData$$3.musicName = parcel$$2.readString();
      importVideoEditData$$3.draftId = parcel$$2.readString();
      importVideoEditData$$3.draftStatus = parcel$$2.readInt();
      identityMap$$1.put(identity$$1, importVideoEditData$$3);
      return importVideoEditData$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ImportVideoEditData$$Parcelable> CREATOR = new Creator<ImportVideoEditData$$Parcelable>() {
    @Override
    public ImportVideoEditData$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Starts a fresh identity map for each parcel.
      return new ImportVideoEditData$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ImportVideoEditData$$Parcelable[] newArray(int size) {
      return new ImportVideoEditData$$Parcelable[size];
    }
  };
}
