/*
 * Writes an UploadInfo into an Android Parcel and reads it back, wrapping it as a Parcelable for
 * Parceler. write and read walk the same fields in the same fixed order. An IdentityCollection is
 * shared with the nested GalleryImageInfo and ActivityInfo calls, so any instance already seen
 * becomes a single back-reference key. CREATOR and writeToParcel each start a fresh
 * IdentityCollection, so identity tracking spans one top-level parcel only. Any field added to
 * UploadInfo must be written and read at the same position in both methods, or every later value
 * is misread.
 */
package com.kwai.sun.hisense.ui.upload;

import android.os.Parcelable;

import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UploadInfo$$Parcelable implements Parcelable, ParcelWrapper<UploadInfo> {

    /**
     * The wrapped instance: getParcel returns it and writeToParcel serializes it.
     */
    public UploadInfo uploadInfo;

    public static final Parcelable.Creator<UploadInfo$$Parcelable> CREATOR = new Parcelable.Creator<UploadInfo$$Parcelable>() {
        @Override
        public UploadInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new IdentityCollection per unparcel keeps keys from this parcel apart from any
            // other.
            return new UploadInfo$$Parcelable(UploadInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public UploadInfo$$Parcelable[] newArray(int size) {
            return new UploadInfo$$Parcelable[size];
        }
    }; public UploadInfo$$Parcelable(UploadInfo info) {
        uploadInfo = info;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(uploadInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * Every record begins with an int key from identity. An instance already recorded is written
     * as that key alone; a new one gets a key from identity.put, followed by all its fields.
     */
    public static void write(UploadInfo info, android.os.Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(info);
        // A key other than -1 means this instance was already written in the same parcel, so only
        // the back-reference is emitted and read returns the same object.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(info));
            parcel.writeFloat(info.emotionScore);
            parcel.writeSerializable(info.locationInfo);
            // A null array is marked by a count of -1. Otherwise the length is written, then each
            // row as its length or -1, then each Long as -1 for null or 1 followed by the value.
            // For notes = {{5, null}, null} this writes 2, 2, 1, 5, -1, -1.
            if (info.notes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.notes.length);
                for (java.lang.Long[] row : info.notes) {
                    if (row == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(row.length);
                        for (java.lang.Long value : row) {
                            if (value == null) {
                                parcel.writeInt(-1);
                            } else {
                                parcel.writeInt(1);
                                parcel.writeLong(value);
                            }
                        }
                    }
                }
            }
            // Primitive booleans are written as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(info.enableIntelligentSoundEffect ? 1 : 0);
            parcel.writeString(info.musicVersion);
            parcel.writeInt(info.useAiSoundBeautify ? 1 : 0);
            parcel.writeString(info.videoId);
            parcel.writeInt(info.firstWork ? 1 : 0);
            // The Boolean wrapper keeps three states: -1 for null, otherwise 1 followed by 1 or 0.
            if (info.allowDanmuGeneratedWork == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(info.allowDanmuGeneratedWork ? 1 : 0);
            }
            parcel.writeInt(info.solmelixChoice);
            parcel.writeFloat(info.timbreClassificationSimilarity);
            // Delegates with the shared identity, so a GalleryImageInfo referenced elsewhere in
            // this parcel is written only once.
            GalleryImageInfo$$Parcelable.write(info.galleryImageInfo, parcel, flags, identity);
            parcel.writeString(info.musicId);
            parcel.writeFloat(info.ktvAvgScore);
            parcel.writeString(info.sourceAiGcInfo);
            parcel.writeInt(info.fundamentalFrequencyLow);
            parcel.writeLong(info.offlineDisplayRange);
            parcel.writeInt(info.syncToKwai ? 1 : 0);
            parcel.writeInt(info.timbreClassificationIndex);
            parcel.writeInt(info.height);
            parcel.writeInt(info.startOffsetMs);
            parcel.writeInt(info.firstKaraWork ? 1 : 0);
            // Same scheme as notes, one level deep: -1 for a null list, then for each id either -1
            // for null or 1 followed by the long.
            if (info.inviteFriendList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.inviteFriendList.size());
                for (java.lang.Long friendId : info.inviteFriendList) {
                    if (friendId == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(friendId);
                    }
                }
            }
            parcel.writeFloat(info.timbreScore);
            parcel.writeString(info.masteringEffectName);
            parcel.writeInt(info.videoType);
            // Slices go through writeSerializable, so each DuetGroupInfo must be Serializable;
            // only the count uses the -1 null marker.
            if (info.singSlices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.singSlices.size());
                for (com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo slice : info.singSlices) {
                    parcel.writeSerializable(slice);
                }
            }
            parcel.writeLong(info.sequencedRaiserSingEnd);
            parcel.writeString(info.uploadWorkToken);
            parcel.writeString(info.userAtInfo);
            parcel.writeString(info.timbreName);
            parcel.writeInt(info.useDrm ? 1 : 0);
            parcel.writeString(info.ksMusicId);
            parcel.writeString(info.detectMusicId);
            parcel.writeInt(info.bgmPitch);
            parcel.writeLong(info.sequencedRaiserSingBegin);
            if (info.sentenceScores == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.sentenceScores.length);
                for (java.lang.Long[] row : info.sentenceScores) {
                    if (row == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(row.length);
                        for (java.lang.Long value : row) {
                            if (value == null) {
                                parcel.writeInt(-1);
                            } else {
                                parcel.writeInt(1);
                                parcel.writeLong(value);
                            }
                        }
                    }
                }
            }
            parcel.writeString(info.mCoverPath);
            parcel.writeString(info.mTitle);
            parcel.writeString(info.solmelixItemId);
            parcel.writeLong(info.durationMs);
            parcel.writeInt(info.sourceVocalOffset);
            parcel.writeString(info.musicRecognizeContext);
            parcel.writeInt(info.disableDownload ? 1 : 0);
            parcel.writeInt(info.fromDraft ? 1 : 0);
            parcel.writeInt(info.fundamentalFrequencyHigh);
            parcel.writeString(info.coinTaskToken);
            parcel.writeFloat(info.rhythmScore);
            parcel.writeInt(info.showAboveSs ? 1 : 0);
            // ActivityInfo also uses the shared identity, so read must call its reader at this
            // same point in the stream.
            UploadInfo$ActivityInfo$$Parcelable.write(info.activityInfo, parcel, flags, identity);
            parcel.writeFloat(info.pitchScore);
            parcel.writeLong(info.singBeginMs);
            parcel.writeInt(info.showCntBonus);
            parcel.writeString(info.mOriginalSinger);
            parcel.writeString(info.oriProduct);
            parcel.writeLong(info.singEndMs);
            parcel.writeString(info.produceTaskId);
            parcel.writeInt(info.enableMasterSoundEffect ? 1 : 0);
            parcel.writeFloat(info.skillScore);
            parcel.writeString(info.draftId);
            parcel.writeString(info.product);
            parcel.writeLong(info.scheduledPublishTs);
            parcel.writeString(info.originVideoPath);
            parcel.writeString(info.mId);
            parcel.writeInt(info.mixOrgAudio ? 1 : 0);
            parcel.writeString(info.followVideo);
            parcel.writeInt(info.mPublicFlag ? 1 : 0);
            parcel.writeInt(info.styleTemplateId);
            parcel.writeInt(info.useFragmentCut ? 1 : 0);
            parcel.writeString(info.uploadCoverToken);
            parcel.writeInt(info.width);
            parcel.writeInt(info.ktvTotalScore);
            parcel.writeFloat(info.rawKtvAvgScore);
            parcel.writeString(info.mVideoPath);
            parcel.writeInt(info.jielongPermitType);
            // failMsg, publishScoreInfo, feedInfo and mClipExportProjectInfo are transient and are
            // never written here.
            parcel.writeString(info.mIntroduction);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public UploadInfo getParcel() {
        return uploadInfo;
    }

    /**
     * Reads one record in exactly the order write produced. A key already in identity returns the
     * instance built earlier. Otherwise a fresh UploadInfo is registered under a reserved id
     * before its fields are read, and it is stored under the parcel's key once they are read.
     */
    public static UploadInfo read(android.os.Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A key that is still reserved names an object whose fields are being read right now,
            // a loop the reader cannot resolve, so it throws ParcelerRuntimeException.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UploadInfo) identity.get(identityKey);
        }
        int reservedId = identity.reserve();
        // Needs the public no-arg constructor. Transient fields keep whatever it leaves: failMsg
        // gets its initializer and the other transient objects stay null.
        UploadInfo info = new UploadInfo();
        identity.put(reservedId, info);
        info.emotionScore = parcel.readFloat();
        info.locationInfo = (com.zalmevik.framework.common.model.userinfo.LocationInfo) parcel.readSerializable();
        int notesCount = parcel.readInt();
        // Any negative count maps back to null, mirroring the -1 written for a null array. A count
        // of zero yields an empty array, not null.
        if (notesCount < 0) {
            info.notes = null;
        } else {
            java.lang.Long[][] notes = new Long[notesCount][];
            for (int i = 0; i < notesCount; i++) {
                int rowCount = parcel.readInt();
                if (rowCount < 0) {
                    notes[i] = null;
                } else {
                    java.lang.Long[] row = new Long[rowCount];
                    for (int j = 0; j < rowCount; j++) {
                        // For each element, a negative marker restores null; otherwise the long
                        // that follows is boxed.
                        if (parcel.readInt() < 0) {
                            row[j] = null;
                        } else {
                            row[j] = parcel.readLong();
                        }
                    }
                    notes[i] = row;
                }
            }
            info.notes = notes;
        }
        info.enableIntelligentSoundEffect = parcel.readInt() == 1;
        info.musicVersion = parcel.readString();
        info.useAiSoundBeautify = parcel.readInt() == 1;
        info.videoId = parcel.readString();
        info.firstWork = parcel.readInt() == 1;
        // Restores the three-state Boolean; the second int is read only when the marker is not
        // negative.
        if (parcel.readInt() < 0) {
            info.allowDanmuGeneratedWork = null;
        } else {
            info.allowDanmuGeneratedWork = parcel.readInt() == 1;
        }
        info.solmelixChoice = parcel.readInt();
        info.timbreClassificationSimilarity = parcel.readFloat();
        info.galleryImageInfo = GalleryImageInfo$$Parcelable.read(parcel, identity);
        info.musicId = parcel.readString();
        info.ktvAvgScore = parcel.readFloat();
        info.sourceAiGcInfo = parcel.readString();
        info.fundamentalFrequencyLow = parcel.readInt();
        info.offlineDisplayRange = parcel.readLong();
        info.syncToKwai = parcel.readInt() == 1;
        info.timbreClassificationIndex = parcel.readInt();
        info.height = parcel.readInt();
        info.startOffsetMs = parcel.readInt();
        info.firstKaraWork = parcel.readInt() == 1;
        int friendCount = parcel.readInt();
        if (friendCount < 0) {
            info.inviteFriendList = null;
        } else {
            // Rebuilt as an ArrayList presized to the count, whatever List type was originally
            // written.
            java.util.ArrayList<java.lang.Long> friends = new java.util.ArrayList<java.lang.Long>(friendCount);
            for (int i = 0; i < friendCount; i++) {
                if (parcel.readInt() < 0) {
                    friends.add(null);
                } else {
                    friends.add(parcel.readLong());
                }
            }
            info.inviteFriendList = friends;
        }
        info.timbreScore = parcel.readFloat();
        info.masteringEffectName = parcel.readString();
        info.videoType = parcel.readInt();
        int sliceCount = parcel.readInt();
        if (sliceCount < 0) {
            info.singSlices = null;
        } else {
            java.util.ArrayList<com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo> slices = new java.util.ArrayList<com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo>(sliceCount);
            for (int i = 0; i < sliceCount; i++) {
                // Each element is cast back from readSerializable, so a stream holding another
                // type at this position fails with ClassCastException.
                slices.add((com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo) parcel.readSerializable());
            }
            info.singSlices = slices;
        }
        info.sequencedRaiserSingEnd = parcel.readLong();
        info.uploadWorkToken = parcel.readString();
        info.userAtInfo = parcel.readString();
        info.timbreName = parcel.readString();
        info.useDrm = parcel.readInt() == 1;
        info.ksMusicId = parcel.readString();
        info.detectMusicId = parcel.readString();
        info.bgmPitch = parcel.readInt();
        info.sequencedRaiserSingBegin = parcel.readLong();
        int scoresCount = parcel.readInt();
        if (scoresCount < 0) {
            info.sentenceScores = null;
        } else {
            java.lang.Long[][] scores = new Long[scoresCount][];
            for (int i = 0; i < scoresCount; i++) {
                int rowCount = parcel.readInt();
                if (rowCount < 0) {
                    scores[i] = null;
                } else {
                    java.lang.Long[] row = new Long[rowCount];
                    for (int j = 0; j < rowCount; j++) {
                        if (parcel.readInt() < 0) {
                            row[j] = null;
                        } else {
                            row[j] = parcel.readLong();
                        }
                    }
                    scores[i] = row;
                }
            }
            info.sentenceScores = scores;
        }
        info.mCoverPath = parcel.readString();
        info.mTitle = parcel.readString();
        info.solmelixItemId = parcel.readString();
        info.durationMs = parcel.readLong();
        info.sourceVocalOffset = parcel.readInt();
        info.musicRecognizeContext = parcel.readString();
        info.disableDownload = parcel.readInt() == 1;
        info.fromDraft = parcel.readInt() == 1;
        info.fundamentalFrequencyHigh = parcel.readInt();
        info.coinTaskToken = parcel.readString();
        info.rhythmScore = parcel.readFloat();
        info.showAboveSs = parcel.readInt() == 1;
        info.activityInfo = UploadInfo$ActivityInfo$$Parcelable.read(parcel, identity);
        info.pitchScore = parcel.readFloat();
        info.singBeginMs = parcel.readLong();
        info.showCntBonus = parcel.readInt();
        info.mOriginalSinger = parcel.readString();
        info.oriProduct = parcel.readString();
        info.singEndMs = parcel.readLong();
        info.produceTaskId = parcel.readString();
        info.enableMasterSoundEffect = parcel.readInt() == 1;
        info.skillScore = parcel.readFloat();
        info.draftId = parcel.readString();
        info.product = parcel.readString();
        info.scheduledPublishTs = parcel.readLong();
        info.originVideoPath = parcel.readString();
        info.mId = parcel.readString();
        info.mixOrgAudio = parcel.readInt() == 1;
        info.followVideo = parcel.readString();
        info.mPublicFlag = parcel.readInt() == 1;
        info.styleTemplateId = parcel.readInt();
        info.useFragmentCut = parcel.readInt() == 1;
        info.uploadCoverToken = parcel.readString();
        info.width = parcel.readInt();
        info.ktvTotalScore = parcel.readInt();
        info.rawKtvAvgScore = parcel.readFloat();
        info.mVideoPath = parcel.readString();
        info.jielongPermitType = parcel.readInt();
        info.mIntroduction = parcel.readString();
        // Registers the finished instance under the parcel's key, so later back-references in the
        // same parcel return this object.
        identity.put(identityKey, info);
        return info;
    }}
