package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kwai.sun.hisense.R

/**
 * The guide tip of the band pages (DrabeFenDetailActivity, DrabeFenDetailV2Activity): an arrow over a tip text, both
 * [width] dp wide, put in the page's content view with its top at the anchor's bottom edge.
 */
internal object DrabeFenGuideTip {

    /**
     * The width also picks the text: 216 (the radar tip) the radar text, any other the invite text. The 152 dp member tip
     * ends 7 dp from the content view's right edge; any other tip is placed at [left] (content view, the anchor's centre x
     * in it, the tip's width in px) and [raise] px higher.
     */
    fun addToRoot(
        activity: Activity, anchor: View, container: LinearLayout, width: Int, arrowResId: Int, raise: Int = 0,
        left: (content: ViewGroup, anchorCentre: Int, tipWidth: Int) -> Int
    ) {
        val contentView = (activity.window.decorView as FrameLayout).findViewById<ViewGroup>(android.R.id.content)
        val density = activity.resources.displayMetrics.density
        val tipWidth = (width * density).toInt()
        container.addView(ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LinearLayout.LayoutParams(tipWidth, (20 * density).toInt())
            setImageResource(arrowResId)
        })
        container.addView(TextView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(tipWidth, (32 * density).toInt())
            gravity = Gravity.CENTER
            text = if (width == 216) "雷达更新，猜你喜欢的森友在这里！" else "戳这里可邀好友入团哦"
            setTextColor(Color.parseColor("#03081A"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTypeface(typeface, Typeface.BOLD)
            background = ContextCompat.getDrawable(activity, R.drawable.st_bg_radar_guide_tip)
        })
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val parentLocation = IntArray(2)
        contentView.getLocationOnScreen(parentLocation)
        val layoutParams = FrameLayout.LayoutParams(tipWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = location[1] - parentLocation[1] + anchor.height
            gravity = Gravity.START or Gravity.TOP
            if (width == 152) {
                leftMargin = contentView.width - (7 * density).toInt() - tipWidth
            } else {
                leftMargin = left(contentView, location[0] - parentLocation[0] + anchor.width / 2, tipWidth)
                topMargin -= raise
            }
        }
        contentView.addView(container, layoutParams)
    }

    /** The tip is a direct child of the content view and is removed from there. */
    fun removeFromRoot(activity: Activity, tip: LinearLayout) {
        (activity.window.decorView as FrameLayout).findViewById<ViewGroup>(android.R.id.content).removeView(tip)
    }
}
