/*
 * Directory kinds, each carrying the subfolder name a manager appends to its base directory, as
 * WhaleAudioFileManager does with "audio".
 */
package com.kwai.barrage.module.fileMgr

public enum class WhaleDirectoryType(val abbreviation: String) {
    DIRECTORY_TYPE_AUDIO("audio"),
    DIRECTORY_TYPE_TEMP("temp"),
    DIRECTORY_TYPE_KTV_ROOM("ktv_room")
}
