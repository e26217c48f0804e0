/*
 * Wraps a single room ID string as an IModel message object.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

class RoomJoinChannelFailedModel(val roomId: String) : IModel()
