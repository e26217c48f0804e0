/*
 * Lists frame heights in pixels, with lookups by height.
 */
package com.kwai.camera.model

enum class Frame(val value: Int) {
    _1080P(1080), _720P(720), _540P(540), _360P(360),
    ;
    companion object {
        /**
         * Unknown heights, for example 480, fall back to _1080P.
         */
        fun valueOf(value: Int): Frame = values().firstOrNull {
            it.value == value
        } ?: _1080P
        fun valueOfNullable(value: Int): Frame? {
            return values().firstOrNull {
                it.value == value
            }
        }
    }
}
