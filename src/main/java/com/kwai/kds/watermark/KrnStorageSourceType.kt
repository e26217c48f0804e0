/*
 * Names the three storage places a source can be: memory, app-private directory, or external
 * storage.
 */
package com.kwai.kds.watermark

enum class KrnStorageSourceType {
    /**
     * 内存
     */
    INNER_MEMORY,

    /**
     * 应用私有目录
     */
    INNER_DISK,

    /**
     * 外部存储
     */
    OUTER_DISK
}
