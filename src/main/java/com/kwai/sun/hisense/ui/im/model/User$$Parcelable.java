/*
 * Writes and reads a User to and from an Android Parcel field by field, using an
 * IdentityCollection so an instance already seen is sent as its identity number alone. write and
 * read must keep the same field order: imUserType, gender, blackedBy, name, avatar, userId,
 * blacked. CREATOR rebuilds the wrapper from a parcel with a fresh identity collection.
 */
package com.kwai.sun.hisense.ui.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {
    private User user;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.user, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written; otherwise only its identity is written,
        // so a User appearing twice in one parcel is stored once.
        int identity = identityCollection.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(user));
            parcel.writeInt(user.imUserType);
            parcel.writeInt(user.gender);
            // Booleans go out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(user.blackedBy ? 1 : 0);
            parcel.writeString(user.name);
            parcel.writeString(user.avatar);
            parcel.writeString(user.userId);
            parcel.writeInt(user.blacked ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public User getParcel() {
        return this.user;
    }

    public static User read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the earlier instance; a reserved one means that object is still
        // being built, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) identityCollection.get(identity);
        }
        User user;
        // Reserves a slot and registers the new User before its fields are read, then registers it
        // again under the identity taken from the stream.
        int i = identityCollection.reserve();
        User user2 = new User();
        identityCollection.put(i, user2);
        user2.imUserType = parcel.readInt();
        user2.gender = parcel.readInt();
        user2.blackedBy = parcel.readInt() == 1;
        user2.name = parcel.readString();
        user2.avatar = parcel.readString();
        user2.userId = parcel.readString();
        user2.blacked = parcel.readInt() == 1;
        user = user2;
        identityCollection.put(identity, user2);
        return user;
    }

    public static final Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };
}
