/*
 * Styles the recording countdown (a title, a container and a row of dot ImageViews) from a
 * KtvRecordWidgetConfig. applyConfig sets layout margins only when lyricsTopMarginDp is present,
 * then colors the dots through applyDotColor. Each dot gets an oval from createCircleDrawable.
 * applyConfigToSingle does the same coloring for one view.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.helper

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import app.ktv.score.KtvRecordWidgetConfig
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager

/**
 * 倒计时配置辅助类
 * 负责应用倒计时相关配置
 */
object KtvRecordCountDownConfigHelper {
    
    /**
     * 应用倒计时配置
     * @param layoutView 倒计时布局容器
     * @param recordCountTitle 标题 View
     * @param countDownViews 点点图标 ImageView 数组
     * @param config 自定义配置
     * @param isRecCollabChorusRole 是否为录制合唱角色，如果是则不设置 marginTop
     */
    @JvmStatic
    fun applyConfig(
        layoutView: View?,
        recordCountTitle: View?,
        countDownViews: Array<ImageView?>?,
        config: KtvRecordWidgetConfig?,
        isRecCollabChorusRole: Boolean = false
    ) {
        
        // The whole margin block depends on lyricsTopMarginDp being non-null. Its value only feeds
        // the title's top margin. The container's bottom margin and the dots' side margins are
        // fixed dp values.
        config?.lyricsTopMarginDp?.toFloat()?.let { topMargin ->
            // 只有当不是录制合唱角色时，才设置 recordCountTitle 的 marginTop
            if (!isRecCollabChorusRole) {
                val titleParams = recordCountTitle?.layoutParams as? MarginLayoutParams
                titleParams?.topMargin = topMargin.dpToPxRoundedInt()
            }

            // 计数值自适应歌词 marginBottom
            val countDotParms = layoutView?.layoutParams as? MarginLayoutParams
            countDotParms?.bottomMargin = (
                when(KtvStyleConfigManager.cacheVersion){
                    // A cacheVersion of 3 gives a 4dp bottom margin. Every other version,
                    // including unset ones, gives 2dp.
                    3 -> 4
                    else ->2

                }
            ).dpToPxRoundedInt()
            // 计数点自适应歌词 marginHorizontal
            val leftRightMargin = 3
            countDownViews?.forEach {
                (it?.layoutParams as? MarginLayoutParams)?.apply {
                    leftMargin = leftRightMargin.dpToPxRoundedInt()
                    rightMargin = leftRightMargin.dpToPxRoundedInt()
                }
            }
        }
        // A null or empty dot array skips coloring. Since this is the last step, returning here
        // only ends applyConfig.
        config?.countDownDotColor?.let { color ->
            if (countDownViews.isNullOrEmpty()) return
            applyDotColor(countDownViews, color)
        }
    }

    @JvmStatic
    fun applyConfigToSingle(iv: ImageView?, config: KtvRecordWidgetConfig?) {
        // Nothing changes unless countDownDotColor is set. The view then gets its own new oval,
        // not a shared one.
        config?.countDownDotColor?.let { color ->
            if (iv == null) return
            iv.setImageDrawable(createCircleDrawable(color))
        }
    }

    @JvmStatic
    fun applyDotColor(countDownViews: Array<ImageView?>?, color: Int) {
        if (countDownViews.isNullOrEmpty()) return
        val drawable = createCircleDrawable(color)
        countDownViews.forEach {
            // Each dot gets its own mutated copy built from the template's constant state. A later
            // change to one dot's drawable then leaves the other dots alone.
            it?.setImageDrawable(drawable.constantState?.newDrawable()?.mutate())
        }
    }

    /**
     * Builds a filled oval in the given color, with no stroke and no explicit size.
     */
    fun createCircleDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }
}
