/*
 * Models one comment on a product, built either from user input, from a fetched CommentItem, or
 * from a voice SingChainsSliceVO, and records who wrote it and whom it replies to. The secondary
 * constructors delegate to the matching convertCommentPOToProperties overload, which fills the
 * fields. getCommentRoleType compares stored user ids with the current user id obtained through
 * ServiceLocator. Equality, hashing and cloning are keyed on or preserve mCommentId. Every method
 * here first asks PatchProxy, and when it returns a result (anything other than the
 * PatchProxyResult class, or true for the void calls), that result replaces the method body.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model

import android.text.TextUtils
import androidx.annotation.CallSuper
import bn.CommentInputResult
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.Serializable
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import app.progress.LongParser

open class WhaleComment : Serializable, Cloneable {

    var isSelect: Boolean = false

    var mCommentId: Long? = 0L

    var mRootCommentId: Long? = 0L

    var mContent: String? = ""

    var mIsFav: Boolean? = false

    var mUser: AuthorInfo? = null

    var mTime: String? = ""

    var mFavCount: Int = 0

    var mIsShowAuthor: Boolean? = false

    var mReplyCount: Int = 0

    var mReplyUser: AuthorInfo? = null

    var mReplyCommentId: Long? = 0L

    var mProductUserId: String? = ""

    var mProductId: String? = ""

    var mLlsid: String? = ""

    var mCid: String? = ""

    var isSelf: Int = 0

    var mSelfConsumption: Int = 0

    /**
     * Defaults to NEW; the setter skips the assignment entirely when PatchProxy.applyVoidOneRefs
     * returns true.
     */
    var commentGroupType: CommentGroupType = CommentGroupType.NEW
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, WhaleComment::class.java, "3")) {
                return
            }
            field = value
        }

    enum class CommentGroupType {
        NEW, HOT
    }

    enum class CommentRoleType {
        PRODUCT_OWNER, COMMENT_OWNER, NORMAL;
    }

    /**
     * The product-owner check runs first, so a current user who owns the product and also wrote
     * the comment gets PRODUCT_OWNER, not COMMENT_OWNER.
     */
    open fun getCommentRoleType(): CommentRoleType {
        PatchProxy.apply(null, this, WhaleComment::class.java, "4").let {
            if (it != PatchProxyResult::class.java) return it as CommentRoleType
        }
        return when {
            mProductUserId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId() -> {
                CommentRoleType.PRODUCT_OWNER
            }
            mUser?.id == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId() -> {
                CommentRoleType.COMMENT_OWNER
            }
            else -> CommentRoleType.NORMAL
        }
    }

    constructor()

    /**
     * Only the text is taken from the input; mCommentId and mRootCommentId stay 0L and mUser stays
     * null until something else fills them.
     */
    constructor(productId: String, llsid: String?, cid: String?, productUserId: String,
                inputResult: CommentInputResult) {
        this.mProductId = productId
        this.mLlsid = llsid
        this.mCid = cid
        this.mProductUserId = productUserId
        this.mContent = inputResult.getContent()
    }

    constructor(productId: String, llsid: String?, cid: String?, productUserId: String,
                source: CommentItem) {
        convertCommentPOToProperties(productId, llsid, cid, productUserId, source)
    }

    constructor(productId: String, llsid: String?, cid: String?, productUserId: String,
                source: SingChainsSliceVO) {
        convertCommentPOToProperties(productId, llsid, cid, productUserId, source)
    }

    @CallSuper
    open fun convertCommentPOToProperties(productId: String, llsid: String?,
                                     cid: String?, productUserId: String, source: CommentItem) {
        if (PatchProxy.isSupport(WhaleComment::class.java) && PatchProxy.applyVoid(arrayOf(productId, llsid, cid, productUserId, source), this, WhaleComment::class.java, "2")) {
            return
        }
        mRootCommentId = source.rootCmtId
        mCommentId = source.cmtId
        mUser = AuthorInfo().apply {
            id = source.userId
            drabeFenInfo = source.mTeamInfo
            userLabelInfo = source.userLabelInfo
            nickname = source.nickName
            setHeadUrls(source.headUrls)
            this.publishCount = source.userWorkCnt
            pendantUrl = source.wearingMedalUrl
            setFollowStatus(if (source.followed) 1 else 0)
        }
        mContent = source.content
        mIsFav = source.like
        mFavCount = source.likeCnt
        // Stored as an Int flag: 1 when source.author is true, otherwise 0.
        isSelf = if (source.author) 1 else 0

        // A reply target is recorded only when replyToUid is non-empty; otherwise mReplyUser keeps
        // its current value, which is null on a fresh instance.
        if (!TextUtils.isEmpty(source.replyToUid)) {
            mReplyUser = AuthorInfo().apply {
                id = source.replyToUid
                nickname = source.replyToName
            }
        }

        mReplyCount = source.replyCnt
        // True when the commenter is the product's author, e.g. source.userId "42" with
        // productUserId "42".
        mIsShowAuthor = source.userId == productUserId
        mReplyCommentId = source.replyTo
        mProductUserId = productUserId
        mProductId = productId
        mLlsid = llsid ?: ""
        mCid = cid ?: ""
    }

    /**
     * Fills only the ids and the author for a voice slice; content, like and reply fields keep
     * their defaults. The voice id string is turned into mCommentId through
     * LongParser.parseLongOrZero.
     */
    fun convertCommentPOToProperties(productId: String, llsid: String?, cid: String?, productUserId: String, source: SingChainsSliceVO) {
        if (PatchProxy.isSupport(WhaleComment::class.java) && PatchProxy.applyVoid(arrayOf(productId, llsid, cid, productUserId, source), this, WhaleComment::class.java, "1")) {
            return
        }
        mProductUserId = productUserId
        mProductId = productId
        mLlsid = llsid ?: ""
        mCid = cid ?: ""
        mUser = source.getAuthor()
        mCommentId = LongParser.INSTANCE.parseLongOrZero(source.getVoiceId())
    }

    /**
     * Two comments are equal whenever their mCommentId values match, regardless of content. Two
     * instances still holding the default 0L therefore compare equal as well.
     */
    override fun equals(other: Any?): Boolean {
        PatchProxy.applyOneRefs(other, this, WhaleComment::class.java, "5").let {
            if (it != PatchProxyResult::class.java) return it as Boolean
        }
        if (other === this) {
            return true
        }
        if (other is WhaleComment) {
            return other.mCommentId == mCommentId
        }
        return false
    }

    override fun hashCode(): Int {
       PatchProxy.apply(null, this, WhaleComment::class.java, "6").let {
           if (it != PatchProxyResult::class.java) return (it as Number).toInt()
       }
       // A null id hashes to 0, which keeps hashing consistent with the id-only equals.
       return mCommentId?.hashCode() ?: 0
    }

    public override fun clone(): WhaleComment {
        PatchProxy.apply(null, this, WhaleComment::class.java, "7").let {
            if (it != PatchProxyResult::class.java) return it as WhaleComment
        }
        // super.clone gives a shallow copy; mReplyUser is replaced by its own clone so edits to
        // the copy's reply user leave the original alone, while mUser stays shared between both
        // objects.
        return (super.clone() as WhaleComment).apply {
            mReplyUser = this@WhaleComment.mReplyUser?.clone()
            mUser = this@WhaleComment.mUser
            mSelfConsumption = this@WhaleComment.mSelfConsumption
            isSelf = this@WhaleComment.isSelf
        }
    }

    companion object{
        const val WHALE_COMMENT_TYPE_TEXT = 0

        const val WHALE_COMMENT_TYPE_VOICE = 1
    }
}
