package com.zalmevik.component.album.constants

import density.DensityUtils

/**
 * size is in pixels, converted from dp once when the enum is first initialized.
 */
enum class ImageDisplayType(val size: Int) {
    Small(DensityUtils.dp2px(80f)),
    Middle(DensityUtils.dp2px(1200f)),
    Big(DensityUtils.dp2px(200f)),
}
