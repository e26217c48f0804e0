/*
 * Wraps a root comment that carries audio barrage data and serves it to playback as a MediaSource.
 * The CommentItem constructor takes the item's danmuInfo directly, while the SingChainsSliceVO
 * constructor builds a new DanmuInfo holding only the slice's audioInfo. md5(), url() and
 * videoId() read from barrageInfo and mProductId and fall back to empty strings. The playback
 * fields (state, isPlay, trackPlayTime) are plain mutable state with no logic here, and the
 * companion's COMMENT_STATE_ constants name the values 0 to 3.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.model

import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import media.MediaSource

class WhaleVideoComment : WhaleRootComment, MediaSource {
    /**
     * 弹幕信息，含音频地址和 md5
     */
    var barrageInfo: DanmuInfo? = null

    var playCount = 0

    var playTime = 0

    /**
     * 当前播放状态
     */
    var state = 0

    /**
     * 是否在播放
     */
    var isPlay = false

    /**
     * 当前播放时间
     */
    var trackPlayTime = 0.0

    constructor() : super()
    /**
     * Copies the listed root fields and shares the same barrageInfo reference, unlike clone().
     * playCount, playTime, state, isPlay and trackPlayTime keep their defaults.
     */
    constructor(
        whaleComment: WhaleVideoComment
    ) : super() {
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

    constructor(
        productId: String, productName: String?, productDesc: String?, productUserId: String,
        comment: CommentItem
    ) : super(productId, productName, productDesc, productUserId, comment) {
        barrageInfo = comment.danmuInfo
    }

    constructor(
        productId: String, productName: String?, productDesc: String?, productUserId: String,
        comment: SingChainsSliceVO
    ) : super(productId, productName, productDesc, productUserId, comment) {
        // Only audioInfo is filled in, so every other DanmuInfo field keeps its default value.
        val danmuInfo = DanmuInfo()
        danmuInfo.audioInfo = comment.audioInfo
        barrageInfo = danmuInfo
    }

    override fun barrageId(): String {
        // A null mCommentId yields "0".
        return (mCommentId ?: 0).toString()
    }

    override fun convertCommentPOToProperties(
        productId: String,
        productName: String?,
        productDesc: String?,
        productUserId: String,
        comment: CommentItem
    ) {
        super.convertCommentPOToProperties(productId, productName, productDesc, productUserId, comment)
        barrageInfo?.run {
            comment.danmuInfo.pathIndex = barrageInfo?.pathIndex ?: 0
        }
        barrageInfo = comment.danmuInfo
    }

    /**
     * True only when barrageInfo exists and its isSplit equals 1. Any other value, such as 0 or 2,
     * gives false.
     */
    fun isSeparateBarrage(): Boolean {
        return if (barrageInfo != null) {
            barrageInfo?.isSplit == 1
        } else {
            false
        }
    }

    companion object {
        const val COMMENT_PICK_TYPE_IN = 1
        const val COMMENT_PICK_TYPE_NORMAL = 2
        const val COMMENT_PICK_TYPE_HOT = 3

        const val COMMENT_STATE_INIT = 0

        //加载文件
        const val COMMENT_STATE_LOADING = 1

        //播放中
        const val COMMENT_STATE_PLAYING = 2

        //文件加载好了，停止播放了
        const val COMMENT_STATE_PAUSE = 3
    }

    override fun md5(): String {
        return barrageInfo?.audioInfo?.fileMd5 ?: ""
    }

    override fun url(): String {
        return barrageInfo?.audioInfo?.audioUrl?.url ?: ""
    }

    override fun videoId(): String {
        return mProductId ?: ""
    }

    /**
     * super.clone() is shallow, so barrageInfo is cloned separately and the copy does not share
     * the original's DanmuInfo. For example, a later pathIndex change on the copy leaves the
     * original untouched.
     */
    override fun clone(): WhaleVideoComment {
        val o = super.clone() as WhaleVideoComment
        o.barrageInfo = barrageInfo?.clone()
        return o
    }
}
