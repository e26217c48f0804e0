package com.zalmevik.framework.common.tools.filemanager;

import org.jetbrains.annotations.NotNull;

/**
 * 文件类型枚举
 *
 */
public enum WhaleFileType {
  //文件类型为空
  FILE_TYPE_NULL(""),
  //aac 文件
  AUDIO_TYPE_AAC(".aac"),
  //原唱歌曲文件
  SONG_TYPE_ORIGIN("origin"),
  //伴奏歌曲文件
  SONG_TYPE_ACCOMPANY("accompany"),
  //草稿中的伴奏pcm
  DRAFT_TYPE_ACCOMPANY_PCM("accompany_pcm"),
  //草稿中的人声pcm
  DRAFT_TYPE_VOCAL_PCM("vocal_pcm"),
  //草稿中编码后的人声aac
  DRAFT_TYPE_VOCAL_ENCODED_AAC("vocal_encoded_aac"),
  //视频背景movie
  DRAFT_TYPE_BKG_MOVIE("bkg_movie"),
  //草稿中的歌词
  DRAFT_TYPE_LYRIC("lyric"),
  //草稿中的序列化素材
  DRAFT_TYPE_SERIALIZE_MATERIAL("obj"),
  //草稿中的修复pcm
  DRAFT_TYPE_REPAIR_PCM("repair_pcm"),
  //asr temp文件
  DRAFT_TYPE_ASR_TEMP("asr_temp"),
  //board play pcm 文件
  DRAFT_TYPE_JING_BAND_PCM("board_play_pcm"),
  //不想被媒体扫描到
  FILE_NO_MEDIA(".nomedia"),
  //保存的歌词文件
  FILE_TYPE_LRC("lrc"),
  //保存的mp3文件
  FILE_TYPE_MP3("mp3"),
  //保存的mp4文件
  FILE_TYPE_MP4("mp4"),
  //保存的wav文件
  FILE_TYPE_WAV("wav"),
  //保存的aac文件
  FILE_TYPE_AAC("aac"),
  //图片文件
  FILE_TYPE_PNG("png"),
  //图片文件
  FILE_TYPE_JPG("jpg"),
  //未经编码的音频数据
  FILE_TYPE_PCM("pcm"),
  //保存的m4a文件
  FILE_TYPE_M4A("m4a"),
  //保存的vocal wave文件
  FILE_TYPE_VOCAL_WAVE("vw"),
  //乐谱
  FILE_TYPE_MIDI("mj"),
  //保存的asr文件
  FILE_TYPE_ASR("asr"),
  //保存的节奏文件
  FILE_TYPE_RHYTHM_FILE("rhythm"),
  // zip 压缩包
  FILE_TYPE_ZIP("zip"),
  //pats 文件
  FILE_TYPE_PATS("pats"),
  //band 文件
  FILE_TYPE_JING_BAND("band");

  /**
   * Some values start with a dot (AUDIO_TYPE_AAC, FILE_NO_MEDIA) and the rest do not, so code
   * joining a name with a value must know which form it holds.
   */
  @NotNull public final  String abbreviation;

  /**
   * Every constant sets its value here; the field is final and never changes.
   */
  WhaleFileType(String abbreviation) {
    this.abbreviation = abbreviation;
  }

  @NotNull
  public final String getAbbreviation() {
    return abbreviation;
  }
}
