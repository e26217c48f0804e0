/*
 * Abstract base for barrage items built on WhaleVideoComment. Each constructor passes its
 * arguments straight to the matching superclass constructor. Subclasses must supply commentId and
 * isValid, and clone returns the Barrage type.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleVideoComment
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class Barrage : WhaleVideoComment {

    /**
     * Display flag that starts false; nothing in this class sets or reads it.
     */
    var isShown = false

    constructor()

    constructor(productId: String, llsid: String?, cid: String?, productUserId: String, source: CommentItem)
        : super(productId, llsid, cid, productUserId, source)

    constructor(productId: String, llsid: String?, cid: String?, productUserId: String, source: SingChainsSliceVO)
        : super(productId, llsid, cid, productUserId, source)

    constructor(whaleVideoComment: WhaleVideoComment) : super(whaleVideoComment)

    abstract val commentId: Long

    abstract fun isValid(): Boolean

    override fun clone(): Barrage {
        // A PatchProxy result other than the PatchProxyResult class is returned in place of the
        // clone below.
        val result = PatchProxy.apply(null, this, Barrage::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Barrage
        }

        return super.clone() as Barrage
    }
}
