package com.kwai.barrage.module.feed.barrage.model

import android.text.TextUtils
import com.kwai.barrage.module.feed.barrage.downloader.downloadable.DownloadableBarrage
import com.kwai.barrage.module.feed.comment.model.WhaleVideoComment
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.util.user.UserInfoManager
import java.io.Serializable

/**
 * 语音弹幕包装类
 **/
class VoiceBarrage : Barrage, DownloadableBarrage, Serializable, Cloneable {

    /**
     * Defaults to NONE, and every check below treats NONE like a remote barrage: only LOCAL
     * switches to localVoiceInfo for timing, path, md5 and identity.
     */
    var fromType = FromType.NONE
    //产品时长 本地和弹幕都有
    var productDuration: Long = 0

    //本地音频文件信息
    var localVoiceInfo: LocalVoiceInfo? = null
    //弹幕文件是否下载
    var hasBeenDownLoad: Boolean = false
    //弹幕音频下载本地音频文件路径
    var localFilePath: String = ""
    //是否被干预了，主动静音了
    var isMute: Boolean = false
    // 是否是真的被静音 包括被动，主动
    var isMuteReal: Boolean = false
    //标记是否是seek调用的播放
    var isPlaySeekFlag: Boolean = false
    //标记是否正在下载中
    var isDownLonging: Boolean = false


    constructor() : super() {
    }

    constructor(whaleVideoComment: WhaleVideoComment) : super(whaleVideoComment)

    /**
     * The pick state, path index, timing and audio info of a barrage built from a comment item all
     * come from that item's danmuInfo.
     */
    constructor(productId: String, llsid: String, productUserId: String, source: CommentItem) : super(productId, llsid, productUserId, source) {
        barrageInfo = source.danmuInfo
    }

    fun pick(@PathIndexPickRangeType @PathIndexType pathIndex: Int) {
        barrageInfo?.pick(pathIndex)
    }

    fun unPick() {
        barrageInfo?.unPick()
    }

    fun getPathIndex(): Int? {
        return barrageInfo?.pathIndex
    }

    fun setPathIndex(@PathIndexType pathIndex: Int) {
        barrageInfo?.pathIndex = pathIndex
    }

    /**
     * Local barrages are visible only to the sender until a phone is bound; remote ones use the
     * server flag, where 1 means self-only. updateBindPhone keeps both sources in step.
     */
    fun isOnlySelfVisible(): Boolean {
        return if (isLocal()) {
            localVoiceInfo?.hasBindPhone != true
        } else {
            mSelfConsumption == 1
        }
    }

    fun isUserSelf(): Boolean {
        return TextUtils.equals(mUser?.getId(), UserInfoManager.getInstance().getUserId())
    }

    /**
     * 是否被选中
     */
    fun isPicked(): Boolean {
        return barrageInfo?.isPicked() ?: false
    }


    /**
     * Always false, whatever the barrage's state.
     */
    fun canSendBottle(): Boolean {
        return false
    }

    /**
     * 标记是否被试听
     */
    fun preview() {
        barrageInfo?.preview()
    }

    fun praise() {
        mIsFav = true
        mFavCount += 1
    }

    /**
     * The count is floored at zero, so repeated unpraise calls on a count of 0 leave it at 0.
     */
    fun unPraise() {
        mIsFav = false
        if (mFavCount > 0) {
            mFavCount -= 1
        }
    }

    /**
     * 该弹幕是否可用
     *
     * @return
     */
    override fun isValid(): Boolean {
        // A local recording is playable as soon as its wav path is set. Any other barrage needs a
        // finished download with a non-empty file path, matching what getPlayPath returns.
        if (fromType == FromType.LOCAL && !TextUtils.isEmpty(localVoiceInfo?.wavePath)) {
            return true
        }
        return hasBeenDownLoad && !TextUtils.isEmpty(localFilePath)
    }

    fun isLocal(): Boolean {
        return fromType == FromType.LOCAL
    }

    /**************
     * 弹幕抽象方法实现
     * ************/


    override fun videoId(): String {
        return mProductId ?: ""
    }

    override fun barrageId(): String {
        return (mCommentId ?: 0L).toString()
    }

    /**
     * Returns an empty string when the needed info is missing.
     */
    override fun md5(): String {
        if (fromType == FromType.LOCAL) {
            return localVoiceInfo?.md5Str ?: ""
        }
        return barrageInfo?.audioInfo?.fileMd5 ?: ""
    }

    /**
     * 获取本地wav文件地址
     */
    fun getPlayPath(): String {
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.wavePath ?: ""
        } else {
            localFilePath
        }
    }

    /**
     * Local barrages use tempId so they have an identity before the server assigns one. equals
     * relies on this value.
     */
    override val commentId: Long
        get() {
            return if (fromType == FromType.LOCAL) {
                localVoiceInfo?.tempId ?: 0
            } else {
                mCommentId ?: 0
            }
        }

    fun getApiCommentId(): Long {
        return mCommentId ?: 0
    }

    fun isApiCommentIdValid(): Boolean {
        return getApiCommentId() > 0
    }

    /**
     * Both ids are compared as strings. A null mCommentId never matches, and tempId is only
     * consulted for LOCAL barrages.
     */
    fun contains(commentId: Long): Boolean {
        return if (TextUtils.equals(mCommentId?.toString(), commentId.toString())) {
            true
        } else {
            fromType == FromType.LOCAL && TextUtils.equals(localVoiceInfo?.tempId.toString(), commentId.toString())
        }
    }


    /**
     * For LOCAL, the offset is added unless the caller wants the position inside the audio file:
     * startTimeMillis 2000 with offset 300 gives 2300, or 2000 when isFromLocalAudioFile is true.
     * Missing info yields 0.
     */
    fun getStartTime(isFromLocalAudioFile: Boolean = false): Int {
        return when (fromType) {
            FromType.LOCAL -> {
                if (isFromLocalAudioFile) {
                    (localVoiceInfo ?: return 0).startTimeMillis.toInt()
                } else {
                    ((localVoiceInfo ?: return 0).startTimeMillis + (localVoiceInfo?.offsetTimeMillis
                            ?: 0)).toInt()
                }
            }
            else -> (barrageInfo ?: return 0).startTime.toInt()
        }
    }

    /**
     * true sets mSelfConsumption to 0, so isOnlySelfVisible becomes false for both local and
     * remote paths.
     */
    fun updateBindPhone(hasBindPhone: Boolean) {
        localVoiceInfo?.hasBindPhone = hasBindPhone
        mSelfConsumption = if (hasBindPhone) 0 else 1
    }

    fun getOffsetTime(): Int {
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.offsetTimeMillis?.toInt() ?: 0
        } else 0
    }

    /**
     * Non-local barrages, or a missing localVoiceInfo, get gain 1 rather than the field's default
     * of 0.
     */
    fun getVocalGain(): Float {
        return if (fromType == FromType.LOCAL) {
            localVoiceInfo?.vocalGain ?: 1F
        } else 1F
    }

    /**
     * Both branches produce a Long that is narrowed to Int. A missing info object or audio
     * duration gives 0.
     */
    fun getDuration(): Int {
        return when (fromType) {
            FromType.LOCAL -> (localVoiceInfo ?: return 0).duration
            else -> (barrageInfo ?: return 0).audioInfo?.duration?.toLong() ?: return 0
        }.toInt()
    }

    /**
     * Uses the offset-adjusted start time.
     */
    fun getEndTime(): Int {
        return getStartTime() + getDuration()
    }

    /**
     * 检查是否在播放当前时间点
     * @param currentTime
     * @param barrageState
     * @return
     */
    fun checkIsPlaying(currentTime: Long, barrageState: BarrageState): Boolean {
        val startTime = getStartTime()
        val duration = getDuration()
        // The window extends END_ANIMATION_OFFSET past the end. With start 1000 and duration 3000,
        // a currentTime of 4150 is still inside, since 4150 is at most 4200.
        val curTimeBarrage = (startTime <= currentTime && startTime + duration + END_ANIMATION_OFFSET >= currentTime)
        // When the switch is not OPEN, only barrages at path index 4 continue to the checks below.
        if (barrageState.enableStatus != BarrageState.EnableStatus.OPEN) {
            val pathIndexSelected = getPathIndex() == 4
            if (!pathIndexSelected) {
                //开关关闭且未勾选
                return false
            }
        }

        if (curTimeBarrage) {
            if (isValid()) {
                // FORCE_CLOSE hides even a barrage at path index 4. Any view status other than
                // OPEN falls back to the path index 4 check.
                if (barrageState.viewStatus == BarrageState.ViewStatus.FORCE_CLOSE) {
                    return false
                }
                if (barrageState.viewStatus == BarrageState.ViewStatus.OPEN) {
                    return true
                } else {
                    val pathIndexSelected = getPathIndex() == 4
                    return pathIndexSelected
                }
            }
        }
        return false
    }


    /**
     * 是否可以下载。
     * 1、还没有下载成功
     * 2、不是正在下载状态
     * 3、当前时间满足:下载时间范围小于于当前播放时间
     *
     * @param currentTime
     * @param downLoadRange
     * @return
     */
    fun canDownload(currentTime: Long, downLoadRange: Long): Boolean {
        // A barrage already downloaded or already downloading is never requested twice.
        if (hasBeenDownLoad || isDownLonging) {
            return false
        }
        val serialStartTime: Long = getStartTime().toLong()
        val serialEndTime = serialStartTime + getDuration()

        // Downloading starts if playback is inside the barrage or its start lies within the
        // look-ahead range. For example, start 5000, duration 2000, current 3000 and range 2500:
        // 3000..5500 contains 5000, so it returns true. The true result also sets the in-progress
        // flag, so a later failure must clear it for a retry.
        isDownLonging = ((serialStartTime..serialEndTime).contains(currentTime) || (currentTime..currentTime + downLoadRange).contains(serialStartTime))
        return isDownLonging
    }

    /**
     * The nested info objects are replaced by their own clone() results, so the copy does not hold
     * the original's instances.
     */
    override fun clone(): VoiceBarrage {
        val voiceBarrage = super<Barrage>.clone() as VoiceBarrage
        voiceBarrage.localVoiceInfo = localVoiceInfo?.clone()
        voiceBarrage.barrageInfo = barrageInfo?.clone()
        return voiceBarrage
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is VoiceBarrage) {
            return other.commentId == commentId
        }
        return false
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }


    /**
     * Only LOCAL changes behaviour in this class; the other non-NONE values are labels for the
     * source.
     */
    enum class FromType {
        NONE,
        LOCAL,//用户录制并且送出的音频
        COMMENT,//产品评论接口获取的
        BARRAGE,//弹幕接口获取
        SHAKE_BARRAGE//摇一摇的弹幕
    }

    class LocalVoiceInfo : Serializable, Cloneable {
        var m4aPath: String? = null
        //音频毫秒
        var duration: Long = 0
        //开始毫秒值
        var startTimeMillis: Long = 0
        //wav 文件
        var wavePath: String? = null
        var vocalGain: Float = 0F
        var createTime: Long = 0
        var headsetState: Int = 0
        var offsetTimeMillis: Long = 0
        var md5Str: String? = null
        var tempId: Long = 0
        //标志位：是否绑定手机有权限
        var hasBindPhone: Boolean = false

        /**
         * A field-by-field copy; the fields are primitives and Strings.
         */
        public override fun clone(): LocalVoiceInfo {
            return super.clone() as LocalVoiceInfo
        }
    }

    companion object {
        /**
         * Extra milliseconds a barrage still counts as playing after its end in checkIsPlaying.
         */
        const val END_ANIMATION_OFFSET = 200
    }

}
