/*
 * A VoiceBarrage that also records local avatar and pendant paths and whether each has been
 * downloaded. Its constructors only forward to VoiceBarrage.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleVideoComment
import com.zalmevik.features.feed.main.comment.data.CommentItem

class ShareVoiceBarrage : VoiceBarrage {
    /**
     * Both paths start null and both download flags start false, and this class never changes
     * them.
     */
    var avatarPath: String? = null

    var pendantPath: String? = null

    var hasPendantDownload = false

    var hasAvatarDownload = false

    constructor() : super() {
    }

    /**
     * Unlike in Barrage, these constructors take llsid and cid as non-null strings.
     */
    constructor(productId: String, llsid: String, cid: String, productUserId: String, source: CommentItem) : super(productId, llsid, cid, productUserId, source) {
    }
    constructor(productId: String, llsid: String, cid: String, productUserId: String, source: SingChainsSliceVO) : super(productId, llsid, cid, productUserId, source) {
    }

    constructor(whaleComment: WhaleVideoComment) : super(whaleComment) {
    }
}
