/*
 * A duet-room lyric row that inflates a layout with an avatar, appends one lyric line view through
 * addLine and forwards text, style and playback-progress calls to that line view. The line view is
 * a lateinit field, so addLine must run before any forwarding member or updateDuetAvatar;
 * otherwise Kotlin throws UninitializedPropertyAccessException. updateDuetAvatar reads the room
 * state from DuetRoomManager and compares it with the current user id to choose whose avatar to
 * show and which highlight color the line uses. The scale setters are overridden so that the
 * avatar grows with the row.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import com.kwai.sun.hisense.util.preference.UserInfoStore
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.ui.util.dpToPxRoundedInt
import com.kwai.hisense.features.record.common.view.lyric.DuetParentLineView as KtvLineView

class DuetParentLineView : LinearLayout {
    constructor(context: Context?) : super(context) {
        // Every constructor inflates the same layout into this view, and the lazily found avatar
        // views below are looked up in it.
        inflate(getContext(), R.layout.duet_layout_lyric_line, this)
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.duet_layout_lyric_line, this)
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.duet_layout_lyric_line, this)
        orientation = HORIZONTAL
    }

    /**
     * updateDuetAvatar uses this highlight when the resolved player is the current user and
     * otherColor for anyone else. Each color is parsed once, on first access.
     */
    private val myColor by lazy {
        Color.parseColor("#FFE42C")
    }
    private val otherColor by lazy {
        Color.parseColor("#88FFB9")
    }

    private lateinit var ktvLineView: KtvLineView

    fun addLine(line: Lyrics.Line?) {
        // Each call replaces the stored reference. An earlier line view stays a child, but the
        // forwarding members then reach only the newest one.
        ktvLineView = createLineView(line)
        addView(ktvLineView)
    }

    fun createLineView(line: Lyrics.Line?): KtvLineView {
        return KtvLineView(context).apply {
            bindLine(line, -1)
            setPadding(0, 0, 35.dpToPxRoundedInt(), 0)
        }
    }

    val lineStartTime: Int
        get() = ktvLineView.lineStartTime

    val lineEndTime: Int
        get() = ktvLineView.lineEndTime


    fun setText(text: String) {
        ktvLineView.setText(text)
    }

    private val layoutAvatar: View by lazy {
        findViewById<View>(R.id.layout_avatar)
    }

    private val imageAvatar: KwaiImageView by lazy {
        findViewById<KwaiImageView>(R.id.image_avatar)
    }

    val text: CharSequence
        get() = ktvLineView.text

    fun setTextColor(lrcTextColor: ColorStateList) {
        ktvLineView.setTextColor(lrcTextColor)
    }

    fun setTextSize(unit: Int, size: Float) {
        ktvLineView.setLineTextSize(unit, size)
    }

    fun setTypeface(typeface: Typeface) {
    }

    fun setIncludeFontPadding(includepad: Boolean) {
        ktvLineView.setIncludeFontPadding(includepad)
    }

    fun setMinHeight(minHeight: Int) {
        ktvLineView.setMinimumHeight(minHeight)
    }

    fun setActiveLineHighlightWordColor(color: Int) {
        ktvLineView.setActiveLineHighlightWordColor(color)
    }

    fun setPlayProgress(position: Int) {
        ktvLineView.updateProgress(position)
    }

    val paint: Paint
        get() = ktvLineView.paint

    fun setForceFullLineMode(forceFullLineMode: Boolean) {
        ktvLineView.setForceFullLineMode(forceFullLineMode)
    }

    // Maps the line scale range 0.8..1.0 onto an avatar scale of 1.0..1.5
    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        // Worked numbers: a scale of 0.8 gives 1.0, 0.9 gives 1 + 0.1/0.2*0.5 = 1.25, and 1.0
        // gives 1.5. Values outside 0.8..1.0 are not clamped, so 0.6 gives 0.5.
        layoutAvatar.scaleX = 1 + (scaleX - 0.8f) / (1f - 0.8f) * (1.5f - 1f)
    }

    override fun setScaleY(scaleY: Float) {
        super.setScaleY(scaleY)
        layoutAvatar.scaleY = 1 + (scaleY - 0.8f) / (1f - 0.8f) * (1.5f - 1f)
    }

    fun updateDuetAvatar(group: MusicInfo.DuetGroup?, showAvatar: Boolean) {
        if (showAvatar) {
            // If the room info or its player list is null, the method returns early and the avatar
            // keeps its current visibility and image.
            val players = DuetRoomManager.getInstance().roomInfo?.players ?: return
            // The line is the current user's part when the singer of its group is the current user
            val isOwnPart = (group?.group == 0 &&
                DuetRoomManager.getInstance().roomInfo?.singingInfo?.playerOneId == UserInfoStore.getInstance().getUserId()) ||
                (group?.group == 1 &&
                    DuetRoomManager.getInstance().roomInfo?.singingInfo?.playerTwoId == UserInfoStore.getInstance().getUserId())
            // If the group is null or is neither 0 nor 1, isOwnPart is false and the first player
            // who is not the current user is shown.
            val roomUser = if (isOwnPart) {
                players.firstOrNull {
                    it.userId == UserInfoStore.getInstance().getUserId()
                }
            } else {
                players.firstOrNull {
                    it.userId != UserInfoStore.getInstance().getUserId()
                }
            }
            layoutAvatar.visibility = View.VISIBLE
            imageAvatar.bindUrl(roomUser?.avatar)
            // The color and background follow the player that was actually found, not isOwnPart.
            if (roomUser?.userId == UserInfoStore.getInstance().getUserId()) {
                ktvLineView.setActiveLineHighlightWordColor(myColor)
                layoutAvatar.setBackgroundResource(R.drawable.duet_avatar_bg_self)
            } else {
                ktvLineView.setActiveLineHighlightWordColor(otherColor)
                layoutAvatar.setBackgroundResource(R.drawable.duet_avatar_bg_other)
            }

        } else {
            // INVISIBLE keeps the avatar's layout space, so the lyric text does not shift sideways
            // when the avatar is hidden.
            layoutAvatar.visibility = View.INVISIBLE
        }
    }

}
