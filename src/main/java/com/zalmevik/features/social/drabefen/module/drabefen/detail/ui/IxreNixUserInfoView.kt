/*
 * Shows one user's card: avatar, nickname, a speaking icon, a room-owner badge and an optional
 * colored tag. Every constructor ends in the four-argument one, which inflates the layout and
 * looks up the child views through initView, so the lateinit fields are set before bindUser reads
 * them. bindUser then fills them from an IxreNixUser and can be called again to rebind the same
 * view.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ui.util.setSolidBackgroundWithStroke

class IxreNixUserInfoView : FrameLayout {
    lateinit var headImage: KwaiImageView
    lateinit var textName: TextView
    lateinit var textLabelRoomOwner: TextView
    lateinit var textLabel: TextView
    lateinit var imageSpeaking: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context)
    }

    fun bindUser(user: IxreNixUser) {
        if (PatchProxy.applyVoidOneRefs(user, this, IxreNixUserInfoView::class.java, "2")) {
            return
        }
        headImage.bindUrl(user.avatar)
        textName.text = user.nickName
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift when the
        // microphone is toggled.
        imageSpeaking.visibility = if (user.micOpen) VISIBLE else INVISIBLE
        // Sing position 1 marks the room owner
        textLabelRoomOwner.visibility = if (user.singPosition == 1) VISIBLE else INVISIBLE
        // The tag is hidden for the owner, who shows the badge instead, and whenever the tag is
        // missing or not valid.
        if (user.singPosition == 1 || user.userTag == null || !user.userTag.isValid) {
            textLabel.visibility = GONE
        } else {
            textLabel.visibility = VISIBLE
            textLabel.text = user.userTag.tag
            // Colors are stored without the leading #, so it is added here; parseColor throws if
            // the result is not a valid color string such as #RRGGBB.
            textLabel.setTextColor(Color.parseColor("#" + user.userTag.textColor))
            textLabel.setSolidBackgroundWithStroke(
                ScreenUtils.dpToPx(20f),
                Color.parseColor("#" + user.userTag.backColor),
                ScreenUtils.dpToPx(1f),
                Color.WHITE
            )
        }
    }

    fun initView(context: Context?) {
        if (PatchProxy.applyVoidOneRefs(context, this, IxreNixUserInfoView::class.java, "1")) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.st_layout_item_room_card_speaker, this)
        headImage = findViewById(R.id.image_user_head)
        textName = findViewById(R.id.tv_name)
        textLabelRoomOwner = findViewById(R.id.tv_label_room_owner)
        textLabel = findViewById(R.id.tv_label)
        imageSpeaking = findViewById(R.id.image_speaking)
        // The owner badge has fixed colors, so its background is set once here rather than on each
        // bind.
        textLabelRoomOwner.setSolidBackgroundWithStroke(
            ScreenUtils.dpToPx(20f),
            Color.parseColor("#FFE42C"),
            ScreenUtils.dpToPx(1f),
            Color.WHITE
        )
    }
}
