package com.kwai.hisense.framework.model.event

/**
 * 连麦状态变更信息
 */
data class KlinkConnectStateEvent(
    val state: Int
)
