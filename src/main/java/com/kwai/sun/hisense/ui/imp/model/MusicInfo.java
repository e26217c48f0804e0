/*
 * Gson-mapped song record. It holds server fields (ids, track, lyric and three encrypted MIDI
 * URLs, DRM info, a hot range), local paths filled in after download, and record-page state. Its
 * predicates decide what the UI offers: needStartVocalBgmSync checks local MIDI files, canTune
 * checks MIDI URLs, hashMusicUrl checks local track paths or DRM info, and the hot-part methods
 * test the hot range against a track length in milliseconds. tagInfo is transient, so Gson skips
 * it and getTagInfo builds a fallback.
 */
package com.kwai.sun.hisense.ui.imp.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver.HeadsetState;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.File;

public class MusicInfo extends BaseItem {

  @SerializedName("id")
  private String id;

  @SerializedName("name")
  private String name;

  @SerializedName("singer")
  private String singer;

  @SerializedName("uploader")
  private String uploader;

  @SerializedName("coverUrl")
  private String coverUrl;

  @SerializedName("playCount")
  private int playCount;

  @SerializedName("backingTrackurl")
  private String backingTrackUrl; //节奏

  @SerializedName("originalSingurl")
  private String originalSingUrl; // 完整

  @SerializedName("lyricUrl")
  private String lyricUrl;

  /**
   * The JSON keys differ from the field names: "muCryptMidi" fills the mel URL, "jmCryptMidi" the
   * json URL and "vdCryptMidi" the mid URL.
   */
  @SerializedName("muCryptMidi")
  private String cryptMelMidiUrl;

  @SerializedName("jmCryptMidi")
  private String cryptJsonMidiUrl;

  @SerializedName("vdCryptMidi")
  private String cryptMidMidiUrl;

  @SerializedName("cid")
  public String cid;

  @SerializedName("llsid")
  public String llsid;

  @SerializedName("bgDrmInfo")
  public DrmInfo bgDrmInfo;   //背景音drm信息

  @SerializedName("singDrmInfo")
  public DrmInfo singDrmInfo;   //歌声drm信息

  /**
   * These local paths have no serialized key of their own. MusicDownloadCache.decryptMusicMidi
   * reads cryptMidMidiPath and cryptMelMidiPath from them.
   */
  private String backingTrackPath; //节奏
  private String originalSingPath; //完整
  private String lyricPath;
  private String cryptMelMidiPath;
  private String cryptJsonMidiPath;
  private String cryptMidMidiPath;

  // drm文件下载后的本地地址
  private String drmBgmTrackPath; //节奏
  private String drmOriginalSingPath; //完整

  /**
   * Transient, so Gson neither reads nor writes it; it is set only through setTagInfo.
   */
  private transient MusicTagInfo tagInfo;

  // 高能区
  @SerializedName("hotLyric")
  public String hotLyric;
  /**
   * begin and end are compared against millisecond lengths in hasHot and hasHotPart.
   */
  @SerializedName("begin")
  private int hotBegin;
  @SerializedName("end")
  private int hotEnd;

  /**
   * Defaults to true; when it is false, hasHot reports no hot range whatever the bounds.
   */
  private boolean isAccompany = true;

  // What the record page's presenters (record/ktv/presenter) keep on the song for the take: sung
  // part, track and recorded audio.
  private boolean isHotPart;
  private int switchType;
  /** How the music came in; the link import sets 2. */
  private int type;
  private String recordAudioPath;
  private long recordAudioStart;
  private long recordAudioDuration;
  private int maxVolume;
  private HeadsetState headsetState;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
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

  public void setTagInfo(MusicTagInfo tagInfo) {
    this.tagInfo = tagInfo;
  }

  /**
   * When no tag is set, a new MusicTagInfo is built from name and singer on each call and not
   * stored.
   */
  public MusicTagInfo getTagInfo() {
    return tagInfo == null ? new MusicTagInfo(name, singer) : tagInfo;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public int getPlayCount() {
    return playCount;
  }

  public void setPlayCount(int playCount) {
    this.playCount = playCount;
  }

  public String getBackingTrackUrl() {
    return backingTrackUrl;
  }

  public void setBackingTrackUrl(String backingTrackUrl) {
    this.backingTrackUrl = backingTrackUrl;
  }

  public String getOriginalSingUrl() {
    return originalSingUrl;
  }

  public void setOriginalSingUrl(String originalSingUrl) {
    this.originalSingUrl = originalSingUrl;
  }

  public String getLyricUrl() {
    return lyricUrl;
  }

  public void setLyricUrl(String lyricUrl) {
    this.lyricUrl = lyricUrl;
  }

  public String getCryptMelMidiUrl() {
    return cryptMelMidiUrl;
  }

  public void setCryptMelMidiUrl(String cryptMelMidiUrl) {
    this.cryptMelMidiUrl = cryptMelMidiUrl;
  }

  public String getCryptJsonMidiUrl() {
    return cryptJsonMidiUrl;
  }

  public void setCryptJsonMidiUrl(String cryptJsonMidiUrl) {
    this.cryptJsonMidiUrl = cryptJsonMidiUrl;
  }

  public String getCryptMidMidiUrl() {
    return cryptMidMidiUrl;
  }

  public void setCryptMidMidiUrl(String cryptMidMidiUrl) {
    this.cryptMidMidiUrl = cryptMidMidiUrl;
  }

  public String getBackingTrackPath() {
    return backingTrackPath;
  }

  public void setBackingTrackPath(String backingTrackPath) {
    this.backingTrackPath = backingTrackPath;
  }

  public String getOriginalSingPath() {
    return originalSingPath;
  }

  public void setOriginalSingPath(String originalSingPath) {
    this.originalSingPath = originalSingPath;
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

  public String getLyricPath() {
    return lyricPath;
  }

  public void setLyricPath(String lyricPath) {
    this.lyricPath = lyricPath;
  }

  public String getCryptMelMidiPath() {
    return cryptMelMidiPath;
  }

  public void setCryptMelMidiPath(String cryptMelMidiPath) {
    this.cryptMelMidiPath = cryptMelMidiPath;
  }

  public String getCryptJsonMidiPath() {
    return cryptJsonMidiPath;
  }

  public void setCryptJsonMidiPath(String cryptJsonMidiPath) {
    this.cryptJsonMidiPath = cryptJsonMidiPath;
  }

  public String getCryptMidMidiPath() {
    return cryptMidMidiPath;
  }

  public void setCryptMidMidiPath(String cryptMidMidiPath) {
    this.cryptMidMidiPath = cryptMidMidiPath;
  }

  /**
   * True when the local .mid file, or failing that the .mel file, exists on disk; the json MIDI
   * path is not considered here.
   */
  public boolean needStartVocalBgmSync() {
    if (!TextUtils.isEmpty(cryptMidMidiPath) && new File(cryptMidMidiPath).exists()) {
      return true;
    }
    if (!TextUtils.isEmpty(cryptMelMidiPath) && new File(cryptMelMidiPath).exists()) {
      return true;
    }
    return false;
  }

  /**
   * Checks URLs, not downloads: a mid or json MIDI URL enables tuning, while a mel URL alone does
   * not.
   */
  public boolean canTune() {
    return !TextUtils.isEmpty(cryptMidMidiUrl) || !TextUtils.isEmpty(cryptJsonMidiUrl);
  }

  /**
   * True when either local track path is set or either DRM info is present; the remote URLs are
   * not checked.
   */
  public boolean hashMusicUrl() {
    return !TextUtils.isEmpty(backingTrackPath) || !TextUtils.isEmpty(originalSingPath)
        || bgDrmInfo != null || singDrmInfo != null;
  }

  public int getHotBegin() {
    return hotBegin;
  }

  /**
   * Clamps non-positive spans to 0, e.g. begin 5000 and end 3000 give 0.
   */
  public int getHotDuration() {
    int duration = hotEnd - hotBegin;
    if (duration <= 0) {
      return 0;
    } else {
      return duration;
    }
  }

  public void setHotBegin(int hotBegin) {
    this.hotBegin = hotBegin;
  }

  public int getHotEnd() {
    return hotEnd;
  }

  public void setHotEnd(int hotEnd) {
    this.hotEnd = hotEnd;
  }

  /**
   * The range must be longer than 10 s: begin 0 with end 10000 gives false, while end 10001 gives
   * true.
   */
  public boolean hasHot() {
    return hotBegin >= 0 && hotEnd > hotBegin && (hotEnd - hotBegin) > 10 * 1000 && isAccompany;
  }

  public void setAccompany(boolean accompany) {
    isAccompany = accompany;
  }

  public boolean isAccompany() {
    return isAccompany;
  }

  /**
   * Rejects an empty id and the id "0".
   */
  public boolean isValid() {
    return !TextUtils.isEmpty(getId()) && !getId().equals("0");
  }

  public boolean isHotPart() {
    return isHotPart;
  }

  public void setIsHotPart(boolean isHotPart) {
    this.isHotPart = isHotPart;
  }

  /**
   * Returns hotBegin widened to long.
   */
  public long getHotBeginTs() {
    return hotBegin;
  }

  /** The hot part fits the track only when it lies wholly inside the track's length. */
  public boolean hasHotPart(long durationMs) {
    // Example: begin 30000, end 60000 and a 50000 ms track give false because the end passes the
    // track.
    return getHotDuration() > 0 && hotBegin >= 0 && hotEnd <= durationMs;
  }

  /** Once the track's length is known: a hot part outside it or shorter than minMs is not sung. */
  public void checkHotPart(long durationMs, int minMs) {
    // Only ever clears isHotPart; it never sets it to true.
    if (!hasHotPart(durationMs) || getHotDuration() < minMs) {
      isHotPart = false;
    }
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getSwitchType() {
    return switchType;
  }

  public void setSwitchType(int switchType) {
    this.switchType = switchType;
  }

  public void setRecordAudioPath(String recordAudioPath) {
    this.recordAudioPath = recordAudioPath;
  }

  public void setRecordAudioStart(long recordAudioStart) {
    this.recordAudioStart = recordAudioStart;
  }

  public void setRecordAudioDuration(long recordAudioDuration) {
    this.recordAudioDuration = recordAudioDuration;
  }

  public void setMaxVolume(int maxVolume) {
    this.maxVolume = maxVolume;
  }

  public void setHeadsetState(HeadsetState headsetState) {
    this.headsetState = headsetState;
  }
}
