/*
 * Enumerates file kinds, each tied to one string in abbreviation. The strings fall into groups: a
 * dotted extension, name stems for song and draft files, the Android .nomedia marker that keeps
 * media scanners out of a folder, and bare suffixes with no dot.
 */
package com.zalmevik.framework.common.tools.filemanager

enum class WhaleFileType(val abbreviation: String) {
    //文件名：
    FILE_TYPE_NULL(""),

    //文件类型：
    AUDIO_TYPE_AAC(".aac"),

    //通用文件：
    SONG_TYPE_ORIGIN("origin"),
    SONG_TYPE_ACCOMPANY("accompany"),
    DRAFT_TYPE_ACCOMPANY_PCM("accompany_pcm"),
    DRAFT_TYPE_VOCAL_PCM("vocal_pcm"),
    DRAFT_TYPE_VOCAL_ENCODED_AAC("vocal_encoded_aac"),
    DRAFT_TYPE_BKG_MOVIE("bkg_movie"),
    DRAFT_TYPE_LYRIC("lyric"),
    /**
     * Abbreviation obj does not follow the constant's name, unlike the neighbouring draft entries.
     */
    DRAFT_TYPE_SERIALIZE_MATERIAL("obj"),
    DRAFT_TYPE_REPAIR_PCM("repair_pcm"),
    DRAFT_TYPE_ASR_TEMP("asr_temp"),
    /**
     * Stored string board_play_pcm differs from the constant name.
     */
    DRAFT_TYPE_JING_BAND_PCM("board_play_pcm"),

    //媒体扫描
    FILE_NO_MEDIA(".nomedia"),

    //文件后缀类型：
    FILE_TYPE_LRC("lrc"),
    FILE_TYPE_MP3("mp3"),
    FILE_TYPE_MP4("mp4"),
    FILE_TYPE_WAV("wav"),
    /**
     * Same suffix as AUDIO_TYPE_AAC, but without its leading dot.
     */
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
    FILE_TYPE_JING_BAND("band"),
}
