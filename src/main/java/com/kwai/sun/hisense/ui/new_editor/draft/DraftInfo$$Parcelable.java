/*
 * Copies a DraftInfo to and from an Android Parcel by hand, field by field, and also serves as its
 * Parcelable wrapper. write and read must keep exactly the same field order and encodings: strings
 * as strings, booleans as 1 or 0, the report map and logo list as a size followed by entries with
 * -1 for null, and the song detail and each logo as Serializable. An IdentityCollection scoped to
 * one parcel maps instances to integer keys, so an instance met again is written and read back as
 * its key alone.
 */
package com.kwai.sun.hisense.ui.new_editor.draft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DraftInfo$$Parcelable implements Parcelable, ParcelWrapper<DraftInfo> {

	/**
	 * Each createFromParcel starts a new IdentityCollection, so identity keys only resolve within
	 * one parcel payload.
	 */
	public static final android.os.Parcelable.Creator<DraftInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<DraftInfo$$Parcelable>() {

		public com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo$$Parcelable createFromParcel(
				Parcel parcel) {
			return new com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo$$Parcelable[] newArray(
				int size) {
			return new com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo$$Parcelable[size];
		}

	};
    public DraftInfo draftInfo;

    public DraftInfo$$Parcelable(com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo info) {
        draftInfo = info;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(draftInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written through this collection; any other key
        // is written alone and the fields are skipped.
        int identity = identityMap.getKey(info);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key from put is written ahead of the fields so read can register the rebuilt
            // object under it.
            parcel.writeInt(identityMap.put(info));
            // A null map is written as size -1, distinct from an empty map's 0, so read restores
            // null and empty as they were.
            if (info.reportArgs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.reportArgs.size());
                for (Map.Entry<java.lang.String, java.lang.String> entry : info.reportArgs.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(info.musicSource);
            parcel.writeString(info.mId);
            parcel.writeString(info.mFilePath);
            parcel.writeString(info.videoId);
            // Booleans go out as 1 or 0; read treats only 1 as true.
            parcel.writeInt(info.isPrivate ? 1 : 0);
            parcel.writeString(info.sessionId);
            parcel.writeString(info.mSinger);
            parcel.writeString(info.mCover);
            parcel.writeInt(info.isCanEditName ? 1 : 0);
            parcel.writeInt(info.isUploading ? 1 : 0);
            parcel.writeString(info.followId);
            parcel.writeString(info.contentSource);
            parcel.writeString(info.musicId);
            parcel.writeString(info.mProduceTaskId);
            parcel.writeSerializable(info.songDetail);
            parcel.writeString(info.mVideoPath);
            parcel.writeInt(info.jielongPermitType);
            parcel.writeString(info.mName);
            parcel.writeInt(info.contentType);
            parcel.writeString(info.mDesc);
            parcel.writeLong(info.mEditTime);
            parcel.writeString(info.mDefaultDesc);
            // Same -1 convention for a null logo list; each element is written with
            // writeSerializable.
            if (info.logoInfos == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.logoInfos.size());
                for (com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse.LogoInfos logoInfo : info.logoInfos) {
                    parcel.writeSerializable(logoInfo);
                }
            }
        }
    }

    public com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo getParcel() {
        return draftInfo;
    }

    public static com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen before in this payload returns the instance already rebuilt for it instead of
        // reading fields again.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }return (com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo) identityMap.get(identity);
        } else {
            // The empty DraftInfo is registered under a fresh reservation before any field is
            // read.
            int reservation = identityMap.reserve();
            com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo info = new com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo();
            identityMap.put(reservation, info);
            int mapSize = parcel.readInt();
            java.util.HashMap map = null;
            // mapSize -1 leaves reportArgs null and 0 yields an empty HashMap; for size 2 it reads
            // key, value, key, value, since Java evaluates the put arguments left to right.
            if (mapSize >= 0) {
                map = new HashMap(MapsUtil.initialHashMapCapacity(mapSize));
                for (int i = 0; i<mapSize; i++) {
                    map.put(parcel.readString(), parcel.readString());
                }
            }
            info.reportArgs = map;
            info.musicSource = parcel.readString();
            info.mId = parcel.readString();
            info.mFilePath = parcel.readString();
            info.videoId = parcel.readString();
            // Any int other than 1 reads as false.
            info.isPrivate = parcel.readInt() == 1;
            info.sessionId = parcel.readString();
            info.mSinger = parcel.readString();
            info.mCover = parcel.readString();
            info.isCanEditName = parcel.readInt() == 1;
            info.isUploading = parcel.readInt() == 1;
            info.followId = parcel.readString();
            info.contentSource = parcel.readString();
            info.musicId = parcel.readString();
            info.mProduceTaskId = parcel.readString();
            info.songDetail = (com.kwai.sun.hisense.ui.message.model.SongDetail) parcel.readSerializable();
            info.mVideoPath = parcel.readString();
            info.jielongPermitType = parcel.readInt();
            info.mName = parcel.readString();
            info.contentType = parcel.readInt();
            info.mDesc = parcel.readString();
            info.mEditTime = parcel.readLong();
            info.mDefaultDesc = parcel.readString();
            java.util.ArrayList list = null;
            int listSize = parcel.readInt();
            // As with the map, a negative size leaves logoInfos null.
            if (listSize >= 0) {
                list = new ArrayList(listSize);
                for (int i = 0; i<listSize; i++) {
                    list.add((com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse.LogoInfos) parcel.readSerializable());
                }
            }
            info.logoInfos = list;
            // Registering under the key read from the parcel lets later occurrences of that key in
            // the same payload resolve to this instance.
            identityMap.put(identity, info);
            return info;
        }
    }

}
