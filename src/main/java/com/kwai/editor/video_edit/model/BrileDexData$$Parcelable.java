/*
 * Flattens a BrileDexData into an Android Parcel and rebuilds it. Both directions walk every
 * parcelled field in one fixed order, and the nested template, image and audio objects go through
 * their own wrappers' static write and read. Each top-level call shares one IdentityCollection, so
 * an object met twice is written in full once and afterwards only as its id number, and it comes
 * back as the same instance. createFromParcel and writeToParcel each start a fresh collection. The
 * static write and read let an enclosing wrapper pass its own collection down instead.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for BrileDexData. The Parcel is read by position with no field tags, so write
 * and read must list the same fields in the same order with the same types. Adding, dropping or
 * reordering one field on only one side shifts every value after it.
 */
public class BrileDexData$$Parcelable
    implements Parcelable, ParcelWrapper<BrileDexData>
{
    /**
     * Android calls this creator to rebuild the wrapper from a Parcel. Each call reads with a new
     * IdentityCollection, so ids from one parcel never resolve against objects from another.
     */
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public final static Parcelable.Creator<BrileDexData$$Parcelable> CREATOR = new Parcelable.Creator<BrileDexData$$Parcelable>() {


        @Override
        public BrileDexData$$Parcelable createFromParcel(Parcel parcel) {
            return new BrileDexData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BrileDexData$$Parcelable[] newArray(int size) {
            return new BrileDexData$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped object. getParcel hands back this same reference, not a copy.
     */
    private BrileDexData brileDexData;

    public BrileDexData$$Parcelable(BrileDexData data) {
        brileDexData = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(brileDexData, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an id int first. If the collection already holds this instance, that id is all that
     * is written, which keeps shared references shared and stops a cycle from recursing without
     * end. Otherwise the object is registered, and its fields follow the new id.
     */
    public static void write(BrileDexData brileDexData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(brileDexData);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // The object is registered before its fields are written. If a nested object points
            // back here, the nested write finds the id and writes only that.
            int newIdentity = identityMap.put(brileDexData);
            parcel .writeInt(newIdentity);
            parcel .writeLong(brileDexData.tuneAudioTaskId);
            parcel .writeString(brileDexData.headsetState);
            parcel .writeString(brileDexData.videoTaskId);
            parcel .writeInt(brileDexData.type);
            parcel .writeInt(brileDexData.videoHeight);
            parcel .writeString(brileDexData.singerName);
            parcel .writeInt(brileDexData.mode);
            parcel .writeInt(brileDexData.videoWidth);
            parcel .writeString(brileDexData.musicId);
            parcel .writeString(brileDexData.musicPath);
            parcel .writeLong(brileDexData.drmMusicTaskId);
            // Booleans go out as 1 or 0. read turns them back with == 1, so any other int would
            // read as false.
            parcel .writeInt((brileDexData.isPublic) ? 1 : 0) ;
            parcel .writeLong(brileDexData.end);
            parcel .writeLong(brileDexData.bgmPitchRecommend);
            parcel .writeString(brileDexData.originAudioToken);
            parcel .writeFloat(brileDexData.audioInputVolumeRecommend);
            parcel .writeLong(brileDexData.displayRange);
            parcel .writeFloat(brileDexData.bgmVolume);
            parcel .writeString(brileDexData.mergeFile);
            parcel .writeString(brileDexData.cryptMidMidiPath);
            // The nested template is written inline at this point with the same identity
            // collection. Its bytes sit between cryptMidMidiPath and tuneAudioToken, so read has
            // to call the matching read at exactly this spot.
            VideoEffectTemplate$$Parcelable.write(brileDexData.videoEffectTemplate, parcel, flags, identityMap);
            parcel .writeString(brileDexData.tuneAudioToken);
            parcel .writeInt(brileDexData.videoType);
            parcel .writeLong(brileDexData.start);
            parcel .writeString(brileDexData.fontTextPath);
            parcel .writeInt(brileDexData.audioEffect);
            parcel .writeString(brileDexData.autoTuneFile);
            parcel .writeLong(brileDexData.originAudioTaskId);
            parcel .writeString(brileDexData.mFilePath);
            parcel .writeLong(brileDexData.displayRangeRecommend);
            parcel .writeString(brileDexData.musicName);
            parcel .writeString(brileDexData.cryptJsonMidiPath);
            // A list is written as a length prefix followed by its elements, and -1 stands for a
            // null list. A null list and an empty one (prefix 0) therefore come back distinct. A
            // list of two images writes 2 and then two image records.
            if (brileDexData.selectedImageInfoList == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(brileDexData.selectedImageInfoList.size());
                for (SelectedImageInfo selectedImageInfo : brileDexData.selectedImageInfoList) {
                    SelectedImageInfo$$Parcelable.write(selectedImageInfo, parcel, flags, identityMap);
                }
            }
            parcel .writeInt(brileDexData.equalizerGainEffect);
            // Same length-prefixed layout as the image list. Takes are written through
            // RecordAudioEntity's wrapper with the shared collection.
            if (brileDexData.audioEntities == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(brileDexData.audioEntities.size());
                for (RecordAudioEntity recordAudioEntity : brileDexData.audioEntities) {
                    RecordAudioEntity$$Parcelable.write(recordAudioEntity, parcel, flags, identityMap);
                }
            }
            parcel .writeInt((brileDexData.useAutoTune) ? 1 : 0) ;
            parcel .writeString(brileDexData.fontTextColor);
            parcel .writeString(brileDexData.fontTextId);
            parcel .writeLong(brileDexData.bgmPitch);
            parcel .writeFloat(brileDexData.audioInputVolume);
            parcel .writeString(brileDexData.drmMusicPath);
            parcel .writeString(brileDexData.followVideoId);
            parcel .writeString(brileDexData.mCoverPath);
            parcel .writeString(brileDexData.lyricPath);
            parcel .writeFloat(brileDexData.bgmVolumeRecommend);
            parcel .writeInt((brileDexData.canAutoTune) ? 1 : 0) ;
            parcel .writeString(brileDexData.desc);
            parcel .writeString(brileDexData.draftId);
            parcel .writeInt(brileDexData.draftStatus);
            parcel .writeString(brileDexData.produceTaskId);
        }
    }

    @Override
    public BrileDexData getParcel() {
        return brileDexData;
    }

    /**
     * Reads the id int first. An id already in the collection means this object was read earlier
     * in the same parcel, so the existing instance is returned and no more bytes are consumed. If
     * that id is still only reserved, the object is being referenced from inside its own
     * construction, and reading stops with ParcelerRuntimeException.
     */
    public static BrileDexData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BrileDexData) identityMap .get(identity));
        }
        // A slot is reserved and the empty object is stored in it before any field is read. A
        // nested read that refers back to this object then gets this instance.
        int reservation = identityMap.reserve();
        // The no-argument constructor runs the field initializers, but every parcelled field is
        // overwritten below. A list written as -1 therefore ends up null, not the initializer's
        // empty list.
        BrileDexData brileDexData = new BrileDexData();
        identityMap.put(reservation, brileDexData);
        // Each read must match write's order and type exactly. One missing or extra read shifts
        // every later value onto the wrong field.
        brileDexData.tuneAudioTaskId = parcel .readLong();
        brileDexData.headsetState = parcel .readString();
        brileDexData.videoTaskId = parcel .readString();
        brileDexData.type = parcel .readInt();
        brileDexData.videoHeight = parcel .readInt();
        brileDexData.singerName = parcel .readString();
        brileDexData.mode = parcel .readInt();
        brileDexData.videoWidth = parcel .readInt();
        brileDexData.musicId = parcel .readString();
        brileDexData.musicPath = parcel .readString();
        brileDexData.drmMusicTaskId = parcel .readLong();
        brileDexData.isPublic = ((parcel .readInt()) == 1);
        brileDexData.end = parcel .readLong();
        brileDexData.bgmPitchRecommend = parcel .readLong();
        brileDexData.originAudioToken = parcel .readString();
        brileDexData.audioInputVolumeRecommend = parcel .readFloat();
        brileDexData.displayRange = parcel .readLong();
        brileDexData.bgmVolume = parcel .readFloat();
        brileDexData.mergeFile = parcel .readString();
        brileDexData.cryptMidMidiPath = parcel .readString();
        brileDexData.videoEffectTemplate = VideoEffectTemplate$$Parcelable.read(parcel, identityMap);
        brileDexData.tuneAudioToken = parcel .readString();
        brileDexData.videoType = parcel .readInt();
        brileDexData.start = parcel .readLong();
        brileDexData.fontTextPath = parcel .readString();
        brileDexData.audioEffect = parcel .readInt();
        brileDexData.autoTuneFile = parcel .readString();
        brileDexData.originAudioTaskId = parcel .readLong();
        brileDexData.mFilePath = parcel .readString();
        brileDexData.displayRangeRecommend = parcel .readLong();
        brileDexData.musicName = parcel .readString();
        brileDexData.cryptJsonMidiPath = parcel .readString();
        // Any negative count gives null, and 0 gives an empty list. Elements are read in written
        // order through the shared collection, so an image that appears twice comes back as one
        // object.
        int selectedImageInfoCount = parcel .readInt();
        ArrayList<SelectedImageInfo> selectedImageInfoList;
        if (selectedImageInfoCount < 0) {
            selectedImageInfoList = null;
        } else {
            selectedImageInfoList = new ArrayList<SelectedImageInfo>(selectedImageInfoCount) ;
            for (int i = 0; (i < selectedImageInfoCount); i++) {
                selectedImageInfoList .add(SelectedImageInfo$$Parcelable.read(parcel, identityMap));
            }
        }
        brileDexData.selectedImageInfoList = selectedImageInfoList;
        brileDexData.equalizerGainEffect = parcel .readInt();
        int audioEntityCount = parcel .readInt();
        ArrayList<RecordAudioEntity> audioEntities;
        if (audioEntityCount < 0) {
            audioEntities = null;
        } else {
            audioEntities = new ArrayList<RecordAudioEntity>(audioEntityCount) ;
            for (int i = 0; (i < audioEntityCount); i++) {
                audioEntities .add(RecordAudioEntity$$Parcelable.read(parcel, identityMap));
            }
        }
        brileDexData.audioEntities = audioEntities;
        brileDexData.useAutoTune = ((parcel .readInt()) == 1);
        brileDexData.fontTextColor = parcel .readString();
        brileDexData.fontTextId = parcel .readString();
        brileDexData.bgmPitch = parcel .readLong();
        brileDexData.audioInputVolume = parcel .readFloat();
        brileDexData.drmMusicPath = parcel .readString();
        brileDexData.followVideoId = parcel .readString();
        brileDexData.mCoverPath = parcel .readString();
        brileDexData.lyricPath = parcel .readString();
        brileDexData.bgmVolumeRecommend = parcel .readFloat();
        brileDexData.canAutoTune = ((parcel .readInt()) == 1);
        brileDexData.desc = parcel .readString();
        brileDexData.draftId = parcel .readString();
        brileDexData.draftStatus = parcel .readInt();
        brileDexData.produceTaskId = parcel .readString();
        // Stores the finished object under the id read from the parcel, which is the key that
        // later back-references look up.
        identityMap.put(identity, brileDexData);
        return brileDexData;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flagged for this parcel.
        return (0);
    }

}
