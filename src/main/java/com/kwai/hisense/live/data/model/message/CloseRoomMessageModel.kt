/*
 * Immutable IModel payload pairing a user id with a reason string.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class CloseRoomMessageModel(val userId: String, val reason: String) : IModel()
