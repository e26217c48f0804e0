package com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.features.record.common.view.lyric.DuetParentLineView
import com.kwai.hisense.live.data.model.ChorusDuetGroup
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.ui.util.dpToPxRoundedInt

/**
 * 主要负责以下功能
 * 初始化歌词块
 * 歌词块进度计算以及渲染，交给歌词块处理
 */
class ChorusDuetLineView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflating into this view puts the avatar children in the row first, so any line view added
     * later sits to their right. The lazy view lookups below only work after this inflate has run.
     */
    init {
        inflate(context, R.layout.ktv_item_chorus_duet_lyric_line, this)
        orientation = HORIZONTAL
    }

    /**
     * The highlight colour for words the local user sings. It is also applied by setChorusMode.
     */
    val colorMyself by lazy {
        resources.getColor(R.color.hs_assist_tag_orange)
    }

    /**
     * The highlight colour used when the partner sings the active line.
     */
    val colorOther by lazy {
        Color.parseColor("#88FFB9")
    }

    val layoutAvatar by lazy {
        findViewById<ConstraintLayout>(R.id.layout_ktv_chorus_duet_lyric_avatar_together)
    }

    val layoutAvatarSingle by lazy {
        findViewById<FrameLayout>(R.id.layout_chorus_duet_avatar_single)
    }

    val imageAvatar by lazy {
        findViewById<KwaiImageView>(R.id.image_ktv_chorus_duet_lyric_avatar)
    }

    val imageTogetherAvatar by lazy {
        findViewById<KwaiImageView>(R.id.image_ktv_chorus_duet_lyric_avatar_together)
    }

    /**
     * When false, updateAvatarState always uses the white avatar background and leaves the
     * highlight colour unchanged.
     */
    private var isChorusDuetJoiner = false
    /**
     * This starts false and only setChorusMode changes it. The avatar is shown only while it is
     * true.
     */
    private var chorusMode: Boolean? = false

    /**
     * This is set by addLyricLine. Every method that reads it throws
     * UninitializedPropertyAccessException if it is called before a line has been added.
     */
    private lateinit var ktvLineView: DuetParentLineView

    /**
     * This scales only the avatar group over 400 ms, not the lyric text. A later setScaleX or
     * setScaleY call on this view overwrites the result.
     */
    fun animateAvatarScale(toScale: Float) {
        layoutAvatar.animate().apply {
            scaleX(toScale)
            scaleY(toScale)
        }.setDuration(400).start()
    }

    /**
     * Each call creates and appends a new line view, and all forwarding methods then reach only
     * the newest one.
     */
    fun addLyricLine(line: Lyrics.Line?) {
        ktvLineView = createLineView(line)
        addView(ktvLineView)
    }

    fun createLineView(line: Lyrics.Line?): DuetParentLineView {
        val lineView = DuetParentLineView(context)
        // A chorus line stands alone, not at a position of a list.
        lineView.bindLine(line, -1)
        // The 35 dp right padding keeps the lyric text away from the row's right edge.
        lineView.setPadding(0, 0, 35.dpToPxRoundedInt(), 0)
        return lineView
    }

    /**
     * The time uses the same units as getLineStartTime and getLineEndTime, which come from the
     * bound line.
     */
    fun setProgressTime(progressTime: Int) {
        ktvLineView.updateProgress(progressTime)
    }

    fun getLineStartTime(): Int {
        return ktvLineView.lineStartTime
    }

    fun getLineEndTime(): Int {
        return ktvLineView.lineEndTime
    }

    fun updateAvatarState(
        group: ChorusDuetGroup?,
        isLineActive: Boolean,
        user1: IxreNixUser?,
        user2: IxreNixUser?,
        isStart: Boolean?
    ) {
        // The avatar group appears only when the line is active, chorusMode is true and a group is
        // given. A group value matching none of the three modes leaves the previous images and
        // colours in place.
        if (isLineActive && chorusMode == true && group != null) {
            layoutAvatar.visibility = VISIBLE
            when (group.group) {
                // Only user1's avatar is shown. For a joiner, isStart == true means the local user
                // sings this line; false or null means the partner sings it.
                ChorusLyricView.MODE_IDLE -> {
                    imageTogetherAvatar.visibility = GONE
                    imageAvatar.bindUrl(user1?.avatar)
                    if (isChorusDuetJoiner) {
                        if (isStart == true) {
                            layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_self)
                            ktvLineView.setActiveLineHighlightWordColor(colorMyself)
                        } else {
                            layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_other)
                            ktvLineView.setActiveLineHighlightWordColor(colorOther)
                        }
                    } else {
                        layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_white)
                    }
                }

                // The second user's avatar is shown, or a default drawable if it has none. The
                // roles are the reverse of MODE_IDLE: a joiner with isStart == true gets the
                // partner styling here but self styling in MODE_IDLE.
                ChorusLyricView.MODE_SINGLE -> {
                    imageTogetherAvatar.visibility = GONE
                    if (user2?.avatar == null) {
                        imageAvatar.bindResId(R.drawable.ktv_icon_chorus_duet_lyric_avatar_default, 0, 0)
                    } else {
                        imageAvatar.bindUrl(user2.avatar)
                    }
                    if (isChorusDuetJoiner) {
                        if (isStart == false) {
                            layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_self)
                            ktvLineView.setActiveLineHighlightWordColor(colorMyself)
                        } else {
                            layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_other)
                            ktvLineView.setActiveLineHighlightWordColor(colorOther)
                        }

                    } else {
                        layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_white)
                    }
                }

                // 双人唱
                ChorusLyricView.MODE_DUET -> {
                    // Both avatars are shown. A joiner always gets the self background and colour,
                    // and the selected state on the together image.
                    imageTogetherAvatar.visibility = VISIBLE
                    imageTogetherAvatar.bindUrl(user1?.avatar)
                    if (user2?.avatar == null) {
                        imageAvatar.bindResId(R.drawable.ktv_icon_chorus_duet_lyric_avatar_default, 0, 0)
                    } else {
                        imageAvatar.bindUrl(user2.avatar)
                    }
                    if (isChorusDuetJoiner) {
                        ktvLineView.setActiveLineHighlightWordColor(colorMyself)
                        layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_self)
                        imageTogetherAvatar.isSelected = true
                    } else {
                        layoutAvatarSingle.setBackgroundResource(R.drawable.ktv_icon_chorus_duet_avatar_bg_white)
                        imageTogetherAvatar.isSelected = false
                    }
                }
            }
        } else {
            // INVISIBLE keeps the avatar's space, so the lyric does not shift sideways when the
            // avatar is hidden.
            layoutAvatar.visibility = INVISIBLE
        }
    }

    fun setLyricLineSpacing(add: Float, mult: Float) {
        // This goes past DuetParentLineView to its inner text view, because spacing is set there.
        ktvLineView.ktvLineView.setLineSpacing(add, mult)
    }

    fun setLyricTextSize(unit: Int, size: Float) {
        ktvLineView.setLineTextSize(unit, size)
    }

    fun setText(text: String) {
        ktvLineView.text = text
    }

    fun setTextColor(lrcTextColor: ColorStateList) {
        ktvLineView.setTextColor(lrcTextColor)
    }

    fun setTypeface(typeface: Typeface) {

    }

    fun setForceFullLineMode(forceFullMode: Boolean) {
        ktvLineView.setForceFullLineMode(forceFullMode)
    }

    fun setIncludeFontPadding(include: Boolean) {
        ktvLineView.setIncludeFontPadding(include)
    }

    fun setMinHeight(minHeight: Int) {
        ktvLineView.ktvLineView.minHeight = minHeight
    }

    /**
     * The paint belongs to the current line view, so measurements with it use that view's text
     * size and typeface.
     */
    fun getPaint(): Paint {
        return ktvLineView.paint
    }

    fun getText(): CharSequence {
        return ktvLineView.text
    }

    fun setActiveLineHighlightWordColor(color: Int) {
        ktvLineView.setActiveLineHighlightWordColor(color)
    }

    /**
     * Resetting the highlight to colorMyself here means that until updateAvatarState chooses
     * colorOther, the active words use the local user's colour.
     */
    fun setChorusMode(chorusMode: Boolean) {
        this.chorusMode = chorusMode
        ktvLineView.setActiveLineHighlightWordColor(colorMyself)
    }

    fun setIsChorusDuetJoiner(isChorusDuetJoiner: Boolean) {
        this.isChorusDuetJoiner = isChorusDuetJoiner
    }

    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        // Only an exact 0.75 matches, so in-between values while scaling reset the avatar to 1.0.
        // At 0.75 the avatar's on-screen scale is 0.75 × 0.8933334 ≈ 0.67, so it shrinks more than
        // the text.
        layoutAvatar.scaleX = if (0.75f == scaleX) 0.8933334f else 1.0f
    }

    override fun setScaleY(scaleY: Float) {
        super.setScaleY(scaleY)
        // This mirrors setScaleX, so both axes of the avatar group follow the same 0.75 rule.
        layoutAvatar.scaleY = if (0.75f == scaleY) 0.8933334f else 1.0f
    }
}
