/*
 * Models a top-level comment whose identity is only its comment id. equals and hashCode both look
 * at nothing but mCommentId, so two instances with the same id match in sets and maps whatever
 * their other fields hold. Each overriding method first asks PatchProxy for a replacement result
 * and returns it unless it gets back the PatchProxyResult class marker. The constructors add
 * nothing and hand every argument to WhaleComment.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model

import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 一级评论
 */
open class WhaleRootComment : WhaleComment {

    override fun equals(other: Any?): Boolean {
        // Any result other than the PatchProxyResult class marker replaces the method body and is
        // returned as is.
        val patchResult = PatchProxy.applyOneRefs(other, this, WhaleRootComment::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        if (other === this) return true
        if (other is WhaleRootComment) {
            // Two comments whose ids are both null count as equal here, because null == null is
            // true.
            return other.mCommentId == this.mCommentId
        }

        return false
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.apply(null, this, WhaleRootComment::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return (patchResult as Number).toInt()
        }
        // A null id hashes to 0, which keeps hashCode consistent with equals treating two null ids
        // as equal.
        return mCommentId?.hashCode() ?: 0
    }

    constructor() : super()

    constructor(
        mProductId: String,
        mRootCommentId: String?,
        mReplyCommentId: String?,
        mProductUserId: String,
        source: CommentItem
    ) : super(mProductId, mRootCommentId, mReplyCommentId, mProductUserId, source)

    constructor(
        mProductId: String,
        mRootCommentId: String?,
        mReplyCommentId: String?,
        mProductUserId: String,
        source: SingChainsSliceVO
    ) : super(mProductId, mRootCommentId, mReplyCommentId, mProductUserId, source)

    override fun clone(): WhaleRootComment {
        val patchResult = PatchProxy.apply(null, this, WhaleRootComment::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as WhaleRootComment
        }
        // The copy comes from WhaleComment's clone and is cast back so callers keep the subtype.
        return super.clone() as WhaleRootComment
    }

}
