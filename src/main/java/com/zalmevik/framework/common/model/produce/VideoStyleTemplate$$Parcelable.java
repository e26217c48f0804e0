/*
 * Converts a VideoStyleTemplate to and from an Android Parcel. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read. Other wrappers can
 * also call those two with a shared collection. write emits an identity int and then, for a
 * template not yet seen, every persisted field in a fixed order. read must consume that same
 * sequence in the same order, so adding, removing or reordering a field means changing both
 * methods together. downloadProgress and templateState are not part of the sequence.
 */
package com.zalmevik.framework.common.model.produce;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoStyleTemplate$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalmevik.framework.common.model.produce.VideoStyleTemplate>
{

    /**
     * The wrapped template: set by the constructor, written by writeToParcel and returned by
     * getParcel.
     */
    public com.zalmevik.framework.common.model.produce.VideoStyleTemplate videoStyleTemplate$$0;

    /**
     * Each createFromParcel decodes with its own empty IdentityCollection, so back-references
     * resolve only within one parcel.
     */
    public static final Creator<VideoStyleTemplate$$Parcelable> CREATOR = new Creator<VideoStyleTemplate$$Parcelable>() {

        public VideoStyleTemplate$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new VideoStyleTemplate$$Parcelable(VideoStyleTemplate$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VideoStyleTemplate$$Parcelable[] newArray(int size) {
            return new VideoStyleTemplate$$Parcelable[size] ;
        }

    };

    public VideoStyleTemplate$$Parcelable(com.zalmevik.framework.common.model.produce.VideoStyleTemplate template) {
        videoStyleTemplate$$0 = template;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        VideoStyleTemplate$$Parcelable.write(videoStyleTemplate$$0, parcel, flags, new IdentityCollection() );
    }

    /**
     * The identity int comes first in both branches. A template already in identityMap is written
     * as only its existing id, a back-reference, so a shared instance is stored once. Otherwise
     * put assigns a new id and all the fields follow it.
     */
    public static void write(com.zalmevik.framework.common.model.produce.VideoStyleTemplate template, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(template);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(template));
            parcel .writeInt(template .templateType);
            parcel .writeInt(template .showNewTag ? 1 : 0);
            // A Boolean that can be null gets a presence marker: null writes just -1, true writes
            // 1 then 1, and false writes 1 then 0.
            if (template .supportDubbing == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(template .supportDubbing ? 1 : 0);
            }
            parcel .writeInt(template .showHotTag ? 1 : 0);
            parcel .writeString(template .fontUrl);
            parcel .writeString(template .styleName);
            parcel .writeString(template .templatePath);
            parcel .writeInt(template .rankWeight);
            parcel .writeInt(template .hasAvatar);
            parcel .writeInt(template .styleType);
            // Written with Java serialization; read casts the result back to
            // InstrumentalTemplateInfo.
            parcel .writeSerializable(template .instrumentalTemplateInfo);
            parcel .writeInt(template .lyricLineType);
            parcel .writeString(template .resourceUrl);
            parcel .writeLong(template .fontId);
            parcel .writeInt(template .styleId);
            parcel .writeInt(template .fontChangeType);
            parcel .writeString(template .iconUrl);
            parcel .writeInt(template .supportImage);
            parcel .writeInt(template .minCreatorLevel);
            parcel .writeString(template .fontPath);
        }
    }

    /**
     * Reads the identity int that write put first. A known, finished id returns the instance
     * already built, without reading any fields.
     */
    public static com.zalmevik.framework.common.model.produce.VideoStyleTemplate read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // An id that is still reserved belongs to a template whose construction has not
            // finished, so it is reported as a loop instead of returning a half-built object.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zalmevik.framework.common.model.produce.VideoStyleTemplate) identityMap .get(identity);
        }
        // The new template is stored under a reserved key before its fields are read.
        int key = identityMap .reserve();
        com.zalmevik.framework.common.model.produce.VideoStyleTemplate template = new com.zalmevik.framework.common.model.produce.VideoStyleTemplate();
        identityMap .put(key, template);
        template .templateType = parcel .readInt();
        template .showNewTag = parcel .readInt() == 1;
        // The marker is read first, and a second int is consumed only when the marker is
        // non-negative. For example, -1 gives null, while 1 followed by 0 gives false.
        template .supportDubbing = parcel .readInt() < 0 ? null : parcel .readInt() == 1;
        template .showHotTag = parcel .readInt() == 1;
        template .fontUrl = parcel .readString();
        template .styleName = parcel .readString();
        template .templatePath = parcel .readString();
        template .rankWeight = parcel .readInt();
        template .hasAvatar = parcel .readInt();
        template .styleType = parcel .readInt();
        template .instrumentalTemplateInfo = ((com.zalmevik.framework.common.model.produce.InstrumentalTemplateInfo) parcel .readSerializable());
        template .lyricLineType = parcel .readInt();
        template .resourceUrl = parcel .readString();
        template .fontId = parcel .readLong();
        template .styleId = parcel .readInt();
        template .fontChangeType = parcel .readInt();
        template .iconUrl = parcel .readString();
        template .supportImage = parcel .readInt();
        template .minCreatorLevel = parcel .readInt();
        template .fontPath = parcel .readString();
        // Registers the finished template under the parcel's identity, so later back-references in
        // the same parcel return this instance.
        identityMap .put(identity, template);
        return template;
    }

    /**
     * Returns the wrapped template, as ParcelWrapper requires.
     */
    public com.zalmevik.framework.common.model.produce.VideoStyleTemplate getParcel() {
        return videoStyleTemplate$$0;
    }

}
