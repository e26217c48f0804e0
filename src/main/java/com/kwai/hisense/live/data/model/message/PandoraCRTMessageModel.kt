/*
 * Holds seven required non-null strings for a titled, templated message with a button and an icon;
 * it is not a data class.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

class PandoraCRTMessageModel(
    val title: String,
    val bodyTemplate: String,
    val placeHolder: String,
    val holderReplacedText: String,
    val buttonText: String,
    val buttonUrl: String,
    val rightIcon: String
) : IModel()
