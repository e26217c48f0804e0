/*
 * Serializable enum pairing each MIDI type with an integer code.
 */
package com.kwai.kmp.framework.common.intf.ktv.model

import kotlinx.serialization.Serializable

@Serializable
enum class KmpMidiType(val value: Int) {

    MIDI_TYPE_UNKNOWN(-1),

    MIDI_TYPE_VD(0),

    MIDI_TYPE_MU(1),
}
