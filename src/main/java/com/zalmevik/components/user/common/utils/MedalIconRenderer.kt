/*
 * Lays out a row of medal icons in a LinearLayout, each scaled to the given height with its aspect
 * ratio kept, and stops adding icons once their running width passes the limit. Each icon it adds
 * reports a show event with the medal id, and a click hands that id to the caller unless the icon
 * disables clicks.
 */
package com.zalmevik.components.user.common.utils

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.facebook.drawee.drawable.ScalingUtils
import app.ui.util.dpToPxRoundedInt

object MedalIconRenderer {

    /**
     * 渲染勋章图标
     *
     * @param container 图标容器
     * @param height 期望的高度(px)
     * @param maxWidth 期望的最大尺寸(px)
     * @param icons 图标数据
     * @param onIconClick 点击事件
     */
    fun renderIcons(
        container: LinearLayout,
        height: Int,
        maxWidth: Int,
        icons: List<IconInfo>?,
        onIconClick: (String) -> Unit
    ) {
        if (icons.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        container.removeAllViews()
        // By this point the container is visible and already emptied, so a zero height or a
        // negative maxWidth leaves a blank row; a maxWidth of 0 means no width limit.
        if (height == 0 || maxWidth < 0) {
            return
        }
        var totalWidth = 0f
        icons.forEachIndexed { index, icon ->
            if (icon.width <= 0 || icon.height <= 0) return@forEachIndexed
            // Scales the width to the target height, so a 60x20 icon at height 40 becomes 120 px
            // wide; icons with a non-positive size are skipped before they count toward the total.
            val scaleWidth = (icon.width * height).toFloat() / icon.height
            totalWidth += scaleWidth + 2.dpToPxRoundedInt()
            // 超出最大宽度后不再添加
            if (maxWidth > 0 && (totalWidth > maxWidth)) {
                // This return leaves renderIcons itself, not just this icon, so no later icon is
                // drawn even if it would fit.
                return
            }
            KanasReporter.reportElementShowWithBundle("MEDAL_SHOW", Bundle().apply { putString("medal_id", icon.id) })
            val newIconView = LinearLayout.LayoutParams(scaleWidth.toInt(), height).apply {
                leftMargin = if (index == 0) 0 else 2.dpToPxRoundedInt()
            }
            val iconView = KwaiImageView(container.context).apply {
                bindUrl(icon.url)
                hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                clickWithTrigger { _ ->
                    if (icon.disableClick) {
                        return@clickWithTrigger
                    }
                    onIconClick.invoke(icon.id ?: "")
                }
            }
            container.addView(iconView, newIconView)
        }
    }
}
