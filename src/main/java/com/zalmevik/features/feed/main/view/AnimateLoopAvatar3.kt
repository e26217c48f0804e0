/*
 * A four-layer form of the looping avatar row. setResources places three avatars with rising
 * z-order, the later two centred and right-aligned, and each animateStep adds a fourth at the
 * right, slides all four by scrollLength, fades and grows in the new one, and fades, shrinks and
 * recycles the leftmost. Overriding avatarSize and ivCache makes reads of those properties return
 * this class's 20dp size and its four-view cache.
 */
package com.zalmevik.features.feed.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selnovel.image.KwaiImageView
import display.ScreenUtils

class AnimateLoopAvatar3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ?= null,
    defStyle: Int = 0
) : AnimateMiniLoopAvatar(context, attrs, defStyle) {
    private val avatarSize2 = if (isInEditMode) 0 else ScreenUtils.dpToPx(20f)
    /**
     * Four views, one per layer present during a step.
     */
    private val ivCache2 = mutableListOf(inflateImageView(), inflateImageView(), inflateImageView(), inflateImageView())

    override fun setResources(list: List<String>) {
        resList.clear()
        resList.addAll(list)
        resIndex = 0
        removeAllViews()

        // layer 2
        addImageView().apply {
            // Lowest layer; no alignment rule is passed.
            translationZ = 2f
        }

        // layer 3
        addImageView(CENTER_HORIZONTAL).apply {
            translationZ = 3f
        }

        // layer 4
        addImageView(ALIGN_PARENT_RIGHT).apply {
            translationZ = 4f
        }
    }

    override fun animateStep() {
        addImageView(ALIGN_PARENT_RIGHT)

        // After the add there are four children: 3 is the new view and 0 the oldest.
        getChildAt(3)?.apply {
            alpha = 0f
            scaleX = scaleFrom
            scaleY = scaleFrom
            translationX = -scrollLength
            translationZ = 4f
            animate().translationXBy(scrollLength).alpha(1f).scaleX(1f).scaleY(1f).setDuration(animDuration).start()
        }
        getChildAt(2)?.apply {
            translationZ = 3f
            animate().translationXBy(scrollLength).setDuration(animDuration).start()
        }
        getChildAt(1)?.apply {
            translationZ = 2f
            animate().translationXBy(scrollLength).setDuration(animDuration).start()
        }
        getChildAt(0)?.apply {
            translationZ = 1f
            animate().translationXBy(scrollLength).alpha(0f).scaleX(scaleFrom).scaleY(scaleFrom).setDuration(animDuration).withEndAction {
                // Passes the outer instance explicitly because this inside apply is the child
                // view.
                recycleView(this, this@AnimateLoopAvatar3)
            }.start()
        }
    }

    override val avatarSize: Int get() = avatarSize2

    override val ivCache: MutableList<KwaiImageView> get() = ivCache2

    companion object {

        /**
         * Resets the view's transform and alpha, removes it from avatar and returns it to the
         * cache, which for this class is ivCache2.
         */
        private fun recycleView(view: View, avatar: AnimateLoopAvatar3) {
            view.clearAnimation()
            view.translationX = 0f
            view.translationZ = 0f
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            avatar.removeView(view)
            avatar.ivCache.add(view as KwaiImageView)
        }
    }

}
