/*
 * Parcelable wrapper that writes a VideoEffectTemplate's seven fields to an Android Parcel and
 * reads them back. Both write and read use an IdentityCollection, so an instance already seen in
 * the same pass is stored as just its identity number and restored as the same object. Parcel
 * values are positional, so the field order in write must match read exactly.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoEffectTemplate$$Parcelable implements Parcelable, ParcelWrapper<VideoEffectTemplate> {
    private VideoEffectTemplate videoEffectTemplate;
    /**
     * Android uses this to rebuild the wrapper; each unparcel starts a fresh identity map, so
     * instance sharing holds only within one parcel.
     */
    public static final Creator<VideoEffectTemplate$$Parcelable> CREATOR = new Creator<VideoEffectTemplate$$Parcelable>() {
        @Override
        public VideoEffectTemplate$$Parcelable createFromParcel(Parcel parcel) {
            return new VideoEffectTemplate$$Parcelable(VideoEffectTemplate$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public VideoEffectTemplate$$Parcelable[] newArray(int size) {
            return new VideoEffectTemplate$$Parcelable[size];
        }
    };

    public VideoEffectTemplate$$Parcelable(VideoEffectTemplate template) {
        this.videoEffectTemplate = template;
    }

    @Override
    public VideoEffectTemplate getParcel() {
        return this.videoEffectTemplate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per call numbers identities only within this write.
        write(this.videoEffectTemplate, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static void write(VideoEffectTemplate template, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this template has not yet been written in this pass.
        int identity = identityMap.getKey(template);
        if (identity != -1) {
            // For a repeat instance only its identity is written, and read then returns the
            // earlier object.
            parcel.writeInt(identity);
        } else {
            // put assigns the new identity, which read takes first as its map key.
            parcel.writeInt(identityMap.put(template));
            // The field format is resourceId, zipUrl, name, downloadProgress, iconUrl,
            // templateState, templatePath, and read must follow this same sequence.
            parcel.writeLong(template.resourceId);
            parcel.writeString(template.zipUrl);
            parcel.writeString(template.name);
            parcel.writeInt(template.downloadProgress);
            parcel.writeString(template.iconUrl);
            parcel.writeInt(template.templateState);
            parcel.writeString(template.templatePath);
        }
    }

    public static VideoEffectTemplate read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object still being built, so meeting it again
            // means a reference cycle.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (VideoEffectTemplate) identityMap.get(identity);
            }
        } else {
            // Reserves a slot and binds the new empty object to it before any fields are read.
            int reservation = identityMap.reserve();
            VideoEffectTemplate videoEffectTemplate = new VideoEffectTemplate();
            identityMap.put(reservation, videoEffectTemplate);
            videoEffectTemplate.resourceId = parcel.readLong();
            videoEffectTemplate.zipUrl = parcel.readString();
            videoEffectTemplate.name = parcel.readString();
            videoEffectTemplate.downloadProgress = parcel.readInt();
            videoEffectTemplate.iconUrl = parcel.readString();
            videoEffectTemplate.templateState = parcel.readInt();
            videoEffectTemplate.templatePath = parcel.readString();
            // Also registers the object under the identity read from the parcel, which later
            // repeat identities look up.
            identityMap.put(identity, videoEffectTemplate);
            return videoEffectTemplate;
        }
    }
}
