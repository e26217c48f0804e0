/*
 * Models one song as the server describes it, mapped from JSON keys through Gson annotations and
 * carried between components through MusicInfo$$Parcelable. It pairs remote URLs and URL lists
 * with local file paths for the backing track, original vocal, lyrics and two kinds of MIDI.
 * Derived getters compute highlight and chorus windows, capped by karableSec when a singing time
 * limit applies, and report whether the song can be tuned, is valid, has MIDI on disk or has
 * playable audio. Several of these methods first ask PatchProxy and return its result whenever it
 * is not the PatchProxyResult.class sentinel.
 */
package com.zalmevik.framework.common.model.music;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.produce.InstrumentalTemplateInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

import app.util6.CollectionUtils2;

@Parcel
public class MusicInfo extends BaseItem {
  public static final int LEVEL_EASY = 1; // 简单
  public static final int LEVEL_HARD = 2; // 困难

  /**
   * isValid rejects an id that is null, empty or exactly "0".
   */
  @SerializedName("id")
  public String id;

  @SerializedName("name")
  public String name;

  @SerializedName("singer")
  public String singer;

  @SerializedName("coverUrl")
  public String coverUrl;

  @SerializedName("blurBgUrl")
  public String blurBgUrl;

  @SerializedName("recoReason")
  public String recoReason;

  /**
   * The JSON key uses a lower-case u in backingTrackurl, unlike the field name. Gson matches keys
   * exactly, so the annotation string, not the field name, decides what is read.
   */
  @SerializedName("backingTrackurl")
  public String backingTrackUrl; // 伴奏背景音

  @SerializedName("backingTrackurlList")
  public List<String> backingTrackUrlList;

  public String backingTrackPath; // 伴奏背景音文件路径

  @SerializedName("originalSingurl")
  public String originalSingUrl; // 原唱人声文件地址

  @SerializedName("originalSingurlList")
  public List<String> originalSingUrlList;

  public String originalSingPath; // 原唱人声文件路径

  @SerializedName("bgDrmInfo")
  public com.kwai.hisense.framework.model.music.DrmInfo bgDrmInfo;

  @SerializedName("singDrmInfo")
  public com.kwai.hisense.framework.model.music.DrmInfo singDrmInfo;

  @SerializedName("lyricUrl")
  public String lyricUrl; // 歌词文件

  @SerializedName("lyricUrlList")
  public List<String> lyricUrlList;

  public String lyricPath; // 歌词文件路径

  public String asrSourcePath; // Asr assets data source path

  public String duetFeedPath;
  public String duetFeedFillPath;

  @SerializedName("playCount")
  public int playCount; // 歌曲播放次数

  @Transient public long singBegin;
  @Transient public long singEnd;

  public int bgmM4AFirstFramePts;

  public int singM4AFirstFramePts;

  @SerializedName("ksMusicId")
  public String ksMusicId;

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  @SerializedName("duration")
  public long duration;

  @SerializedName("cid")
  public String cid;
  @SerializedName("musicRecognizeContext")
  public String musicRecognizeContext;

  /**
   * The JSON key kRecordVisualConfig fills styleConfigModel, and the parcel carries it through
   * Java serialisation.
   */
  @SerializedName("kRecordVisualConfig")
  public KtvResourceConfig styleConfigModel;

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @SerializedName("version")
  public String version;


  public String getDuetFeedPath() {
    return duetFeedPath;
  }

  public void setDuetFeedPath(String duetFeedPath) {
    this.duetFeedPath = duetFeedPath;
  }

  public String getDuetFeedFillPath() {
    return duetFeedFillPath;
  }

  public void setDuetFeedFillPath(String duetFeedFillPath) {
    this.duetFeedFillPath = duetFeedFillPath;
  }

  public String getAsrSourcePath() {
    return asrSourcePath;
  }

  public void setAsrSourcePath(String asrSourcePath) {
    this.asrSourcePath = asrSourcePath;
  }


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

  public List<String> getLyricUrlList() {
    return lyricUrlList;
  }

  public void setLyricUrlList(List<String> lyricUrlList) {
    this.lyricUrlList = lyricUrlList;
  }

  public List<String> getOriginalSingUrlList() {
    return originalSingUrlList;
  }

  public void setOriginalSingUrlList(List<String> originalSingUrlList) {
    this.originalSingUrlList = originalSingUrlList;
  }

  public List<String> getBackingTrackUrlList() {
    return backingTrackUrlList;
  }

  public void setBackingTrackUrlList(List<String> backingTrackUrlList) {
    this.backingTrackUrlList = backingTrackUrlList;
  }

  public String getSinger() {
    return singer;
  }

  public void setSinger(String singer) {
    this.singer = singer;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public String getOriginalSingPath() {
    return originalSingPath;
  }

  public void setOriginalSingPath(String originalSingPath) {
    this.originalSingPath = originalSingPath;
  }

  public String getLyricPath() {
    return lyricPath;
  }

  public void setLyricPath(String lyricPath) {
    this.lyricPath = lyricPath;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public String getUploader() {
    return uploader;
  }

  public void setUploader(String uploader) {
    this.uploader = uploader;
  }

  @SerializedName("uploader")
  public String uploader;

  public String getBackingTrackUrl() {
    return backingTrackUrl;
  }

  public void setBackingTrackUrl(String backingTrackUrl) {
    this.backingTrackUrl = backingTrackUrl;
  }

  public String getBackingTrackPath() {
    return backingTrackPath;
  }

  public void setBackingTrackPath(String backingTrackPath) {
    this.backingTrackPath = backingTrackPath;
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

  public int getPlayCount() {
    return playCount;
  }

  public void setPlayCount(int playCount) {
    this.playCount = playCount;
  }

  public boolean isAccompany() {
    return isAccompany;
  }

  public void setAccompany(boolean accompany) {
    isAccompany = accompany;
  }

  /**
   * Defaults to true for objects built with new MusicInfo(). A parcel read then overwrites it with
   * the stored value.
   */
  public boolean isAccompany = true;

  @SerializedName("activityInfo")
  public ActivityInfo activityInfo;

  public InstrumentalTemplateInfo instrumentalTemplateInfo;

  @SerializedName("muCryptMidi")
  public String cryptMelMidiUrl;//对应 获取vdCryptMidiUrl 失败时,候选的音符list

  @SerializedName("muCryptMidiList")
  public List<String> cryptMelMidiUrlList;

  /**
   * This local path and cryptMidMidiPath are the two files that midiFileIsReady checks on disk.
   */
  public String cryptMelMidiPath;

  @SerializedName("vdCryptMidi")
  public String cryptMidMidiUrl;

  @SerializedName("vdCryptMidiList")
  public List<String> cryptMidMidiUrlList;

  public String cryptMidMidiPath;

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

  public String getCryptMelMidiPath() {
    return cryptMelMidiPath;
  }

  public void setCryptMelMidiPath(String cryptMelMidiPath) {
    this.cryptMelMidiPath = cryptMelMidiPath;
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

  public String getCryptMidMidiPath() {
    return cryptMidMidiPath;
  }

  public void setCryptMidMidiPath(String cryptMidMidiPath) {
    this.cryptMidMidiPath = cryptMidMidiPath;
  }

  @SerializedName("hotLyric")
  public String hotLyric;

  @SerializedName("overtLyric")
  public String overtLyric;

  /**
   * The JSON keys begin and end fill hotBegin and hotEnd, the highlight window used by
   * getHotDuration and getHotEnd.
   */
  @SerializedName("begin")
  public int hotBegin;

  @SerializedName("solmelixBegin")
  public int solmelixBegin;//合唱时间开始 ms
  /**
   * Returns solmelixBegin unchanged; only the end of the chorus window is capped, in
   * getDuetHotEnd.
   */
  public int getDuetHotBegin() {
    return solmelixBegin;
  }

  @SerializedName("end")
  public int hotEnd;

  @SerializedName("solmelixEnd")
  public int solmelixEnd;//合唱时间结束 ms
  /**
   * Same cap as getHotEnd, but measured from solmelixBegin. With karableSec 30, solmelixBegin 5000 and
   * solmelixEnd 90000, the result is 29000. Any result from PatchProxy other than the
   * PatchProxyResult.class sentinel replaces the computed value.
   */
  public int getDuetHotEnd() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (isDurationLimitMusic()) {
      return (int) Math.min(solmelixBegin + getLimitMusicDuration(), solmelixEnd);
    } else {
      return solmelixEnd;
    }
  }

  public void setHotBegin(int hotBegin) {
    this.hotBegin = hotBegin;
  }

  public void setHotEnd(int hotEnd) {
    this.hotEnd = hotEnd;
  }

  /**
   * Measured from the raw hotEnd, not the capped getHotEnd, and negative spans clamp to 0. For
   * example, hotBegin 10000 and hotEnd 8000 give 0.
   */
  public int getHotDuration() {
    int hotDuration = hotEnd - hotBegin;
    return hotDuration <= 0 ? 0 : hotDuration;
  }

  public int getHotBegin() {
    return hotBegin;
  }

  /**
   * Caps the highlight end at hotBegin plus getLimitMusicDuration when karableSec is positive.
   * With karableSec 20, hotBegin 30000 and hotEnd 80000, the limit is 14000 and the result is
   * 44000. With karableSec 6 or less, the limit is 0 or below, so the result falls at or before
   * hotBegin.
   */
  public int getHotEnd() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (isDurationLimitMusic()) {
      return (int) Math.min(hotBegin + getLimitMusicDuration(), hotEnd);
    } else {
      return hotEnd;
    }
  }

  /**
   * Returns hotEnd with no karableSec cap and no PatchProxy lookup.
   */
  public int getHotEndWithoutLimit() {
    return hotEnd;
  }

  /**
   * These three lists share the DuetGroup type, and each is parcelled element by element.
   */
  @SerializedName("solmelixGroups")
  public ArrayList<DuetGroup> solmelixGroups;  //合唱歌曲分组

  @SerializedName("duetGroups")
  public ArrayList<DuetGroup> duetGroups;  //合唱歌曲分组

  @SerializedName("lyricSplitGroups")
  public ArrayList<DuetGroup> lyricSplitGroups;  //歌词拆行分组

  /**
   * Has no JSON key annotation but is still carried by the parcel.
   */
  public List<LyricGroupInfo> lyricGroupInfo;

  @SerializedName("valid")
  public int valid;

  @SerializedName("karable")
  public boolean karable = true;//是否清唱

  @SerializedName("tip")
  public String karaReason;  //不可清唱提示文字

  /**
   * Any value above 0 switches on the duration cap through isDurationLimitMusic.
   */
  @SerializedName("karableSec")
  public int karableSec;  //限制演唱时长，单位秒

  /**
   * One time range of a grouped song: a begin and end time, a group number and a role name. It is
   * parsed from JSON and copied into parcels through Java serialisation.
   */
  public static class DuetGroup extends BaseItem {

    /**
     * Accepts either beginTime or startTimeMs from JSON, and likewise endTime or endTimeMs below.
     */
    @SerializedName(value = "beginTime", alternate = "startTimeMs")
    public long beginTime;  //合唱歌曲分组开始

    @SerializedName(value = "endTime", alternate = "endTimeMs")
    public long endTime;  //合唱歌曲分组结束

    @SerializedName("group")
    public int group;  //合唱歌曲分组

    @SerializedName(value = "roleName")
    public String roleName;  //合唱歌曲分组唱段名称

    public ArrayList<Integer> lyricIndexList;//本组歌词的索引

    /**
     * lyricIndexList is left out of the text.
     */
    @Override
    public String toString() {
      Object result = PatchProxy.apply(null, this, DuetGroup.class, "1");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return "DuetGroup{" +
          "beginTime=" + beginTime +
          ", endTime=" + endTime +
          ", group=" + group +
          ", roleName=" + roleName +
          '}';
    }
  }

  /**
   * True when cryptMidMidiUrl is neither null nor empty. The MIDI list and the local path are not
   * consulted.
   */
  public boolean canTune() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return !TextUtils.isEmpty(cryptMidMidiUrl);
  }

  /**
   * Without patch results, canTuneStrict and canTuneScore split canTune by vdCryptMidiType: zero
   * selects this one, any other value selects canTuneScore, so at most one of them is true.
   */
  public boolean canTuneStrict() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return canTune() && vdCryptMidiType == 0;
  }

  public boolean canTuneScore() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return canTune() && vdCryptMidiType != 0;
  }

  /**
   * getId() is called twice, and the null check comes first, so equals never runs on null.
   */
  public boolean isValid() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return !TextUtils.isEmpty(getId()) && !getId().equals("0");
  }

  // 任一音符文件存在即视为就绪
  public boolean midiFileIsReady() {
    Object result = PatchProxy.apply(null, this, MusicInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // cryptMidMidiPath is tried before cryptMelMidiPath, and each check reads the file system, so
    // calling this on the main thread touches disk.
    if (!TextUtils.isEmpty(cryptMidMidiPath) && new File(cryptMidMidiPath).exists()) {
      return true;
    } else if (!TextUtils.isEmpty(cryptMelMidiPath) && new File(cryptMelMidiPath).exists()) {
      return true;
    }
    return false;
  }

  public boolean hasMarkSing = false;

  @SerializedName("materialType")
  public int materialType;

  @SerializedName("llsid")
  public String llsid;

  /**
   * Zero or non-zero decides between canTuneStrict and canTuneScore.
   */
  @SerializedName("vdCryptMidiType")
  public int vdCryptMidiType;

  public int hardLevel;

  @SerializedName("soundBeautifySlices")
  public List<Slice> soundBeautifySlices;

  @SerializedName("tuneAlignOffset")
  public long tuneAlignOffset;

  @SerializedName("asrFeatureManifest")
  public UrlManifest asrFeatureManifest;

  @SerializedName("playable")
  public boolean playable = true;

  @SerializedName("noCopyright")
  public boolean noCopyright = false;

  @SerializedName("namePlaceHolder")
  public String namePlaceHolder;

  @SerializedName("singerPlaceHolder")
  public String singerPlaceHolder;

  /**
   * Has no JSON key and is independent of the int hotBegin and hotEnd; getHotEnd never reads these
   * long fields.
   */
  public long longHotBegin; //开始时间ms

  public long longHotEnd; //结束时间ms

  public long getLongHotBegin() {
    return longHotBegin;
  }

  public long getLongHotEnd() {
    return longHotEnd;
  }

  @SerializedName("reverbType")
  public int reverbType; //混响风格类型

  @SerializedName("reverbSubType")
  public int reverbSubType; //方言风格

  @SerializedName("showAiGalleryTab")
  public boolean showAiGalleryTab;

  @SerializedName("dubbingInfo")
  public VoiceActing voiceActing;

  public boolean supportSoundBeautify;   //是否启用美声 true为启用

  public long chainSeqEnd;

  public static class VoiceActing extends BaseItem {

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("videoSize")
    public String videoSize;

    @SerializedName("videoDuration")
    public String videoDuration;

    @SerializedName("categoryLevel1")
    public String categoryLevel1;

    @SerializedName("categoryLevel2")
    public List<String> categoryLevel2;

    @SerializedName("videoUrlList")
    public List<String> videoUrlList;

    @SerializedName("roles")
    public List<Role> roles;

    // 同时兼容字段名 voiceActGroup
    @SerializedName(value = "dubbingGroups", alternate = "voiceActGroup")
    public ArrayList<DuetGroup> dubbingGroups;

    @SerializedName("toneCategories")
    public List<String> toneCategories;

    public String videoPath;

    public static class Role extends BaseItem {
      @SerializedName("name")
      public String name;

      @SerializedName("gender")
      public int gender;
    }
  }

  public static class Slice extends BaseItem {
    @SerializedName("startTime")
    public int startTime;

    @SerializedName("endTime")
    public int endTime;

  }

  public boolean isDurationLimitMusic() {
    return karableSec > 0;
  }

  /**
   * Integer division truncates, so 45500 ms stores 45. getLimitMusicDuration then returns 39000,
   * not the value passed in.
   */
  public void setLimitMusicDuration(int limitMs) {
    karableSec = limitMs / 1000;
  }

  /**
   * The 1000L literal makes the multiplication long. karableSec 30 gives 30000 minus 6000, which
   * is 24000.
   */
  public long getLimitMusicDuration() {
    return karableSec * 1000L - 6000L;
  }

  /**
   * A non-empty local backing track or original vocal path is enough on its own. Remote backing
   * track URLs count only when checkUrl is true. For example, with only backingTrackUrlList filled
   * and checkUrl false, the result is false.
   */
  public boolean hashMusicUrl(boolean checkUrl) {
    // The PatchProxy lookup runs only when isSupport reports MusicInfo as patchable; otherwise the
    // code goes straight to the field checks.
    if (PatchProxy.isSupport(MusicInfo.class)) {
      Object result = PatchProxy.applyOneRefs(checkUrl, this, MusicInfo.class, "5");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    return !TextUtils.isEmpty(backingTrackPath) ||
            !TextUtils.isEmpty(originalSingPath) ||
            ((!TextUtils.isEmpty(backingTrackUrl) || !CollectionUtils2.isListEmpty(backingTrackUrlList)) && checkUrl);
  }
}
