/*
 * Lists the kinds of file the managers handle. buildFileName in each manager appends the
 * abbreviation after the id and a dot, so the abbreviation acts as the file's suffix. Most entries
 * are plain format extensions, while the DRAFT and SONG entries use descriptive words instead.
 */
package com.zalmevik.framework.common.tools.barrage.module.fileMgr

enum class WhaleFileType(val abbreviation: String) {
    FILE_TYPE_NULL(""),
    AUDIO_TYPE_AAC(".aac"),
    SONG_TYPE_ORIGIN("origin"),
    SONG_TYPE_ACCOMPANY("accompany"), // 歌曲的伴奏部分
    DRAFT_TYPE_ACCOMPANY_PCM("accompany_pcm"), // 歌曲的伴奏部分解码后的PCM数据
    DRAFT_TYPE_VOCAL_PCM("vocal_pcm"), // 歌曲的人声部分解码后的PcM数据
    DRAFT_TYPE_VOCAL_ENCODED_AAC("vocal_encoded_aac"),
    DRAFT_TYPE_BKG_MOVIE("bkg_movie"),
    DRAFT_TYPE_LYRIC("lyric"),
    DRAFT_TYPE_SERIALIZE_MATERIAL("obj"),
    DRAFT_TYPE_REPAIR_PCM("repair_pcm"),
    DRAFT_TYPE_ASR_TEMP("asr_temp"),
    DRAFT_TYPE_JING_BAND_PCM("board_play_pcm"),
    /**
     * A file named .nomedia in a folder tells Android's media scanner to skip that folder.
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
