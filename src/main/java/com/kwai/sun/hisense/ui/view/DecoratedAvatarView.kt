/*
 * A frame layout that inflates an avatar image with a decoration image over it and lets callers
 * set each from strings or resource ids. An optional avatar_size attribute resizes the avatar
 * during construction, after inflation.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import avatar.AvatarUrlHelper

import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R

class DecoratedAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup defers findViewById until first use, which must come after inflateLayout has
     * added the children.
     */
    val ivAvatar: KwaiImageView by lazy { findViewById(R.id.iv_avatar) }
    val ivAvatarDecoration: KwaiImageView by lazy {
        findViewById(R.id.iv_avatar_decoration)
    }

    init {
        inflateLayout()
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.DecoratedAvatarView).apply {
                val avatarSize =
                    getDimensionPixelSize(R.styleable.DecoratedAvatarView_avatar_size, 0)
                // A missing or zero attribute keeps the layout's own size.
                if (avatarSize > 0) setAvatarSize(avatarSize)
                recycle()
            }
        }
    }

    /**
     * 显示头像挂件
     */
    open fun showAvatarDecoration() {
        ivAvatarDecoration.visibility = View.VISIBLE
    }

    /**
     * 隐藏头像挂件
     */
    open fun hideAvatarDecoration() {
        // INVISIBLE keeps the decoration's space in the layout.
        ivAvatarDecoration.visibility = View.INVISIBLE
    }

    open fun inflateLayout() {
        inflate(context, R.layout.layout_decorated_avatar_view, this)
    }

    open fun setAvatar(userId: String?) {
        userId?.let {
            // A string containing "/" is parsed as a URI sized by this view; any other string is
            // treated as a user id and turned into a URL sized by the avatar view.
            if(it.contains("/")){
                ivAvatar.z(Uri.parse(userId), width, height)
            }else{
                val url = AvatarUrlHelper.buildUrl(userId,ivAvatar.width, ivAvatar.height)
                ivAvatar.L(url)
            }
        }
    }

    open fun setAvatarDecoration(decoratedUrl: String?){
        decoratedUrl?.let {
            ivAvatarDecoration.E(it)
        }
    }

    open fun setAvatarSize(avatarSize : Int){
        // Without layout params the size is left unchanged and only a relayout is requested.
        ivAvatar.layoutParams?.let {
            it.width = avatarSize
            it.height = avatarSize
        }
        requestLayout()
    }

    open fun setAvatarDecoration(resId: Int) {
        // Resource id 0 clears the decoration image.
        if (resId == 0) {
            ivAvatarDecoration.setActualImageResource(0)
        } else {
            ivAvatarDecoration.t(resId, 0, 0)
        }
    }

    open fun setAvatar(resId: Int) {
        ivAvatar.t(resId, 0, 0)
    }
}
