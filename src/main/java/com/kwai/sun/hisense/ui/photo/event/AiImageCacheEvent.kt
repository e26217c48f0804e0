/*
 * Event wrapping one GalleryInfoResponse that describes an AI image.
 */
package com.kwai.sun.hisense.ui.photo.event

import com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse

data class AiImageCacheEvent(
    val aiImageInfo: GalleryInfoResponse
)
