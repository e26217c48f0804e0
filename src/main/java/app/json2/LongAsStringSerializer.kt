/*
 * Maps a Kotlin Long to and from its decimal string form, so JSON carries 42L as "42" and reads
 * "42" back as 42L.
 */
package app.json2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongAsStringSerializer : KSerializer<Long> {

    override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Long {
        // toLong throws NumberFormatException for non-numeric text or for values beyond Long
        // range, such as "9223372036854775808".
        return decoder.decodeString().toLong()
    }

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeString(value.toString())
    }
}
