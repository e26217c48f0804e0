/*
 * Parcels a RecordAudioEntity as an id int followed by duration, rangeStartPosition, filePath and
 * recorderStartPosition, and reads them back in that same order. It runs on its own through
 * CREATOR and writeToParcel, or from BrileDexData's wrapper with that wrapper's identity
 * collection. In the second case a take listed twice comes back as one shared instance.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecordAudioEntity$$Parcelable
    implements Parcelable, ParcelWrapper<RecordAudioEntity>
{
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public final static Parcelable.Creator<RecordAudioEntity$$Parcelable> CREATOR = new Parcelable.Creator<RecordAudioEntity$$Parcelable>() {


        // Each top-level read uses a fresh identity collection.
        @Override
        public RecordAudioEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new RecordAudioEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RecordAudioEntity$$Parcelable[] newArray(int size) {
            return new RecordAudioEntity$$Parcelable[size] ;
        }

    }
    ;
    private RecordAudioEntity recordAudioEntity;

    public RecordAudioEntity$$Parcelable(RecordAudioEntity entity) {
        recordAudioEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(recordAudioEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance writes only its id. A new instance is registered, then its id and four
     * fields are written. volume, assetId and musicAssetId are left out, so a rebuilt take has
     * volume 1 and both asset ids 0.
     */
    public static void write(RecordAudioEntity recordAudioEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(recordAudioEntity);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            int newIdentity = identityMap.put(recordAudioEntity);
            parcel .writeInt(newIdentity);
            parcel .writeLong(recordAudioEntity.duration);
            parcel .writeInt(recordAudioEntity.rangeStartPosition);
            parcel .writeString(recordAudioEntity.filePath);
            parcel .writeInt(recordAudioEntity.recorderStartPosition);
        }
    }

    @Override
    public RecordAudioEntity getParcel() {
        return recordAudioEntity;
    }

    /**
     * A known id returns the earlier instance without reading further bytes. A still-reserved id
     * means a back-reference during construction and raises ParcelerRuntimeException.
     */
    public static RecordAudioEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RecordAudioEntity) identityMap .get(identity));
        }
        // The empty take is registered before its fields are read, so back-references resolve to
        // this instance.
        int reservation = identityMap.reserve();
        RecordAudioEntity recordAudioEntity = new RecordAudioEntity();
        identityMap.put(reservation, recordAudioEntity);
        // The order and types must match write exactly: long, int, String, int.
        recordAudioEntity.duration = parcel .readLong();
        recordAudioEntity.rangeStartPosition = parcel .readInt();
        recordAudioEntity.filePath = parcel .readString();
        recordAudioEntity.recorderStartPosition = parcel .readInt();
        identityMap.put(identity, recordAudioEntity);
        return recordAudioEntity;
    }

    @Override
    public int describeContents() {
        return (0);
    }

}
