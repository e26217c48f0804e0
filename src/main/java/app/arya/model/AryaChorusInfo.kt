/*
 * Immutable record of a channel, an event code, and background-track start time and IDs.
 */
package app.arya.model

data class AryaChorusInfo(
    val channelId: String?,
    val event: Int,
    val bgmStartTime: Long,
    val bgmId: Int,
    val mainVocalId: String?,
    val bgmFlowId: Int
)
