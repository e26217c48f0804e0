/*
 * Holds optional MIDI bytes and an integer type code, serialized under a fixed name, with the
 * unknown type as default.
 */
package ktv2

import com.kwai.kmp.framework.common.intf.ktv.model.KmpMidiType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * KTV 的 Midi 信息模型
 */
@Serializable
@SerialName(value = "com.kwai.kmp.framework.common.intf.ktv.model.KmpMidiInfoModel")
class MidiInfoModel(var byte: ByteArray? = null, var type: Int = KmpMidiType.MIDI_TYPE_UNKNOWN.value) {
    /**
     * Stores only the enum's integer value, so type always holds the raw code.
     */
    constructor(type: KmpMidiType) : this(type = type.value)
}
