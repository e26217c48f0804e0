/*
 * Models one comment on a work, built from a server CommentItem, from typed input
 * (CommentInputResult), or empty. Identity rests on mCommentId alone: equals and hashCode ignore
 * every other field, so two copies with different content still count as the same comment.
 * getCommentRoleType compares the stored user ids with the id from UserInfoManager. clone starts
 * from a shallow field copy, then gives the copy its own AuthorInfo objects while mParent stays
 * shared.
 */
package com.kwai.barrage.module.feed.comment.model

import android.text.TextUtils
import bn.CommentInputResult
import com.kwai.barrage.module.util.TimeFormatter
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo
import com.kwai.sun.hisense.util.user.UserInfoManager
import java.io.Serializable

open class WhaleComment : Serializable, Cloneable {
    var mCommentId: Long? = 0
    var mRootCommentId: Long? = 0
    var mContent: String? = ""
    var mIsFav: Boolean? = false
    var mFavCount: Int = 0
    var mReplyCount: Int = 0
    var mReplyCommentId: Long? = 0
    var mUser: AuthorInfo? = null
    var mReplyUser: AuthorInfo? = null
    var mParent: CommentParent? = null
    var mTime: String? = ""
    var mProductUserId: String? = ""
    var mProductId: String? = ""
    var mIsShowAuthor: Boolean? = false
    var mLlsid: String? = ""
    var isSelect: Boolean = false
    var commentGroupType: CommentGroupType = CommentGroupType.NEW
    var mSelfConsumption: Int = 0
    var isSelf: Int = 0 // 是否是自己的评论

    companion object {
        const val WHALE_COMMENT_TYPE_TEXT = 0
        const val WHALE_COMMENT_TYPE_VOICE = 1
    }

    enum class CommentGroupType {
        NEW,
        HOT
    }

    enum class CommentRoleType {
        PRODUCT_OWNER,//视频作者
        COMMENT_OWNER,//评论者
        NORMAL//正常作者，无特殊标识
    }

    /**
     * Order matters: the product-owner check runs first, so a viewer who wrote both the work and
     * this comment gets PRODUCT_OWNER, not COMMENT_OWNER.
     */
    open fun getCommentRoleType(): CommentRoleType {
        return when {
            mProductUserId == UserInfoManager.getInstance().getUserId() -> CommentRoleType.PRODUCT_OWNER
            mUser?.getId() == UserInfoManager.getInstance().getUserId() -> CommentRoleType.COMMENT_OWNER
            else -> CommentRoleType.NORMAL
        }
    }

    /**
     * WhaleRootComment.addChildComment calls this to link a reply back to its root.
     */
    fun assignParent(parent: CommentParent) {
        mParent = parent
    }

    constructor(productId: String, llsid: String, productUserId: String, source: CommentItem) {
        convertCommentPOToProperties(productId, llsid, productUserId, source)
    }

    constructor()

    /**
     * Overwrites the identity, author, counts and product fields from source. mIsShowAuthor is
     * true only when the comment's user id equals productUserId.
     */
    open fun convertCommentPOToProperties(productId: String, llsid: String, productUserId: String, source: CommentItem) {
        mRootCommentId = source.rootCmtId
        mCommentId = source.cmtId
        mUser = AuthorInfo()
        mUser?.let {
            it.setId(source.userId)
            it.setNickname(source.nickName)
            it.setHeadUrls(source.headUrls)
            it.setFollowStatus(if (source.followed) 1 else 0)
        }
        mContent = source.content
        mIsFav = source.like
        mFavCount = source.likeCnt
        // createTime is divided by 1000 before TimeFormatter sees it.
        mTime = TimeFormatter.format(source.createTime / 1000)
        isSelf = if(source.author) 1 else 0

        // A reply user is built only for a non-empty replyToUid. Otherwise mReplyUser keeps its
        // old value, which is null on a fresh object.
        if (!TextUtils.isEmpty(source.replyToUid)) {
            mReplyUser = AuthorInfo()
            mReplyUser?.let {
                it.setId(source.replyToUid)
                it.setNickname(source.replyToName)
            }
        }

        mReplyCount = source.replyCnt
        mIsShowAuthor = source.userId == productUserId
        mReplyCommentId = source.replyTo
        mProductUserId = productUserId
        mProductId = productId
        mLlsid = llsid
    }

    /**
     * Compares by mCommentId only, so any WhaleComment with the same id is equal, whatever its
     * content or user.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is WhaleComment) {
            return other.mCommentId == this.mCommentId
        }
        return false
    }

    /**
     * Matches equals: a null id hashes to 0, and any other id hashes by its Long value.
     */
    override fun hashCode(): Int {
        return if (mCommentId == null) {
            0
        } else {
            mCommentId!!.hashCode()
        }
    }

    /**
     * Only content and product context are set. mCommentId keeps its default 0, so under equals
     * such comments match one another and any other comment whose id is 0.
     */
    constructor(productId: String, llsid: String, productUserId: String, inputResult: CommentInputResult) {
        mProductId = productId
        mLlsid = llsid
        mProductUserId = productUserId
        mContent = inputResult.content
    }

    /**
     * super.clone copies every field by reference, so the copy still points at the same mParent.
     */
    public override fun clone(): WhaleComment {
        val whaleComment = super.clone() as WhaleComment
        whaleComment.mReplyUser = mReplyUser?.clone()
        whaleComment.mUser = mUser?.clone()
        whaleComment.mSelfConsumption = mSelfConsumption
        whaleComment.isSelf = isSelf
        return whaleComment
    }
}
