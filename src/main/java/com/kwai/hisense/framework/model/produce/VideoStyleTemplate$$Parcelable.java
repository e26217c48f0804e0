/*
 * Copies a VideoStyleTemplate into and out of an Android Parcel field by field. writeToParcel and
 * the CREATOR each start a fresh ParcelIdentityMap and hand off to the static write and read.
 * Every object begins with an integer identity, so an instance already seen in the same parcel is
 * sent as that id alone and comes back as the same object. Eleven fields travel in a fixed order
 * that read must mirror exactly. templateState and downloadProgress are not written, so an
 * unparcelled template starts at STATE_INVALID with zero progress.
 */
package com.kwai.hisense.framework.model.produce;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelIdentityMap;
import parcelsupport.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class VideoStyleTemplate$$Parcelable implements Parcelable, ParcelWrapper<VideoStyleTemplate> {

    public VideoStyleTemplate videoStyleTemplate$$0;

    public static final Creator<VideoStyleTemplate$$Parcelable> CREATOR = new Creator<VideoStyleTemplate$$Parcelable>() {
        public VideoStyleTemplate$$Parcelable createFromParcel(Parcel parcel) {
            return new VideoStyleTemplate$$Parcelable(read(parcel, new ParcelIdentityMap()));
        }

        public VideoStyleTemplate$$Parcelable[] newArray(int size) {
            return new VideoStyleTemplate$$Parcelable[size];
        }
    };

    public VideoStyleTemplate$$Parcelable(VideoStyleTemplate videoStyleTemplate$$0) {
        this.videoStyleTemplate$$0 = videoStyleTemplate$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(videoStyleTemplate$$0, parcel, flags, new ParcelIdentityMap());
    }

    public static void write(VideoStyleTemplate instance, Parcel parcel, int flags, ParcelIdentityMap identityMap) {
        // findId returns -1 for an instance not yet written with this map; any other value means
        // only the id is written, and read resolves it to the object read earlier.
        int identity = identityMap.findId(instance);

        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }

        // The instance gets its id before its fields are written, and read receives that id first.
        parcel.writeInt(identityMap.assignId(instance));
        parcel.writeInt(instance.templateType);
        parcel.writeString(instance.resourceUrl);
        // Booleans travel as 1 or 0 ints; read takes only 1 as true.
        parcel.writeInt(instance.showNewTag ? 1 : 0);
        parcel.writeLong(instance.fontId);
        parcel.writeInt(instance.styleId);
        parcel.writeInt(instance.showHotTag ? 1 : 0);
        parcel.writeString(instance.fontUrl);
        parcel.writeString(instance.styleName);
        parcel.writeString(instance.iconUrl);
        parcel.writeString(instance.fontPath);
        parcel.writeString(instance.templatePath);
    }

    @Override
    public VideoStyleTemplate getParcel() {
        return videoStyleTemplate$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static VideoStyleTemplate read(Parcel parcel, ParcelIdentityMap identityMap) {
        int identity = parcel.readInt();

        // A known id returns the object read earlier, keeping shared references shared; an id that
        // isInLoop flags stops reading with an exception.
        if (identityMap.containsId(identity)) {
            if (identityMap.isInLoop(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VideoStyleTemplate) identityMap.getById(identity);
        }

        int newIdentity = identityMap.nextId();
        VideoStyleTemplate videoStyleTemplate;
        videoStyleTemplate = new VideoStyleTemplate();

        // The empty object is stored under nextId before its fields are read, then under the
        // written identity once complete, so later copies of that identity resolve to it.
        identityMap.put(newIdentity, videoStyleTemplate);
        // Order matches write one for one; reading a field out of turn shifts every later value.
        videoStyleTemplate.templateType = parcel.readInt();
        videoStyleTemplate.resourceUrl = parcel.readString();
        videoStyleTemplate.showNewTag = parcel.readInt() == 1;
        videoStyleTemplate.fontId = parcel.readLong();
        videoStyleTemplate.styleId = parcel.readInt();
        videoStyleTemplate.showHotTag = parcel.readInt() == 1;
        videoStyleTemplate.fontUrl = parcel.readString();
        videoStyleTemplate.styleName = parcel.readString();
        videoStyleTemplate.iconUrl = parcel.readString();
        videoStyleTemplate.fontPath = parcel.readString();
        videoStyleTemplate.templatePath = parcel.readString();
        identityMap.put(identity, videoStyleTemplate);
        return videoStyleTemplate;
    }
}
