/*
 * Builds the display model for one button in a barrage operation panel: the constructor picks the
 * icon, title, text colour and Status from the Operation and the state of the given barrage. Its
 * strings come from the companion object, which reads resources and UserService2 values once, when
 * the class is first loaded. After construction, toggleState flips praise and mute buttons in
 * place. updateDisabledState greys out buttons whose barrage lacks a valid API comment id.
 * isSameAs and clone let callers compare and copy button states.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.kwai.sun.hisense.R
import app.gallery.StringResolver
import service.ServiceLocator
import utils.UiUtils
import debugconfig.DebugConfig
import service.UserService2

/**
 * For COMMENT and PRAISE the barrage must be a WhaleComment or null, because those branches cast
 * it; canPick matters only for PICK, where it chooses the icon and text colour of an unpicked
 * barrage.
 */
class BarrageOperation(
    var barrage: VoiceBarrage?,
    var operate: BarrageOperateViewModel.Operation,
    canPick: Boolean = false,
    count: Int = 0,
) : Cloneable {

    var title: String = ""

    @DrawableRes
    var iconRes = 0

    var backgroundRes = R.drawable.bg_transparent

    @ColorInt
    var textColor = Color.BLACK

    var enabled = true
    var animPath: String = ""
    var imagesPath: String = ""

    /**
     * Names the action the button now offers, not the barrage's state, so a muted barrage gets
     * UN_MUTE and a praised one gets UN_PRAISE; it stays null for operations the init block does
     * not handle.
     */
    var status: Status? = null
    var effect = false
    var aligning = false
    var disabled = false

    var offset = 0f
    /**
     * Shown in the praise title; it is taken from mFavCount at construction and raised only by
     * toggleState.
     */
    private var praiseCount = 0

    init {
        when (operate) {
            BarrageOperateViewModel.Operation.COMMENT -> {
                iconRes = R.drawable.whale_barrage_comment
                // With mReplyCount 3 the title becomes commentTitle, a space and 3; with 0 or no
                // comment only commentTitle is shown.
                val titleContent = StringBuilder(commentTitle)
                val comment = barrage as WhaleComment?
                if (comment != null && comment.mReplyCount != 0) {
                    // 默认去展示这个数字
                    titleContent.append(' ').append(comment?.mReplyCount)
                }
                title = titleContent.toString()
                status = Status.COMMENT
                updateDisabledState()
            }
            BarrageOperateViewModel.Operation.PRAISE -> {
                // The title is still empty at this point, so applyPraiseState builds it from the
                // praise text and the count alone.
                val oldComment = barrage as WhaleComment?
                praiseCount = oldComment?.mFavCount ?: 0
                applyPraiseState(oldComment?.mIsFav == true)
                updateDisabledState()
            }
            BarrageOperateViewModel.Operation.MUTE -> {
                applyMuteState(barrage?.isMute() == true)
            }
            BarrageOperateViewModel.Operation.PICK -> {
                updateDisabledState()
                if (barrage?.isPicked() == true) {
                    iconRes = R.drawable.whale_barrage_unpick
                    // UserService2 is asked for the configured text, with unpickTitle passed as
                    // the default.
                    title = ServiceLocator.getService(UserService2::class.java)
                        .getValue("danmuPanelUnpickTxt", unpickTitle)
                    status = Status.UNPICK
                } else {
                    iconRes = if (canPick) {
                        R.drawable.whale_barrage_pick
                    } else {
                        R.drawable.whale_barrage_can_not_pick
                    }
                    title = ServiceLocator.getService(UserService2::class.java)
                        .getValue("danmuPanelPickTxt", pickTitle)
                    status = Status.PICK
                    // This runs after updateDisabledState, so canPick, not the comment id, decides
                    // the colour of an unpicked button; a picked button keeps the colour that
                    // updateDisabledState chose.
                    applyTextColor(canPick)
                }
            }
            BarrageOperateViewModel.Operation.DELETE -> {
                updateDisabledState()
                iconRes = R.drawable.whale_barrage_delete
                title = deleteText
                status = Status.DELETE
            }
            BarrageOperateViewModel.Operation.ALIGN -> {
                applyTextColor(true)
                aligning = true
                iconRes = R.drawable.ic_whale_barrage_offset_icon
                if (barrage?.isProductUserSelf() == true) {
                    title = DebugConfig.getAppContext().getString(R.string.whale_barrage_adjust)
                } else {
                    title = setOffsetText
                }
                status = Status.ALIGN
            }
            BarrageOperateViewModel.Operation.EFFECT -> {
                effect = true
                iconRes = R.drawable.whale_barrage_effect_icon
                title = "弹幕音效"
                status = Status.EFFECT
            }

            BarrageOperateViewModel.Operation.SEPARATE -> {
                updateDisabledState()
                iconRes = R.drawable.icon_barrage_separate

                title = DebugConfig.getAppContext().getString(R.string.whale_barrage_separate)
                status = Status.SEPARATE
            }
            BarrageOperateViewModel.Operation.CONTRIBUTE -> {
                updateDisabledState()
                // Values 1 to 4 map to add, in review, accepted (titled with poolTag, or empty if
                // it is null) and rejected; any other value or a null barrage leaves iconRes 0 and
                // an empty title, yet status is still CONTRIBUTE.
                when (barrage?.getBarrageInfo()?.submitPoolStatus) {
                    1 -> {
                        iconRes = R.drawable.icon_barrage_contribute_add

                        title = DebugConfig.getAppContext().getString(R.string.whale_barrage_contribute)
                    }
                    2 -> {
                        iconRes = R.drawable.icon_barrage_contribute_review

                        title = DebugConfig.getAppContext().getString(R.string.whale_barrage_contribute_in_review)
                    }
                    3 -> {
                        iconRes = R.drawable.icon_barrage_contribute_success

                        title = barrage?.getBarrageInfo()?.poolTag?:""
                    }
                    4 -> {
                        // Set after updateDisabledState, so a rejected contribution shows this
                        // colour whatever its comment id.
                        textColor = StringResolver.getColor(R.color.color_93a4bb)
                        iconRes = R.drawable.icon_barrage_contribute_failed

                        title = DebugConfig.getAppContext().getString(R.string.whale_barrage_contribute_review_failed)
                    }
                    else -> {

                    }
                }
                status = Status.CONTRIBUTE
            }
            else -> {
            }
        }
    }

    private fun applyTextColor(canPick: Boolean) {
        textColor = if (canPick) {
            Color.BLACK
        } else {
            Color.parseColor(GRAY_COLOR)
        }
    }

    /**
     * Only PRAISE, MUTE and UN_MUTE change; for example a PRAISE button with count 4 becomes
     * UN_PRAISE, titled hasPraiseText 5, with its animation paths cleared, and a second call does
     * nothing because UN_PRAISE has no branch.
     */
    fun toggleState() {
        when (status) {
            Status.PRAISE -> {
                praiseCount++
                applyPraiseState(true)
            }
            Status.MUTE -> {
                applyMuteState(true)
            }
            Status.UN_MUTE -> {
                applyMuteState(false)
            }
            else -> {
            }
        }
    }

    /**
     * The button is disabled and grey (#7f7f7f) when the barrage is null or its API comment id is
     * not valid, and black otherwise; code that needs another colour must set it after this call.
     */
    fun updateDisabledState() {
        disabled = if (barrage?.isApiCommentIdValid() == true) {
            applyTextColor(true)
            false
        } else {
            applyTextColor(false)
            true
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same barrage instance while
     * copying praiseCount and the other fields.
     */
    public override fun clone(): BarrageOperation {
        return super.clone() as BarrageOperation
    }

    /**
     * Icon, colour and animation paths are not compared; when this operation has no barrage the id
     * check passes, so it matches any barrage, but a non-null barrage against a null one fails.
     */
    fun isSameAs(barrageOperation: BarrageOperation): Boolean {
        if (status != barrageOperation.status) return false
        if (!TextUtils.equals(title, barrageOperation.title)) return false
        if (disabled != barrageOperation.disabled) return false
        if (enabled != barrageOperation.enabled) return false
        return barrage == null || barrage?.commentId == barrageOperation.barrage?.commentId
    }

    private fun applyMuteState(mute: Boolean) {
        applyTextColor(true)
        if (mute) {
            iconRes = R.drawable.whale_barrage_unmute
            title = unmuteText
            status = Status.UN_MUTE
        } else {
            iconRes = R.drawable.whale_barrage_mute
            title = muteText
            status = Status.MUTE
        }
    }

    /**
     * In the not-yet-praised branch the text is appended to the current title, which is empty when
     * called from init; at count 0 only praiseText shows, while the praised branch always shows
     * the number, even 0.
     */
    private fun applyPraiseState(isPraiseAlready: Boolean) {
        if (isPraiseAlready) {
            iconRes = R.drawable.whale_barrage_has_like
            title = "$hasPraiseText $praiseCount"
            status = Status.UN_PRAISE
            animPath = ""
            imagesPath = ""
        } else {
            val titleContent = StringBuilder(praiseText)
            if (praiseCount != 0) {
                titleContent.append(" $praiseCount")
            }
            title = "$title$titleContent"
            iconRes = R.drawable.whale_barrage_like
            status = Status.PRAISE
            animPath = PRAISE_ANIM_DATA_PATH
            imagesPath = PRAISE_ANIM_IMAGES_PATH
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
        SEPARATE,
        CONTRIBUTE,
        EFFECT
    }

    companion object {
        const val PRAISE_ANIM_DATA_PATH = "anim/whale_barrage_operate_praise/data.json"
        const val PRAISE_ANIM_IMAGES_PATH = "anim/whale_barrage_operate_praise/images"
        const val GRAY_COLOR = "#7f7f7f"
        /**
         * Read once when the class loads, like every companion value below, so later changes to
         * this setting are not seen here.
         */
        val newPickUiEnabled = ServiceLocator.getService(UserService2::class.java)
            .getValue("enableDanmuPickNewUi", false)

        /**
         * Must stay above unpickTitle and pickTitle, because companion initializers run in order
         * and those titles read these values.
         */
        private val pickText = ServiceLocator.getService(UserService2::class.java)
            .getValue("danmuPanelPickTxt", UiUtils.getString(R.string.whale_barrage_pick))
        private val unpickText = ServiceLocator.getService(UserService2::class.java)
            .getValue("danmuPanelUnpickTxt", UiUtils.getString(R.string.whale_barrage_un_pick))

        private val commentTitle = DebugConfig.getAppContext().getString(R.string.whale_barrage_comment_title)
        /**
         * When newPickUiEnabled is false, a template is filled with the configured unpick text,
         * which is wrapped in 「」 when it equals the whale_barrage_pick_choose_ta string.
         */
        private val unpickTitle = if (newPickUiEnabled) {
            UiUtils.getString(R.string.whale_barrage_un_pick)
        } else {
            UiUtils.formatString(
                R.string.whale_barrage_un_pick_new,
                if (unpickText == UiUtils.getString(R.string.whale_barrage_pick_choose_ta)) {
                    "「${UiUtils.getString(R.string.whale_barrage_pick_choose_ta)}」"
                } else {
                    unpickText
                }
            )
        }
        private val pickTitle = if (newPickUiEnabled) {
            UiUtils.getString(R.string.whale_barrage_pick)
        } else {
            UiUtils.formatString(R.string.whale_barrage_pick_new, pickText)
        }
        private val deleteText = DebugConfig.getAppContext().getString(R.string.whale_barrage_delete)
        private val setOffsetText = DebugConfig.getAppContext().getString(R.string.whale_barrage_set_offset)
        private val praiseText = DebugConfig.getAppContext().getString(R.string.whale_barrage_praise)
        private val hasPraiseText = DebugConfig.getAppContext().getString(R.string.whale_barrage_has_praise)
        private val muteText = DebugConfig.getAppContext().getString(R.string.whale_barrage_mute)
        private val unmuteText = DebugConfig.getAppContext().getString(R.string.whale_barrage_un_mute)
    }
}
