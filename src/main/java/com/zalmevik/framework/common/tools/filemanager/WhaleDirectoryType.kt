/*
 * Enumerates directory kinds, each holding a short lowercase name in abbreviation.
 */
package com.zalmevik.framework.common.tools.filemanager

enum class WhaleDirectoryType(val abbreviation: String) {
    DIRECTORY_TYPE_AUDIO("audio"),
    DIRECTORY_TYPE_TEMP("temp"),
    DIRECTORY_TYPE_KTV_ROOM("ktv_room");
}
