/*
 * Carries only the room id of a mic invitation, as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class InviteMicMessageModel(
    val roomId: String
) : IModel()
