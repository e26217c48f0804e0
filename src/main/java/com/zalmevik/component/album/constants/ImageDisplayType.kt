/*
 * Names three image display sizes, each holding a fixed integer size.
 */
package com.zalmevik.component.album.constants

import com.kwai.sun.hisense.util.util.DisplayUtils

enum class ImageDisplayType(val size: Int) {
    /**
     * Each size is computed once, on first use of the enum, by DisplayUtils.dp2px from 80, 120 or
     * 200.
     */
    Small(DisplayUtils.dp2px(80f)),
    Middle(DisplayUtils.dp2px(120f)),
    Big(DisplayUtils.dp2px(200f)),
}
