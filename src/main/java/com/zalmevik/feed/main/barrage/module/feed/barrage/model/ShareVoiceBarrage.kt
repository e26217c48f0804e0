/*
 * Extends VoiceBarrage with download flags and local file paths for an avatar and a pendant. Each
 * constructor passes its arguments unchanged to the matching VoiceBarrage constructor, so these
 * four fields always start false or null.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.model

import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.feed.main.barrage.module.feed.comment.model.WhaleVideoComment
import com.zalmevik.features.feed.main.comment.data.CommentItem

class ShareVoiceBarrage : VoiceBarrage {

    var hasAvatarDownload = false
    var hasPendantDownload = false

    var avatarPath: String? = null
    var pendantPath : String? = null

    constructor(): super()

    constructor(productId: String, llsid: String, cid: String, productUserId: String, source: CommentItem): super(productId, llsid, cid, productUserId, source)

    constructor(productId: String, llsid: String, cid: String, productUserId: String, source: SingChainsSliceVO): super(productId, llsid, cid, productUserId, source)

    constructor(whaleComment: WhaleVideoComment): super(whaleComment)
}
