/*
 * Converts an ImportVideoEntity to and from an Android Parcel through Parceler. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read, which
 * agree on one fixed field sequence after a leading identity key. The key lets an instance seen
 * twice within one collection travel once and come back as one shared object. write and read must
 * list the same fields in the same order and types, or every later value is read from the wrong
 * offset.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImportVideoEntity$$Parcelable implements Parcelable, ParcelWrapper<ImportVideoEntity> {
    /**
     * The wrapped entity: set by the constructor, written by writeToParcel and returned by
     * getParcel.
     */
    public ImportVideoEntity importVideoEntity$$0;

    public ImportVideoEntity$$Parcelable(ImportVideoEntity importVideoEntity) {
        importVideoEntity$$0 = importVideoEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(importVideoEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ImportVideoEntity importVideoEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet in this collection. A known instance gets only
        // its key written, and read then returns the object it already built for that key.
        int identity = identityMap.getKey(importVideoEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int key = identityMap.put(importVideoEntity);
            parcel.writeInt(key);
        parcel.writeDouble(importVideoEntity.volume);
        parcel.writeString(importVideoEntity.videoPath);
        parcel.writeDouble(importVideoEntity.durationTime);
        parcel.writeLong(importVideoEntity.audioAssetId);
        // clipLocalPath is read by field name through reflection, so renaming that field in
        // ImportVideoEntity fails at run time rather than at compile time.
        parcel.writeString(InjectionUtil.getField(String.class, ImportVideoEntity.class, importVideoEntity, "clipLocalPath"));
        parcel.writeInt(importVideoEntity.rotateDegree);
        parcel.writeDouble(importVideoEntity.displayStartTime);
        parcel.writeDouble(importVideoEntity.displayDurationTime);
        parcel.writeDouble(importVideoEntity.startTime);
            // mute goes out as 1 or 0, and read maps only 1 back to true.
            parcel.writeInt(importVideoEntity.mute ? 1 : 0);
        parcel.writeInt(importVideoEntity.type);
        parcel.writeFloat(importVideoEntity.speed);
        }
    }

    @Override
    public ImportVideoEntity getParcel() {
        return importVideoEntity$$0;
    }

    public static final Creator<ImportVideoEntity$$Parcelable> CREATOR = new Creator<ImportVideoEntity$$Parcelable>() {
        @Override
        public ImportVideoEntity$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel keeps keys from separate writes apart.
            return new ImportVideoEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ImportVideoEntity$$Parcelable[] newArray(int size) {
            return new ImportVideoEntity$$Parcelable[size];
        }
    };

    public static ImportVideoEntity read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A reserved key means its object is still being filled in, so a back reference to it
        // cannot be resolved and the read stops with ParcelerRuntimeException.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImportVideoEntity) identityMap.get(key);
        }

        ImportVideoEntity importVideoEntity;
        // The empty instance is stored under a reserved slot before its fields are read, and under
        // the key from the parcel once every field is set.
        int proxy = identityMap.reserve();

        importVideoEntity = new ImportVideoEntity();
        identityMap.put(proxy, importVideoEntity);
            importVideoEntity.volume = parcel.readDouble();
        importVideoEntity.videoPath = parcel.readString();
            importVideoEntity.durationTime = parcel.readDouble();
        importVideoEntity.audioAssetId = parcel.readLong();
        InjectionUtil.setField(ImportVideoEntity.class, importVideoEntity, "clipLocalPath", parcel.readString());
        importVideoEntity.rotateDegree = parcel.readInt();
        importVideoEntity.displayStartTime = parcel.readDouble();
        importVideoEntity.displayDurationTime = parcel.readDouble();
        importVideoEntity.startTime = parcel.readDouble();
        importVideoEntity.mute = parcel.readInt() == 1;
        importVideoEntity.type = parcel.readInt();
        importVideoEntity.speed = parcel.readFloat();
        identityMap.put(key, importVideoEntity);
        return importVideoEntity;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }
}
