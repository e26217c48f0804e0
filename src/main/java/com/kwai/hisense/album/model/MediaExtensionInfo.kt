/*
 * Serializable record of a media file's path plus probed properties, each starting at zero, empty
 * or Unknown until a caller assigns it.
 */
package com.kwai.hisense.album.model

import com.kwai.hisense.album.constants.GalleryMediaType
import java.io.Serializable

data class MediaExtensionInfo(val path: String) : Serializable {

    var duration: Int = 0

    var fileSize: Long = 0

    var width: Int = 0

    var rotation: Int = 0

    var height: Int = 0

    var mediaType: GalleryMediaType = GalleryMediaType.Unknown

    var format: String = ""

    var bitrate: Int = 0

    var fps = 0f
}
