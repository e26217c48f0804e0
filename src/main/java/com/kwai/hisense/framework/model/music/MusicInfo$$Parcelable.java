/*
 * Flattens a MusicInfo into an Android Parcel and rebuilds it from one, through Parceler's
 * ParcelWrapper contract. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read methods, which walk the same fields in the same fixed order.
 * Nested ActivityInfo and DrmInfo values go through their own write and read methods and share
 * that identity table. Because of the table, an instance met earlier in the same pass is written
 * as only its key and read back as the earlier object. Any field added, removed or reordered in
 * write must be changed at the same position in read, or every later value is read from the wrong
 * bytes.
 */
package com.kwai.hisense.framework.model.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.hisense.framework.model.feed.ActivityInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one MusicInfo: writeToParcel flattens the held instance, and getParcel returns it after
 * CREATOR has rebuilt it.
 */
public class MusicInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.kwai.hisense.framework.model.music.MusicInfo> {
  /**
   * Android calls this to rebuild the wrapper. Each createFromParcel call gets its own
   * IdentityCollection, so identity keys never carry over from one parcel to another.
   */
  public static final Parcelable.Creator<MusicInfo$$Parcelable> CREATOR
      = new Parcelable.Creator<MusicInfo$$Parcelable>() {
    @Override public MusicInfo$$Parcelable createFromParcel(Parcel parcel) {
      return new MusicInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public MusicInfo$$Parcelable[] newArray(int size) {
      return new MusicInfo$$Parcelable[size];
    }
  };

  public com.kwai.hisense.framework.model.music.MusicInfo musicInfo;

  public MusicInfo$$Parcelable(com.kwai.hisense.framework.model.music.MusicInfo musicInfo) {
    this.musicInfo = musicInfo;
  }

  @Override public int describeContents() {
    // Returns 0: the wrapper reports no special contents such as file descriptors.
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // Starts a new identity table for this top-level write; flags are passed down unchanged to the
    // nested writers.
    write(musicInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(com.kwai.hisense.framework.model.music.MusicInfo musicInfo,
      Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written in this pass. Any other value means the
    // object was already flattened, so only its key goes out and read hands back that earlier
    // instance.
    int key = identityMap.getKey(musicInfo);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // put assigns a new key, and it is written first so read can register the instance before
      // its fields. Every field then follows in an order that read mirrors one for one.
      parcel.writeInt(identityMap.put(musicInfo));
      // Booleans go out as 1 or 0; read treats only 1 as true.
      parcel.writeInt(musicInfo.karable ? 1 : 0);
      // InjectionUtil fetches fields by their name string through reflection. The string must
      // match the MusicInfo field exactly, so renaming that field breaks this only at run time,
      // not at compile time.
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "singer"));
      parcel.writeString(musicInfo.overtLyric);
      parcel.writeString(musicInfo.recoReason);
      parcel.writeInt(musicInfo.reverbType);
      parcel.writeInt(InjectionUtil.getField(int.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "hotEnd").intValue());
      parcel.writeInt(InjectionUtil.getField(int.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "hotBegin").intValue());
      parcel.writeLong(musicInfo.tuneAlignOffset);
      // The nested writer receives the same identityMap, so one identity table covers the whole
      // object graph in this pass.
      ActivityInfo$$Parcelable.write(musicInfo.activityInfo, parcel, flags, identityMap);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "drmOriginalSingPath"));
      parcel.writeLong(InjectionUtil.getField(long.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "duration").longValue());
      parcel.writeInt(musicInfo.valid);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackPath"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "uploader"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiUrl"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "asrSourcePath"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "id"));
      // Lists are length-prefixed: -1 marks null, otherwise the size is followed by each string.
      // For example [a, b] writes 2, a, b, and an empty list writes 0 and reads back as an empty
      // list, not null. The field is fetched reflectively three times: for the null check, for the
      // size and for the loop.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackUrlList")
          == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
            com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackUrlList").size());
        for (java.lang.String value : InjectionUtil.getField(
            new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), com.kwai.hisense.framework.model.music.MusicInfo.class,
            musicInfo, "backingTrackUrlList")) {
          parcel.writeString(value);
        }
      }
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricUrl"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingUrlList")
          == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
            com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingUrlList").size());
        for (java.lang.String value : InjectionUtil.getField(
            new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), com.kwai.hisense.framework.model.music.MusicInfo.class,
            musicInfo, "originalSingUrlList")) {
          parcel.writeString(value);
        }
      }
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiPath"));
      parcel.writeString(musicInfo.karaReason);
      parcel.writeString(musicInfo.llsid);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingPath"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiUrlList")
          == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
            com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiUrlList").size());
        for (java.lang.String value : InjectionUtil.getField(
            new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), com.kwai.hisense.framework.model.music.MusicInfo.class,
            musicInfo, "cryptMelMidiUrlList")) {
          parcel.writeString(value);
        }
      }
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "version"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiPath"));
      // asrFeatureManifest uses Java serialization rather than field-by-field writing, so
      // UrlManifest must be Serializable; read casts the result back to UrlManifest.
      parcel.writeSerializable(musicInfo.asrFeatureManifest);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "drmBgmTrackPath"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "coverUrl"));
      parcel.writeInt(musicInfo.reverbSubType);
      parcel.writeInt(InjectionUtil.getField(int.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "playCount").intValue());
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiUrl"));
      // singDrmInfo is written here and bgDrmInfo further down, and read keeps that same order.
      DrmInfo$$Parcelable.write(musicInfo.singDrmInfo, parcel, flags, identityMap);
      parcel.writeInt(musicInfo.hardLevel);
      parcel.writeInt(musicInfo.hasMarkSing ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackUrl"));
      parcel.writeString(musicInfo.hotLyric);
      DrmInfo$$Parcelable.write(musicInfo.bgDrmInfo, parcel, flags, identityMap);
      // The reflective read yields a Boolean that is unboxed and sent as 1 or 0.
      parcel.writeInt(InjectionUtil.getField(boolean.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "isAccompany").booleanValue()
          ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "name"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingUrl"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricUrlList")
          == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
            com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricUrlList").size());
        for (java.lang.String value : InjectionUtil.getField(
            new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), com.kwai.hisense.framework.model.music.MusicInfo.class,
            musicInfo, "lyricUrlList")) {
          parcel.writeString(value);
        }
      }
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiUrlList")
          == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(),
            com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiUrlList").size());
        for (java.lang.String value : InjectionUtil.getField(
            new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), com.kwai.hisense.framework.model.music.MusicInfo.class,
            musicInfo, "cryptMidMidiUrlList")) {
          parcel.writeString(value);
        }
      }
      parcel.writeString(InjectionUtil.getField(java.lang.String.class,
          com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricPath"));
      // chainSeqEnd and cid close the record. singBegin and singEnd are never written, so after a
      // round trip they hold 0.
      parcel.writeLong(musicInfo.chainSeqEnd);
      parcel.writeString(musicInfo.cid);
    }
  }

  public static com.kwai.hisense.framework.model.music.MusicInfo read(Parcel parcel,
      IdentityCollection identityMap) {
    // The first int is the identity key from write, which heads either a full record or a bare
    // back-reference.
    int identity = parcel.readInt();
    // A known key means this object was already rebuilt in this pass, and it is returned as is. A
    // key that is still reserved means the object is mid-construction and would form a loop, which
    // this reader rejects with ParcelerRuntimeException.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.kwai.hisense.framework.model.music.MusicInfo) identityMap.get(identity);
    }
    // Reserving a key and storing the new instance under it at once, before any field is read,
    // lets a nested back-reference resolve to this partly filled object instead of recursing.
    int reservedKey = identityMap.reserve();
    // The no-arg constructor runs first, so defaults such as karable and isAccompany being true
    // are overwritten by whatever the parcel holds.
    com.kwai.hisense.framework.model.music.MusicInfo musicInfo = new com.kwai.hisense.framework.model.music.MusicInfo();
    identityMap.put(reservedKey, musicInfo);
    // Any int other than 1 reads as false.
    musicInfo.karable = parcel.readInt() == 1;
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "singer", parcel.readString());
    musicInfo.overtLyric = parcel.readString();
    musicInfo.recoReason = parcel.readString();
    musicInfo.reverbType = parcel.readInt();
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "hotEnd", parcel.readInt());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "hotBegin", parcel.readInt());
    musicInfo.tuneAlignOffset = parcel.readLong();
    // Passing the same identityMap lets objects shared across the graph come back as a single
    // instance.
    musicInfo.activityInfo = ActivityInfo$$Parcelable.read(parcel, identityMap);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "drmOriginalSingPath", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "duration", parcel.readLong());
    musicInfo.valid = parcel.readInt();
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackPath", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "uploader", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiUrl", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "asrSourcePath", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "id", parcel.readString());
    // A count below 0 restores null; otherwise an ArrayList sized to the count is filled. For
    // example 2, a, b gives [a, b] and 0 gives an empty list. The rebuilt list is an ArrayList
    // whatever List type was written.
    java.util.ArrayList<java.lang.String> backingTrackUrlList;
    int backingTrackUrlCount = parcel.readInt();
    if (backingTrackUrlCount < 0) {
      backingTrackUrlList = null;
    } else {
      backingTrackUrlList = new java.util.ArrayList<java.lang.String>(backingTrackUrlCount);
      for (int i = 0; i < backingTrackUrlCount; i++) {
        java.lang.String value;
        value = parcel.readString();
        backingTrackUrlList.add(value);
      }
    }
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackUrlList", backingTrackUrlList);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricUrl", parcel.readString());
    java.util.ArrayList<java.lang.String> originalSingUrlList;
    int originalSingUrlCount = parcel.readInt();
    if (originalSingUrlCount < 0) {
      originalSingUrlList = null;
    } else {
      originalSingUrlList = new java.util.ArrayList<java.lang.String>(originalSingUrlCount);
      for (int i = 0; i < originalSingUrlCount; i++) {
        java.lang.String value;
        value = parcel.readString();
        originalSingUrlList.add(value);
      }
    }
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingUrlList", originalSingUrlList);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiPath", parcel.readString());
    musicInfo.karaReason = parcel.readString();
    musicInfo.llsid = parcel.readString();
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingPath", parcel.readString());
    java.util.ArrayList<java.lang.String> cryptMelMidiUrlList;
    int cryptMelMidiUrlCount = parcel.readInt();
    if (cryptMelMidiUrlCount < 0) {
      cryptMelMidiUrlList = null;
    } else {
      cryptMelMidiUrlList = new java.util.ArrayList<java.lang.String>(cryptMelMidiUrlCount);
      for (int i = 0; i < cryptMelMidiUrlCount; i++) {
        java.lang.String value;
        value = parcel.readString();
        cryptMelMidiUrlList.add(value);
      }
    }
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiUrlList", cryptMelMidiUrlList);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "version", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiPath", parcel.readString());
    // The cast throws ClassCastException if the serialized object is not a UrlManifest.
    musicInfo.asrFeatureManifest = (com.kwai.hisense.framework.model.feed.UrlManifest) parcel.readSerializable();
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "drmBgmTrackPath", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "coverUrl", parcel.readString());
    musicInfo.reverbSubType = parcel.readInt();
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "playCount", parcel.readInt());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMelMidiUrl", parcel.readString());
    // singDrmInfo comes before bgDrmInfo, exactly as in write.
    musicInfo.singDrmInfo = DrmInfo$$Parcelable.read(parcel, identityMap);
    musicInfo.hardLevel = parcel.readInt();
    musicInfo.hasMarkSing = parcel.readInt() == 1;
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "backingTrackUrl", parcel.readString());
    musicInfo.hotLyric = parcel.readString();
    musicInfo.bgDrmInfo = DrmInfo$$Parcelable.read(parcel, identityMap);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "isAccompany", parcel.readInt() == 1);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "name", parcel.readString());
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "originalSingUrl", parcel.readString());
    java.util.ArrayList<java.lang.String> lyricUrlList;
    int lyricUrlCount = parcel.readInt();
    if (lyricUrlCount < 0) {
      lyricUrlList = null;
    } else {
      lyricUrlList = new java.util.ArrayList<java.lang.String>(lyricUrlCount);
      for (int i = 0; i < lyricUrlCount; i++) {
        java.lang.String value;
        value = parcel.readString();
        lyricUrlList.add(value);
      }
    }
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricUrlList", lyricUrlList);
    java.util.ArrayList<java.lang.String> cryptMidMidiUrlList;
    int cryptMidMidiUrlCount = parcel.readInt();
    if (cryptMidMidiUrlCount < 0) {
      cryptMidMidiUrlList = null;
    } else {
      cryptMidMidiUrlList = new java.util.ArrayList<java.lang.String>(cryptMidMidiUrlCount);
      for (int i = 0; i < cryptMidMidiUrlCount; i++) {
        java.lang.String value;
        value = parcel.readString();
        cryptMidMidiUrlList.add(value);
      }
    }
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "cryptMidMidiUrlList", cryptMidMidiUrlList);
    InjectionUtil.setField(com.kwai.hisense.framework.model.music.MusicInfo.class, musicInfo, "lyricPath", parcel.readString());
    musicInfo.chainSeqEnd = parcel.readLong();
    musicInfo.cid = parcel.readString();
    // Registers the finished object under the key read from the parcel, so later back-references
    // with that key return it.
    identityMap.put(identity, musicInfo);
    return musicInfo;
  }

  /**
   * Returns the held instance itself, not a copy.
   */
  @Override public com.kwai.hisense.framework.model.music.MusicInfo getParcel() {
    return musicInfo;
  }
}
