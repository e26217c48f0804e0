/*
 * Fills a horizontal LinearLayout with one image view per icon entry, each scaled to a
 * caller-given height with its width kept to the icon's aspect ratio. Both methods first hide the
 * container when the list is null or empty. Otherwise they show it and clear any earlier children,
 * so a second call replaces the icons rather than adding to them. bindTagClick builds the same
 * views as showIconTags and also puts a throttled click on each view that routes to the icon's
 * jump link.
 */
package com.zalmevik.components.user.common.utils

import android.view.View
import android.widget.LinearLayout

import com.kwai.sun.hisense.util.util.DisplayUtils

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.IconInfo

import service.ServiceLocator

import ul.ViewClickUtils

object ActivityUserTagHelper {
    fun showIconTags(iconsView: LinearLayout?, tagSpecifyHeight: Int,
                     tags: List<IconInfo>?) {
        if (iconsView == null) return
        if (tags == null || tags.isEmpty()) {
            iconsView.visibility = View.GONE
        } else {
            iconsView.visibility = View.VISIBLE
            iconsView.removeAllViews()
            // With a zero height the container stays visible but holds no icons.
            if (tagSpecifyHeight == 0) return
            for (iconEntity in tags) {
                // Entries with no url, or with a width or height of zero or less, are skipped;
                // this also keeps the height divisor below from being zero.
                if (iconEntity.url == null
                    || iconEntity.width <= 0 || iconEntity.height <= 0) { continue }
                val imageViewTag = KwaiImageView(iconsView.context)
                // Width follows the aspect ratio: a height of 40 with an icon of 120 by 60 gives
                // 40 * 120 / 60f = 80 pixels.
                val tagWidth: Int = (tagSpecifyHeight * iconEntity.width /
                        iconEntity.height.toFloat()).toInt()
                val layoutParams = LinearLayout.LayoutParams(tagWidth, tagSpecifyHeight)
                    .apply {
                        rightMargin = DisplayUtils.dpToPx(2f)
                    }
                imageViewTag.bindUrl(iconEntity.url)
                iconsView.addView(imageViewTag, layoutParams)
                imageViewTag.requestLayout()
            }

        }
    }
    fun bindTagClick(groupView: LinearLayout?, tagSpecifyHeight: Int,
                     tags: List<IconInfo>?) {
        if (groupView == null) return
        if (tags == null || tags.isEmpty()) {
            groupView.visibility = View.GONE
        } else {
            groupView.visibility = View.VISIBLE
            groupView.removeAllViews()
            // Same early exit as in showIconTags, so a zero height leaves a visible but empty
            // group and no click listeners.
            if (tagSpecifyHeight == 0) return
            for (iconEntity in tags) {
                if (iconEntity.url == null
                    || iconEntity.width <= 0 || iconEntity.height <= 0
                ) {
                    continue
                }
                val imageViewTag = KwaiImageView(groupView.context)
                val tagWidth: Int = (tagSpecifyHeight * iconEntity.width /
                        iconEntity.height.toFloat()).toInt()
                val layoutParams = LinearLayout.LayoutParams(tagWidth, tagSpecifyHeight)
                    .apply {
                        rightMargin = DisplayUtils.dpToPx(2f)
                    }
                imageViewTag.bindUrl(iconEntity.url)
                groupView.addView(imageViewTag, layoutParams)
                // Each click builds a route to the fixed app link path, passes this icon's
                // jumpLink as the request uri and navigates with the container's context.
                ViewClickUtils.setThrottleClickListener(imageViewTag) {
                    ServiceLocator.build("hisense://app/link")
                        .withString("router_request_build_uri",
                            iconEntity.jumpLink)
                        .navigate(groupView.context)
                }

                imageViewTag.requestLayout()
            }

        }
    }
}
