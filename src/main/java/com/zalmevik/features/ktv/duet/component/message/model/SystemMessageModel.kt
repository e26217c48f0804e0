/*
 * Holds a system message's text as an immutable CharSequence inside an IModel.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class SystemMessageModel(
    val content: CharSequence
) : IModel()
