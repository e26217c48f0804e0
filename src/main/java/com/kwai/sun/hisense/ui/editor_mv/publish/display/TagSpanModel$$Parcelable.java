/*
 * Writes a TagSpanModel to an Android Parcel and reads it back in the Parceler runtime's format.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read, which hand it on to TagItem$$Parcelable. An object met twice is therefore sent in full
 * once and afterwards only as its key. Fields go out and come back in one fixed order: key,
 * startIndex, endIndex, then the nested tag item.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagSpanModel$$Parcelable implements Parcelable, ParcelWrapper<TagSpanModel> {
    public TagSpanModel tagSpanModel;
    public static final Creator<TagSpanModel$$Parcelable> CREATOR = new Creator<TagSpanModel$$Parcelable>() {
        public TagSpanModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TagSpanModel$$Parcelable(TagSpanModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TagSpanModel$$Parcelable[] newArray(int size) {
            return new TagSpanModel$$Parcelable[size];
        }
    };

    public TagSpanModel$$Parcelable(TagSpanModel model) {
        this.tagSpanModel = model;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.tagSpanModel, parcel, flags, new IdentityCollection());
    }

    public static void write(TagSpanModel entity, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(entity);
        // An entity already in the collection is written as its key alone, so shared references
        // come back as one instance.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            key = identityCollection.put(entity);
            parcel.writeInt(key);
            parcel.writeInt(entity.startIndex);
            parcel.writeInt(entity.endIndex);
            TagItem$$Parcelable.write(entity.tagItem, parcel, flags, identityCollection);
        }
    }

    public static TagSpanModel read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        TagSpanModel model;
        if (identityCollection.containsKey(key)) {
            // A key that is reserved but not yet filled means the same object is still being read
            // further up the stack; this is treated as an instance loop and read stops with an
            // exception.
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            model = (TagSpanModel)identityCollection.get(key);
        } else {
            // The model is registered under a reserved key before its nested tag item is read.
            int reservedKey = identityCollection.reserve();
            model = new TagSpanModel();
            identityCollection.put(reservedKey, model);
            // These reads must mirror the write order exactly; swapping them would swap startIndex
            // and endIndex.
            model.startIndex = parcel.readInt();
            model.endIndex = parcel.readInt();
            model.tagItem = TagItem$$Parcelable.read(parcel, identityCollection);
            // The model is also stored under the key read from the parcel, so later occurrences of
            // that key resolve to this same instance.
            identityCollection.put(key, model);
        }

        return model;
    }

    public TagSpanModel getParcel() {
        return this.tagSpanModel;
    }
}
