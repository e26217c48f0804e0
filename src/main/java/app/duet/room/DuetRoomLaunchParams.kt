/*
 * Carries a Context, optional room id and RTC token, and a match type.
 */
package app.duet.room

import android.content.Context

data class DuetRoomLaunchParams(
    var context: Context,
    val roomId: String?,
    val rtcToken: String?,
    val matchType: Int
)
