/*
 * Parcels a SelectedImageInfo as its id, duration, nested GalleryImageInfo, clip path, local path
 * and video flag, and rebuilds it in that order. The nested gallery info shares the same identity
 * collection, so one GalleryImageInfo used by several items is written in full once. The private
 * clipLocalPath is copied by reflection through InjectionUtil, using the field's name.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelectedImageInfo$$Parcelable
    implements Parcelable, ParcelWrapper<SelectedImageInfo>
{
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public final static Parcelable.Creator<SelectedImageInfo$$Parcelable> CREATOR = new Parcelable.Creator<SelectedImageInfo$$Parcelable>() {


        @Override
        public SelectedImageInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SelectedImageInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SelectedImageInfo$$Parcelable[] newArray(int size) {
            return new SelectedImageInfo$$Parcelable[size] ;
        }

    }
    ;
    private SelectedImageInfo selectedImageInfo;

    public SelectedImageInfo$$Parcelable(SelectedImageInfo info) {
        selectedImageInfo = info;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(selectedImageInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance writes only its id. Otherwise the instance is registered before its fields
     * are written, so nested back-references find it.
     */
    public static void write(SelectedImageInfo selectedImageInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(selectedImageInfo);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            int newIdentity = identityMap.put(selectedImageInfo);
            parcel .writeInt(newIdentity);
            parcel .writeLong(selectedImageInfo.duration);
            // The gallery info is written inline with the shared collection, so its bytes lie
            // between duration and the clip path.
            GalleryImageInfo$$Parcelable.write(selectedImageInfo.galleryImageInfo, parcel, flags, identityMap);
            // clipLocalPath is private, so it is fetched by its name as a string. Renaming the
            // field still compiles but makes this lookup fail at run time.
            parcel .writeString(InjectionUtil.getField(String.class, SelectedImageInfo.class, selectedImageInfo, "clipLocalPath"));
            parcel .writeString(selectedImageInfo.localPath);
            parcel .writeInt((selectedImageInfo.isVideo) ? 1 : 0) ;
        }
    }

    @Override
    public SelectedImageInfo getParcel() {
        return selectedImageInfo;
    }

    /**
     * A known id returns the earlier instance without consuming more bytes. A reserved id means a
     * loop during construction and raises ParcelerRuntimeException.
     */
    public static SelectedImageInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SelectedImageInfo) identityMap .get(identity));
        }
        // The empty object is put in the reserved slot before reading, so a gallery info that
        // refers back gets this instance.
        int reservation = identityMap.reserve();
        SelectedImageInfo selectedImageInfo = new SelectedImageInfo();
        identityMap.put(reservation, selectedImageInfo);
        selectedImageInfo.duration = parcel .readLong();
        selectedImageInfo.galleryImageInfo = GalleryImageInfo$$Parcelable.read(parcel, identityMap);
        // Sets the private field by name from the String at the same position where write placed
        // it.
        InjectionUtil.setField(SelectedImageInfo.class, selectedImageInfo, "clipLocalPath", parcel .readString());
        selectedImageInfo.localPath = parcel .readString();
        // 1 means video. Any other int reads as false.
        selectedImageInfo.isVideo = ((parcel .readInt()) == 1);
        identityMap.put(identity, selectedImageInfo);
        return selectedImageInfo;
    }

    @Override
    public int describeContents() {
        return (0);
    }

}
