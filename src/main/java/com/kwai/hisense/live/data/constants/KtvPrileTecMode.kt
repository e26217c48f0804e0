package com.kwai.hisense.live.data.constants

/**
 * The room PK modes. value is the pkMode that the room info's PrileTecMode carries and that the
 * PK screens pass as their "type" argument; modeName is the name that the media relay report
 * compares with the room info's mode name.
 */
enum class KtvPrileTecMode(val value: Int) {
    PK_MODE_NONE(0),
    PK_MODE_1V1(1),
    PK_MODE_2V2(2);

    val modeName = name

    companion object {
        /** A value that names no mode (0 included) gives PK_MODE_NONE. */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: PK_MODE_NONE
    }
}
