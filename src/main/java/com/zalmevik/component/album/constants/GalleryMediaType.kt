/*
 * Classifies a gallery media item as video, image, or Unknown when undetermined.
 */
package com.zalmevik.component.album.constants

/**
 * Gallery 媒体类型
 */
enum class GalleryMediaType {
    Unknown,
    Video,
    Image,
}
