/*
 * Pairs the anti-fraud popup info from the join-room config with a room id.
 */
package com.kwai.hisense.live.data.model.message

import com.kwai.hisense.live.data.model.JoinRoomConfigInfo

data class AntiFraudSafetyPopupFromJoinRoomEvent(
  val popupInfo: JoinRoomConfigInfo.SummerRiskRoomAntiFraudPopupInfo,
  val roomId: String,
)
