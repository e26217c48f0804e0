package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds a VideoEffectTemplate and moves it into and out of an Android Parcel. The static write
 * lays down an identity id and then eleven fields, with effectConfig nested through
 * VideoEffectConfig$$Parcelable on the same IdentityCollection. The static read consumes them in
 * the same order. writeToParcel and the CREATOR start a fresh collection for each top-level
 * transfer.
 */
public class VideoEffectTemplate$$Parcelable implements Parcelable, ParcelWrapper<VideoEffectTemplate> {

	public VideoEffectTemplate videoEffectTemplate$$0;

	public VideoEffectTemplate$$Parcelable(VideoEffectTemplate videoEffectTemplate$$2) {
		videoEffectTemplate$$0 = videoEffectTemplate$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		VideoEffectTemplate$$Parcelable.write(videoEffectTemplate$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes only the known id for a repeated instance. Otherwise it writes a new id and every
	 * field, including runtime state such as downloadProgress and templateState.
	 */
	public static void write(VideoEffectTemplate videoEffectTemplate$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(videoEffectTemplate$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(videoEffectTemplate$$1));
			parcel$$1.writeInt(videoEffectTemplate$$1.loopPlaySecond);
			// The nested config sits second in the stream, between loopPlaySecond and effectId.
			// Moving it on one side only would misread every later value.
			VideoEffectConfig$$Parcelable.write(videoEffectTemplate$$1.effectConfig, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeLong(videoEffectTemplate$$1.effectId);
			parcel$$1.writeString(videoEffectTemplate$$1.androidMinVe);
			parcel$$1.writeString(videoEffectTemplate$$1.resourceUrl);
			parcel$$1.writeInt(videoEffectTemplate$$1.loopPlayType);
			parcel$$1.writeInt(videoEffectTemplate$$1.downloadProgress);
			parcel$$1.writeString(videoEffectTemplate$$1.iconUrl);
			parcel$$1.writeInt(videoEffectTemplate$$1.templateState);
			parcel$$1.writeString(videoEffectTemplate$$1.effectName);
			// templatePath comes last. A field added anywhere must be added at the same place in
			// read.
			parcel$$1.writeString(videoEffectTemplate$$1.templatePath);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public VideoEffectTemplate getParcel() {
		return videoEffectTemplate$$0;
	}

	public static final Parcelable.Creator<VideoEffectTemplate$$Parcelable> CREATOR = new Parcelable.Creator<VideoEffectTemplate$$Parcelable>() {
		@Override
		public VideoEffectTemplate$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new VideoEffectTemplate$$Parcelable(VideoEffectTemplate$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public VideoEffectTemplate$$Parcelable[] newArray(int size) {
			return new VideoEffectTemplate$$Parcelable[size];
		}
	};

	/**
	 * Rebuilds a template from the stream. A known id returns the instance already read, and a
	 * reserved one throws. A new one is registered under a reserved key, filled in write order and
	 * registered again under the parcel's id.
	 */
	public static VideoEffectTemplate read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$2.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (VideoEffectTemplate) identityMap$$1.get(identity$$1);
		}
		int reserve$$0 = identityMap$$1.reserve();
		VideoEffectTemplate videoEffectTemplate$$3;
		videoEffectTemplate$$3 = new VideoEffectTemplate();
		identityMap$$1.put(reserve$$0, videoEffectTemplate$$3);
		videoEffectTemplate$$3.loopPlaySecond = parcel$$2.readInt();
		// The nested read shares identityMap, so a config written earlier in this parcel comes
		// back as the same object.
		videoEffectTemplate$$3.effectConfig = VideoEffectConfig$$Parcelable.read(parcel$$2, identityMap$$1);
		videoEffectTemplate$$3.effectId = parcel$$2.readLong();
		videoEffectTemplate$$3.androidMinVe = parcel$$2.readString();
		videoEffectTemplate$$3.resourceUrl = parcel$$2.readString();
		videoEffectTemplate$$3.loopPlayType = parcel$$2.readInt();
		videoEffectTemplate$$3.downloadProgress = parcel$$2.readInt();
		videoEffectTemplate$$3.iconUrl = parcel$$2.readString();
		videoEffectTemplate$$3.templateState = parcel$$2.readInt();
		videoEffectTemplate$$3.effectName = parcel$$2.readString();
		videoEffectTemplate$$3.templatePath = parcel$$2.readString();
		identityMap$$1.put(identity$$1, videoEffectTemplate$$3);
		return videoEffectTemplate$$3;
	}
}
