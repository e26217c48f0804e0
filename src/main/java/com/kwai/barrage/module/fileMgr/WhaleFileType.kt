/*
 * File kinds, each with the abbreviation managers use as an extension or name.
 * WhaleAudioFileManager puts it after the id and a dot, while BaseFileManager uses FILE_NO_MEDIA's
 * value directly as the file name. Most abbreviations have no leading dot; AUDIO_TYPE_AAC and
 * FILE_NO_MEDIA do.
 */
package com.kwai.barrage.module.fileMgr

public enum class WhaleFileType(val abbreviation: String) {
    FILE_TYPE_NULL(""),
    /**
     * Its leading dot means buildFileName in WhaleAudioFileManager would produce "abc..aac" for id
     * "abc".
     */
    AUDIO_TYPE_AAC(".aac"),

    SONG_TYPE_ORIGIN("origin"), //原始音频
    SONG_TYPE_ACCOMPANY("accompany"),   //伴奏音频

    DRAFT_TYPE_ACCOMPANY_PCM("accompany_pcm"),
    DRAFT_TYPE_VOCAL_PCM("vocal_pcm"),
    DRAFT_TYPE_VOCAL_ENCODED_AAC("vocal_encoded_aac"),
    DRAFT_TYPE_BKG_MOVIE("bkg_movie"),
    DRAFT_TYPE_LYRIC("lyric"),
    DRAFT_TYPE_SERIALIZE_MATERIAL("obj"),
    DRAFT_TYPE_REPAIR_PCM("repair_pcm"),
    DRAFT_TYPE_ASR_TEMP("asr_temp"),
    DRAFT_TYPE_JING_BAND_PCM("board_play_pcm"),
    /**
     * Used whole as the file name, giving "<dir>/.nomedia".
     */
    FILE_NO_MEDIA(".nomedia"),


    FILE_TYPE_LRC("lrc"),
    FILE_TYPE_MP3("mp3"),
    FILE_TYPE_MP4("mp4"),
    FILE_TYPE_WAV("wav"),
    FILE_TYPE_AAC("aac"),
    FILE_TYPE_PNG("png"),
    FILE_TYPE_JPG("jpg"),
    FILE_TYPE_PCM("pcm"),

    FILE_TYPE_M4A("m4a"),
    FILE_TYPE_VOCAL_WAVE("vw"),
    FILE_TYPE_MIDI("mj"),
    FILE_TYPE_ASR("asr"),

    FILE_TYPE_RHYTHM_FILE("rhythm"),

    FILE_TYPE_ZIP("zip"),

    FILE_TYPE_PATS("pats"),

    FILE_TYPE_JING_BAND("band")

}
