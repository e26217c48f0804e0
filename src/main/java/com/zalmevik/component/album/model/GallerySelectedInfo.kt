/*
 * Data holder for a gallery pick: limit, current count, stuck-point mode and media type.
 */
package com.zalmevik.component.album.model

import com.zalmevik.component.album.constants.GalleryMediaType

data class GallerySelectedInfo(
    var maxCount: Int,
    var selectCount: Int,
    var isStuckPointMode: Boolean,
    var selectMediaType: GalleryMediaType
)
