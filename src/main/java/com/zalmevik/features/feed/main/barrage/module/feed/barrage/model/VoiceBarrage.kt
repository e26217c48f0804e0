/*
 * Models one voice danmaku whose audio and timing come either from a locally recorded clip
 * (fromType LOCAL, held in localVoiceInfo) or from server data such as a comment or sing-chain
 * slice (held in the inherited barrageInfo). Nearly every getter branches on fromType to pick one
 * of these two sources, and falls back to 0, an empty string or 1f when the chosen source is null.
 * The timing getters feed canDownload and checkIsPlaying, which compare the clip against the
 * current playback time. The download flow shares state with them through hasBeenDownLoad,
 * isDownLoading and localFilePath.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import android.text.TextUtils
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.AudioInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleVideoComment
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.music.MusicInfo
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import java.io.Serializable

open class VoiceBarrage : Barrage {

    companion object {
        /**
         * Added to the end time in checkIsPlaying, so a barrage still counts as playing 200 time
         * units after its audio ends.
         */
        const val END_ANIMATION_OFFSET = 200
    }

    /**
     * 来源类型
     */
    enum class FromType {
        NONE,
        /** 本地  */
        LOCAL,
        COMMENT,
        BARRAGE,
        /** 摇一摇弹幕  */
        SHAKE_BARRAGE,
        /** 唱歌接唱  */
        SING_CHAINS,
    }

    /**
     * Once either flag is true, canDownload returns false; isValid for non-local barrages needs
     * hasBeenDownLoad plus a non-empty localFilePath.
     */
    var hasBeenDownLoad = false
    var isDownLoading = false
    var isPlaySeekFlag = false
    /**
     * Used as the play path for every fromType except LOCAL.
     */
    var localFilePath: String = ""
        set(value) {
            field = value
        }
    var localVoiceInfo: LocalVoiceInfo? = null
    /**
     * Decides whether getters read localVoiceInfo (LOCAL) or barrageInfo and the base fields (all
     * other values, NONE included).
     */
    var fromType: FromType = FromType.NONE
        set(value) {
            field = value
        }
    var productDuration: Long = 0
    /**
     * Lets checkIsPlaying pass even while isValid is false.
     */
    var justDrawing = false
    var isMute = false
    var isMuteReal = false
    var isBoxPreview = false
    var showCalsaVoMusicInfo: MusicInfo? = null

    constructor()

    constructor(
        productId: String,
        productName: String?,
        productCover: String?,
        productUserId: String,
        source: CommentItem
    ) : super(productId, productName, productCover, productUserId, source) {
        barrageInfo = source.danmuInfo
    }

    constructor(
        productId: String,
        productName: String?,
        productCover: String?,
        productUserId: String,
        source: SingChainsSliceVO
    ) : super(productId, productName, productCover, productUserId, source) {
        barrageInfo = DanmuInfo().also {
            it.audioInfo = source.getAudioInfo()
            // Null start or offset counts as 0, so a slice starting at 3000 with offset 500 gets
            // startTime 3500.
            it.startTime = (source.getStartTime() ?: 0L) + (source.getOffsetTime() ?: 0)
        }
        // Sets the author so that isUserSelf compares against the slice author.
        mUser = source.getAuthor()
    }

    constructor(whaleComment: WhaleVideoComment) : super(whaleComment)

    class LocalVoiceInfo : Serializable, Cloneable {
        /** 本地弹幕的临时ID  */
        var tempId: Long = 0
        var waveDryPath: String? = null
        var wavePath: String? = null

        var createTime: Long = 0
        /** 人声音量  */
        var vocalVolume: Float = 0f
        /** m4a路径  */
        var m4aPath: String? = null
        /** 人声增益  */
        var vocalGain: Float = 0f
        /** 相对于起始时间偏移(ms) */
        var offsetTimeMillis: Long = 0
        var duration: Long = 0
        var startTimeMillis: Long = 0
        /** 是否进行过AGC  */
        var withAutoGain: Boolean = false
        var md5Str: String? = null
        /** 耳机状态 */
        var headsetState: Int = 0
        /** 人声增益偏移  */
        var vocalGainOffset: Float = 0.5f
        var soundEffect: SoundEffect? = null
        var hasBindPhone: Boolean = false
        /** Sent to the author's friends too (comment mode, author not a mutual follow) */
        var senFriends: Boolean = false

        // The getter converts vocalGain straight to progress, while the setter first passes the
        // progress through progressBeyondKnee before turning it back into a gain.
        var uiVolume: Int
            get() = RecordVolumeConstants.INSTANCE.convertVolumeToProgress(vocalGain)
            set(value) {
                vocalGain = RecordVolumeConstants.INSTANCE.convertProgressToVolumeFloat(RecordVolumeConstants.INSTANCE.progressBeyondKnee(value))
            }

        // Object.clone gives a shallow copy, so soundEffect is shared with the original.
        public override fun clone(): LocalVoiceInfo {
            return super.clone() as LocalVoiceInfo
        }
    }

    /**
     * Local barrages use tempId, so they have an id before any server id exists; equals and
     * contains depend on this value.
     */
    override val commentId: Long
        get() = if (fromType == FromType.LOCAL) {
            localVoiceInfo?.tempId ?: 0
        } else {
            mCommentId?.toLong() ?: 0
        }

    fun getApiCommentId(): Long {
        return mCommentId?.toLong() ?: 0
    }

    fun isApiCommentIdValid(): Boolean {
        return getApiCommentId() > 0
    }

    fun getPathIndex(): Int? {
        return barrageInfo?.pathIndex
    }

    fun setPathIndex(pathIndex: Int) {
        barrageInfo?.pathIndex = pathIndex
    }

    fun pick(pathIndex: Int) {
        barrageInfo?.pick(pathIndex)
    }

    fun unPick() {
        barrageInfo?.unPick()
    }

    /**
     * For LOCAL, isJust returns the raw start, otherwise start plus offset (start 1000, offset 250
     * gives 1250); other types ignore isJust.
     */
    fun getStartTime(isJust: Boolean = false): Int {
        return when (fromType) {
            FromType.LOCAL -> if (isJust) {
                localVoiceInfo?.startTimeMillis?.toInt()
            } else {
                localVoiceInfo?.let { it.startTimeMillis + (it.offsetTimeMillis) }?.toInt()
            }
            else -> barrageInfo?.startTime?.toInt()
        } ?: 0
    }

    fun isHighLight() = isBoxPreview

    fun isLocal() = fromType == FromType.LOCAL

    fun getPlayPath(): String {
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.wavePath ?: ""
        } else {
            localFilePath
        }
    }

    /**
     * A local barrage stays self-only until a phone is bound, and also when localVoiceInfo is
     * null; remote ones use mSelfConsumption, which updateBindPhone keeps in step.
     */
    fun isOnlySelfVisible(): Boolean {
        return if (isLocal()) {
            localVoiceInfo?.hasBindPhone?.not() ?: true
        } else {
            mSelfConsumption == 1
        }
    }

    fun isUserSelf(): Boolean {
        return TextUtils.equals(mUser?.id, ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId())
    }

    fun isProductUserSelf(): Boolean {
        return TextUtils.equals(mProductUserId, ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId())
    }

    /**
     * Falls back to unity gain when no source is present.
     */
    fun getVocalGain(): Float {
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.vocalGain ?: 1f
        } else {
            barrageInfo?.audioInfo?.getPlayerVocalGain() ?: 1f
        }
    }

    fun getVocalGainOffset(): Float {
        return localVoiceInfo?.vocalGainOffset ?: 1f
    }

    fun getOffsetTime(): Int {
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.offsetTimeMillis
        } else {
            barrageInfo?.localOffsetTime
        }?.toInt() ?: 0
    }

    /**
     * audioInfo is typed loosely by the when, so the is checks pick which duration field to read.
     */
    fun getDuration(): Int {
        val audioInfo = when (fromType) {
            FromType.LOCAL -> localVoiceInfo
            else -> barrageInfo?.audioInfo
        }
        return if (audioInfo is LocalVoiceInfo) {
            audioInfo.duration.toInt()
        } else {
            (audioInfo as? AudioInfo)?.duration?.toInt()
        } ?: 0
    }

    fun getEndTime(): Int {
        return getStartTime() + getDuration()
    }

    fun contains(id: Long): Boolean {
        return (mCommentId?.toLong() == id) || (fromType == FromType.LOCAL && id == localVoiceInfo?.tempId)
    }

    fun updateBindPhone(hasBindPhone: Boolean) {
        localVoiceInfo?.hasBindPhone = hasBindPhone
        mSelfConsumption = if (hasBindPhone) {
            0
        } else {
            1
        }
    }

    /**
     * The second argument acts as a look-ahead span: with curTime 5000, span 3000 and a clip at
     * 7000, 7000 lies in 5000..8000, so the result is true. A true result also sets isDownLoading,
     * so later calls return false.
     */
    fun canDownload(curTime: Long, startTime: Long): Boolean {
        return if (hasBeenDownLoad || isDownLoading) false else {
            val start = getStartTime()
            val end = start + getDuration()
            isDownLoading =
                (start >= curTime && start <= (startTime + curTime)) || (curTime in start..end)
            return isDownLoading
        }
    }

    /**
     * A clip starting at 1000 and lasting 2000 counts as playing for curTime 1000..3200, if the
     * state checks also pass; local barrages ignore a closed view, and sing-chain ones ignore a
     * stopped player.
     */
    fun checkIsPlaying(curTime: Long, barrageState: BarrageState): Boolean {
        val start = getStartTime()
        val end = start + getDuration() + END_ANIMATION_OFFSET
        return start <= curTime && end >= curTime && (isValid() || justDrawing) &&
                barrageState.enableStatus == BarrageState.EnableStatus.OPEN &&
                barrageState.viewStatus != BarrageState.ViewStatus.FORCE_CLOSE &&
                (barrageState.viewStatus == BarrageState.ViewStatus.OPEN || isLocal()) &&
                (barrageState.barragePlayStatus != BarrageState.BarragePlayStatus.STOP || fromType == FromType.SING_CHAINS)
    }

    /**
     * A local barrage needs only a wave path; any other barrage needs a finished download with a
     * file path.
     */
    override fun isValid(): Boolean {
        return if (fromType == FromType.LOCAL && !localVoiceInfo?.wavePath.isNullOrEmpty()) {
            true
        } else {
            (hasBeenDownLoad && !localFilePath.isNullOrEmpty())
        }
    }

    override fun md5(): String {
        val localVoiceInfo = localVoiceInfo
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.md5Str ?: ""
        } else {
            barrageInfo?.audioInfo?.fileMd5 ?: ""
        }
    }

    override fun barrageId(): String {
        return (mCommentId?.toLong() ?: 0).toString()
    }

    fun canSendBottle(): Boolean {
        return false
    }

    override fun videoId(): String {
        return mProductId ?: ""
    }

    /**
     * Equality rests only on commentId, so a local barrage and a remote one are equal when tempId
     * matches the server id.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is VoiceBarrage) {
            false
        } else (other.commentId == commentId)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Deep-copies localVoiceInfo and barrageInfo, so pick or local edits on the copy do not change
     * the original.
     */
    public override fun clone(): VoiceBarrage {
        return (super.clone() as VoiceBarrage).also {
            it.localVoiceInfo = localVoiceInfo?.clone()
            it.barrageInfo = barrageInfo?.clone()
        }
    }

    fun preview() {
        barrageInfo?.preview()
    }

    fun praise() {
        mIsFav = true
        mFavCount = mFavCount + 1
    }

    /**
     * The count stops at 0, so extra unPraise calls leave it at 0.
     */
    fun unPraise() {
        mIsFav = false
        if (mFavCount > 0) {
            mFavCount = mFavCount - 1
        }
    }

    fun isPicked(): Boolean {
        return barrageInfo?.isPicked() ?: false
    }
}
