/*
 * Abstract base for barrage items built on WhaleVideoComment; subclasses supply the comment id and
 * the validity check, and isShown is a mutable flag that carries over into clones and serialized
 * copies.
 */
package com.kwai.barrage.module.feed.barrage.model

import com.kwai.barrage.module.feed.comment.model.WhaleVideoComment
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import java.io.Serializable

abstract class Barrage : WhaleVideoComment, Serializable, Cloneable {

    var isShown: Boolean = false

    constructor() : super()

    constructor(productId: String,
                llsid: String,
                productUserId: String,
                source: CommentItem) : super(productId, llsid, productUserId, source)

    constructor(whaleVideoComment: WhaleVideoComment) : super(whaleVideoComment)

    /**
     * @return 评论 Id
     */
    abstract val commentId: Long

    /**
     * @return 弹幕是否合法
     */
    abstract fun isValid(): Boolean

    /**
     * The qualified super call picks WhaleVideoComment's clone, and the cast narrows its result
     * back to Barrage so callers need no cast.
     */
    public override fun clone(): Barrage {
        return super<WhaleVideoComment>.clone() as Barrage
    }
}
