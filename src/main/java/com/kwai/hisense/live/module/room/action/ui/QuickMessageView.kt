/*
 * A FrameLayout that inflates its own layout and fills a horizontal row with quick-comment chips.
 * renderItems rebuilds the row on each call: items with contentType 1 become images, and all other
 * items become text views. An image chip is resized by ImageSizeListener once its picture loads,
 * so that it keeps the picture's aspect ratio. The background, text color and click listener are
 * read while the chips are built, so they must be set before renderItems to apply to those chips.
 * A null or empty list only sets the view to GONE.
 */
package com.kwai.hisense.live.module.room.action.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.controller.BaseControllerListener
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.data.model.QuickCommentItem
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.ListUtils
import com.facebook.imagepipeline.image.ImageInfo
import app.bridge6.UserProfileProvider
import display.ScreenUtils
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt

class QuickMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Chosen once at construction from the "enableRoomInputBoxOpt" config flag: white when it is
     * true, yellow otherwise. setItemTextColor can replace it.
     */
    private var itemTextColor: Int = if (ServiceLocator.get(
            UserProfileProvider::class.java
        )
            .getConfig("enableRoomInputBoxOpt", false)
    ) Color.parseColor("#FFFFFF") else Color.parseColor(
        "#FFE42C"
    )
    private var itemBackgroundResource: Int = R.drawable.ktv_bg_black40_corner_20dp

    /**
     * Assigned in finds(). In edit mode initView returns before that, so renderItems or isEmpty
     * would throw UninitializedPropertyAccessException there.
     */
    lateinit var mLineLayoutContent: LinearLayout
    var onItemClickListener: OnItemClickListener? = null

    init {
        initView(context)
    }

    fun renderItems(items: List<QuickCommentItem>?) {
        if (ListUtils.isEmpty(items)) {
            visibility = GONE
            return
        }
        // Clearing first makes each call replace the row rather than append to it.
        mLineLayoutContent.removeAllViews()
        // The index passed to the listener is the item's position in the given list, not a child
        // index.
        items?.forEachIndexed { index, item ->
            if (item.contentType == 1) {
                // 图片
                val image = KwaiImageView(context)
                image.setBackgroundResource(itemBackgroundResource)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // The 8dp horizontal padding on each side matches the 16dp that ImageSizeListener
                // adds to the width.
                image.setPadding(8.dpToPxRoundedInt(), 5.dpToPxRoundedInt(), 8.dpToPxRoundedInt(), 5.dpToPxRoundedInt())
                // The listener resizes the chip after the image loads, because the final width
                // depends on the image's aspect ratio.
                image.bindUrl(item.content, true, ImageSizeListener(image))
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.marginStart = ScreenUtils.dpToPx(2f)
                params.marginEnd = ScreenUtils.dpToPx(2f)
                params.gravity = Gravity.CENTER_VERTICAL
                mLineLayoutContent.addView(image, params)
                // A listener set after this call is not attached to chips that already exist.
                onItemClickListener?.let { l ->
                    image.clickWithTrigger { l.onItemClick(item, index) }
                }
            } else {
                // 文本
                val textView = TextView(context)
                textView.setBackgroundResource(itemBackgroundResource)
                textView.setTextColor(itemTextColor)
                textView.gravity = Gravity.CENTER
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.setPadding(ScreenUtils.dpToPx(12f), 0, ScreenUtils.dpToPx(12f), 0)
                textView.includeFontPadding = false
                // Null content is shown as empty text.
                textView.text = item.content ?: ""
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.marginStart = ScreenUtils.dpToPx(2f)
                params.marginEnd = ScreenUtils.dpToPx(2f)
                params.gravity = Gravity.CENTER_VERTICAL
                mLineLayoutContent.addView(textView, params)
                onItemClickListener?.let { l ->
                    textView.clickWithTrigger { l.onItemClick(item, index) }
                }
            }
        }
    }

    private fun initView(context: Context) {
        // Layout previews skip inflation, and mLineLayoutContent is left unset.
        if (isInEditMode) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.ktv_view_quick_message, this)
        finds()
    }

    private fun finds() {
        mLineLayoutContent = findViewById(R.id.ll_content)
    }

    /**
     * Only affects chips built by later renderItems calls.
     */
    fun setItemBackgroundResource(@DrawableRes resId: Int) {
        itemBackgroundResource = resId
    }

    fun setItemTextColor(@ColorInt color: Int) {
        itemTextColor = color
    }

    /**
     * This view only calls the item-based overload.
     */
    interface OnItemClickListener {
        fun onItemClick(content: String, position: Int)

        /**
         * 所有内容点击回调
         */
        fun onItemClick(item: QuickCommentItem, position: Int)
    }

    internal class ImageSizeListener(val view: KwaiImageView) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            if (imageInfo == null) {
                return
            }
            // Example: a 200x100 image gives a ratio of 2.0, so the width is 2 × 20dp + 16dp =
            // 56dp. The height is 30dp, which is 20dp of image plus the 5dp padding above and
            // below.
            val ratio = imageInfo.width.toFloat() / imageInfo.height
            val width = (ratio * 20.dpToPxRoundedInt()).toInt() + 16.dpToPxRoundedInt()
            // This replaces the WRAP_CONTENT width and MATCH_PARENT height set when the chip was
            // added.
            val params = view.layoutParams
            params.width = width
            params.height = 30.dpToPxRoundedInt()
            view.layoutParams = params
        }
    }

    /**
     * Counts the chips currently in the row.
     */
    internal fun isEmpty(): Boolean {
        return mLineLayoutContent.childCount == 0
    }
}
