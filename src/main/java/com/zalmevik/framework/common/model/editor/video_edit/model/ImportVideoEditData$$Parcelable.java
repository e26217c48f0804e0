/*
 * Wraps an ImportVideoEditData for an Android Parcel, with an IdentityCollection keeping shared
 * instances shared. write emits the project height, the thumbnail, the cover, AIGC and music
 * strings, the clip list, the flags, the width, the follow id, and the draftId, draftStatus and
 * produceTaskId fields. read takes them back in the same order. The thumbnail and each clip are
 * delegated to their own Parcelable helpers, which use the same identity map, so any change to the
 * field order must be made in read and write together.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImportVideoEditData$$Parcelable implements Parcelable, ParcelWrapper<ImportVideoEditData> {

    public static final Parcelable.Creator<ImportVideoEditData$$Parcelable> CREATOR = new Parcelable.Creator<ImportVideoEditData$$Parcelable>() {

        @Override
        public ImportVideoEditData$$Parcelable createFromParcel(Parcel parcel) {
            return new ImportVideoEditData$$Parcelable(ImportVideoEditData$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public ImportVideoEditData$$Parcelable[] newArray(int size) {
            return new ImportVideoEditData$$Parcelable[size];
        }
    };
    public ImportVideoEditData importVideoEditData$$0;

    public ImportVideoEditData$$Parcelable(ImportVideoEditData importVideoEditData) {
        importVideoEditData$$0 = importVideoEditData;
    }

    /**
     * A key that is already filled returns the earlier instance. A key that is only reserved means
     * a reference back to the object still being built, and the read throws.
     */
    public static ImportVideoEditData read(Parcel parcel, IdentityCollection identityMap) {
        int reserve = parcel.readInt();
        if (identityMap.containsKey(reserve)) {
            if (identityMap.isReserved(reserve)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ImportVideoEditData) identityMap.get(reserve);
            }
        } else {
            // Reserves a slot before the nested thumbnail and clip reads, so a reference back to
            // this object from inside them is detected.
            int id = identityMap.reserve();
            ImportVideoEditData importVideoEditData = new ImportVideoEditData();
            identityMap.put(id, importVideoEditData);
            importVideoEditData.mProjectHeight = parcel.readInt();
            // Reads with the shared identityMap, so a thumbnail written once and referenced again
            // elsewhere comes back as one instance.
            importVideoEditData.thumbnail = SelectedImageInfo$$Parcelable.read(parcel, identityMap);
            importVideoEditData.coverPath = parcel.readString();
            importVideoEditData.aiGcInfo = parcel.readString();
            importVideoEditData.musicName = parcel.readString();
            importVideoEditData.singerName = parcel.readString();
            int size = parcel.readInt();
            // A size of -1 marks a null list: entities becomes null and the loop exits at once
            // because 0 >= -1, so videoEntities ends up null instead of the field's empty
            // ArrayList. A size of 0 gives an empty list.
            ArrayList<ImportVideoEntity> entities = size < 0 ? null : new ArrayList<>(size);
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                entities.add(ImportVideoEntity$$Parcelable.read(parcel, identityMap));
                index++;
            }
            importVideoEditData.videoEntities = entities;
            // publicValue is always true, so isPublic is true exactly when the stored int is 1.
            boolean publicValue = true;
            // Booleans travel as ints: 1 reads as true and any other value as false.
            importVideoEditData.mNeedSpeed = parcel.readInt() == 1;
            importVideoEditData.musicId = parcel.readString();
            importVideoEditData.backupPath = parcel.readString();
            importVideoEditData.isPublic = parcel.readInt() != 1 ? false : publicValue;
            importVideoEditData.mProjectWidth = parcel.readInt();
            importVideoEditData.followVideoId = parcel.readString();
            importVideoEditData.draftId = parcel.readString();
            importVideoEditData.draftStatus = parcel.readInt();
            importVideoEditData.produceTaskId = parcel.readString();
            // Registers the finished object under the parcel's key, so later references with that
            // key resolve to it.
            identityMap.put(reserve, importVideoEditData);
            return importVideoEditData;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call limits reference sharing to this one write.
        write(importVideoEditData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ImportVideoEditData importVideoEditData, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written; an already written instance is emitted as its key only.
        int key = identityMap.getKey(importVideoEditData);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(importVideoEditData));
        parcel.writeInt(importVideoEditData.mProjectHeight);
        SelectedImageInfo$$Parcelable.write(importVideoEditData.thumbnail, parcel, flags, identityMap);
        parcel.writeString(importVideoEditData.coverPath);
        parcel.writeString(importVideoEditData.aiGcInfo);
        parcel.writeString(importVideoEditData.musicName);
        parcel.writeString(importVideoEditData.singerName);
        List<ImportVideoEntity> list = importVideoEditData.videoEntities;
        // A null list is written as -1, which read turns back into null, not an empty list.
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            // The count comes before the entities so that read knows how many to consume.
            parcel.writeInt(list.size());
            // Each clip goes through ImportVideoEntity$$Parcelable with the same identityMap, so a
            // clip appearing twice is stored once.
            for (ImportVideoEntity entity : importVideoEditData.videoEntities) {
                ImportVideoEntity$$Parcelable.write(entity, parcel, flags, identityMap);
            }
        }
        parcel.writeInt(importVideoEditData.mNeedSpeed ? 1 : 0);
        parcel.writeString(importVideoEditData.musicId);
        parcel.writeString(importVideoEditData.backupPath);
        parcel.writeInt(importVideoEditData.isPublic ? 1 : 0);
        parcel.writeInt(importVideoEditData.mProjectWidth);
        parcel.writeString(importVideoEditData.followVideoId);
        parcel.writeString(importVideoEditData.draftId);
        parcel.writeInt(importVideoEditData.draftStatus);
        parcel.writeString(importVideoEditData.produceTaskId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ImportVideoEditData getParcel() {
        return importVideoEditData$$0;
    }
}
