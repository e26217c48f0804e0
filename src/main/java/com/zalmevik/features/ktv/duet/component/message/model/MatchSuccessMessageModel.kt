/*
 * Holds five match result fields as an IModel; all of them are nullable, including the Int status,
 * so receivers must handle missing values.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class MatchSuccessMessageModel(
    val status: Int?,
    val userId: String?,
    val applyId: String?,
    val duetId: String?,
    val bubbleId: String?) : IModel()
