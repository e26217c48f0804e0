/*
 * Holds the media type and position of a gallery item shown in preview.
 */
package gallery.preview

import com.zalmevik.component.album.constants.GalleryMediaType

data class GalleryPreviewData(
  val mediaType: GalleryMediaType,
  val position: Int
)
