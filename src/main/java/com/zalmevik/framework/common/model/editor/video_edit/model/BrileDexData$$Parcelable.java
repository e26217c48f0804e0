/*
 * Converts a BrileDexData to and from an Android Parcel as a flat run of primitives, strings,
 * Serializable objects and the output of nested Parcelable wrappers. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and pass it to the static write and read methods, which
 * hand the same table down to every nested wrapper they call. write emits an identity key first
 * and writes the fields only the first time it meets an object; read mirrors this and returns the
 * earlier instance for a key it already knows. Nullable collections and boxed values carry a
 * leading count or marker int, so null and empty come back as different values.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.framework.common.model.music.LyricGroupInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper that writes BrileDexData field by field and reads it back in the same order.
 * The parcel carries no field names, so write and read must list the same fields in the same
 * sequence with matching types. Adding, dropping or moving a field on one side only makes every
 * later read land on the wrong bytes. Transient fields of BrileDexData are left out on both sides.
 */
public class BrileDexData$$Parcelable
    implements Parcelable, ParcelWrapper<BrileDexData>
{

    /**
     * Held as given and returned unchanged by getParcel. writeToParcel reads its fields directly,
     * so it must be non-null by the time the wrapper is written.
     */
    public BrileDexData brileDexData;
    /**
     * Platform hook that rebuilds the wrapper. Each createFromParcel call gets its own empty
     * IdentityCollection, so identity keys only match objects inside a single parcel payload.
     */
    public static final Creator<BrileDexData$$Parcelable> CREATOR = new Creator<BrileDexData$$Parcelable>() {


        @Override
        public BrileDexData$$Parcelable createFromParcel(Parcel parcel) {
            // Delegates to the static read with a new table and wraps the rebuilt model, so
            // callers unwrap it through getParcel.
            return new BrileDexData$$Parcelable(BrileDexData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BrileDexData$$Parcelable[] newArray(int size) {
            // Only allocates a null-filled array of the requested size, as the Creator contract
            // requires.
            return new BrileDexData$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Stores the model without reading it; all parcel work happens later in writeToParcel.
     */
    public BrileDexData$$Parcelable(BrileDexData data) {
        brileDexData = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The top-level entry uses a new identity table on every call, so repeated references are
        // shared only within this one write.
        write(brileDexData, parcel, flags, new IdentityCollection());
    }

    /**
     * If data is already in identityMap, only its key is written and the reader reuses the object
     * it built for that key. Otherwise put assigns a new key, which is written ahead of the fields
     * so the reader can register the instance before reading them. Example: the first call for an
     * object writes its new key followed by every field, and a second call for the same object
     * with the same table writes just that key.
     */
    public static void write(BrileDexData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet in the table, which is the case that takes the
        // full-field branch.
        int identity = identityMap .getKey(data);
        if (identity!= -1) {
            // A repeat reference costs a single int, and read turns that int back into the same
            // instance.
            parcel .writeInt(identity);
        } else {
            // The key goes out before any field because read expects it as the leading int.
            parcel .writeInt(identityMap .put(data));
            parcel .writeFloat(data .originalBgm);
            parcel .writeInt(data .saveDraftVersionCode);
            // Booleans travel as ints, 1 for true and 0 for false. read maps only 1 back to true.
            parcel .writeInt((data .soundEffectFineTuning? 1 : 0));
            // Nullable list encoding used throughout: -1 stands for a null list; otherwise the
            // size is written, followed by that many elements. An empty list therefore writes only
            // 0 and reads back as an empty list, not null. Example: two entities write 2 and then
            // each entity's own wrapper output.
            if (data .videoLipSyncEntityList == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .videoLipSyncEntityList.size());
                for (VideoEntity videoEntity : data .videoLipSyncEntityList) {
                    // Nested wrappers receive the same identityMap and flags, so entities are
                    // tracked in the same table as this object.
                    VideoEntity$$Parcelable .write(videoEntity, parcel, flags, identityMap);
                }
            }
            // Plain ints, strings, floats and longs have no null marker of their own; only their
            // position in the sequence ties them to a field.
            parcel .writeInt(data .superDenoiseLevel);
            parcel .writeInt(data .solmelixChoice);
            parcel .writeString(data .musicId);
            parcel .writeString(data .videoTemplateListCachePath);
            parcel .writeFloat(data .audioInputVolumeRecommend);
            parcel .writeLong(data .displayRange);
            parcel .writeInt((data .showAiGalleryTab? 1 : 0));
            parcel .writeLong(data .clipEnd);
            // A single nested object goes through its own wrapper with no extra null marker here,
            // so any null handling belongs to VideoStyleTemplate$$Parcelable.write and its
            // matching read.
            VideoStyleTemplate$$Parcelable .write(data .videoStyleTemplateForVideoRecord, parcel, flags, identityMap);
            parcel .writeString(data .autoTuneFile);
            parcel .writeString(data .superDenoiseLevel2Path);
            parcel .writeLong(data .insTemplateSingBeginMs);
            // Same count-or--1 scheme as the lip-sync list; element order in the list is kept
            // because the reader appends in the same order.
            if (data .audioEntities == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .audioEntities.size());
                for (RecordAudioEntity recordAudioEntity : data .audioEntities) {
                    RecordAudioEntity$$Parcelable .write(recordAudioEntity, parcel, flags, identityMap);
                }
            }
            parcel .writeInt(data .bgmPitch);
            parcel .writeFloat(data .audioInputVolume);
            parcel .writeString(data .mAutoMixParamsStr);
            parcel .writeString(data .drmMusicPath);
            // Serializable fields are written with Java serialization inside the parcel. The read
            // side casts the result back to ScoreDetail, so the runtime class must stay
            // compatible.
            parcel .writeSerializable(data .scoreDetail);
            parcel .writeString(data .mCoverPath);
            parcel .writeString(data .imageToken);
            parcel .writeInt(data .aiSongScore);
            parcel .writeSerializable(data .boostScoreDetail);
            parcel .writeLong(data .tuneAudioTaskId);
            parcel .writeInt((data .hasWallpaperData? 1 : 0));
            parcel .writeInt((data .enableSpeakerAEC? 1 : 0));
            parcel .writeString(data .userSelectFontTextId);
            parcel .writeString(data .scoreRadarTemplatePath);
            parcel .writeInt(data .reverbType);
            // String map: the size or -1, then each key followed by its value. Entries go out in
            // the map's iteration order; read puts them into a HashMap, so that order is not kept.
            if (data .mAutoMixResultMap == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mAutoMixResultMap.size());
                for (java.util.Map.Entry<java.lang.String, java.lang.String> entry : data .mAutoMixResultMap.entrySet()) {
                    parcel .writeString(((java.lang.String)entry .getKey()));
                    parcel .writeString(((java.lang.String)entry .getValue()));
                }
            }
            parcel .writeString(data .activityPublishDesc);
            parcel .writeString(data .coinTaskToken);
            parcel .writeString(data .beautyName);
            parcel .writeInt(data .audioMasteringEffect);
            VideoStyleTemplate$$Parcelable .write(data .videoStyleTemplate, parcel, flags, identityMap);
            parcel .writeInt(data .useSingBgmType);
            parcel .writeString(data .aecAudioToken);
            parcel .writeString(data .tuneSegmentsFile);
            parcel .writeInt(data .m4aAlignDiff);
            parcel .writeInt(data .mCaptureAssetId);
            parcel .writeInt((data .isUseAiChorus? 1 : 0));
            parcel .writeInt(data .voiceActingTimbre);
            // Boxed Integer list: each element carries its own marker, -1 for null, or 1 followed
            // by the int. Example: [5, null] writes 2, 1, 5, -1.
            if (data .mAutoMixEffectId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mAutoMixEffectId.size());
                for (java.lang.Integer integer : data .mAutoMixEffectId) {
                    if (integer == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(((int)integer));
                    }
                }
            }
            parcel .writeString(data .mRecordsEnergyInfoPath);
            parcel .writeLong(data .aecAudioTaskId);
            parcel .writeString(data .mSelectAutoMixKey);
            // User list encoded with the count-or--1 scheme, each element written by
            // SimpleEditUser$$Parcelable into the shared identity table.
            if (data .otherAudioUsers == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .otherAudioUsers.size());
                for (SimpleEditUser simpleEditUser : data .otherAudioUsers) {
                    SimpleEditUser$$Parcelable .write(simpleEditUser, parcel, flags, identityMap);
                }
            }
            parcel .writeString(data .mFilePath);
            parcel .writeInt((data .openAutoTuneDenoiseState? 1 : 0));
            parcel .writeLong(data .aiSongTagFileDuration);
            // A second RecordAudioEntity list. Because it shares the identity table with
            // audioEntities, an entity present in both is written in full only once.
            if (data .otherAudioEntities == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .otherAudioEntities.size());
                for (RecordAudioEntity otherAudioEntity : data .otherAudioEntities) {
                    RecordAudioEntity$$Parcelable .write(otherAudioEntity, parcel, flags, identityMap);
                }
            }
            parcel .writeLong(data .musicHotStart);
            parcel .writeSerializable(data .pitchRangeDetectResult);
            parcel .writeString(data .produceType);
            parcel .writeInt((data .isUseOpenSlEarsBack? 1 : 0));
            parcel .writeString(data .tuneMelodyInfoFile);
            parcel .writeString(data .musicVersion);
            parcel .writeInt((data .useFineTune? 1 : 0));
            parcel .writeInt(data .audioMixEffect);
            parcel .writeInt(data .templateId);
            parcel .writeInt((data .isDisableDrm? 1 : 0));
            parcel .writeInt(data .activityTemplateId);
            parcel .writeString(data .activityId);
            parcel .writeLong(data .musicHotEnd);
            parcel .writeInt(data .driveShiftPitch);
            parcel .writeString(data .scoreTemplatePath);
            parcel .writeSerializable(data .aiScoreDetail);
            parcel .writeLong(data .insTemplateSingEndMs);
            parcel .writeInt(data .mmuShiftPitch);
            parcel .writeString(data .tuneAudioToken);
            parcel .writeInt(data .audioEffect);
            // Written by the same wrapper as insImageInfoList further down; the two lists stay
            // separate in the parcel even when they hold the same element.
            if (data .selectedImageInfoList == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .selectedImageInfoList.size());
                for (SelectedImageInfo selectedImageInfo : data .selectedImageInfoList) {
                    SelectedImageInfo$$Parcelable .write(selectedImageInfo, parcel, flags, identityMap);
                }
            }
            parcel .writeLong(data .selectedStart);
            parcel .writeFloat(data .audioAiSongVolumeRecommend);
            // Nested score result written between the selection bounds and the sentence scores;
            // read takes it from the same position.
            KaraokeScoreResult$$Parcelable .write(data .originScoreResult, parcel, flags, identityMap);
            // Two-level array: the outer length or -1, then for each row its length or -1, then
            // for each element -1 for null, or 1 followed by the long. Example: {{7}, null} writes
            // 2, 1, 1, 7, -1.
            if (data .sentenceScores == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .sentenceScores.length);
                for (java.lang.Long[] sentenceScore : data .sentenceScores) {
                    if (sentenceScore == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(sentenceScore.length);
                        for (java.lang.Long value : sentenceScore) {
                            if (value == null) {
                                parcel .writeInt(-1);
                            } else {
                                parcel .writeInt(1);
                                parcel .writeLong(((long)value));
                            }
                        }
                    }
                }
            }
            parcel .writeString(data .pictureTemplateListCachePath);
            parcel .writeString(data .superDenoiseLevel1Path);
            parcel .writeString(data .lyricPath);
            parcel .writeString(data .extensionInfoPath);
            parcel .writeFloat(data .bgmVolumeRecommend);
            parcel .writeString(data .cid);
            parcel .writeString(data .desc);
            parcel .writeInt((data .useAecInOriginalSing? 1 : 0));
            parcel .writeInt((data .disableDownload? 1 : 0));
            // Float array uses the same per-element marker scheme as the boxed Integer lists, with
            // writeFloat for present values.
            if (data .operatorScore == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .operatorScore.length);
                for (java.lang.Float score : data .operatorScore) {
                    if (score == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(((float)score));
                    }
                }
            }
            parcel .writeInt(data .duetMode);
            parcel .writeString(data .musicPath);
            parcel .writeString(data .userSelectFontTextPath);
            parcel .writeLong(data .end);
            parcel .writeString(data .originAudioToken);
            parcel .writeFloat(data .bgmVolume);
            // isUseAiSong is fetched through InjectionUtil.getField by field name instead of
            // direct access. The name is looked up when this line runs, so renaming that field
            // breaks parceling at runtime rather than at compile time.
            parcel .writeInt(((((Boolean)InjectionUtil.getField(boolean.class, BrileDexData.class, data , "isUseAiSong")))? 1 : 0));
            parcel .writeInt(data .mOriginAssetId);
            parcel .writeLong(data .start);
            parcel .writeString(data .fontTextPath);
            parcel .writeLong(data .imageTaskId);
            parcel .writeLong(data .displayRangeRecommend);
            parcel .writeInt(data .equalizerGainEffect);
            // Same by-name access for useAutoTune; the string must match the field name in
            // BrileDexData.
            parcel .writeInt(((((Boolean)InjectionUtil.getField(boolean.class, BrileDexData.class, data , "useAutoTune")))? 1 : 0));
            if (data .insImageInfoList == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .insImageInfoList.size());
                for (SelectedImageInfo insImageInfo : data .insImageInfoList) {
                    SelectedImageInfo$$Parcelable .write(insImageInfo, parcel, flags, identityMap);
                }
            }
            parcel .writeString(data .originalPath);
            // Slices have no wrapper here: each one goes through writeSerializable on its own
            // after the count.
            if (data .soundBeautifySlices == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .soundBeautifySlices.size());
                for (MusicInfo.Slice slice : data .soundBeautifySlices) {
                    parcel .writeSerializable(slice);
                }
            }
            parcel .writeString(data .videoTaskId);
            parcel .writeInt(data .type);
            parcel .writeInt(data .lastUpdateAppVersionCode);
            // The main video list is written late in the record, after the lip-sync list at the
            // start. The two use the same VideoEntity wrapper and identity table.
            if (data .videoEntityList == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .videoEntityList.size());
                for (VideoEntity videoEntity : data .videoEntityList) {
                    VideoEntity$$Parcelable .write(videoEntity, parcel, flags, identityMap);
                }
            }
            parcel .writeString(data .stickerId);
            parcel .writeString(data .singerName);
            parcel .writeSerializable(data .duetBuilderDetail);
            parcel .writeInt(data .builderSingPitch);
            parcel .writeInt(data .useAsrType);
            parcel .writeString(data .digitalHumanTopic);
            parcel .writeLong(data .drmMusicTaskId);
            parcel .writeInt(data .bgmPitchRecommend);
            parcel .writeString(data .mergeFile);
            parcel .writeString(data .cryptMidMidiPath);
            parcel .writeString(data .cryptJsonMidiPath);
            parcel .writeFloat(data .originalVolume);
            parcel .writeInt(data .reverbSubType);
            parcel .writeLong(data .chainsEnd);
            parcel .writeLong(data .clipStart);
            parcel .writeString(data .followVideoId);
            parcel .writeString(data .solmelixItemId);
            parcel .writeInt(data .aiSongBgmPitch);
            parcel .writeInt(data .autoTunePitchRecommend);
            // Group entries are serialized one by one after the count, like the slices and score
            // infos.
            if (data .duetGroupInfo == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .duetGroupInfo.size());
                for (DuetGroupInfo duetGroupInfo : data .duetGroupInfo) {
                    parcel .writeSerializable(duetGroupInfo);
                }
            }
            parcel .writeInt((data .enableAutoTunePreVocalProcessor? 1 : 0));
            parcel .writeString(data .aiSongFile);
            parcel .writeInt(data .voiceActingPitch);
            parcel .writeString(data .aiSongTagFile);
            parcel .writeString(data .userAvatar);
            parcel .writeInt(data .produceLevel);
            // Score infos are Serializable, so they are not tracked in identityMap, and an object
            // repeated in the list is written twice.
            if (data .mAiScoreInfo == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mAiScoreInfo.size());
                for (SingScoreInfo aiScoreInfo : data .mAiScoreInfo) {
                    parcel .writeSerializable(aiScoreInfo);
                }
            }
            parcel .writeString(data .duetBuilderPitchInfoPath);
            parcel .writeInt((data .useAsr? 1 : 0));
            parcel .writeInt(data .tuneAlignment);
            parcel .writeString(data .asrSourcePath);
            parcel .writeString(data .superDenoiseLevel3Path);
            parcel .writeInt((data .disablePreviewOrigSingSwitch? 1 : 0));
            parcel .writeInt(data .vdCryptMidiType);
            parcel .writeString(data .product);
            // The effect template uses its own generated wrapper and shares the identity table.
            VideoEffectTemplate$$Parcelable .write(data .videoEffectTemplate, parcel, flags, identityMap);
            parcel .writeLong(data .selectedEnd);
            parcel .writeString(data .musicCover);
            parcel .writeString(data .llsid);
            parcel .writeInt((data .draftUploaded? 1 : 0));
            parcel .writeInt(data .mDuetAssetId);
            parcel .writeString(data .musicName);
            parcel .writeInt((data .enableDenoise? 1 : 0));
            parcel .writeString(data .fontTextColor);
            parcel .writeLong(data .drmOriginalTaskId);
            parcel .writeString(data .fontTextId);
            parcel .writeFloat(data .snr);
            parcel .writeString(data .duetTemplateListCachePath);
            // Nested class wrapper for SoundEffect.Progress; the field's default is a new
            // Progress, but whatever it holds at write time is what read restores.
            SoundEffect$Progress$$Parcelable .write(data .audioEffectProgress, parcel, flags, identityMap);
            parcel .writeString(data .activityPublishExtraInfo);
            parcel .writeInt(data .jielongPermitType);
            parcel .writeInt((data .canAutoTune? 1 : 0));
            parcel .writeString(data .headsetState);
            parcel .writeString(data .voiceActingVideoPath);
            parcel .writeInt((data .isIxreNixDraft? 1 : 0));
            parcel .writeLong(data .tuneAlignOffset);
            if (data .karaokeScore == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .karaokeScore.size());
                // Map with nullable Integer keys: each entry writes a key marker (-1, or 1 plus
                // the int) and then the value through the HisenseKaraokeScore wrapper, which
                // handles its own value encoding.
                for (java.util.Map.Entry<java.lang.Integer, RecordAudioEntity.HisenseKaraokeScore> entry : data .karaokeScore.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(((int)entry .getKey()));
                    }
                    RecordAudioEntity$HisenseKaraokeScore$$Parcelable .write(((RecordAudioEntity.HisenseKaraokeScore)entry .getValue()), parcel, flags, identityMap);
                }
            }
            parcel .writeInt(data .mode);
            // Count-or--1 list whose elements are Serializable, written in list order.
            if (data .mRecordScoreInfo == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mRecordScoreInfo.size());
                for (SingScoreInfo recordScoreInfo : data .mRecordScoreInfo) {
                    parcel .writeSerializable(recordScoreInfo);
                }
            }
            if (data .mSelectAutoMixEffectId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mSelectAutoMixEffectId.size());
                // Key and value carry independent null markers, so one entry takes two to four
                // ints. Example: key 3 with a null value writes 1, 3, -1.
                for (java.util.Map.Entry<java.lang.Integer, java.lang.Integer> entry : data .mSelectAutoMixEffectId.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(((int)entry .getKey()));
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(((int)entry .getValue()));
                    }
                }
            }
            // Set encoded like the boxed Integer lists; read rebuilds it as a HashSet.
            if (data .onlyUseRhythmTuneLineSet == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .onlyUseRhythmTuneLineSet.size());
                for (java.lang.Integer line : data .onlyUseRhythmTuneLineSet) {
                    if (line == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(((int)line));
                    }
                }
            }
            parcel .writeInt((data .canProduceAiSong? 1 : 0));
            parcel .writeLong(data .originAudioTaskId);
            parcel .writeString(data .duetArrangement);
            parcel .writeString(data .drmOriginalPath);
            parcel .writeInt((data .hasLocalAiSongFile? 1 : 0));
            parcel .writeString(data .ksMusicId);
            parcel .writeString(data .aiSongPitchFile);
            parcel .writeString(data .aiImageInfoJsonString);
            parcel .writeString(data .mRecordPitchInfoPath);
            parcel .writeInt(data .sourceVocalOffset);
            parcel .writeLong(data .lipSyncOffset);
            parcel .writeInt(data .clipModeType);
            parcel .writeInt((data .useDeepAec? 1 : 0));
            parcel .writeInt((data .needAdjustSyncTrackAsset? 1 : 0));
            parcel .writeString(data .aigcInfo);
            parcel .writeString(data .onlyRhythmTunePcmFile);
            parcel .writeInt((data .isUseInsTemplate? 1 : 0));
            parcel .writeInt((data .isPublic? 1 : 0));
            parcel .writeString(data .musicDuetM4aPath);
            parcel .writeFloat(data .otherVolume);
            parcel .writeInt(data .duetPartnerStartTimeDiff);
            parcel .writeInt((data .mixOrgAudio? 1 : 0));
            parcel .writeInt((data .isReplaceInsVideo? 1 : 0));
            parcel .writeInt((data .useOriginalSing? 1 : 0));
            parcel .writeInt((data .isClipped? 1 : 0));
            // Last collection in the record; the three values after it close the sequence and must
            // also stay last on the read side.
            if (data .lyricGroupInfo == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .lyricGroupInfo.size());
                for (LyricGroupInfo lyricGroupInfo : data .lyricGroupInfo) {
                    parcel .writeSerializable(lyricGroupInfo);
                }
            }
            // Final three values. read consumes them in the same order before storing the object
            // under its identity.
            parcel .writeString(data .draftId);
            parcel .writeInt(data .draftStatus);
            parcel .writeString(data .produceTaskId);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return  0;
    }

    @Override
    public BrileDexData getParcel() {
        // Returns the model held by this wrapper, whether it was passed to the constructor or
        // rebuilt by the CREATOR.
        return brileDexData;
    }

    /**
     * Mirror of write. The leading int is either the key of an object already rebuilt in this
     * identityMap, which is returned as is, or a new key followed by the fields in write order.
     */
    public static BrileDexData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is known but still only reserved marks an object that was asked for again
            // before it was stored. The code stops with ParcelerRuntimeException instead of
            // returning an incomplete value.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BrileDexData) identityMap .get(identity));
        } else {
            // The new instance is stored under a reserved key before any field is read. A nested
            // read that meets a back-reference to this object therefore gets this same, still
            // partly filled instance.
            int key = identityMap .reserve();
            BrileDexData data = new BrileDexData();
            identityMap .put(key, data);
            data .originalBgm = parcel .readFloat();
            data .saveDraftVersionCode = parcel .readInt();
            // Any int other than 1 reads as false.
            data .soundEffectFineTuning = parcel .readInt()==1;
            // A count of -1 gives a null list; 0 or more gives a list presized to the count and
            // filled by that many nested reads. A count that does not match what write produced
            // shifts every later field.
            int lipSyncSize = parcel .readInt();
            ArrayList<VideoEntity> lipSyncList = lipSyncSize<0 ? null : new ArrayList<VideoEntity>(lipSyncSize);
            if (lipSyncSize>=0) {
                for (int i = 0; i < lipSyncSize; ++i) {
                    lipSyncList .add(VideoEntity$$Parcelable .read(parcel, identityMap));
                }
            }
            data .videoLipSyncEntityList = lipSyncList;
            data .superDenoiseLevel = parcel .readInt();
            data .solmelixChoice = parcel .readInt();
            data .musicId = parcel .readString();
            data .videoTemplateListCachePath = parcel .readString();
            data .audioInputVolumeRecommend = parcel .readFloat();
            data .displayRange = parcel .readLong();
            data .showAiGalleryTab = parcel .readInt()==1;
            data .clipEnd = parcel .readLong();
            // Nested reads consume exactly what their write counterpart emitted; a mismatch there
            // corrupts every field read after it.
            data .videoStyleTemplateForVideoRecord = VideoStyleTemplate$$Parcelable .read(parcel, identityMap);
            data .autoTuneFile = parcel .readString();
            data .superDenoiseLevel2Path = parcel .readString();
            data .insTemplateSingBeginMs = parcel .readLong();
            // Same list pattern; audioEntities ends up null only when the writer saw null, even
            // though the field's own default is an empty list.
            int audioEntitiesSize = parcel .readInt();
            ArrayList<RecordAudioEntity> audioEntityList = audioEntitiesSize<0 ? null : new ArrayList<RecordAudioEntity>(audioEntitiesSize);
            if (audioEntitiesSize>=0) {
                for (int i = 0; i < audioEntitiesSize; ++i) {
                    audioEntityList .add(RecordAudioEntity$$Parcelable .read(parcel, identityMap));
                }
            }
            data .audioEntities = audioEntityList;
            data .bgmPitch = parcel .readInt();
            data .audioInputVolume = parcel .readFloat();
            data .mAutoMixParamsStr = parcel .readString();
            data .drmMusicPath = parcel .readString();
            // The readSerializable result is cast; a null that was written comes back as null.
            data .scoreDetail = ((ScoreDetail) parcel .readSerializable());
            data .mCoverPath = parcel .readString();
            data .imageToken = parcel .readString();
            data .aiSongScore = parcel .readInt();
            data .boostScoreDetail = ((ScoreDetail) parcel .readSerializable());
            data .tuneAudioTaskId = parcel .readLong();
            data .hasWallpaperData = parcel .readInt()==1;
            data .enableSpeakerAEC = parcel .readInt()==1;
            data .userSelectFontTextId = parcel .readString();
            data .scoreRadarTemplatePath = parcel .readString();
            data .reverbType = parcel .readInt();
            int autoMixResultSize = parcel .readInt();
            // MapsUtil.initialHashMapCapacity turns the entry count into a starting capacity. The
            // two readString calls run left to right, key then value, matching the write order.
            HashMap<java.lang.String, java.lang.String> autoMixResultMap = autoMixResultSize<0 ? null : new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(autoMixResultSize));
            if (autoMixResultSize>=0) {
                for (int i = 0; i < autoMixResultSize; ++i) {
                    autoMixResultMap .put(parcel .readString(), parcel .readString());
                }
            }
            data .mAutoMixResultMap = autoMixResultMap;
            data .activityPublishDesc = parcel .readString();
            data .coinTaskToken = parcel .readString();
            data .beautyName = parcel .readString();
            data .audioMasteringEffect = parcel .readInt();
            data .videoStyleTemplate = VideoStyleTemplate$$Parcelable .read(parcel, identityMap);
            data .useSingBgmType = parcel .readInt();
            data .aecAudioToken = parcel .readString();
            data .tuneSegmentsFile = parcel .readString();
            data .m4aAlignDiff = parcel .readInt();
            data .mCaptureAssetId = parcel .readInt();
            data .isUseAiChorus = parcel .readInt()==1;
            data .voiceActingTimbre = parcel .readInt();
            int autoMixEffectIdSize = parcel .readInt();
            ArrayList<java.lang.Integer> autoMixEffectIds = autoMixEffectIdSize<0 ? null : new ArrayList<java.lang.Integer>(autoMixEffectIdSize);
            if (autoMixEffectIdSize>=0) {
                for (int i = 0; i < autoMixEffectIdSize; ++i) {
                    // The marker is read first, and the value is read only when the marker is not
                    // negative, so a null element uses one int and a present one uses two.
                    autoMixEffectIds .add(parcel .readInt()<0 ? null : parcel .readInt());
                }
            }
            data .mAutoMixEffectId = autoMixEffectIds;
            data .mRecordsEnergyInfoPath = parcel .readString();
            data .aecAudioTaskId = parcel .readLong();
            data .mSelectAutoMixKey = parcel .readString();
            int otherUsersSize = parcel .readInt();
            ArrayList<SimpleEditUser> otherUsers = otherUsersSize<0 ? null : new ArrayList<SimpleEditUser>(otherUsersSize);
            if (otherUsersSize>=0) {
                for (int i = 0; i < otherUsersSize; ++i) {
                    otherUsers .add(SimpleEditUser$$Parcelable .read(parcel, identityMap));
                }
            }
            data .otherAudioUsers = otherUsers;
            data .mFilePath = parcel .readString();
            data .openAutoTuneDenoiseState = parcel .readInt()==1;
            data .aiSongTagFileDuration = parcel .readLong();
            int otherEntitiesSize = parcel .readInt();
            ArrayList<RecordAudioEntity> otherEntities = otherEntitiesSize<0 ? null : new ArrayList<RecordAudioEntity>(otherEntitiesSize);
            if (otherEntitiesSize>=0) {
                for (int i = 0; i < otherEntitiesSize; ++i) {
                    otherEntities .add(RecordAudioEntity$$Parcelable .read(parcel, identityMap));
                }
            }
            data .otherAudioEntities = otherEntities;
            data .musicHotStart = parcel .readLong();
            data .pitchRangeDetectResult = ((PitchRangeDetectResult) parcel .readSerializable());
            data .produceType = parcel .readString();
            data .isUseOpenSlEarsBack = parcel .readInt()==1;
            data .tuneMelodyInfoFile = parcel .readString();
            data .musicVersion = parcel .readString();
            data .useFineTune = parcel .readInt()==1;
            data .audioMixEffect = parcel .readInt();
            data .templateId = parcel .readInt();
            data .isDisableDrm = parcel .readInt()==1;
            data .activityTemplateId = parcel .readInt();
            data .activityId = parcel .readString();
            data .musicHotEnd = parcel .readLong();
            data .driveShiftPitch = parcel .readInt();
            data .scoreTemplatePath = parcel .readString();
            data .aiScoreDetail = ((ScoreDetail) parcel .readSerializable());
            data .insTemplateSingEndMs = parcel .readLong();
            data .mmuShiftPitch = parcel .readInt();
            data .tuneAudioToken = parcel .readString();
            data .audioEffect = parcel .readInt();
            // Selected images come back as a fresh ArrayList of the written size, each element
            // rebuilt by SelectedImageInfo$$Parcelable.
            int selectedImagesSize = parcel .readInt();
            ArrayList<SelectedImageInfo> selectedImages = selectedImagesSize<0 ? null : new ArrayList<SelectedImageInfo>(selectedImagesSize);
            if (selectedImagesSize>=0) {
                for (int i = 0; i < selectedImagesSize; ++i) {
                    selectedImages .add(SelectedImageInfo$$Parcelable .read(parcel, identityMap));
                }
            }
            data .selectedImageInfoList = selectedImages;
            data .selectedStart = parcel .readLong();
            data .audioAiSongVolumeRecommend = parcel .readFloat();
            data .originScoreResult = KaraokeScoreResult$$Parcelable .read(parcel, identityMap);
            int sentenceScoresSize = parcel .readInt();
            // The outer array is allocated with null rows. Each row is then read as its own
            // length-prefixed array, and -1 leaves that row null.
            java.lang.Long[][] sentenceScores = sentenceScoresSize<0 ? null : new java.lang.Long[sentenceScoresSize][];
            if (sentenceScoresSize>=0) {
                for (int i = 0; i < sentenceScoresSize; ++i) {
                    int sentenceSize = parcel .readInt();
                    java.lang.Long[] sentenceScore = sentenceSize<0 ? null : new java.lang.Long[sentenceSize];
                    if (sentenceSize>=0) {
                        for (int j = 0; j < sentenceSize; ++j) {
                            // Same marker-then-value order as the writer, with readLong for
                            // present values.
                            sentenceScore [j] = parcel .readInt()<0 ? null : parcel .readLong();
                        }
                    }
                    sentenceScores [i] = sentenceScore;
                }
            }
            data .sentenceScores = sentenceScores;
            data .pictureTemplateListCachePath = parcel .readString();
            data .superDenoiseLevel1Path = parcel .readString();
            data .lyricPath = parcel .readString();
            data .extensionInfoPath = parcel .readString();
            data .bgmVolumeRecommend = parcel .readFloat();
            data .cid = parcel .readString();
            data .desc = parcel .readString();
            data .useAecInOriginalSing = parcel .readInt()==1;
            data .disableDownload = parcel .readInt()==1;
            // Array length or -1, then one marker per slot; a -1 marker leaves that slot null.
            int operatorScoreSize = parcel .readInt();
            java.lang.Float[] operatorScore = operatorScoreSize<0 ? null : new java.lang.Float[operatorScoreSize];
            if (operatorScoreSize>=0) {
                for (int i = 0; i < operatorScoreSize; ++i) {
                    operatorScore [i] = parcel .readInt()<0 ? null : parcel .readFloat();
                }
            }
            data .operatorScore = operatorScore;
            data .duetMode = parcel .readInt();
            data .musicPath = parcel .readString();
            data .userSelectFontTextPath = parcel .readString();
            data .end = parcel .readLong();
            data .originAudioToken = parcel .readString();
            data .bgmVolume = parcel .readFloat();
            // Read into a local and stored with InjectionUtil.setField, which writes the field
            // directly. setUseAiSong's clearing of useAutoTune is not applied, so both flags come
            // back exactly as written.
            boolean useAiSong = parcel .readInt()==1;
            InjectionUtil.setField(BrileDexData.class, data , "isUseAiSong", useAiSong);
            data .mOriginAssetId = parcel .readInt();
            data .start = parcel .readLong();
            data .fontTextPath = parcel .readString();
            data .imageTaskId = parcel .readLong();
            data .displayRangeRecommend = parcel .readLong();
            data .equalizerGainEffect = parcel .readInt();
            // Same for useAutoTune: setUseAutoTune's side effect on isUseAiSong is skipped, and a
            // parcel written with both flags true restores both as true.
            boolean useAutoTune = parcel .readInt()==1;
            InjectionUtil.setField(BrileDexData.class, data , "useAutoTune", useAutoTune);
            int insImagesSize = parcel .readInt();
            ArrayList<SelectedImageInfo> insImages = insImagesSize<0 ? null : new ArrayList<SelectedImageInfo>(insImagesSize);
            if (insImagesSize>=0) {
                for (int i = 0; i < insImagesSize; ++i) {
                    insImages .add(SelectedImageInfo$$Parcelable .read(parcel, identityMap));
                }
            }
            data .insImageInfoList = insImages;
            data .originalPath = parcel .readString();
            // Each slice is read back with readSerializable and cast to MusicInfo.Slice.
            int slicesSize = parcel .readInt();
            ArrayList<MusicInfo.Slice> slices = slicesSize<0 ? null : new ArrayList<MusicInfo.Slice>(slicesSize);
            if (slicesSize>=0) {
                for (int i = 0; i < slicesSize; ++i) {
                    slices .add(((MusicInfo.Slice) parcel .readSerializable()));
                }
            }
            data .soundBeautifySlices = slices;
            data .videoTaskId = parcel .readString();
            data .type = parcel .readInt();
            data .lastUpdateAppVersionCode = parcel .readInt();
            // The main video list, read at the same position where write placed it after
            // lastUpdateAppVersionCode.
            int videoEntitiesSize = parcel .readInt();
            ArrayList<VideoEntity> videoEntities = videoEntitiesSize<0 ? null : new ArrayList<VideoEntity>(videoEntitiesSize);
            if (videoEntitiesSize>=0) {
                for (int i = 0; i < videoEntitiesSize; ++i) {
                    videoEntities .add(VideoEntity$$Parcelable .read(parcel, identityMap));
                }
            }
            data .videoEntityList = videoEntities;
            data .stickerId = parcel .readString();
            data .singerName = parcel .readString();
            data .duetBuilderDetail = ((ScoreDetail) parcel .readSerializable());
            data .builderSingPitch = parcel .readInt();
            data .useAsrType = parcel .readInt();
            data .digitalHumanTopic = parcel .readString();
            data .drmMusicTaskId = parcel .readLong();
            data .bgmPitchRecommend = parcel .readInt();
            data .mergeFile = parcel .readString();
            data .cryptMidMidiPath = parcel .readString();
            data .cryptJsonMidiPath = parcel .readString();
            data .originalVolume = parcel .readFloat();
            data .reverbSubType = parcel .readInt();
            data .chainsEnd = parcel .readLong();
            data .clipStart = parcel .readLong();
            data .followVideoId = parcel .readString();
            data .solmelixItemId = parcel .readString();
            data .aiSongBgmPitch = parcel .readInt();
            data .autoTunePitchRecommend = parcel .readInt();
            // Duet groups are rebuilt from serialized objects, with -1 producing null as in the
            // other lists.
            int duetGroupsSize = parcel .readInt();
            ArrayList<DuetGroupInfo> duetGroups = duetGroupsSize<0 ? null : new ArrayList<DuetGroupInfo>(duetGroupsSize);
            if (duetGroupsSize>=0) {
                for (int i = 0; i < duetGroupsSize; ++i) {
                    duetGroups .add(((DuetGroupInfo) parcel .readSerializable()));
                }
            }
            data .duetGroupInfo = duetGroups;
            data .enableAutoTunePreVocalProcessor = parcel .readInt()==1;
            data .aiSongFile = parcel .readString();
            data .voiceActingPitch = parcel .readInt();
            data .aiSongTagFile = parcel .readString();
            data .userAvatar = parcel .readString();
            data .produceLevel = parcel .readInt();
            int aiScoreInfosSize = parcel .readInt();
            ArrayList<SingScoreInfo> aiScoreInfos = aiScoreInfosSize<0 ? null : new ArrayList<SingScoreInfo>(aiScoreInfosSize);
            if (aiScoreInfosSize>=0) {
                for (int i = 0; i < aiScoreInfosSize; ++i) {
                    aiScoreInfos .add(((SingScoreInfo) parcel .readSerializable()));
                }
            }
            data .mAiScoreInfo = aiScoreInfos;
            data .duetBuilderPitchInfoPath = parcel .readString();
            data .useAsr = parcel .readInt()==1;
            data .tuneAlignment = parcel .readInt();
            data .asrSourcePath = parcel .readString();
            data .superDenoiseLevel3Path = parcel .readString();
            data .disablePreviewOrigSingSwitch = parcel .readInt()==1;
            data .vdCryptMidiType = parcel .readInt();
            data .product = parcel .readString();
            // Wrapper read for VideoEffectTemplate, matching the write that follows the product
            // string.
            data .videoEffectTemplate = VideoEffectTemplate$$Parcelable .read(parcel, identityMap);
            data .selectedEnd = parcel .readLong();
            data .musicCover = parcel .readString();
            data .llsid = parcel .readString();
            data .draftUploaded = parcel .readInt()==1;
            data .mDuetAssetId = parcel .readInt();
            data .musicName = parcel .readString();
            data .enableDenoise = parcel .readInt()==1;
            data .fontTextColor = parcel .readString();
            data .drmOriginalTaskId = parcel .readLong();
            data .fontTextId = parcel .readString();
            data .snr = parcel .readFloat();
            data .duetTemplateListCachePath = parcel .readString();
            // Restores audioEffectProgress from the parcel, replacing the default Progress the
            // constructor created.
            data .audioEffectProgress = SoundEffect$Progress$$Parcelable .read(parcel, identityMap);
            data .activityPublishExtraInfo = parcel .readString();
            data .jielongPermitType = parcel .readInt();
            data .canAutoTune = parcel .readInt()==1;
            data .headsetState = parcel .readString();
            data .voiceActingVideoPath = parcel .readString();
            data .isIxreNixDraft = parcel .readInt()==1;
            data .tuneAlignOffset = parcel .readLong();
            int karaokeScoresSize = parcel .readInt();
            HashMap<java.lang.Integer, RecordAudioEntity.HisenseKaraokeScore> karaokeScores = karaokeScoresSize<0 ? null : new HashMap<java.lang.Integer, RecordAudioEntity.HisenseKaraokeScore>(MapsUtil.initialHashMapCapacity(karaokeScoresSize));
            if (karaokeScoresSize>=0) {
                for (int i = 0; i < karaokeScoresSize; ++i) {
                    // Arguments evaluate left to right, so the key marker and key are read before
                    // the nested score, matching the write order; a -1 marker gives a null key.
                    karaokeScores .put(parcel .readInt()<0 ? null : parcel .readInt(), RecordAudioEntity$HisenseKaraokeScore$$Parcelable .read(parcel, identityMap));
                }
            }
            data .karaokeScore = karaokeScores;
            data .mode = parcel .readInt();
            // Record score infos, rebuilt like the AI score list.
            int recordScoreInfosSize = parcel .readInt();
            ArrayList<SingScoreInfo> recordScoreInfos = recordScoreInfosSize<0 ? null : new ArrayList<SingScoreInfo>(recordScoreInfosSize);
            if (recordScoreInfosSize>=0) {
                for (int i = 0; i < recordScoreInfosSize; ++i) {
                    recordScoreInfos .add(((SingScoreInfo) parcel .readSerializable()));
                }
            }
            data .mRecordScoreInfo = recordScoreInfos;
            int selectAutoMixSize = parcel .readInt();
            HashMap<java.lang.Integer, java.lang.Integer> selectAutoMixEffectIds = selectAutoMixSize<0 ? null : new HashMap<java.lang.Integer, java.lang.Integer>(MapsUtil.initialHashMapCapacity(selectAutoMixSize));
            if (selectAutoMixSize>=0) {
                for (int i = 0; i < selectAutoMixSize; ++i) {
                    // Up to four reads per entry, in the order key marker, key, value marker,
                    // value; an absent key or value skips its read.
                    selectAutoMixEffectIds .put(parcel .readInt()<0 ? null : parcel .readInt(), parcel .readInt()<0 ? null : parcel .readInt());
                }
            }
            data .mSelectAutoMixEffectId = selectAutoMixEffectIds;
            int rhythmTuneLinesSize = parcel .readInt();
            // HashSet sized by the element count. The source was a set, so the values read are
            // distinct and the rebuilt size equals the count.
            HashSet<java.lang.Integer> rhythmTuneLines = rhythmTuneLinesSize<0 ? null : new HashSet<java.lang.Integer>(rhythmTuneLinesSize);
            if (rhythmTuneLinesSize>=0) {
                for (int i = 0; i < rhythmTuneLinesSize; ++i) {
                    rhythmTuneLines .add(parcel .readInt()<0 ? null : parcel .readInt());
                }
            }
            data .onlyUseRhythmTuneLineSet = rhythmTuneLines;
            data .canProduceAiSong = parcel .readInt()==1;
            data .originAudioTaskId = parcel .readLong();
            data .duetArrangement = parcel .readString();
            data .drmOriginalPath = parcel .readString();
            data .hasLocalAiSongFile = parcel .readInt()==1;
            data .ksMusicId = parcel .readString();
            data .aiSongPitchFile = parcel .readString();
            data .aiImageInfoJsonString = parcel .readString();
            data .mRecordPitchInfoPath = parcel .readString();
            data .sourceVocalOffset = parcel .readInt();
            data .lipSyncOffset = parcel .readLong();
            data .clipModeType = parcel .readInt();
            data .useDeepAec = parcel .readInt()==1;
            data .needAdjustSyncTrackAsset = parcel .readInt()==1;
            data .aigcInfo = parcel .readString();
            data .onlyRhythmTunePcmFile = parcel .readString();
            data .isUseInsTemplate = parcel .readInt()==1;
            data .isPublic = parcel .readInt()==1;
            data .musicDuetM4aPath = parcel .readString();
            data .otherVolume = parcel .readFloat();
            data .duetPartnerStartTimeDiff = parcel .readInt();
            data .mixOrgAudio = parcel .readInt()==1;
            data .isReplaceInsVideo = parcel .readInt()==1;
            data .useOriginalSing = parcel .readInt()==1;
            data .isClipped = parcel .readInt()==1;
            // Lyric groups are the last collection, read just before the three closing values.
            int lyricGroupsSize = parcel .readInt();
            ArrayList<LyricGroupInfo> lyricGroups = lyricGroupsSize<0 ? null : new ArrayList<LyricGroupInfo>(lyricGroupsSize);
            if (lyricGroupsSize>=0) {
                for (int i = 0; i < lyricGroupsSize; ++i) {
                    lyricGroups .add(((LyricGroupInfo) parcel .readSerializable()));
                }
            }
            data .lyricGroupInfo = lyricGroups;
            data .draftId = parcel .readString();
            data .draftStatus = parcel .readInt();
            data .produceTaskId = parcel .readString();
            // The finished object is stored again under the key taken from the parcel, so a later
            // reference with that key returns it directly.
            identityMap .put(identity, data);
            return data;
        }
    }

}
