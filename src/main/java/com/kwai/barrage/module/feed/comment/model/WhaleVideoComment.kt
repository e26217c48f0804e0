/*
 * A root comment that also acts as a DownloadableBarrage. videoId, url, md5 and barrageId come
 * from the product id, the attached DanmuInfo and the comment id. A missing value gives "" ("0"
 * for the id). It also carries playback state for the UI. The copy constructor shares references,
 * while clone gives the copy its own barrageInfo.
 */
package com.kwai.barrage.module.feed.comment.model

import com.kwai.barrage.module.feed.barrage.downloader.downloadable.DownloadableBarrage
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.ui.comment.data.DanmuInfo

open class WhaleVideoComment : WhaleRootComment , DownloadableBarrage, Cloneable {
    var barrageInfo : DanmuInfo? = null
    /**
     * Holds one of the COMMENT_STATE_* values and starts at COMMENT_STATE_INIT.
     */
    var state: Int = COMMENT_STATE_INIT
    var isPlay: Boolean = false
    var playCount: Int = 0
    var trackPlayTime: Double = 0.toDouble()
    var playTime: Int = 0//当前播放进度

    companion object {
        const val COMMENT_STATE_INIT = 0
        const val COMMENT_STATE_LOADING = 1
        const val COMMENT_STATE_PLAYING = 2
        const val COMMENT_STATE_PAUSE = 3
        const val COMMENT_PICK_TYPE_IN = 1
        const val COMMENT_PICK_TYPE_NORMAL = 2
        const val COMMENT_PICK_TYPE_HOT = 3
    }

    constructor()

    constructor(mProductId: String, mLlsid: String, mProductUserId: String, source: CommentItem):super(mProductId,mLlsid,mProductUserId,source){
        barrageInfo = source.danmuInfo
    }

    override fun videoId(): String {
        return mProductId?:""
    }

    override fun url(): String {
        // Any null along the barrageInfo → audioInfo → audioUrl chain gives "".
        return barrageInfo?.audioInfo?.audioUrl?.getUrl()?:""
    }

    override fun barrageId(): String {
        // A null id becomes "0"; id 42 gives "42".
        return (mCommentId?: 0L).toString()
    }

    /**
     * True only when isSplit is exactly 1. A null barrageInfo gives false.
     */
    fun isSeparateBarrage(): Boolean {
        return barrageInfo?.isSplit == 1
    }

    override fun md5(): String {
        return barrageInfo?.audioInfo?.fileMd5?:""
    }

    /**
     * Field-by-field copy. mUser, mReplyUser and barrageInfo are shared with the source. The new
     * childComment list holds the same reply objects, but their mParent still points at the
     * source, since assignParent is not called. mParent, isSelect, commentGroupType and the
     * playback fields keep their defaults.
     */
    constructor( whaleComment: WhaleVideoComment):super(){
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
        barrageInfo = whaleComment.barrageInfo
        childComment.addAll(whaleComment.childComment)
        mSelfConsumption = whaleComment.mSelfConsumption
        isSelf = whaleComment.isSelf
    }


    public override fun clone(): WhaleVideoComment {
        // The super type must be named because Cloneable is also listed. Playback fields come over
        // with the shallow copy, and childComment stays shared.
        val whaleVideoComment = super<WhaleRootComment>.clone() as WhaleVideoComment
        whaleVideoComment.barrageInfo = barrageInfo?.clone()
        return whaleVideoComment
    }
}
