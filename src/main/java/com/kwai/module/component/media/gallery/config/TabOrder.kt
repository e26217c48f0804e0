/*
 * Tab order codes 0 and 1; valueOf(Int) returns null for any other code.
 */
package com.kwai.module.component.media.gallery.config

enum class TabOrder(val value: Int) {
    PIC_VIDEO(0),
    VIDEO_PIC(1);
    companion object {
        fun valueOf(value: Int): TabOrder? = enumValues<TabOrder>().firstOrNull { value == it.value }
    }
}
