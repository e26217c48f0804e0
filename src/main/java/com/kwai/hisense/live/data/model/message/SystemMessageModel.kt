/*
 * Keeps system message text as a CharSequence, so styled spans can survive.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class SystemMessageModel(
    val content: CharSequence
) : IModel()
