/*
 * Converts a RecordAudioEntity to and from an Android Parcel through Parceler. Each top-level
 * writeToParcel or createFromParcel makes its own IdentityCollection. The static write and read
 * first exchange an identity key, then send seven fields in one fixed order for an instance not
 * seen before in that collection, and both sides must keep that order identical. realDuration is
 * never written, so a rebuilt entity has it at zero.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecordAudioEntity$$Parcelable implements Parcelable, ParcelWrapper<RecordAudioEntity> {
    public RecordAudioEntity recordAudioEntity$$0;

    public RecordAudioEntity$$Parcelable(RecordAudioEntity recordAudioEntity) {
        recordAudioEntity$$0 = recordAudioEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(recordAudioEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RecordAudioEntity recordAudioEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance is new to the collection. Otherwise only its key is written and
        // no fields follow.
        int identity = identityMap.getKey(recordAudioEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int key = identityMap.put(recordAudioEntity);
            parcel.writeInt(key);
        // The field order here must match read below: duration, rangeStartPosition, asrReqId,
        // filePath, captureFilePath, recorderStartPosition, asrResultFile.
        parcel.writeLong(recordAudioEntity.duration);
        parcel.writeInt(recordAudioEntity.rangeStartPosition);
        parcel.writeString(recordAudioEntity.asrReqId);
        parcel.writeString(recordAudioEntity.filePath);
        parcel.writeString(recordAudioEntity.captureFilePath);
        parcel.writeInt(recordAudioEntity.recorderStartPosition);
        parcel.writeString(recordAudioEntity.asrResultFile);
        }
    }

    @Override
    public RecordAudioEntity getParcel() {
        return recordAudioEntity$$0;
    }

    public static final Creator<RecordAudioEntity$$Parcelable> CREATOR = new Creator<RecordAudioEntity$$Parcelable>() {
        @Override
        public RecordAudioEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new RecordAudioEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RecordAudioEntity$$Parcelable[] newArray(int size) {
            return new RecordAudioEntity$$Parcelable[size];
        }
    };

    public static RecordAudioEntity read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A key already known returns the object built for it earlier in this read. A key still
        // reserved means that object is unfinished, so the read aborts.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RecordAudioEntity) identityMap.get(key);
        }

        RecordAudioEntity recordAudioEntity;
        // The instance is stored under a reserved slot before its fields are read, and under the
        // parcel key only after all seven are set.
        int proxy = identityMap.reserve();

        recordAudioEntity = new RecordAudioEntity();
        identityMap.put(proxy, recordAudioEntity);
        recordAudioEntity.duration = parcel.readLong();
        recordAudioEntity.rangeStartPosition = parcel.readInt();
        recordAudioEntity.asrReqId = parcel.readString();
        recordAudioEntity.filePath = parcel.readString();
        recordAudioEntity.captureFilePath = parcel.readString();
        recordAudioEntity.recorderStartPosition = parcel.readInt();
        recordAudioEntity.asrResultFile = parcel.readString();
        identityMap.put(key, recordAudioEntity);
        return recordAudioEntity;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
