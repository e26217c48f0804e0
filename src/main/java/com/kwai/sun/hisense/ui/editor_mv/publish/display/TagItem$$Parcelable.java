/*
 * Parcels a TagItem for Android by wrapping it and writing or reading its fields by hand. CREATOR
 * and writeToParcel each start a fresh a_2 identity map, while the static write and read take one
 * from callers and pass it on to User$$Parcelable for the nested user. write and read must visit
 * fields in the same order: search ussid, count, photo llsid, id, user, tag, rich flag.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.hisense.framework.model.userinfo.User$$Parcelable;

import el0.a_2;
import el0.c_2;

import org.parceler.ParcelerRuntimeException;

public class TagItem$$Parcelable
        implements Parcelable, c_2<TagItem> {

    public TagItem tagItem$$0;

    public static final Parcelable.Creator<TagItem$$Parcelable> CREATOR = new Parcelable.Creator<TagItem$$Parcelable>() {
        @Override
        public TagItem$$Parcelable createFromParcel(Parcel parcel) {
            return new TagItem$$Parcelable(TagItem$$Parcelable.read(parcel, new a_2()));
        }

        @Override
        public TagItem$$Parcelable[] newArray(int size) {
            return new TagItem$$Parcelable[size];
        }
    };

    public TagItem$$Parcelable(TagItem tagItem) {
        tagItem$$0 = tagItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TagItem$$Parcelable.write(tagItem$$0, parcel, flags, new a_2());
    }

    public static void write(TagItem tagItem, Parcel parcel, int flags, a_2 identityMap) {
        // When this lookup returns anything but -1, only that int is written and no fields follow.
        int key = identityMap.c(tagItem);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.e(tagItem));
            parcel.writeString(tagItem.mSearchUssid);
            parcel.writeInt(tagItem.mCount);
            parcel.writeString(tagItem.mPhotoLlsid);
            parcel.writeString(tagItem.mId);
            User$$Parcelable.write(tagItem.user, parcel, flags, identityMap);
            parcel.writeString(tagItem.mTag);
            // Booleans go out as 1 or 0; read treats only 1 as true.
            parcel.writeInt(tagItem.mRich ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TagItem getParcel() {
        return tagItem$$0;
    }

    public static TagItem read(Parcel parcel, a_2 identityMap) {
        int key = parcel.readInt();
        // When identityMap.a accepts the key, no fields are read: the method either throws, when d
        // also holds, or returns the object b gives back.
        if (identityMap.a(key)) {
            if (identityMap.d(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagItem) identityMap.b(key);
        }

        int reservedId = identityMap.g();
        com.kwai.sun.hisense.ui.editor_mv.publish.display.TagItem tagItem = new com.kwai.sun.hisense.ui.editor_mv.publish.display.TagItem();
        // The new, still empty item is passed to f under the reserved id before any field is read,
        // and again under the key read from the parcel at the end.
        identityMap.f(reservedId, tagItem);
        tagItem.mSearchUssid = parcel.readString();
        tagItem.mCount = parcel.readInt();
        tagItem.mPhotoLlsid = parcel.readString();
        tagItem.mId = parcel.readString();
        tagItem.user = User$$Parcelable.read(parcel, identityMap);
        tagItem.mTag = parcel.readString();
        tagItem.mRich = parcel.readInt() == 1;
        identityMap.f(key, tagItem);
        return tagItem;
    }

}
