/*
 * Event whose only payload is a single GalleryInfoResponse.
 */
package com.zalmevik.features.produce.workshop.module.photo.model

data class AiImageCacheEvent (
  val aiImageInfo: GalleryInfoResponse
)
