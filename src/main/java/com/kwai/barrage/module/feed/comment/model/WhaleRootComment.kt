/*
 * Holds a root comment's replies in childComment and acts as their CommentParent. Each add skips a
 * reply whose mCommentId is already present, then links the reply back through assignParent. The
 * clone shares the same childComment list with the original.
 */
package com.kwai.barrage.module.feed.comment.model

import com.kwai.sun.hisense.ui.comment.data.CommentItem

open class WhaleRootComment : WhaleComment, CommentParent {
    val childComment: ArrayList<WhaleComment> = ArrayList()

    constructor() {
    }

    constructor(mProductId: String, mLlsid: String, mProductUserId: String, source: CommentItem) : super(mProductId, mLlsid, mProductUserId, source)

    /**
     * Appends by passing the current size as the insert index.
     */
    open fun addChildComment(child: WhaleComment) {
        addChildComment(childComment.size, child)
    }

    /**
     * The duplicate check uses WhaleComment.equals, so it matches on mCommentId. It runs before
     * the insert, so a duplicate returns quietly even with a bad index. Otherwise i must lie in
     * 0..size, or ArrayList.add throws.
     */
    fun addChildComment(i: Int, child: WhaleComment) {
        if (childComment.contains(child)) {
            return
        }
        childComment.add(i, child)
        child.assignParent(this)
    }

    fun addChildComments(childs: List<WhaleComment>) {
        for (comment in childs) {
            addChildComment(comment)
        }
    }

    /**
     * Only another WhaleRootComment, or a subclass, can be equal; then ids decide.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is WhaleRootComment) {
            return other.mCommentId == this.mCommentId
        }
        return false
    }

    override fun hashCode(): Int {
        return if (mCommentId == null) {
            0
        } else {
            mCommentId!!.hashCode()
        }
    }

    /**
     * The inherited shallow clone copies the childComment reference, so adding to either object's
     * list changes both.
     */
    public override fun clone(): WhaleRootComment {
        return super.clone() as WhaleRootComment
    }
}
