/*
 * Integer-coded selection modes from 0 to 6; the companion valueOf(Int) returns the entry with a
 * matching value, or null for unknown codes.
 */
package com.kwai.module.component.media.gallery.config

enum class SelectType(val value: Int) {
    SELECT_NONE(0),
    SELECT_IMAGE(1),
    SELECT_VIDEO(2),
    SELECT_MIX_MEDIA(3),
    SELECT_SINGLE_IMAGE(4),
    SELECT_SINGLE_VIDEO(5),    //只能选一个
    SELECT_TAB_IMAGE_VIDEO(6);
    companion object {
        fun valueOf(value: Int): SelectType? = enumValues<SelectType>().firstOrNull { value == it.value }
    }
}
