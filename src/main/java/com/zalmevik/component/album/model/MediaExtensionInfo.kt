/*
 * Stores technical details of one media file, identified by its path. Every other property is a
 * mutable field that defaults to zero, empty or Unknown until a caller fills it in. equals,
 * hashCode and toString use only the path. Two infos for the same file are therefore equal even
 * when their measured values differ.
 */
package com.zalmevik.component.album.model

import com.zalmevik.component.album.constants.GalleryMediaType
import java.io.Serializable

/**
 * 媒体扩展信息
 * 用于存储媒体文件的详细信息，如比特率、帧率等
 */
data class MediaExtensionInfo(
    /**
     * 媒体文件路径
     */
    val path: String
) : Serializable {
    /**
     * 媒体类型
     */
    var mediaType: GalleryMediaType = GalleryMediaType.Unknown

    var bitrate: Int = 0

    var format: String = ""

    var height: Int = 0

    var width: Int = 0

    var duration: Int = 0

    var fps: Float = 0f

    var fileSize: Long = 0

    var rotation: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaExtensionInfo) return false
        return path == other.path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "MediaExtensionInfo(path=" + path + ")"
    }
}
