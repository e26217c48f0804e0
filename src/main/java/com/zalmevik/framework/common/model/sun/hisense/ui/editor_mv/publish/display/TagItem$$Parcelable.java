/*
 * Serializes a TagItem to and from an Android Parcel with an identity scheme: first an identity
 * int, then, for a first occurrence, mCount, mId, the nested user, mTag and mRich in that order.
 * The user goes through User$$Parcelable with the same IdentityCollection, so a User shared by
 * several items in one write is stored once and restored as one instance. write and read must keep
 * the same field order.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.framework.common.model.userinfo.User$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem>
{

    public com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem tagItem$$0;

    public static final Creator<TagItem$$Parcelable> CREATOR = new Creator<TagItem$$Parcelable>() {

        public TagItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new TagItem$$Parcelable(TagItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TagItem$$Parcelable[] newArray(int size) {
            return new TagItem$$Parcelable[size] ;
        }

    };

    public TagItem$$Parcelable(com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem item) {
        tagItem$$0 = item;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        TagItem$$Parcelable.write(tagItem$$0, parcel, flags, new IdentityCollection() );
    }

    /**
     * A repeated item writes only its id. A new item gets an id from put before any field, so the
     * nested user receives a later id.
     */
    public static void write(com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem item, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(item);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(item));
            parcel .writeInt(item .mCount);
            parcel .writeString(item .mId);
            // Passing identityMap on means the user's identity entry shares its numbering with
            // this item's.
            User$$Parcelable.write(item .user, parcel , flags, identityMap);
            parcel .writeString(item .mTag);
            // Stored as 1 or 0; read treats only 1 as true.
            parcel .writeInt(item .mRich ? 1 : 0);
        }
    }

    public static com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A reserved id means that item's construction has not finished, so the exception stops
        // recursion instead of returning a partial object.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem) identityMap .get(identity);
        }
        // The item is stored under a reserved key before any field, including the nested user, is
        // read.
        int key = identityMap .reserve();
        com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem item = new com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem();
        identityMap .put(key, item);
        item .mCount = parcel .readInt();
        item .mId = parcel .readString();
        item .user = User$$Parcelable.read(parcel, identityMap);
        item .mTag = parcel .readString();
        item .mRich = parcel .readInt() == 1;
        // Registers the finished item under the parcel's identity, so later back-references in
        // this parcel resolve to it.
        identityMap .put(identity, item);
        return item;
    }

    public com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem getParcel() {
        return tagItem$$0;
    }

}
