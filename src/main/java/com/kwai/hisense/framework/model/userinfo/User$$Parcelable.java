/*
 * Wraps a User so it can travel in an Android Parcel, using an IdentityCollection so that an
 * instance written twice is stored once and read back as one object. The write and read methods
 * must handle the same fields in the same order, because the parcel holds bare ints and strings
 * with no field names.
 */
package com.kwai.hisense.framework.model.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {
    public User user$$0;

    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {

        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a fresh IdentityCollection, so identity keys only
            // resolve within that one read.
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    public User$$Parcelable(User user$$3) {
        user$$0 = user$$3;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero means the content holds no file descriptors.
        return 0;
    }

    @Override // parcel.ParcelWrapper
    public User getParcel() {
        return user$$0;
    }

    public static void write(User user$$3, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(user$$3);
        // An instance already seen in this identity map is written as its key alone, and read
        // resolves that key back to the earlier object.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(user$$3));
        // Fields are written in this order: imUserType, gender, blackedBy, followStatus, name,
        // avatar, userId, blacked, with booleans stored as 1 or 0. For example, type 2, gender 1,
        // blackedBy true and followStatus -1 write the key, then 2, 1, 1, -1, then the three
        // strings, and a final 0 if the user is not blacked. Transient fields are never written.
        parcel.writeInt(user$$3.imUserType);
        parcel.writeInt(user$$3.gender);
        parcel.writeInt(user$$3.blackedBy ? 1 : 0);
        parcel.writeInt(user$$3.followStatus);
        parcel.writeString(user$$3.name);
        parcel.writeString(user$$3.avatar);
        parcel.writeString(user$$3.userId);
        parcel.writeInt(user$$3.blacked ? 1 : 0);
    }

    public static User read(Parcel parcel, IdentityCollection identityMap) {
        boolean blackedByValue;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (User) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserve a slot so nested references can detect a loop while this instance is being built.
        int reservation = identityMap.reserve();
        User user$$0 = new User();
        identityMap.put(reservation, user$$0);
        user$$0.imUserType = parcel.readInt();
        user$$0.gender = parcel.readInt();
        // Only exactly 1 reads as true; any other int, including 2, reads as false, and the same
        // rule applies to blacked below.
        int blackedByInt = parcel.readInt();
        boolean blackedValue = true;
        if (blackedByInt == 1) {
            blackedByValue = true;
        } else {
            blackedByValue = false;
        }
        user$$0.blackedBy = blackedByValue;
        user$$0.followStatus = parcel.readInt();
        user$$0.name = parcel.readString();
        user$$0.avatar = parcel.readString();
        user$$0.userId = parcel.readString();
        if (parcel.readInt() != 1) {
            blackedValue = false;
        }
        user$$0.blacked = blackedValue;
        // Registering the object under the parcel's own key lets later back-references in the same
        // parcel return this instance.
        identityMap.put(identity, user$$0);
        return user$$0;
    }
}
