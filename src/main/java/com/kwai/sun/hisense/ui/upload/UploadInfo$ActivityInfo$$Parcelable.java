/*
 * Parcels an UploadInfo.ActivityInfo and rebuilds it with the same identity scheme as the
 * enclosing UploadInfo writer. Each record starts with an int key: an instance already seen is
 * written as that key alone, otherwise the four fields follow in fixed order.
 * UploadInfo$$Parcelable calls write and read with its own IdentityCollection. The CREATOR and
 * writeToParcel entry points each start a new one.
 */
package com.kwai.sun.hisense.ui.upload;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UploadInfo$ActivityInfo$$Parcelable implements Parcelable, ParcelWrapper<UploadInfo.ActivityInfo> {

    public UploadInfo.ActivityInfo activityInfo;

    public static final Parcelable.Creator<UploadInfo$ActivityInfo$$Parcelable> CREATOR = new Parcelable.Creator<UploadInfo$ActivityInfo$$Parcelable>() {
        @Override
        public UploadInfo$ActivityInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new UploadInfo$ActivityInfo$$Parcelable(UploadInfo$ActivityInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public UploadInfo$ActivityInfo$$Parcelable[] newArray(int size) {
            return new UploadInfo$ActivityInfo$$Parcelable[size];
        }
    }; public UploadInfo$ActivityInfo$$Parcelable(UploadInfo.ActivityInfo info) {
        activityInfo = info;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(activityInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(UploadInfo.ActivityInfo info, android.os.Parcel parcel, int flags, IdentityCollection identity) {
        // getKey returns -1 for an instance not yet recorded in this parcel; any other value is
        // written alone as a back-reference.
        int key = identity.getKey(info);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(info));
            // This order must match read exactly: activityId, publishDesc, templateId, then
            // extraInfo.
            parcel.writeString(info.activityId);
            parcel.writeString(info.publishDesc);
            parcel.writeInt(info.templateId);
            parcel.writeString(info.extraInfo);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UploadInfo.ActivityInfo getParcel() {
        return activityInfo;
    }

    public static UploadInfo.ActivityInfo read(android.os.Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A reserved key names an instance whose fields are still being read, which is a loop
            // that cannot be resolved.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UploadInfo.ActivityInfo) identity.get(identityKey);
        }
        int reservedId = identity.reserve();
        UploadInfo.ActivityInfo info = new UploadInfo.ActivityInfo();
        // Registered under a reserved id before its fields are read, then stored under the
        // parcel's key at the end so back-references find it.
        identity.put(reservedId, info);
        info.activityId = parcel.readString();
        info.publishDesc = parcel.readString();
        info.templateId = parcel.readInt();
        info.extraInfo = parcel.readString();
        identity.put(identityKey, info);
        return info;
    }}
