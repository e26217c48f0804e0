/*
 * Immutable record of a relay target user and room, with a self-voice flag.
 */
package app.arya.model

data class AryaMediaRelayInfo(
    val targetUserId: String,
    val targetRoomId: String,
    val selfShadowUserId: String,
    val targetCloseSelfVoice: Boolean
)
