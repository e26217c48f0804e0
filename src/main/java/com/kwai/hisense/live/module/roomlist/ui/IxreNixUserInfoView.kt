/*
 * Inflates the room-card speaker layout into this FrameLayout and exposes its avatar, owner label,
 * second label and speaking icon as views for callers to fill in. Every constructor chains down to
 * the four-argument one, so the init block runs on each path. The name view stays private, and the
 * owner label gets its styling here.
 */
package com.kwai.hisense.live.module.roomlist.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ui.util.setSolidBackgroundWithStroke

class IxreNixUserInfoView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Chains through the two- and three-argument constructors, so null attrs and zero default
     * styles reach the base class.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        this(context, attrs, defStyleAttr, 0)

    /**
     * These fields are set only in init after the inflate call, because the ids exist only in the
     * inflated layout.
     */
    var imageUserHead: KwaiImageView
    private var textName: TextView
    var textLabelRoomOwner: TextView
    var textLabel: TextView
    var imageSpeaking: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.ktv_item_room_card_speaker, this)
        imageUserHead = findViewById(R.id.image_user_head)
        textName = findViewById(R.id.tv_name)
        textLabelRoomOwner = findViewById(R.id.tv_label_room_owner)
        textLabel = findViewById(R.id.tv_label)
        imageSpeaking = findViewById(R.id.image_speaking)
        // The owner label is styled in code, with dp sizes converted to pixels so the shape scales
        // with screen density.
        textLabelRoomOwner.setSolidBackgroundWithStroke(
            ScreenUtils.dpToPx(20f), Color.parseColor("#FFE42C"), ScreenUtils.dpToPx(1f),
            Color.WHITE
        )
    }
}
