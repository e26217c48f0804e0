/*
 * Integer codes for frame aspect ratios.
 */
package com.kwai.camera.service.feature.camera

enum class ResolutionEnum(val value: Int) {
    _1x1(0),
    _3x4(1),
    _9x16(2),
    _Full(3),
    ;
    companion object {
        /**
         * Returns null for codes outside 0 to 3.
         */
        fun fromValue(value: Int): ResolutionEnum? = values().firstOrNull {
            it.value == value
        }
    }
}
