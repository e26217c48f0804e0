/*
 * Integer codes for beauty, deform, both, or neither.
 */
package com.kwai.camera.service.feature.beauty

enum class BeautyTypeEnum(val value: Int) {
    BEAUTY_TYPE_NONE(0),
    BEAUTY_TYPE_BEAUTY(1),
    BEAUTY_TYPE_DEFORM(2),
    BEAUTY_TYPE_ALL(3),
    ;
}
