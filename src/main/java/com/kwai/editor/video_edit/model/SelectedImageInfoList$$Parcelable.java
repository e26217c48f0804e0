/*
 * Parceler wrapper for SelectedImageInfoList. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read. Within one parcel, an instance that has
 * already been written is encoded only by its identity key. On read, that key yields the same
 * shared object. Each element goes through SelectedImageInfo$$Parcelable with the same identity
 * map, so sharing spans the nested objects too.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class SelectedImageInfoList$$Parcelable implements Parcelable, ParcelWrapper<com.kwai.editor.video_edit.model.SelectedImageInfoList> {

    public com.kwai.editor.video_edit.model.SelectedImageInfoList selectedImageInfoList;

    public SelectedImageInfoList$$Parcelable(com.kwai.editor.video_edit.model.SelectedImageInfoList selectedImageInfoList) {
        this.selectedImageInfoList = selectedImageInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new IdentityCollection per call means identity sharing holds only within this single
        // write.
        write(selectedImageInfoList, parcel, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public com.kwai.editor.video_edit.model.SelectedImageInfoList getParcel() {
        return selectedImageInfoList;
    }

    public static final android.os.Parcelable.Creator<SelectedImageInfoList$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SelectedImageInfoList$$Parcelable>() {
        @Override
        public SelectedImageInfoList$$Parcelable createFromParcel(Parcel parcel) {
            return new SelectedImageInfoList$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SelectedImageInfoList$$Parcelable[] newArray(int size) {
            return new SelectedImageInfoList$$Parcelable[size];
        }
    };

    public static com.kwai.editor.video_edit.model.SelectedImageInfoList read(Parcel parcel, IdentityCollection identityMap) {
        java.util.ArrayList<com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo> list;
        // The layout is the identity key, then for a first occurrence the list size and the
        // elements. write must produce exactly this order.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfinished identity means this object is still being built higher up
            // the stack, so reading it again would loop.
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The new object is registered under a reserved slot before its elements are read, and it
        // is registered under the parcel's identity only once it is complete.
        int reservedId = identityMap.reserve();
        com.kwai.editor.video_edit.model.SelectedImageInfoList selectedImageInfoList = new com.kwai.editor.video_edit.model.SelectedImageInfoList();
        identityMap.put(reservedId, selectedImageInfoList);
        int size = parcel.readInt();
        // A size of -1 from write stands for a null list, so the field becomes null rather than
        // the empty default.
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo>(size);
            for (int i = 0; i < size; i++) {
                com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo selectedImageInfo;
                selectedImageInfo = com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo$$Parcelable.read(parcel, identityMap);
                list.add(selectedImageInfo);
            }
        }
        // Replaces the default empty ArrayList from the no-argument constructor.
        selectedImageInfoList.selectedImageInfoList = list;
        identityMap.put(identity, selectedImageInfoList);
        return selectedImageInfoList;
    }

    public static void write(com.kwai.editor.video_edit.model.SelectedImageInfoList selectedImageInfoList, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(selectedImageInfoList);
        // If the object was already written, only its key is emitted. For example, the second
        // appearance of the same list writes one int and no contents.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            int newKey = identityMap.put(selectedImageInfoList);
            parcel.writeInt(newKey);
            if (selectedImageInfoList.selectedImageInfoList == null) {
                // The marker for a null list, which read turns back into null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(selectedImageInfoList.selectedImageInfoList.size());
                for (com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo selectedImageInfo : selectedImageInfoList.selectedImageInfoList) {
                    com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo$$Parcelable.write(selectedImageInfo, parcel, flags, identityMap);
                }
            }
        }
    }
}
