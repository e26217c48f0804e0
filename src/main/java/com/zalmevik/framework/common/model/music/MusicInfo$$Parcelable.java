/*
 * Carries a MusicInfo across Android process and component boundaries by flattening it into a
 * Parcel and rebuilding it. write emits an identity int and then every carried field in one fixed
 * order, and read consumes the same values in the same order. A single IdentityCollection is
 * threaded through both directions and into the nested ActivityInfo call, so an instance met twice
 * in one graph is written once and read back as the same object. Fields are reached either
 * directly or through InjectionUtil by their name strings. CREATOR and writeToParcel are the
 * Parcelable entry points, and each one starts a fresh IdentityCollection.
 */
package com.zalmevik.framework.common.model.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.hisense.framework.model.feed.ActivityInfo$$Parcelable;
import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.produce.InstrumentalTemplateInfo;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MusicInfo$$Parcelable
    implements Parcelable, ParcelWrapper<MusicInfo>
{

    /**
     * The wrapped model. It is read by getParcel and written by writeToParcel, and it may be null
     * only if the caller passed null, because write dereferences it.
     */
    public MusicInfo musicInfo;
    /**
     * Parcelable requires this static field to rebuild the wrapper. Each createFromParcel call
     * uses a new IdentityCollection, so identity sharing covers one unmarshalled graph only.
     */
    public final static Parcelable.Creator<MusicInfo$$Parcelable> CREATOR = new Creator<MusicInfo$$Parcelable>() {


        @Override
        public MusicInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Delegates to the static read and wraps the rebuilt MusicInfo. A malformed or
            // reordered parcel fails or misassigns fields here, not later.
            return new MusicInfo$$Parcelable(MusicInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MusicInfo$$Parcelable[] newArray(int size) {
            return new MusicInfo$$Parcelable[size];
        }
    }
    ;

    /**
     * Stores the reference as given, and writeToParcel later serialises whatever state the object
     * has at that moment.
     */
    public MusicInfo$$Parcelable(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    /**
     * Rebuilds a MusicInfo by reading values in exactly the order write emits them, so any change
     * to one method must be mirrored in the other. Otherwise every later value shifts onto the
     * wrong field or the wrong type. The identityCollection must be the same one used for the rest
     * of the graph being read.
     */
    public static MusicInfo read(Parcel parcel, IdentityCollection identityCollection) {
        // The identity int that write put first. For an instance already written earlier in the
        // same parcel, this int is the only thing written for it.
        int identity = parcel.readInt();
        // A known identity means the object was already built in this read, so the same instance
        // is returned and no further fields are consumed, matching write's key-only branch.
        if (identityCollection.containsKey(identity)) {
            // An identity that is present but only reserved is treated as an instance loop, and
            // the read aborts with ParcelerRuntimeException instead of returning it.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MusicInfo) identityCollection.get(identity);
        }
        // The empty object is registered under a fresh reservation before any field is read, so
        // nested reads through the shared collection, such as ActivityInfo below, run while this
        // object is still incomplete.
        int reservation = identityCollection.reserve();
        MusicInfo musicInfo = new MusicInfo();
        identityCollection.put(reservation, musicInfo);

        // List encoding: a size of -1 stands for null, and any size of zero or more is followed by
        // that many elements. For example, a null list reads back as null, and an empty list reads
        // back as an empty ArrayList rather than null.
        int slicesSize = parcel.readInt();
        ArrayList<MusicInfo.Slice> slices = null;
        if (slicesSize >= 0) {
            slices = new ArrayList<MusicInfo.Slice>(slicesSize);
            for (int index = 0; index < slicesSize; index++) {
                // Each element is restored with readSerializable and cast. A parcel holding
                // another type at this position throws ClassCastException.
                slices.add((MusicInfo.Slice)parcel.readSerializable());
            }
        }
        musicInfo.soundBeautifySlices = slices;
        // Booleans travel as ints, and only 1 counts as true, so any other value such as 0 or 2
        // becomes false.
        musicInfo.karable = parcel.readInt() == 1;
        musicInfo.overtLyric = parcel.readString();
        // setField assigns by the field name string, so renaming the MusicInfo field without
        // changing this string breaks the read at runtime rather than at compile time.
        InjectionUtil.setField(MusicInfo.class, musicInfo, "solmelixBegin", parcel.readInt());
        musicInfo.blurBgUrl = parcel.readString();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "hotEnd", parcel.readInt());
        musicInfo.tuneAlignOffset = parcel.readLong();
        musicInfo.playable = parcel.readInt() == 1;
        musicInfo.styleConfigModel = (KtvResourceConfig)parcel.readSerializable();
        musicInfo.singM4AFirstFramePts = parcel.readInt();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "backingTrackPath", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "cryptMidMidiUrl", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "id", parcel.readString());
        musicInfo.singerPlaceHolder = parcel.readString();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "solmelixEnd", parcel.readInt());
        musicInfo.namePlaceHolder = parcel.readString();
        musicInfo.showAiGalleryTab = parcel.readInt() == 1;
        InjectionUtil.setField(MusicInfo.class, musicInfo, "cryptMidMidiPath", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "originalSingPath", parcel.readString());

        // The same -1 means null encoding, here with one readString per element.
        int cryptMelMidiUrlListSize = parcel.readInt();
        ArrayList<String> cryptMelMidiUrlList = null;
        if (cryptMelMidiUrlListSize >= 0) {
            cryptMelMidiUrlList = new ArrayList<String>(cryptMelMidiUrlListSize);
            for (int index = 0; index < cryptMelMidiUrlListSize; index++) {
                cryptMelMidiUrlList.add(parcel.readString());
            }
        }
        InjectionUtil.setField(MusicInfo.class, musicInfo, "cryptMelMidiUrlList", cryptMelMidiUrlList);
        InjectionUtil.setField(MusicInfo.class, musicInfo, "version", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "cryptMelMidiPath", parcel.readString());
        musicInfo.asrFeatureManifest = (UrlManifest)parcel.readSerializable();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "duetFeedFillPath", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "coverUrl", parcel.readString());
        musicInfo.reverbSubType = parcel.readInt();
        musicInfo.voiceActing = (MusicInfo.VoiceActing)parcel.readSerializable();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "playCount", parcel.readInt());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "cryptMelMidiUrl", parcel.readString());
        musicInfo.hasMarkSing = parcel.readInt() == 1;
        InjectionUtil.setField(MusicInfo.class, musicInfo, "backingTrackUrl", parcel.readString());
        musicInfo.hotLyric = parcel.readString();
        musicInfo.bgmM4AFirstFramePts = parcel.readInt();
        musicInfo.ksMusicId = parcel.readString();

        int duetGroupsSize = parcel.readInt();
        ArrayList<MusicInfo.DuetGroup> duetGroups = null;
        if (duetGroupsSize >= 0) {
            duetGroups = new ArrayList<MusicInfo.DuetGroup>(duetGroupsSize);
            for (int index = 0; index < duetGroupsSize; index++) {
                duetGroups.add((MusicInfo.DuetGroup)parcel.readSerializable());
            }
        }
        musicInfo.duetGroups = duetGroups;
        InjectionUtil.setField(MusicInfo.class, musicInfo, "name", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "originalSingUrl", parcel.readString());

        int lyricUrlListSize = parcel.readInt();
        ArrayList<String> lyricUrlList = null;
        if (lyricUrlListSize >= 0) {
            lyricUrlList = new ArrayList<String>(lyricUrlListSize);
            for (int index = 0; index < lyricUrlListSize; index++) {
                lyricUrlList.add(parcel.readString());
            }
        }
        InjectionUtil.setField(MusicInfo.class, musicInfo, "lyricUrlList", lyricUrlList);

        int cryptMidMidiUrlListSize = parcel.readInt();
        ArrayList<String> cryptMidMidiUrlList = null;
        if (cryptMidMidiUrlListSize >= 0) {
            cryptMidMidiUrlList = new ArrayList<String>(cryptMidMidiUrlListSize);
            for (int index = 0; index < cryptMidMidiUrlListSize; index++) {
                cryptMidMidiUrlList.add(parcel.readString());
            }
        }
        InjectionUtil.setField(MusicInfo.class, musicInfo, "cryptMidMidiUrlList", cryptMidMidiUrlList);
        InjectionUtil.setField(MusicInfo.class, musicInfo, "lyricPath", parcel.readString());
        musicInfo.cid = parcel.readString();
        musicInfo.musicRecognizeContext = parcel.readString();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "singer", parcel.readString());

        int lyricSplitGroupsSize = parcel.readInt();
        ArrayList<MusicInfo.DuetGroup> lyricSplitGroups = null;
        if (lyricSplitGroupsSize >= 0) {
            lyricSplitGroups = new ArrayList<MusicInfo.DuetGroup>(lyricSplitGroupsSize);
            for (int index = 0; index < lyricSplitGroupsSize; index++) {
                lyricSplitGroups.add((MusicInfo.DuetGroup)parcel.readSerializable());
            }
        }
        musicInfo.lyricSplitGroups = lyricSplitGroups;
        musicInfo.recoReason = parcel.readString();
        musicInfo.karableSec = parcel.readInt();
        musicInfo.reverbType = parcel.readInt();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "hotBegin", parcel.readInt());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "duetFeedPath", parcel.readString());
        // Reads the nested ActivityInfo with the shared identityCollection, so an ActivityInfo
        // that appears elsewhere in the graph resolves to one instance.
        musicInfo.activityInfo = ActivityInfo$$Parcelable.read(parcel, identityCollection);
        // Wide values such as duration, longHotEnd and longHotBegin use readLong and must pair
        // with writeLong in write. Reading them as ints would leave the stream four bytes off.
        InjectionUtil.setField(MusicInfo.class, musicInfo, "duration", parcel.readLong());
        musicInfo.valid = parcel.readInt();
        musicInfo.instrumentalTemplateInfo = (InstrumentalTemplateInfo)parcel.readSerializable();
        musicInfo.noCopyright = parcel.readInt() == 1;
        InjectionUtil.setField(MusicInfo.class, musicInfo, "longHotEnd", parcel.readLong());
        musicInfo.supportSoundBeautify = parcel.readInt() == 1;
        InjectionUtil.setField(MusicInfo.class, musicInfo, "uploader", parcel.readString());
        InjectionUtil.setField(MusicInfo.class, musicInfo, "asrSourcePath", parcel.readString());

        int backingTrackUrlListSize = parcel.readInt();
        ArrayList<String> backingTrackUrlList = null;
        if (backingTrackUrlListSize >= 0) {
            backingTrackUrlList = new ArrayList<String>(backingTrackUrlListSize);
            for (int index = 0; index < backingTrackUrlListSize; index++) {
                backingTrackUrlList.add(parcel.readString());
            }
        }
        InjectionUtil.setField(MusicInfo.class, musicInfo, "backingTrackUrlList", backingTrackUrlList);
        musicInfo.vdCryptMidiType = parcel.readInt();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "lyricUrl", parcel.readString());

        int originalSingUrlListSize = parcel.readInt();
        ArrayList<String> originalSingUrlList = null;
        if (originalSingUrlListSize >= 0) {
            originalSingUrlList = new ArrayList<String>(originalSingUrlListSize);
            for (int index = 0; index < originalSingUrlListSize; index++) {
                originalSingUrlList.add(parcel.readString());
            }
        }
        InjectionUtil.setField(MusicInfo.class, musicInfo, "originalSingUrlList", originalSingUrlList);
        musicInfo.karaReason = parcel.readString();
        InjectionUtil.setField(MusicInfo.class, musicInfo, "longHotBegin", parcel.readLong());
        musicInfo.materialType = parcel.readInt();
        musicInfo.llsid = parcel.readString();
        musicInfo.hardLevel = parcel.readInt();
        // isAccompany is restored as 1 means true like the other booleans, overwriting the field's
        // default of true.
        InjectionUtil.setField(MusicInfo.class, musicInfo, "isAccompany", parcel.readInt() == 1);
        int lyricGroupInfoSize = parcel.readInt();
        ArrayList<LyricGroupInfo> lyricGroupInfo = null;
        if (lyricGroupInfoSize >= 0) {
            lyricGroupInfo = new ArrayList<LyricGroupInfo>(lyricGroupInfoSize);
            for (int index = 0; index < lyricGroupInfoSize; index++) {
                lyricGroupInfo.add((LyricGroupInfo)parcel.readSerializable());
            }
        }
        musicInfo.lyricGroupInfo = lyricGroupInfo;
        // solmelixGroups reuses the DuetGroup list encoding, the same as duetGroups and
        // lyricSplitGroups.
        int solmelixGroupsSize = parcel.readInt();
        ArrayList<MusicInfo.DuetGroup> solmelixGroups = null;
        if (solmelixGroupsSize >= 0) {
            solmelixGroups = new ArrayList<MusicInfo.DuetGroup>(solmelixGroupsSize);
            for (int index = 0; index < solmelixGroupsSize; index++) {
                solmelixGroups.add((MusicInfo.DuetGroup)parcel.readSerializable());
            }
        }
        musicInfo.solmelixGroups = solmelixGroups;
        musicInfo.chainSeqEnd = parcel.readLong();
        // Stores the finished object under the identity read from the parcel, so later occurrences
        // of that int take the early-return branch above.
        identityCollection.put(identity, musicInfo);
        return musicInfo;
    }

    /**
     * Writes musicInfo field by field in the order read consumes them. Values go out as ints,
     * longs, strings, nested ActivityInfo data or Java-serialised objects, and lists are written
     * as a size followed by their elements. The identityCollection must be the one used for the
     * whole graph in this pass.
     */
    public static void write(MusicInfo musicInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey yields -1 for an instance not yet written in this pass. Otherwise only the
        // existing key is written, and read returns the already-built object for it, so a shared
        // MusicInfo is emitted once.
        int key = identityCollection.getKey(musicInfo);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put registers the instance and returns its new key, which goes out before the
            // fields, matching the identity int that read expects first.
            parcel.writeInt(identityCollection.put(musicInfo));
            // A null list writes only -1. An empty list writes 0 and nothing else, which keeps
            // null and empty distinct after the round trip.
            if (musicInfo.soundBeautifySlices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(musicInfo.soundBeautifySlices.size());
                for (MusicInfo.Slice slice : musicInfo.soundBeautifySlices) {
                    parcel.writeSerializable(slice);
                }
            }
            // Booleans become 1 or 0 so that read's == 1 test restores them.
            parcel.writeInt(musicInfo.karable ? 1 : 0);
            parcel.writeString(musicInfo.overtLyric);
            // getField reads by field name string and unboxes with intValue, so the string must
            // name an existing int field of MusicInfo.
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, musicInfo, "solmelixBegin").intValue());
            parcel.writeString(musicInfo.blurBgUrl);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, musicInfo, "hotEnd").intValue());
            parcel.writeLong(musicInfo.tuneAlignOffset);
            parcel.writeInt(musicInfo.playable ? 1 : 0);
            // Objects such as styleConfigModel, asrFeatureManifest, voiceActing and
            // instrumentalTemplateInfo, and each list element of DuetGroup, Slice or
            // LyricGroupInfo, go through Java serialisation. Their classes must therefore survive
            // writeSerializable and readSerializable.
            parcel.writeSerializable(musicInfo.styleConfigModel);
            parcel.writeInt(musicInfo.singM4AFirstFramePts);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "backingTrackPath")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "cryptMidMidiUrl")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "id")));
            parcel.writeString(musicInfo.singerPlaceHolder);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, musicInfo, "solmelixEnd").intValue());
            parcel.writeString(musicInfo.namePlaceHolder);
            parcel.writeInt(musicInfo.showAiGalleryTab ? 1 : 0);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "cryptMidMidiPath")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "originalSingPath")));
            // For a reflected list, the same -1 or size prefix applies, followed by one
            // writeString per element.
            if (((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "cryptMelMidiUrlList")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "cryptMelMidiUrlList")).size());
                for (String url : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "cryptMelMidiUrlList"))
                    parcel.writeString(url);
            }
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "version")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "cryptMelMidiPath")));
            parcel.writeSerializable(musicInfo.asrFeatureManifest);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "duetFeedFillPath")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "coverUrl")));
            parcel.writeInt(musicInfo.reverbSubType);
            parcel.writeSerializable(musicInfo.voiceActing);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, musicInfo, "playCount").intValue());
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "cryptMelMidiUrl")));
            parcel.writeInt(musicInfo.hasMarkSing ? 1 : 0);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "backingTrackUrl")));
            parcel.writeString(musicInfo.hotLyric);
            parcel.writeInt(musicInfo.bgmM4AFirstFramePts);
            parcel.writeString(musicInfo.ksMusicId);
            if (musicInfo.duetGroups == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(musicInfo.duetGroups.size());
                for (MusicInfo.DuetGroup duetGroup : musicInfo.duetGroups) {
                    parcel.writeSerializable(duetGroup);
                }
            }
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "name")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "originalSingUrl")));
            if (((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "lyricUrlList")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "lyricUrlList")).size());
                for (String url : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "lyricUrlList"))
                    parcel.writeString(url);
            }
            if (((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "cryptMidMidiUrlList")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "cryptMidMidiUrlList")).size());
                for (String url : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "cryptMidMidiUrlList"))
                    parcel.writeString(url);
            }
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "lyricPath")));
            parcel.writeString(musicInfo.cid);
            parcel.writeString(musicInfo.musicRecognizeContext);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "singer")));
            if (musicInfo.lyricSplitGroups == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(musicInfo.lyricSplitGroups.size());
                for (MusicInfo.DuetGroup duetGroup : musicInfo.lyricSplitGroups) {
                    parcel.writeSerializable(duetGroup);
                }
            }
            parcel.writeString(musicInfo.recoReason);
            parcel.writeInt(musicInfo.karableSec);
            parcel.writeInt(musicInfo.reverbType);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, musicInfo, "hotBegin").intValue());
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "duetFeedPath")));
            // Hands the nested ActivityInfo the same identityCollection, so an ActivityInfo shared
            // by several objects in this graph is written once.
            ActivityInfo$$Parcelable.write(musicInfo.activityInfo, parcel, flags, identityCollection);
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, MusicInfo.class, musicInfo, "duration").longValue());
            parcel.writeInt(musicInfo.valid);
            parcel.writeSerializable(musicInfo.instrumentalTemplateInfo);
            parcel.writeInt(musicInfo.noCopyright ? 1 : 0);
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, MusicInfo.class, musicInfo, "longHotEnd").longValue());
            parcel.writeInt(musicInfo.supportSoundBeautify ? 1 : 0);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "uploader")));
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "asrSourcePath")));
            if (((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "backingTrackUrlList")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "backingTrackUrlList")).size());
                for (String url : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "backingTrackUrlList"))
                    parcel.writeString(url);
            }
            parcel.writeInt(musicInfo.vdCryptMidiType);
            parcel.writeString(((String)InjectionUtil.getField(String.class, MusicInfo.class, musicInfo, "lyricUrl")));
            if (((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "originalSingUrlList")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "originalSingUrlList")).size());
                for (String url : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, musicInfo, "originalSingUrlList"))
                    parcel.writeString(url);
            }
            parcel.writeString(musicInfo.karaReason);
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, MusicInfo.class, musicInfo, "longHotBegin").longValue());
            parcel.writeInt(musicInfo.materialType);
            parcel.writeString(musicInfo.llsid);
            parcel.writeInt(musicInfo.hardLevel);
            // isAccompany is fetched by name as a Boolean and encoded as 1 or 0.
            parcel.writeInt((InjectionUtil.getField(Boolean.TYPE, MusicInfo.class, musicInfo, "isAccompany").booleanValue() ? 1 : 0));
            if (musicInfo.lyricGroupInfo == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(musicInfo.lyricGroupInfo.size());
                for (LyricGroupInfo groupInfo : musicInfo.lyricGroupInfo) {
                    parcel.writeSerializable(groupInfo);
                }
            }
            if (musicInfo.solmelixGroups == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(musicInfo.solmelixGroups.size());
                for (MusicInfo.DuetGroup duetGroup : musicInfo.solmelixGroups) {
                    parcel.writeSerializable(duetGroup);
                }
            }
            // chainSeqEnd is the last value, and read ends with readLong for it. Any new field has
            // to be appended at the same point in both methods.
            parcel.writeLong(musicInfo.chainSeqEnd);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, mirroring CREATOR, so keys
        // written here only make sense to a read of this same parcel.
        write(musicInfo, parcel, flags, new IdentityCollection());
    }

    @Override
    public MusicInfo getParcel() {
        // Returns the wrapped instance itself, the one written or the one rebuilt by CREATOR.
        return musicInfo;
    }
}
