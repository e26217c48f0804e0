/*
 * Names the storage subfolders; each abbreviation serves as a folder name.
 */
package com.zalmevik.framework.common.tools.barrage.module.fileMgr

enum class WhaleDirectoryType(val abbreviation: String) {
    DIRECTORY_TYPE_AUDIO("audio"),
    DIRECTORY_TYPE_TEMP("temp"),
    DIRECTORY_TYPE_KTV_ROOM("ktv_room");
}
