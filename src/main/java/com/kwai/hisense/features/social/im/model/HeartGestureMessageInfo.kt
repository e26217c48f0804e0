package com.kwai.hisense.features.social.im.model

import com.zalmevik.framework.common.model.im.IMBaseItem

/**
 * Payload of a heart-gesture message: the text shown in the chat and the content it refers to,
 * which ChatViewModel replaces with the fetched UnionContent of the same contentId.
 */
class HeartGestureMessageInfo : IMBaseItem() {
    var message: String? = null
    var reference: UnionContent? = null
}
