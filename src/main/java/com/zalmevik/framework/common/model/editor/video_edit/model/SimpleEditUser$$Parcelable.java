/*
 * Holds a SimpleEditUser and moves it into and out of an Android Parcel. writeToParcel and the
 * CREATOR each start a new IdentityCollection. The static write and read put an identity id first
 * and then the three strings, in one fixed order that both sides must share.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SimpleEditUser$$Parcelable implements Parcelable, ParcelWrapper<SimpleEditUser> {

	public SimpleEditUser simpleEditUser$$0;

	public SimpleEditUser$$Parcelable(SimpleEditUser simpleEditUser$$2) {
		simpleEditUser$$0 = simpleEditUser$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		SimpleEditUser$$Parcelable.write(simpleEditUser$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes only the known id for an instance already seen in this parcel. Otherwise it writes a
	 * new id followed by name, avatar and userId.
	 */
	public static void write(SimpleEditUser simpleEditUser$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(simpleEditUser$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(simpleEditUser$$1));
			// This order has to match the reads in read exactly, or every later string shifts into
			// the wrong field.
			parcel$$1.writeString(simpleEditUser$$1.name);
			parcel$$1.writeString(simpleEditUser$$1.avatar);
			parcel$$1.writeString(simpleEditUser$$1.userId);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public SimpleEditUser getParcel() {
		return simpleEditUser$$0;
	}

	public static final Parcelable.Creator<SimpleEditUser$$Parcelable> CREATOR = new Parcelable.Creator<SimpleEditUser$$Parcelable>() {
		@Override
		public SimpleEditUser$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new SimpleEditUser$$Parcelable(SimpleEditUser$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public SimpleEditUser$$Parcelable[] newArray(int size) {
			return new SimpleEditUser$$Parcelable[size];
		}
	};

	/**
	 * Returns the instance already read for a known id, and throws if that id is still only
	 * reserved. Otherwise it builds a new object, registers it under a reserved key, fills it and
	 * registers it under the parcel's id.
	 */
	public static SimpleEditUser read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$2.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (SimpleEditUser) identityMap$$1.get(identity$$1);
		}
		int reserve$$0 = identityMap$$1.reserve();
		SimpleEditUser simpleEditUser$$3;
		// The constructor's "" defaults for userId and name are overwritten just below. A null
		// that was written reads back as null.
		simpleEditUser$$3 = new SimpleEditUser();
		identityMap$$1.put(reserve$$0, simpleEditUser$$3);
		simpleEditUser$$3.name = parcel$$2.readString();
		simpleEditUser$$3.avatar = parcel$$2.readString();
		simpleEditUser$$3.userId = parcel$$2.readString();
		identityMap$$1.put(identity$$1, simpleEditUser$$3);
		return simpleEditUser$$3;
	}
}
