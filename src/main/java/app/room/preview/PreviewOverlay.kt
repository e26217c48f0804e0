/*
 * Layers a room preview over a FrameLayout for one feed item: a cover image and a dark mask at the
 * bottom of the stack and a hidden title on top. Views from an earlier call are found by their
 * tags and removed first, so repeated calls replace the preview rather than stacking it.
 */
package app.room.preview

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem
import com.kwai.robust.PatchProxy
import display.ScreenUtils

object PreviewOverlay {

    fun addPreviewViews(container: FrameLayout, item: RoomFeedItem) {
        if (PatchProxy.applyVoidTwoRefs(container, item, this, PreviewOverlay::class.java, "1")) return

        // Walks backwards so removing a child does not shift the indices still to be visited.
        for (i in container.childCount - 1 downTo 0) {
            val tag = container.getChildAt(i).tag
            if (tag == "preview" || tag == "preview_title") {
                container.removeViewAt(i)
            }
        }

        val ctx = container.context

        // 获取屏幕尺寸
        val shortSide = ScreenUtils.getScreenShortSide()
        val longSide = ScreenUtils.getScreenLongSide()

        // 显示封面图作为背景
        val coverView = KwaiImageView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(Color.parseColor("#070D26"))
            tag = "preview"
            // A zero fade shows the cover at once when it loads.
            hierarchy?.setFadeDuration(0)
            // 加载封面图
            val imgAdapter = ServiceLocator.getService(AppFeatureApi::class.java)
            // Requests the cover sized to the screen's short and long sides.
            val url = imgAdapter.formatImageUrl(item.roomImage, shortSide, longSide)
            bindUrl(url)
        }
        // Indices 0 and 1 put the cover and then the mask beneath any existing children.
        container.addView(coverView, 0)

        // 添加半透明遮罩
        val mask = View(ctx).apply {
            setBackgroundColor(Color.parseColor("#66000000"))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            tag = "preview"
        }
        container.addView(mask, 1)

        // 获取状态栏高度，如果获取失败则使用默认24dp
        val statusBarHeight = ctx.resources.getDimensionPixelSize(
            ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
        ).takeIf { it > 0 } ?: 24.dpToPxRoundedInt()

        // 标题文字 - 显示在状态栏下方距离6dp
        val titleText = TextView(ctx).apply {
            val title = item.roomTitle ?: ""
            val maxLen = 10
            // Titles over 10 characters are cut and given an ellipsis, so 12 characters become the
            // first 10 plus one ellipsis character; a null title shows as empty.
            text = if (title.length > maxLen) {
                title.substring(0, maxLen) + "\u2026"
            } else {
                title
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.TOP
                // The status bar height falls back to 24dp when the lookup gives zero or less.
                topMargin = statusBarHeight + 6.dpToPxRoundedInt() // 状态栏 + 6dp间距
                leftMargin = 16.dpToPxRoundedInt()
                rightMargin = 16.dpToPxRoundedInt()
            }
            tag = "preview_title"
            // Added hidden, so it stays invisible until its visibility is changed.
            visibility = View.GONE
        }
        // Added last, so it draws above the cover, mask and other children.
        container.addView(titleText)
    }
}
