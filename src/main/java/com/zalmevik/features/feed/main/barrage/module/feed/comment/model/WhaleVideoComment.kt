/*
 * Models a root comment that also serves as a barrage video item: it implements BarrageVideoInfo
 * by reading its comment id, product id and the audio data inside barrageInfo. Each constructor
 * and convertCommentPOToProperties fills barrageInfo from its source, so the interface methods
 * depend on it. clone deep-copies barrageInfo, while the copy constructor shares it. Empty strings
 * stand in where values are null.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model

import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.barrage7.BarrageVideoInfo

/**
 * 视频评论
 */
open class WhaleVideoComment : WhaleRootComment,
    BarrageVideoInfo {

    companion object {


        /**
         * Pick-type codes for where a comment came from; no code here reads them.
         */
        const val COMMENT_PICK_TYPE_IN = 1
        const val COMMENT_PICK_TYPE_NORMAL = 2//普通评论
        const val COMMENT_PICK_TYPE_HOT = 3//热门评论


        /**
         * Values for state, which starts at COMMENT_STATE_INIT.
         */
        const val COMMENT_STATE_INIT = 0
        const val COMMENT_STATE_LOADING = 1
        const val COMMENT_STATE_PLAYING = 2
        const val COMMENT_STATE_PAUSE = 3
    }

    /**
     * Holds the audio data and split flag that url, md5 and isSeparateBarrage read; when it is
     * null, those return "", "" and false.
     */
    var barrageInfo: DanmuInfo? = null

    var isPlay = false
    var state = COMMENT_STATE_INIT
    var playTime = 0
    var playCount = 0
    var trackPlayTime = 0.0

    /**
     * Copies only the listed comment fields, so isPlay, state, playTime, playCount and
     * trackPlayTime start at their defaults. barrageInfo is assigned by reference, so the copy and
     * the source share one DanmuInfo.
     */
    constructor(whaleComment: WhaleVideoComment) : super() {
        mRootCommentId = whaleComment.mRootCommentId
        mReplyUser = whaleComment.mReplyUser
        mUser = whaleComment.mUser
        mTime = whaleComment.mTime
        mCommentId = whaleComment.mCommentId
        mContent = whaleComment.mContent
        mIsFav = whaleComment.mIsFav
        mFavCount = whaleComment.mFavCount
        mReplyCount = whaleComment.mReplyCount
        mReplyCommentId = whaleComment.mReplyCommentId
        mProductUserId = whaleComment.mProductUserId
        mIsShowAuthor = whaleComment.mIsShowAuthor
        mProductId = whaleComment.mProductId
        mLlsid = whaleComment.mLlsid
        mCid = whaleComment.mCid
        barrageInfo = whaleComment.barrageInfo
        mSelfConsumption = whaleComment.mSelfConsumption
        isSelf = whaleComment.isSelf
    }

    override fun convertCommentPOToProperties(
        productId: String,
        mRootCommentId: String?,
        mReplyCommentId: String?,
        productUserId: String,
        source: CommentItem
    ) {
        // When PatchProxy supports this class and applyVoid returns true, the patch has handled
        // the call and the normal conversion is skipped.
        if (PatchProxy.isSupport(WhaleVideoComment::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(productId, mRootCommentId, mReplyCommentId, productUserId, source),
                this,
                WhaleVideoComment::class.java,
                "4"
            )
        ) return
        super.convertCommentPOToProperties(
            productId, mRootCommentId, mReplyCommentId, productUserId, source
        )
        // Before replacing barrageInfo, its pathIndex is moved onto the incoming danmuInfo so a
        // refresh keeps the path; with no previous barrageInfo the source value stays.
        barrageInfo?.apply {
            source.danmuInfo.pathIndex = this.pathIndex
        }
        barrageInfo = source.danmuInfo

    }

    constructor() : super()

    constructor(
        mProductId: String,
        mRootCommentId: String?,
        mReplyCommentId: String?,
        mProductUserId: String,
        source: CommentItem
    ) : super(mProductId, mRootCommentId, mReplyCommentId, mProductUserId, source) {
        this.barrageInfo = source.danmuInfo
    }

    constructor(
        mProductId: String,
        mRootCommentId: String?,
        mReplyCommentId: String?,
        mProductUserId: String,
        source: SingChainsSliceVO
    ) : super(mProductId, mRootCommentId, mReplyCommentId, mProductUserId, source) {
        // A SingChainsSliceVO source gives only audio, so the new DanmuInfo carries audioInfo and
        // nothing else.
        this.barrageInfo = DanmuInfo().apply {
            this.audioInfo = source.audioInfo
        }
    }


    override fun clone(): WhaleVideoComment {
        val patchResult = PatchProxy.apply(null, this, WhaleVideoComment::class.java, "5")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as WhaleVideoComment
        }
        val clone = super.clone() as WhaleVideoComment
        // Copying barrageInfo keeps later edits to the clone's barrage data from reaching the
        // original.
        clone.barrageInfo = barrageInfo?.clone()
        return clone
    }

    override fun barrageId(): String {
        val patchResult = PatchProxy.apply(null, this, WhaleVideoComment::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        // A null id becomes 0L, so the barrage id is "0" rather than null.
        return (mCommentId ?: 0L).toString()
    }

    override fun videoId(): String {
        val patchResult = PatchProxy.apply(null, this, WhaleVideoComment::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        return mProductId ?: ""
    }

    override fun url(): String {
        val patchResult = PatchProxy.apply(null, this, WhaleVideoComment::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        // Any null along barrageInfo, audioInfo or audioUrl gives "", not null.
        return barrageInfo?.audioInfo?.audioUrl?.url ?: ""
    }

    fun isSeparateBarrage(): Boolean {
        // The Elvis operator binds tighter than ==, so a missing isSplit counts as 0 and the
        // result is true only when isSplit equals 1.
        return barrageInfo?.isSplit ?: 0 == 1
    }

    /**
     * Unlike the other overrides, md5 is not routed through PatchProxy.
     */
    override fun md5(): String {
        return barrageInfo?.audioInfo?.fileMd5 ?: ""
    }

}
