/*
 * Draws a comment-area skin as a background view plus optional top-right and bottom-right
 * decoration images. bindSkin builds each image URL by joining the skin's urlPrefix to each image
 * name. When the skin has no background image, the default drawable is used and both decorations
 * are cleared. When a skin is applied, the background's end margin is 7 dp if either decoration is
 * present and 0 otherwise.
 */
package com.kwai.hisense.live.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt

/**
 * KTV 房间公屏皮肤视图。
 * 负责承载背景与右上/右下装饰资源。
 */
class IxreNixCommentSkinView : FrameLayout {
    // 背景
    private val viewSkinBackgroundLazy = lazy { findSkinBackground() }
    /**
     * Lazy because property initializers run before the constructor body calls initView, so a
     * direct findViewById there would run before the layout is inflated.
     */
    val viewSkinBackground by viewSkinBackgroundLazy

    // 右侧顶部装饰
    private val rightTopImageLazy = lazy { findRightTopImage() }
    val imageSkinRightTop by rightTopImageLazy

    // 右侧底部装饰
    private val rightBottomImageLazy = lazy { findRightBottomImage() }
    val imageSkinRightBottom by rightBottomImageLazy

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * 初始化布局。
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        // The layout is attached to this view itself; attrs is not read.
        LayoutInflater.from(context).inflate(R.layout.ktv_view_room_comment_skin, this, true)
    }

    private fun findSkinBackground(): View {
        return findViewById(R.id.view_skin_bg)
    }

    private fun findRightTopImage(): KwaiImageView {
        return findViewById(R.id.image_skin_right_top)
    }

    private fun findRightBottomImage(): KwaiImageView {
        return findViewById(R.id.image_skin_right_bottom)
    }

    /**
     * 绑定公屏皮肤并更新页面显示。
     *
     * @param skin 公屏皮肤资源
     */
    fun bindSkin(skin: IxreNixCommentSkin?) {

        // 背景为空时走默认样式
        if (TextUtils.isEmpty(skin?.backgroundImage)) {
            // Reached for a null skin as well as an empty background, since a null background
            // counts as empty; binding "" clears both decorations, and the margin is reset so an
            // earlier skin's 7 dp does not stay.
            viewSkinBackground.setBackgroundResource(R.drawable.ktv_bg_text_message)
            viewSkinBackground.tag = ""
            imageSkinRightBottom.bindUrl("")
            imageSkinRightTop.bindUrl("")
            (viewSkinBackground.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginEnd = 0
            }
            return
        }

        // The non-null assertion cannot fail here, because a null skin already took the default
        // branch above.
        val backgroundUrl = skin!!.urlPrefix + skin.backgroundImage
        // A missing decoration becomes "" rather than the bare prefix, so hasRightDecor below sees
        // it as absent.
        val rightBottomUrl = if (skin.rightBottomImage.isNullOrEmpty()) {
            ""
        } else {
            skin.urlPrefix + skin.rightBottomImage
        }
        val rightTopUrl = if (skin.rightTopImage.isNullOrEmpty()) {
            ""
        } else {
            skin.urlPrefix + skin.rightTopImage
        }

        com.selnovel.image.ImageLoader.loadBackground(viewSkinBackground, backgroundUrl)
        imageSkinRightBottom.bindUrl(rightBottomUrl)
        imageSkinRightTop.bindUrl(rightTopUrl)


        // For example, with only a top-right image set, rightTopUrl is non-empty and
        // rightBottomUrl is "", so hasRightDecor is true and the margin becomes 7 dp.
        val hasRightDecor = !rightBottomUrl.isNullOrEmpty() || !rightTopUrl.isNullOrEmpty()
        (viewSkinBackground.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The end margin is written into the existing layout params object and is not set
            // again with setLayoutParams.
            marginEnd = if (hasRightDecor) 7.dpToPxRoundedInt() else 0
        }

    }

}
