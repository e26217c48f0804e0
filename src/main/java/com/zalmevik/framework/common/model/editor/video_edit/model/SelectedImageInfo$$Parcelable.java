/*
 * Holds a SelectedImageInfo and moves it into and out of an Android Parcel. writeToParcel and the
 * CREATOR each start a new IdentityCollection and hand it to the static write and read methods.
 * The nested GalleryImageInfo goes through the same collection, so one instance reached twice is
 * written once and later referenced by its id. read must consume values in exactly the order write
 * produces them.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelectedImageInfo$$Parcelable implements Parcelable, ParcelWrapper<SelectedImageInfo> {

	/**
	 * The wrapped instance: it is what writeToParcel writes and what getParcel returns.
	 */
	public SelectedImageInfo selectedImageInfo$$0;

	public SelectedImageInfo$$Parcelable(SelectedImageInfo selectedImageInfo$$2) {
		selectedImageInfo$$0 = selectedImageInfo$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// A new IdentityCollection per top-level write means ids are only unique within this one
		// parcel.
		SelectedImageInfo$$Parcelable.write(selectedImageInfo$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * The first int is always an identity id. If the collection already knows the instance, only
	 * that id is written. Otherwise put assigns a new id, which is written before the fields.
	 */
	public static void write(SelectedImageInfo selectedImageInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(selectedImageInfo$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(selectedImageInfo$$1));
			// Field order is the wire format: duration, galleryImageInfo, clipLocalPath,
			// localPath, isVideo. Any change here needs the same change in read.
			parcel$$1.writeLong(selectedImageInfo$$1.duration);
			// Passes the same identityMap on, so a GalleryImageInfo shared with another object in
			// this parcel is written in full only once.
			GalleryImageInfo$$Parcelable.write(selectedImageInfo$$1.galleryImageInfo, parcel$$1, flags, identityMap$$0);
			// clipLocalPath is read by field name through InjectionUtil, so renaming the field
			// compiles but fails only at runtime.
			parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, SelectedImageInfo.class, selectedImageInfo$$1, "clipLocalPath"));
			parcel$$1.writeString(selectedImageInfo$$1.localPath);
			// The boolean is stored as an int, with 1 for true and 0 for false.
			parcel$$1.writeInt(selectedImageInfo$$1.isVideo ? 1 : 0);
		}
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public SelectedImageInfo getParcel() {
		return selectedImageInfo$$0;
	}

	public static final Parcelable.Creator<SelectedImageInfo$$Parcelable> CREATOR = new Parcelable.Creator<SelectedImageInfo$$Parcelable>() {
		@Override
		public SelectedImageInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
			// Each top-level read gets its own collection, matching the fresh one used by
			// writeToParcel.
			return new SelectedImageInfo$$Parcelable(SelectedImageInfo$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public SelectedImageInfo$$Parcelable[] newArray(int size) {
			return new SelectedImageInfo$$Parcelable[size];
		}
	};

	/**
	 * Reads the leading id first. An id already in the collection returns the same instance, so
	 * shared references stay shared. An id still only reserved means the object is being read
	 * inside its own construction, and reading stops with an exception.
	 */
	public static SelectedImageInfo read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$2.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (SelectedImageInfo) identityMap$$1.get(identity$$1);
		}
		// Reserves a key and stores the empty instance under it before any field is read. A nested
		// read that meets that key then gets this partly filled object instead of the reserved
		// marker.
		int reserve$$0 = identityMap$$1.reserve();
		SelectedImageInfo selectedImageInfo$$3;
		selectedImageInfo$$3 = new SelectedImageInfo();
		identityMap$$1.put(reserve$$0, selectedImageInfo$$3);
		selectedImageInfo$$3.duration = parcel$$2.readLong();
		// Reads the nested object through the same identityMap, in the slot where write placed it.
		selectedImageInfo$$3.galleryImageInfo = GalleryImageInfo$$Parcelable.read(parcel$$2, identityMap$$1);
		InjectionUtil.setField(SelectedImageInfo.class, selectedImageInfo$$3, "clipLocalPath", parcel$$2.readString());
		selectedImageInfo$$3.localPath = parcel$$2.readString();
		// Only exactly 1 reads back as true; 0 or any other value gives false.
		selectedImageInfo$$3.isVideo = parcel$$2.readInt() == 1;
		// Also registers the finished object under the id taken from the parcel, so later
		// back-references with that id resolve to it.
		identityMap$$1.put(identity$$1, selectedImageInfo$$3);
		return selectedImageInfo$$3;
	}
}
