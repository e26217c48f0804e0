/*
 * A FrameLayout that stacks an avatar image under a decoration image, both inflated from a layout
 * and found lazily by id. The avatar can come from a local path, from a remote path that
 * AppFeatureApi.formatImageUrl rewrites for the view's current size, or from a resource; the
 * decoration comes from a URL or a resource. An optional avatar_size attribute fixes the avatar's
 * square size at inflation, and a repeating scale pulse can be started and stopped on the avatar.
 */
package com.zalmevik.components.user.common.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class DecoratedAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Lookups are deferred until first use, which comes after inflateLayout in init has added the
     * children.
     */
    private val avatarLazy = lazy { findViewById<KwaiImageView>(R.id.iv_avatar) }
    private val avatarDecorationLazy = lazy { findViewById<KwaiImageView>(R.id.iv_avatar_decoration) }

    val ivAvatar: KwaiImageView
        get() = avatarLazy.value
    val ivAvatarDecoration: KwaiImageView
        get() = avatarDecorationLazy.value

    init {
        inflateLayout()
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DecoratedAvatarView)
            val avatarSize =
                typedArray.getDimensionPixelSize(R.styleable.DecoratedAvatarView_avatar_size, 0)
            // A missing or zero avatar_size keeps the size the layout gives.
            if (avatarSize > 0) {
                setAvatarSize(avatarSize)
            }
            typedArray.recycle()
        }
    }

    private fun inflateLayout() {
        inflate(context, R.layout.layout_decorated_avatar_view, this)
    }

    fun setAvatar(imagePath: String?) {
        if (imagePath == null) return
        // 以 "/" 开头的视为本地文件路径
        if (imagePath.startsWith("/")) {
            // Local files are bound with this container's width and height, while the remote
            // branch asks for a URL sized to ivAvatar; both are 0 before the first layout pass.
            ivAvatar.bindUri(Uri.parse(imagePath), width, height)
        } else {
            val serviceProviderUrl =
                ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(imagePath, ivAvatar.width, ivAvatar.height)
            ivAvatar.bindUrl(serviceProviderUrl)
        }
    }

    fun setAvatarDecoration(imagePath: String?) {
        imagePath ?: return
        ivAvatarDecoration.bindUrl(imagePath)
    }

    fun setAvatarSize(size: Int) {
        // If ivAvatar has no layout params yet, the size is left unchanged, but requestLayout
        // still runs.
        ivAvatar.layoutParams?.apply {
            width = size
            height = size
        }
        requestLayout()
    }

    fun setAvatarDecoration(resId: Int) {
        // A resId of 0 goes through setActualImageResource instead of bindResId.
        if (resId == 0) {
            ivAvatarDecoration.setActualImageResource(resId)
        } else {
            ivAvatarDecoration.bindResId(resId, 0, 0)
        }
    }

    fun setAvatar(resId: Int) {
        ivAvatar.bindResId(resId, 0, 0)
    }

    fun hideAvatarDecoration() {
        ivAvatarDecoration.visibility = INVISIBLE
    }

    fun showAvatarDecoration() {
        ivAvatarDecoration.visibility = VISIBLE
    }

    // The avatar's pulse while its user is in a room (started and stopped by the user page).
    private var roomAnimator: ValueAnimator? = null

    /** Pulses the avatar (scale 1 -> 0.9 -> 1, repeating) until stopRoomAnimation. */
    fun startRoomAnimation() {
        // Keeps a second animator from being stacked on one that is still running.
        if (roomAnimator?.isRunning == true) return
        roomAnimator = ObjectAnimator.ofPropertyValuesHolder(
            ivAvatar,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.9f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.9f, 1f)
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** Ends the pulse and puts the avatar back at full size. */
    fun stopRoomAnimation() {
        roomAnimator?.cancel()
        roomAnimator = null
        // Cancelling leaves the scale wherever the pulse stopped, so both axes are set back to 1
        // here.
        ivAvatar.scaleX = 1f
        ivAvatar.scaleY = 1f
    }
}
