/*
 * Describes one music item. Server JSON maps onto its fields through Gson SerializedName keys, and
 * several path fields without keys sit beside them; midiFileIsReady checks the two MIDI paths as
 * files on disk. The Parceler Parcel annotation pairs it with MusicInfo$$Parcelable, which copies
 * every field except the two Transient ones. isValid, midiFileIsReady, canTune and hashMusicUrl
 * each test a different mix of id, remote URL, local path and DRM fields, so which check fits
 * depends on whether the data is still remote or already on disk.
 */
package com.kwai.hisense.framework.model.music;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.kwai.hisense.framework.model.feed.UrlManifest;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.File;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

/**
 * Parceler builds and fills this class field by field, so every persisted field must stay readable
 * under its current name.
 */
@Parcel
public class MusicInfo extends BaseItem {
  public static final int LEVEL_EASY = 1;
  public static final int LEVEL_HARD = 2;
  @SerializedName("id")
  public String id;
  @SerializedName("name")
  public String name;
  /**
   * Several JSON keys differ from their field names: tip fills karaReason, begin and end fill
   * hotBegin and hotEnd, the track keys spell url in lower case, and vdCryptMidi and muCryptMidi
   * fill the Mid and Mel MIDI URLs. A Java rename keeps Gson working but breaks the reflective
   * name strings in MusicInfo$$Parcelable.
   */
  @SerializedName("tip")
  public String karaReason;
  @SerializedName("singer")
  public String singer;
  @SerializedName("uploader")
  public String uploader;
  @SerializedName("duration")
  public long duration;
  @SerializedName("coverUrl")
  public String coverUrl;
  @SerializedName("lyricUrl")
  public String lyricUrl;
  @SerializedName("lyricUrlList")
  public List<String> lyricUrlList;
  @SerializedName("backingTrackurl")
  public String backingTrackUrl;
  @SerializedName("backingTrackurlList")
  public List<String> backingTrackUrlList;
  @SerializedName("originalSingurl")
  public String originalSingUrl;
  @SerializedName("originalSingurlList")
  public List<String> originalSingUrlList;
  @SerializedName("vdCryptMidi")
  public String cryptMidMidiUrl;
  @SerializedName("vdCryptMidiList")
  public List<String> cryptMidMidiUrlList;
  @SerializedName("muCryptMidi")
  public String cryptMelMidiUrl;
  @SerializedName("muCryptMidiList")
  public List<String> cryptMelMidiUrlList;
  /**
   * With no SerializedName, Gson matches these by field name. midiFileIsReady treats
   * cryptMelMidiPath and cryptMidMidiPath as file-system paths.
   */
  public String cryptMelMidiPath;
  public String cryptMidMidiPath;
  public String lyricPath;
  public String backingTrackPath;
  public String originalSingPath;
  /**
   * 版本号
   */
  @SerializedName("version")
  public String version;
  @SerializedName("playCount")
  public int playCount;
  /**
   * getHotDuration derives its result as hotEnd minus hotBegin.
   */
  @SerializedName("begin")
  public int hotBegin;
  @SerializedName("end")
  public int hotEnd;
  @SerializedName("hotLyric")
  public String hotLyric;
  @SerializedName("overtLyric")
  public String overtLyric;
  @SerializedName("recoReason")
  public String recoReason;
  /**
   * Defaults to true. Gson builds the object with the no-arg constructor, so the value stays true
   * when the key is absent from the JSON.
   */
  @SerializedName(value = "karable")
  public boolean karable = true;
  /**
   * A plain int that isValid does not read; isValid checks the id instead.
   */
  @SerializedName("valid")
  public int valid;
  @SerializedName(value = "reverbType")
  public int reverbType;
  @SerializedName("reverbSubType")
  public int reverbSubType;
  @SerializedName("tuneAlignOffset")
  public long tuneAlignOffset;
  @SerializedName("activityInfo")
  public ActivityInfo activityInfo;
  @SerializedName("bgDrmInfo")
  public DrmInfo bgDrmInfo;
  @SerializedName("singDrmInfo")
  public DrmInfo singDrmInfo;
  public String drmOriginalSingPath;
  public String drmBgmTrackPath;
  /**
   * Starts as true and has no SerializedName, so Gson looks for a JSON key named isAccompany.
   */
  public boolean isAccompany = true;
  public String asrSourcePath;
  public long chainSeqEnd;
  public int hardLevel;
  public boolean hasMarkSing = false;
  @SerializedName(value = "llsid")
  public String llsid;
  @SerializedName("asrFeatureManifest")
  public UrlManifest asrFeatureManifest;
  /**
   * Parceler's Transient keeps singBegin and singEnd out of the parcel, so both come back as 0
   * after a round trip.
   */
  @Transient
  public long singBegin;
  @Transient
  public long singEnd;
  @SerializedName(value = "cid")
  public String cid;

  /**
   * MusicInfo$$Parcelable.read calls this before filling the fields, and the field defaults
   * declared above come from it.
   */
  public MusicInfo() {
  }

  public String getAsrSourcePath() {
    return asrSourcePath;
  }

  public void setAsrSourcePath(String asrSourcePath) {
    this.asrSourcePath = asrSourcePath;
  }

  public String getBackingTrackPath() {
    return backingTrackPath;
  }

  public void setBackingTrackPath(String backingTrackPath) {
    this.backingTrackPath = backingTrackPath;
  }

  public String getBackingTrackUrl() {
    return backingTrackUrl;
  }

  public void setBackingTrackUrl(String backingTrackUrl) {
    this.backingTrackUrl = backingTrackUrl;
  }

  public List<String> getBackingTrackUrlList() {
    return backingTrackUrlList;
  }

  public void setBackingTrackUrlList(List<String> backingTrackUrlList) {
    this.backingTrackUrlList = backingTrackUrlList;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public String getCryptMelMidiPath() {
    return cryptMelMidiPath;
  }

  public void setCryptMelMidiPath(String cryptMelMidiPath) {
    this.cryptMelMidiPath = cryptMelMidiPath;
  }

  public String getCryptMelMidiUrl() {
    return cryptMelMidiUrl;
  }

  public void setCryptMelMidiUrl(String cryptMelMidiUrl) {
    this.cryptMelMidiUrl = cryptMelMidiUrl;
  }

  public List<String> getCryptMelMidiUrlList() {
    return cryptMelMidiUrlList;
  }

  public void setCryptMelMidiUrlList(List<String> cryptMelMidiUrlList) {
    this.cryptMelMidiUrlList = cryptMelMidiUrlList;
  }

  public String getCryptMidMidiPath() {
    return cryptMidMidiPath;
  }

  public void setCryptMidMidiPath(String cryptMidMidiPath) {
    this.cryptMidMidiPath = cryptMidMidiPath;
  }

  public String getCryptMidMidiUrl() {
    return cryptMidMidiUrl;
  }

  public void setCryptMidMidiUrl(String cryptMidMidiUrl) {
    this.cryptMidMidiUrl = cryptMidMidiUrl;
  }

  public List<String> getCryptMidMidiUrlList() {
    return cryptMidMidiUrlList;
  }

  public void setCryptMidMidiUrlList(List<String> cryptMidMidiUrlList) {
    this.cryptMidMidiUrlList = cryptMidMidiUrlList;
  }

  public String getDrmBgmTrackPath() {
    return drmBgmTrackPath;
  }

  public void setDrmBgmTrackPath(String drmBgmTrackPath) {
    this.drmBgmTrackPath = drmBgmTrackPath;
  }

  public String getDrmOriginalSingPath() {
    return drmOriginalSingPath;
  }

  public void setDrmOriginalSingPath(String drmOriginalSingPath) {
    this.drmOriginalSingPath = drmOriginalSingPath;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public int getHotBegin() {
    return hotBegin;
  }

  public void setHotBegin(int hotBegin) {
    this.hotBegin = hotBegin;
  }

  /**
   * Clamps to 0 when end is not after begin. For example begin 30000 and end 45000 give 15000,
   * while begin 45000 and end 30000 give 0.
   */
  public int getHotDuration() {
    int duration = hotEnd - hotBegin;
    return duration <= 0 ? 0 : duration;
  }

  public int getHotEnd() {
    return hotEnd;
  }

  public void setHotEnd(int hotEnd) {
    this.hotEnd = hotEnd;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public boolean isValid() {
    // A null, empty or exactly "0" id is invalid. Only the literal "0" is compared, so "00" counts
    // as valid.
    return !TextUtils.isEmpty(getId()) && !getId().equals("0");
  }

  public String getLyricPath() {
    return lyricPath;
  }

  public void setLyricPath(String lyricPath) {
    this.lyricPath = lyricPath;
  }

  public String getLyricUrl() {
    return lyricUrl;
  }

  public void setLyricUrl(String lyricUrl) {
    this.lyricUrl = lyricUrl;
  }

  public List<String> getLyricUrlList() {
    return lyricUrlList;
  }

  public void setLyricUrlList(List<String> lyricUrlList) {
    this.lyricUrlList = lyricUrlList;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOriginalSingPath() {
    return originalSingPath;
  }

  public void setOriginalSingPath(String originalSingPath) {
    this.originalSingPath = originalSingPath;
  }

  public String getOriginalSingUrl() {
    return originalSingUrl;
  }

  public void setOriginalSingUrl(String originalSingUrl) {
    this.originalSingUrl = originalSingUrl;
  }

  public List<String> getOriginalSingUrlList() {
    return originalSingUrlList;
  }

  public void setOriginalSingUrlList(List<String> originalSingUrlList) {
    this.originalSingUrlList = originalSingUrlList;
  }

  public int getPlayCount() {
    return playCount;
  }

  public void setPlayCount(int playCount) {
    this.playCount = playCount;
  }

  public String getSinger() {
    return singer;
  }

  public void setSinger(String singer) {
    this.singer = singer;
  }

  public String getUploader() {
    return uploader;
  }

  public void setUploader(String uploader) {
    this.uploader = uploader;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public boolean isAccompany() {
    return isAccompany;
  }

  public void setAccompany(boolean accompany) {
    isAccompany = accompany;
  }

  /**
   * local檢查midi是否下載
   */
  public boolean midiFileIsReady() {
    // True when either MIDI path is non-empty and names an existing file; the Mid path is tried
    // first and one match is enough. The file system is queried on every call.
    return (!TextUtils.isEmpty(cryptMidMidiPath) && new File(cryptMidMidiPath).exists())
        || (!TextUtils.isEmpty(cryptMelMidiPath) && new File(cryptMelMidiPath).exists());
  }

  /**
   * @return Whether is supported tune.
   */
  public boolean canTune(boolean isOpen) {
    // A false isOpen always wins. Otherwise the answer rests only on a non-empty cryptMidMidiUrl,
    // not on its downloaded path or on cryptMelMidiUrl.
    if (!isOpen) {
      return false;
    }
    return !TextUtils.isEmpty(cryptMidMidiUrl);
  }

  public boolean hashMusicUrl() {
    // True if the backing-track path or original-sing path is non-empty, or if either DrmInfo is
    // set. Unlike midiFileIsReady, it does not check that the files exist, and it ignores the URL
    // fields.
    return !TextUtils.isEmpty(getBackingTrackPath()) || !TextUtils
        .isEmpty(getOriginalSingPath()) || bgDrmInfo != null || singDrmInfo != null;
  }
}
