/*
 * Renders one seated user in a room card: avatar, nickname, a speaking icon, an owner badge and an
 * optional custom tag. Every constructor passes through to the four-argument one, which inflates
 * the layout into this frame and styles the owner badge once. bindUser can then be called again
 * and again to refill the same views.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import viewutil.ActivityUtil
import com.velbeno.utility.DensityUtil

class IxreNixUserInfoView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * Assigned in initView during construction, which every constructor reaches, so bindUser
     * always finds them set.
     */
    lateinit var headImage: KwaiImageView
    lateinit var textName: TextView
    lateinit var textLabelRoomOwner: TextView
    lateinit var textLabel: TextView
    lateinit var imageSpeaking: ImageView

    fun bindUser(user: IxreNixUser) {
        headImage.E(user.avatar)
        textName.setText(user.getNickName())
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as the
        // mic turns on and off.
        imageSpeaking.visibility = if (user.micOpen) View.VISIBLE else View.INVISIBLE
        // 房主
        textLabelRoomOwner.visibility =
            if (user.singPosition == 1) View.VISIBLE else View.INVISIBLE
        // 自定义标签
        if (user.singPosition == 1 || user.userTag == null || !user.userTag.isValid) {
            // The owner (singPosition 1) gets only the owner badge; any other user needs a
            // non-null tag whose isValid is true before the tag is shown.
            textLabel.visibility = View.GONE
        } else {
            textLabel.visibility = View.VISIBLE
            textLabel.text = user.userTag.getTag()
            // Colors arrive without a leading hash, so "FF0000" becomes "#FF0000";
            // Color.parseColor throws IllegalArgumentException on text that is not a valid color.
            textLabel.setTextColor(Color.parseColor("#" + user.userTag.getTextColor()))
            // Uses the same dimensions and white as the owner badge in initView, with the tag's
            // own background color.
            ActivityUtil.setRoundBorder(
                textLabel,
                DensityUtil.dp(20f),
                Color.parseColor("#" + user.userTag.getBackColor()),
                DensityUtil.dp(1f),
                Color.WHITE
            )
        }
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the layout, so the lookups below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.st_layout_item_room_card_speaker, this)
        headImage = findViewById(R.id.image_user_head)
        textName = findViewById(R.id.tv_name)
        textLabelRoomOwner = findViewById(R.id.tv_label_room_owner)
        textLabel = findViewById(R.id.tv_label)
        imageSpeaking = findViewById(R.id.image_speaking)

        // The owner badge's style never changes, so it is applied once here rather than on each
        // bind.
        ActivityUtil.setRoundBorder(
            textLabelRoomOwner,
            DensityUtil.dp(20f),
            Color.parseColor("#FFE42C"),
            DensityUtil.dp(1f),
            Color.WHITE
        )
    }
}
