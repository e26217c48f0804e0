/*
 * Enumerates image formats a gallery item may have, with OTHER as catch-all.
 */
package com.zalmevik.component.album.constants

enum class GalleryImageType {
  PNG,
  JPG,
  GIF,
  BMP,
  OTHER
}
