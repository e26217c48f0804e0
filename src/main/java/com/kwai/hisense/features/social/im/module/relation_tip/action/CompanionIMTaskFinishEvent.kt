/*
 * Event payload that carries one ChatExtraInfoResponse.LevelProgress value.
 */
package com.kwai.hisense.features.social.im.module.relation_tip.action

import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse

data class CompanionIMTaskFinishEvent(
    val data: ChatExtraInfoResponse.LevelProgress
)
