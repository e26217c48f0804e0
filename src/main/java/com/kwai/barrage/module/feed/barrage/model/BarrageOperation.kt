/*
 * Builds the display state of one action button for a voice barrage (label, icon, text color,
 * status and animation) from the operation type and the barrage's data. The init block sets that
 * state once for each Operation. execute() then advances the praise and mute toggles in place,
 * without a new instance. isSameAs decides whether two operations match on status, text, flags and
 * comment id, and copyOperation returns a shallow copy. Labels come from companion strings that
 * are read once through the application context.
 */
package com.kwai.barrage.module.feed.barrage.model

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import android.graphics.Color
import android.text.TextUtils
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel.Operation
import com.kwai.hisense.R
import app.util6.AppContextHolder

/**
 * barrage may be null, in which case the counts default to 0 and the flags to false; pick only
 * affects the PICK icon and text color.
 */
class BarrageOperation(val barrage: VoiceBarrage?,
                       val operation: Operation,
                       pick: Boolean = false, index: Int = 0) : Cloneable {

    var text: String = ""
        private set

    var iconRes: Int = 0
        private set

    var backgroundRes: Int = R.drawable.bg_transparent
        private set

    var textColor: Int = Color.BLACK
        private set

    var status: Status? = null
        private set

    /**
     * True when the barrage has no valid API comment id or is null; only updateApiIdState sets it,
     * and it also dims the text at the same time.
     */
    var apiIdMissing: Boolean = false
        private set

    var aligned: Boolean = false
        private set

    var enabled: Boolean = true

    var offset: Float = 0f

    var animationPath: String = ""
        private set

    var animationImagesPath: String = ""
        private set

    /**
     * Seeded from mFavCount for PRAISE and raised locally by execute(); it feeds only the praise
     * label.
     */
    private var praiseCount: Int = 0

    init {
        when (operation) {
            Operation.PRAISE -> {
                this.praiseCount = barrage?.mFavCount ?: 0
                applyPraise(barrage?.mIsFav ?: false)
                updateApiIdState()
            }
            Operation.MUTE -> {
                applyMute(barrage?.isMute ?: false)
            }
            Operation.COMMENT -> {
                iconRes = R.drawable.whale_barrage_comment
                // Example: with 5 replies the text is the title, a space and 5; zero replies leave
                // the bare title.
                var commentTitleNum = StringBuilder(commentTitle)
                if (null != barrage && barrage!!.mReplyCount != 0) {
                    commentTitleNum.append(' ')
                    commentTitleNum.append(barrage?.mReplyCount)
                }
                text = commentTitleNum.toString()
                status = Status.COMMENT
                updateApiIdState()
            }
            // updateApiIdState runs first so that, in the unpicked branch, applyTextColor(pick)
            // overrides its color; a picked barrage keeps the color set by the id check.
            Operation.PICK -> {
                updateApiIdState()
                if (null != barrage && barrage!!.isPicked()) {
                    iconRes = R.drawable.whale_barrage_unpick
                    text = unpickText
                    status = Status.UNPICK
                } else {
                    iconRes = if (pick) R.drawable.whale_barrage_pick else R.drawable.whale_barrage_can_not_pick
                    text = pickText
                    status = Status.PICK
                    applyTextColor(pick)
                }
            }
            Operation.DELETE -> {
                updateApiIdState()
                iconRes = R.drawable.whale_barrage_delete
                text = deleteText
                status = Status.DELETE
            }
            // With no id check here, apiIdMissing stays false and the text stays black.
            Operation.ALIGN -> {
                applyTextColor(true)
                aligned = true
                iconRes = R.drawable.whale_barrage_offset_icon
                text = setOffsetText
                status = Status.ALIGN
            }
            Operation.SEPARATE -> {
                updateApiIdState()
                iconRes = R.drawable.icon_barrage_separate
                text = AppContextHolder.getContext().getString(R.string.whale_barrage_separate)
                status = Status.SEPARATE
            }
            else -> {}
        }
    }

    /**
     * Compares status, text, apiIdMissing, enabled and, when this barrage is non-null, the comment
     * ids; icon, color and offset are ignored. A null barrage on this side skips the id check,
     * while a null barrage on the other side makes it fail.
     */
    fun isSameAs(barrageOperation: BarrageOperation): Boolean {
        if (status != barrageOperation.status) {
            return false
        }

        if (!TextUtils.equals(text, barrageOperation.text)) {
            return false
        }

        if (apiIdMissing != barrageOperation.apiIdMissing) {
            return false
        }

        if (enabled != barrageOperation.enabled) {
            return false
        }

        if (null != barrage && barrage!!.commentId != barrageOperation.barrage?.commentId) {
            return false
        }

        return true
    }

    /**
     * Only PRAISE, MUTE and UN_MUTE change state; other statuses, UN_PRAISE included, do nothing.
     * Example: mFavCount 3 and not liked gives the praise label with 3 and status PRAISE;
     * execute() raises the count to 4, shows the has-praise label with 4 and switches to
     * UN_PRAISE.
     */
    fun execute() {
        status?.let {
            when (it) {
                Status.PRAISE -> {
                    praiseCount++
                    applyPraise(true)
                }
                Status.MUTE -> {
                    applyMute(true)
                }
                Status.UN_MUTE -> {
                    applyMute(false)
                }
                else -> {}
            }
        }
    }

    public override fun clone(): Any {
        return copyOperation()
    }

    /**
     * Object.clone copies the fields shallowly, so the copy shares the barrage and operation
     * references.
     */
    fun copyOperation(): BarrageOperation {
        return super.clone() as BarrageOperation
    }

    /**
     * The liked branch replaces the text and clears the animation paths. The unliked branch
     * appends to the current text, which is empty when init calls it, and points at the praise
     * animation assets.
     */
    private fun applyPraise(praised: Boolean) {
        if (praised) {
            iconRes = R.drawable.whale_barrage_has_like
            text = "$hasPraiseText $praiseCount"
            status = Status.UN_PRAISE
            animationPath = ""
            animationImagesPath = ""
        } else {
            val sb = StringBuilder(praiseText)
            if (praiseCount != 0) {
                sb.append(" $praiseCount")
            }
            text = text + sb.toString()
            iconRes = R.drawable.whale_barrage_like
            status = Status.PRAISE
            animationPath = "anim/whale_barrage_operate_praise/data.json"
            animationImagesPath = "anim/whale_barrage_operate_praise/images"
        }
    }

    /**
     * Mute labels are always black; a muted barrage shows the unmute action with status UN_MUTE,
     * so a later execute() flips it back.
     */
    private fun applyMute(muted: Boolean) {
        applyTextColor(true)

        if (muted) {
            iconRes = R.drawable.whale_barrage_unmute
            text = unmuteText
            status = Status.UN_MUTE
        } else {
            iconRes = R.drawable.whale_barrage_mute
            text = muteText
            status = Status.MUTE
        }
    }

    /**
     * A null barrage counts as missing, because the null-aware call yields null rather than true.
     */
    private fun updateApiIdState() {
        if (barrage?.isApiCommentIdValid() == true) {
            apiIdMissing = false
            applyTextColor(true)
        } else {
            apiIdMissing = true
            applyTextColor(false)
        }
    }

    private fun applyTextColor(enabled: Boolean) {
        if (enabled) {
            textColor = Color.BLACK
        } else {
            textColor = Color.parseColor("#7f7f7f")
        }
    }

    enum class Status {
        PRAISE,
        UN_PRAISE,
        MUTE,
        UN_MUTE,
        COMMENT,
        PICK,
        UNPICK,
        DELETE,
        ALIGN,
        SEPARATE
    }

    /**
     * Each label is fetched once, at class initialization, and every instance reuses it.
     */
    companion object {
        private val commentTitle = AppContextHolder.getContext().getString(R.string.whale_barrage_comment_title)
        private val unpickText = AppContextHolder.getContext().getString(R.string.whale_barrage_un_pick)
        private val pickText = AppContextHolder.getContext().getString(R.string.whale_barrage_pick)
        private val deleteText = AppContextHolder.getContext().getString(R.string.whale_barrage_delete)
        private val setOffsetText = AppContextHolder.getContext().getString(R.string.whale_barrage_set_offset)
        private val praiseText = AppContextHolder.getContext().getString(R.string.whale_barrage_praise)
        private val hasPraiseText = AppContextHolder.getContext().getString(R.string.whale_barrage_has_praise)
        private val muteText = AppContextHolder.getContext().getString(R.string.whale_barrage_mute)
        private val unmuteText = AppContextHolder.getContext().getString(R.string.whale_barrage_un_mute)
    }

}
