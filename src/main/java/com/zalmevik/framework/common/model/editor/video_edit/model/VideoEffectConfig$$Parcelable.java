/*
 * Holds a VideoEffectConfig and moves it into and out of an Android Parcel. writeToParcel and the
 * CREATOR each start a new IdentityCollection. VideoEffectTemplate's writer and reader also call
 * the static write and read with their own shared collection. The values go in as an identity id,
 * then duration, subPath, fillingMode and effectType.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoEffectConfig$$Parcelable implements Parcelable, ParcelWrapper<VideoEffectConfig> {

	public VideoEffectConfig videoEffectConfig$$0;

	public VideoEffectConfig$$Parcelable(VideoEffectConfig videoEffectConfig$$2) {
		videoEffectConfig$$0 = videoEffectConfig$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		VideoEffectConfig$$Parcelable.write(videoEffectConfig$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes only the id for an instance already seen; otherwise it writes a new id and the four
	 * fields. When called for a template, the template's identityMap is passed in, so ids do not
	 * collide within one parcel.
	 */
	public static void write(VideoEffectConfig videoEffectConfig$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(videoEffectConfig$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(videoEffectConfig$$1));
			// duration is a float, so it must be read back with readFloat and not readLong or
			// readInt.
			parcel$$1.writeFloat(videoEffectConfig$$1.duration);
			parcel$$1.writeString(videoEffectConfig$$1.subPath);
			parcel$$1.writeInt(videoEffectConfig$$1.fillingMode);
			parcel$$1.writeInt(videoEffectConfig$$1.effectType);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public VideoEffectConfig getParcel() {
		return videoEffectConfig$$0;
	}

	public static final Parcelable.Creator<VideoEffectConfig$$Parcelable> CREATOR = new Parcelable.Creator<VideoEffectConfig$$Parcelable>() {
		@Override
		public VideoEffectConfig$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new VideoEffectConfig$$Parcelable(VideoEffectConfig$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public VideoEffectConfig$$Parcelable[] newArray(int size) {
			return new VideoEffectConfig$$Parcelable[size];
		}
	};

	/**
	 * Mirrors write: a known id returns the cached instance, and a reserved id throws. A new id
	 * yields a fresh object, registered before its fields are read and again under the parcel's id
	 * once they are set.
	 */
	public static VideoEffectConfig read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$2.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (VideoEffectConfig) identityMap$$1.get(identity$$1);
		}
		int reserve$$0 = identityMap$$1.reserve();
		VideoEffectConfig videoEffectConfig$$3;
		videoEffectConfig$$3 = new VideoEffectConfig();
		identityMap$$1.put(reserve$$0, videoEffectConfig$$3);
		// The read order has to match the write order, field for field.
		videoEffectConfig$$3.duration = parcel$$2.readFloat();
		videoEffectConfig$$3.subPath = parcel$$2.readString();
		videoEffectConfig$$3.fillingMode = parcel$$2.readInt();
		videoEffectConfig$$3.effectType = parcel$$2.readInt();
		identityMap$$1.put(identity$$1, videoEffectConfig$$3);
		return videoEffectConfig$$3;
	}
}
