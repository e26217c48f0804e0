/*
 * Packs a SongCenterMusicInfo, including the fields it inherits from MusicInfo, into an Android
 * Parcel and rebuilds it, following the Parceler library's wrapper pattern. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass it to the static write and read, which
 * walk the same fields in the same fixed order. That order is the whole wire format, because the
 * Parcel carries no field names. Fields the code can reach directly are assigned, while the others
 * are read and set by name through InjectionUtil against MusicInfo. The identity map is passed on
 * to ActivityInfo$$Parcelable, so an instance met twice in one parcel is encoded once.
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

/**
 * Wraps one SongCenterMusicInfo so it can travel wherever a Parcelable is expected; getParcel
 * hands the wrapped object back.
 */
public class SongCenterMusicInfo$$Parcelable implements Parcelable, ParcelWrapper<SongCenterMusicInfo> {

  /**
   * The wrapped object; writeToParcel serializes whatever it holds at call time, and instances
   * made by CREATOR hold the freshly read copy.
   */
  public SongCenterMusicInfo songCenterMusicInfo;

  public SongCenterMusicInfo$$Parcelable(SongCenterMusicInfo songCenterMusicInfo) {
    this.songCenterMusicInfo = songCenterMusicInfo;
  }

  @Override
  public int describeContents() {
    // Zero declares that the written data holds no special contents such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write gets its own IdentityCollection, so identity keys only dedupe within
    // this one parcel and line up with the fresh collection CREATOR uses on the read side.
    write(songCenterMusicInfo, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first and then, only for an instance not yet in identityMap, every
   * field in the order read expects. Both methods must be edited together: adding, removing,
   * reordering or changing the width of one field here without the same change in read shifts
   * every later value and corrupts the rest of the decode.
   */
  public static void write(SongCenterMusicInfo songCenterMusicInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key of -1 marks an instance this map has not seen; any other value is the key assigned
    // when it was first written.
    int identity = identityMap.getKey(songCenterMusicInfo);
    if (identity != -1) {
      // The instance was already written earlier in this parcel, so only its key goes out. For
      // example, a second write of an object that got key 0 emits just 0, and read returns the
      // cached instance for it.
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new key, which is written before the fields so
      // read can register its object under the same key.
      parcel.writeInt(identityMap.put(songCenterMusicInfo));
      // Lists use a length prefix: -1 stands for null, otherwise the size and then each element.
      // So [a, b] writes 2, a, b, and an empty list writes 0 and reads back as empty rather than
      // null.
      if (songCenterMusicInfo.soundBeautifySlices == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(songCenterMusicInfo.soundBeautifySlices.size());
        for (MusicInfo.Slice slice : songCenterMusicInfo.soundBeautifySlices) {
          // Slice elements go through Java serialization, so each one must be Serializable or
          // writing fails.
          parcel.writeSerializable(slice);
        }
      }
      // Booleans travel as an int, 1 for true and 0 for false; read treats only 1 as true.
      parcel.writeInt(songCenterMusicInfo.karable ? 1 : 0);
      parcel.writeString(songCenterMusicInfo.overtLyric);
      // Fields fetched by name through InjectionUtil use reflection on MusicInfo, so renaming or
      // retyping such a field there still compiles and fails only when a parcel is written or
      // read.
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, songCenterMusicInfo, "solmelixBegin"));
      parcel.writeString(songCenterMusicInfo.blurBgUrl);
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, songCenterMusicInfo, "hotEnd"));
      // tuneAlignOffset is written as a long and must be read with readLong, while hotEnd just
      // above is an int; mixing the widths shifts every later value.
      parcel.writeLong(songCenterMusicInfo.tuneAlignOffset);
      parcel.writeInt(songCenterMusicInfo.playable ? 1 : 0);
      // Nested model objects that have no adapter of their own here are Java-serialized whole, and
      // writeSerializable accepts a null.
      parcel.writeSerializable(songCenterMusicInfo.styleConfigModel);
      parcel.writeInt(songCenterMusicInfo.singM4AFirstFramePts);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "backingTrackPath"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "cryptMidMidiUrl"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "id"));
      parcel.writeString(songCenterMusicInfo.singerPlaceHolder);
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, songCenterMusicInfo, "solmelixEnd"));
      parcel.writeString(songCenterMusicInfo.namePlaceHolder);
      parcel.writeInt(songCenterMusicInfo.showAiGalleryTab ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "cryptMidMidiPath"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "originalSingPath"));
      // Reflected string lists follow the same -1/size/elements encoding; the field is looked up
      // again for the null check, for the size and for the loop.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "cryptMelMidiUrlList") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "cryptMelMidiUrlList").size());
        for (String string : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "cryptMelMidiUrlList")) {
          parcel.writeString(string);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "version"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "cryptMelMidiPath"));
      parcel.writeSerializable(songCenterMusicInfo.asrFeatureManifest);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "duetFeedFillPath"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "coverUrl"));
      parcel.writeInt(songCenterMusicInfo.reverbSubType);
      parcel.writeSerializable(songCenterMusicInfo.voiceActing);
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, songCenterMusicInfo, "playCount"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "cryptMelMidiUrl"));
      parcel.writeInt(songCenterMusicInfo.hasMarkSing ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "backingTrackUrl"));
      parcel.writeString(songCenterMusicInfo.hotLyric);
      parcel.writeInt(songCenterMusicInfo.bgmM4AFirstFramePts);
      parcel.writeString(songCenterMusicInfo.ksMusicId);
      if (songCenterMusicInfo.duetGroups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(songCenterMusicInfo.duetGroups.size());
        for (MusicInfo.DuetGroup duetGroup : songCenterMusicInfo.duetGroups) {
          parcel.writeSerializable(duetGroup);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "name"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "originalSingUrl"));
      // lyricUrlList and cryptMidMidiUrlList sit next to each other in the stream, so read takes
      // their two size prefixes in this same order.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "lyricUrlList") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "lyricUrlList").size());
        for (String string : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "lyricUrlList")) {
          parcel.writeString(string);
        }
      }
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "cryptMidMidiUrlList") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "cryptMidMidiUrlList").size());
        for (String string : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "cryptMidMidiUrlList")) {
          parcel.writeString(string);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "lyricPath"));
      parcel.writeString(songCenterMusicInfo.cid);
      parcel.writeString(songCenterMusicInfo.musicRecognizeContext);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "singer"));
      // lyricSplitGroups and solmelixGroups reuse the DuetGroup element type and the same
      // length-prefixed encoding as duetGroups.
      if (songCenterMusicInfo.lyricSplitGroups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(songCenterMusicInfo.lyricSplitGroups.size());
        for (MusicInfo.DuetGroup duetGroup : songCenterMusicInfo.lyricSplitGroups) {
          parcel.writeSerializable(duetGroup);
        }
      }
      parcel.writeString(songCenterMusicInfo.recoReason);
      parcel.writeInt(songCenterMusicInfo.karableSec);
      parcel.writeInt(songCenterMusicInfo.reverbType);
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MusicInfo.class, songCenterMusicInfo, "hotBegin"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "duetFeedPath"));
      // ActivityInfo is delegated to its own Parceler adapter with the same flags and identityMap,
      // so its identity keys share one numbering with this object's keys.
      ActivityInfo$$Parcelable.write(songCenterMusicInfo.activityInfo, parcel, flags, identityMap);
      // duration, longHotEnd and longHotBegin are longs read from MusicInfo via Long.TYPE, unlike
      // the int fields hotBegin and hotEnd.
      parcel.writeLong(InjectionUtil.getField(Long.TYPE, MusicInfo.class, songCenterMusicInfo, "duration"));
      parcel.writeInt(songCenterMusicInfo.valid);
      parcel.writeSerializable(songCenterMusicInfo.instrumentalTemplateInfo);
      parcel.writeInt(songCenterMusicInfo.noCopyright ? 1 : 0);
      parcel.writeLong(InjectionUtil.getField(Long.TYPE, MusicInfo.class, songCenterMusicInfo, "longHotEnd"));
      parcel.writeInt(songCenterMusicInfo.supportSoundBeautify ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "uploader"));
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "asrSourcePath"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "backingTrackUrlList") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "backingTrackUrlList").size());
        for (String string : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "backingTrackUrlList")) {
          parcel.writeString(string);
        }
      }
      parcel.writeInt(songCenterMusicInfo.vdCryptMidiType);
      parcel.writeString(InjectionUtil.getField(String.class, MusicInfo.class, songCenterMusicInfo, "lyricUrl"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "originalSingUrlList") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "originalSingUrlList").size());
        for (String string : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), MusicInfo.class, songCenterMusicInfo, "originalSingUrlList")) {
          parcel.writeString(string);
        }
      }
      parcel.writeString(songCenterMusicInfo.karaReason);
      parcel.writeLong(InjectionUtil.getField(Long.TYPE, MusicInfo.class, songCenterMusicInfo, "longHotBegin"));
      parcel.writeInt(songCenterMusicInfo.materialType);
      parcel.writeString(songCenterMusicInfo.llsid);
      parcel.writeInt(songCenterMusicInfo.hardLevel);
      // isAccompany is fetched as a primitive boolean through Boolean.TYPE and written as 1 or 0,
      // like the directly accessed flags.
      parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, MusicInfo.class, songCenterMusicInfo, "isAccompany") ? 1 : 0);
      if (songCenterMusicInfo.lyricGroupInfo == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(songCenterMusicInfo.lyricGroupInfo.size());
        // LyricGroupInfo elements are Java-serialized one by one after the size prefix.
        for (LyricGroupInfo lyricGroupInfo : songCenterMusicInfo.lyricGroupInfo) {
          parcel.writeSerializable(lyricGroupInfo);
        }
      }
      if (songCenterMusicInfo.solmelixGroups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(songCenterMusicInfo.solmelixGroups.size());
        for (MusicInfo.DuetGroup duetGroup : songCenterMusicInfo.solmelixGroups) {
          parcel.writeSerializable(duetGroup);
        }
      }
      // chainSeqEnd is the last value of the record; read also consumes it last, right before
      // registering the finished object.
      parcel.writeLong(songCenterMusicInfo.chainSeqEnd);
    }
  }

  /**
   * Reads one identity key and either returns an object already built for it or builds a new
   * SongCenterMusicInfo, consuming fields in exactly the order write produced them. Strings,
   * primitives and lists are taken from the parcel in sequence, so a parcel written in a different
   * field order yields wrong values or a failure rather than a clear error.
   */
  public static SongCenterMusicInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this instance was written earlier and appears here only as its key, so no
    // fields follow it in the parcel.
    if (identityMap.containsKey(identity)) {
      // A key that is still reserved belongs to an object whose fields are being read right now.
      // Reaching it again means the object graph loops back into itself, and this path stops with
      // an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SongCenterMusicInfo) identityMap.get(identity);
    }
    // A slot is reserved and the empty object is stored in it before any field is read, so nested
    // reads that share identityMap see it as under construction.
    int reservation = identityMap.reserve();
    SongCenterMusicInfo songCenterMusicInfo = new SongCenterMusicInfo();
    identityMap.put(reservation, songCenterMusicInfo);
    // The size prefix decides the list: a negative value, such as -1 from write, leaves the field
    // null; 0 gives an empty list; 3 reads three Slice objects.
    int soundBeautifySlicesSize = parcel.readInt();
    ArrayList<MusicInfo.Slice> soundBeautifySlices;
    if (soundBeautifySlicesSize < 0) {
      soundBeautifySlices = null;
    } else {
      // The ArrayList is presized to the count taken from the parcel, so that count must come from
      // a matching write.
      soundBeautifySlices = new ArrayList<MusicInfo.Slice>(soundBeautifySlicesSize);
      for (int i = 0; i < soundBeautifySlicesSize; i++) {
        MusicInfo.Slice slice;
        // readSerializable returns Object, so the cast fails with ClassCastException if the stream
        // holds a different type at this position.
        slice = (MusicInfo.Slice) parcel.readSerializable();
        soundBeautifySlices.add(slice);
      }
    }
    songCenterMusicInfo.soundBeautifySlices = soundBeautifySlices;
    // Any int other than 1 reads as false, so a stray 2 becomes false instead of raising an error.
    songCenterMusicInfo.karable = parcel.readInt() == 1;
    songCenterMusicInfo.overtLyric = parcel.readString();
    // Values for reflected MusicInfo fields are stored with InjectionUtil.setField, mirroring the
    // getField calls in write.
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "solmelixBegin", parcel.readInt());
    songCenterMusicInfo.blurBgUrl = parcel.readString();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "hotEnd", parcel.readInt());
    songCenterMusicInfo.tuneAlignOffset = parcel.readLong();
    songCenterMusicInfo.playable = parcel.readInt() == 1;
    // Each serialized object is cast to the declared field type; a null written by
    // writeSerializable comes back as null.
    songCenterMusicInfo.styleConfigModel = (KtvResourceConfig) parcel.readSerializable();
    songCenterMusicInfo.singM4AFirstFramePts = parcel.readInt();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "backingTrackPath", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "cryptMidMidiUrl", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "id", parcel.readString());
    songCenterMusicInfo.singerPlaceHolder = parcel.readString();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "solmelixEnd", parcel.readInt());
    songCenterMusicInfo.namePlaceHolder = parcel.readString();
    songCenterMusicInfo.showAiGalleryTab = parcel.readInt() == 1;
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "cryptMidMidiPath", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "originalSingPath", parcel.readString());
    // String lists decode the same way: the count, then that many readString calls, each of which
    // may return null.
    int cryptMelMidiUrlListSize = parcel.readInt();
    ArrayList<String> cryptMelMidiUrlList;
    if (cryptMelMidiUrlListSize < 0) {
      cryptMelMidiUrlList = null;
    } else {
      cryptMelMidiUrlList = new ArrayList<String>(cryptMelMidiUrlListSize);
      for (int i = 0; i < cryptMelMidiUrlListSize; i++) {
        String string;
        string = parcel.readString();
        cryptMelMidiUrlList.add(string);
      }
    }
    // The finished list, or null for a -1 prefix, is set reflectively only after all of its
    // elements are read.
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "cryptMelMidiUrlList", cryptMelMidiUrlList);
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "version", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "cryptMelMidiPath", parcel.readString());
    songCenterMusicInfo.asrFeatureManifest = (UrlManifest) parcel.readSerializable();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "duetFeedFillPath", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "coverUrl", parcel.readString());
    songCenterMusicInfo.reverbSubType = parcel.readInt();
    songCenterMusicInfo.voiceActing = (MusicInfo.VoiceActing) parcel.readSerializable();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "playCount", parcel.readInt());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "cryptMelMidiUrl", parcel.readString());
    songCenterMusicInfo.hasMarkSing = parcel.readInt() == 1;
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "backingTrackUrl", parcel.readString());
    songCenterMusicInfo.hotLyric = parcel.readString();
    songCenterMusicInfo.bgmM4AFirstFramePts = parcel.readInt();
    songCenterMusicInfo.ksMusicId = parcel.readString();
    int duetGroupsSize = parcel.readInt();
    ArrayList<MusicInfo.DuetGroup> duetGroups;
    if (duetGroupsSize < 0) {
      duetGroups = null;
    } else {
      duetGroups = new ArrayList<MusicInfo.DuetGroup>(duetGroupsSize);
      for (int i = 0; i < duetGroupsSize; i++) {
        MusicInfo.DuetGroup duetGroup;
        duetGroup = (MusicInfo.DuetGroup) parcel.readSerializable();
        duetGroups.add(duetGroup);
      }
    }
    songCenterMusicInfo.duetGroups = duetGroups;
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "name", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "originalSingUrl", parcel.readString());
    int lyricUrlListSize = parcel.readInt();
    ArrayList<String> lyricUrlList;
    if (lyricUrlListSize < 0) {
      lyricUrlList = null;
    } else {
      lyricUrlList = new ArrayList<String>(lyricUrlListSize);
      for (int i = 0; i < lyricUrlListSize; i++) {
        String string;
        string = parcel.readString();
        lyricUrlList.add(string);
      }
    }
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "lyricUrlList", lyricUrlList);
    int cryptMidMidiUrlListSize = parcel.readInt();
    ArrayList<String> cryptMidMidiUrlList;
    if (cryptMidMidiUrlListSize < 0) {
      cryptMidMidiUrlList = null;
    } else {
      cryptMidMidiUrlList = new ArrayList<String>(cryptMidMidiUrlListSize);
      for (int i = 0; i < cryptMidMidiUrlListSize; i++) {
        String string;
        string = parcel.readString();
        cryptMidMidiUrlList.add(string);
      }
    }
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "cryptMidMidiUrlList", cryptMidMidiUrlList);
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "lyricPath", parcel.readString());
    songCenterMusicInfo.cid = parcel.readString();
    songCenterMusicInfo.musicRecognizeContext = parcel.readString();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "singer", parcel.readString());
    int lyricSplitGroupsSize = parcel.readInt();
    ArrayList<MusicInfo.DuetGroup> lyricSplitGroups;
    if (lyricSplitGroupsSize < 0) {
      lyricSplitGroups = null;
    } else {
      lyricSplitGroups = new ArrayList<MusicInfo.DuetGroup>(lyricSplitGroupsSize);
      for (int i = 0; i < lyricSplitGroupsSize; i++) {
        MusicInfo.DuetGroup duetGroup;
        duetGroup = (MusicInfo.DuetGroup) parcel.readSerializable();
        lyricSplitGroups.add(duetGroup);
      }
    }
    songCenterMusicInfo.lyricSplitGroups = lyricSplitGroups;
    songCenterMusicInfo.recoReason = parcel.readString();
    songCenterMusicInfo.karableSec = parcel.readInt();
    songCenterMusicInfo.reverbType = parcel.readInt();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "hotBegin", parcel.readInt());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "duetFeedPath", parcel.readString());
    // ActivityInfo reads from the current position with the same identityMap, so it can resolve
    // keys written earlier in this parcel.
    songCenterMusicInfo.activityInfo = ActivityInfo$$Parcelable.read(parcel, identityMap);
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "duration", parcel.readLong());
    songCenterMusicInfo.valid = parcel.readInt();
    songCenterMusicInfo.instrumentalTemplateInfo = (InstrumentalTemplateInfo) parcel.readSerializable();
    songCenterMusicInfo.noCopyright = parcel.readInt() == 1;
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "longHotEnd", parcel.readLong());
    songCenterMusicInfo.supportSoundBeautify = parcel.readInt() == 1;
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "uploader", parcel.readString());
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "asrSourcePath", parcel.readString());
    int backingTrackUrlListSize = parcel.readInt();
    ArrayList<String> backingTrackUrlList;
    if (backingTrackUrlListSize < 0) {
      backingTrackUrlList = null;
    } else {
      backingTrackUrlList = new ArrayList<String>(backingTrackUrlListSize);
      for (int i = 0; i < backingTrackUrlListSize; i++) {
        String string;
        string = parcel.readString();
        backingTrackUrlList.add(string);
      }
    }
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "backingTrackUrlList", backingTrackUrlList);
    songCenterMusicInfo.vdCryptMidiType = parcel.readInt();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "lyricUrl", parcel.readString());
    int originalSingUrlListSize = parcel.readInt();
    ArrayList<String> originalSingUrlList;
    if (originalSingUrlListSize < 0) {
      originalSingUrlList = null;
    } else {
      originalSingUrlList = new ArrayList<String>(originalSingUrlListSize);
      for (int i = 0; i < originalSingUrlListSize; i++) {
        String string;
        string = parcel.readString();
        originalSingUrlList.add(string);
      }
    }
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "originalSingUrlList", originalSingUrlList);
    songCenterMusicInfo.karaReason = parcel.readString();
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "longHotBegin", parcel.readLong());
    songCenterMusicInfo.materialType = parcel.readInt();
    songCenterMusicInfo.llsid = parcel.readString();
    songCenterMusicInfo.hardLevel = parcel.readInt();
    // isAccompany is rebuilt from its 1/0 int and set reflectively as a boolean.
    InjectionUtil.setField(MusicInfo.class, songCenterMusicInfo, "isAccompany", parcel.readInt() == 1);
    int lyricGroupInfosSize = parcel.readInt();
    ArrayList<LyricGroupInfo> lyricGroupInfos;
    if (lyricGroupInfosSize < 0) {
      lyricGroupInfos = null;
    } else {
      lyricGroupInfos = new ArrayList<LyricGroupInfo>(lyricGroupInfosSize);
      for (int i = 0; i < lyricGroupInfosSize; i++) {
        LyricGroupInfo lyricGroupInfo;
        lyricGroupInfo = (LyricGroupInfo) parcel.readSerializable();
        lyricGroupInfos.add(lyricGroupInfo);
      }
    }
    songCenterMusicInfo.lyricGroupInfo = lyricGroupInfos;
    int solmelixGroupsSize = parcel.readInt();
    ArrayList<MusicInfo.DuetGroup> solmelixGroups;
    if (solmelixGroupsSize < 0) {
      solmelixGroups = null;
    } else {
      solmelixGroups = new ArrayList<MusicInfo.DuetGroup>(solmelixGroupsSize);
      for (int i = 0; i < solmelixGroupsSize; i++) {
        MusicInfo.DuetGroup duetGroup;
        duetGroup = (MusicInfo.DuetGroup) parcel.readSerializable();
        solmelixGroups.add(duetGroup);
      }
    }
    songCenterMusicInfo.solmelixGroups = solmelixGroups;
    songCenterMusicInfo.chainSeqEnd = parcel.readLong();
    // Stores the completed object under the key read at the start, so later references to that key
    // in the same parcel resolve to it.
    identityMap.put(identity, songCenterMusicInfo);
    return songCenterMusicInfo;
  }

  @Override
  public SongCenterMusicInfo getParcel() {
    return songCenterMusicInfo;
  }

  /**
   * Android uses CREATOR to rebuild the wrapper; each call starts with a new IdentityCollection,
   * matching writeToParcel.
   */
  public static final Parcelable.Creator<SongCenterMusicInfo$$Parcelable> CREATOR = new Parcelable.Creator<SongCenterMusicInfo$$Parcelable>() {
    @Override
    public SongCenterMusicInfo$$Parcelable createFromParcel(Parcel parcel) {
      // read builds the SongCenterMusicInfo first and the wrapper only holds the result; a loop
      // exception from read propagates out of createFromParcel.
      return new SongCenterMusicInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SongCenterMusicInfo$$Parcelable[] newArray(int size) {
      // Returns an array of nulls with the requested length, as Parcelable.Creator requires for
      // typed arrays.
      return new SongCenterMusicInfo$$Parcelable[size];
    }
  };
}
