/*
 * Integer codes for picture (1) and video (2) pages; valueOf(Int) returns null for unknown codes.
 */
package com.kwai.module.component.media.gallery.config

enum class PageType(val value: Int) {
    PAGE_TYPE_PICTURE(1),
    PAGE_TYPE_VIDEO(2);
    companion object {
        fun valueOf(value: Int): PageType? = enumValues<PageType>().firstOrNull { value == it.value }
    }
}
