package com.kwai.sun.hisense.ui.record.ktv.score.helper

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import app.font2.FontManager
import app.ktv.score.KtvRecordWidgetConfig
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView
import display.ScreenUtils
import java.io.File

/**
 * 唱歌歌词配置辅助类 / Karaoke (sing) lyric config helper.
 *
 * 用于从 [KtvRecordWidgetConfig] 读取歌词样式并应用到 [KtvLyricView]。
 * Reads lyric style from [KtvRecordWidgetConfig] and applies to [KtvLyricView].
 */
object KtvRecordLyricConfigHelper {

    /**
     * 从 String 路径加载 Typeface，路径无效则返回 null。
     * Loads Typeface from String path; returns null if path is invalid.
     */
    fun loadTypeface(typefacePath: String?): Typeface? {
        // A null or empty path, or a missing file, returns null. Callers then keep the view's
        // current typeface.
        if (typefacePath.isNullOrEmpty()) return null
        val file = File(typefacePath)
        if (!file.exists()) return null
        return FontManager.loadTypefaceFromFile(typefacePath)
    }

    /**
     * 将 [config] 中的歌词样式应用到 [KtvDuetLyricView] / Apply lyric style to KtvDuetLyricView.
     *
     * - [KtvRecordWidgetConfig.lyricHighlightColor] / [KtvRecordWidgetConfig.lyricNormalColor]:
     *   自己唱的句颜色。
     * - [KtvRecordWidgetConfig.lyricActiveSelfColor]:
     *   自己唱的句选中词颜色
     * - [KtvRecordWidgetConfig.lyricActiveOtherColor]:
     *   未选中他人唱的句选中词颜色
     * - [KtvRecordWidgetConfig.lyricTextSizeSp]: 歌词字号 sp。
     * - [KtvRecordWidgetConfig.lyricLineHeightDp]: 行间距 dp。
     * - [KtvRecordWidgetConfig.lyricTypefacePath]: 字体路径，无效则不设置字体。
     *
     * @param duetView 目标 KtvDuetLyricView，若 null 则不做任何修改
     * @param config 配置，若 null 则不做任何修改
     */
    @JvmStatic
    fun applyToKtvDuetLyricView(
        duetView: KtvDuetLyricView?,
        config: KtvRecordWidgetConfig?
    ) {

        duetView ?: return
        config ?: return
        Logger2.ImLogger.debug(
            "VA_DEBUG",
            "[color] applyToKtvDuetLyricView: " +
                    "highlightColor=${config.lyricHighlightColor} normalColor=${config.lyricNormalColor} " +
                    "activeSelfColor=${config.lyricActiveSelfColor} activeOtherColor=${config.lyricActiveOtherColor} " +
                    "activeColor=${config.lyricActiveColor}"
        )
        // A highlight color sets the base color and the first line color. The second line color is
        // the normal color, or the highlight again if normal is unset. Without a highlight color,
        // the normal color fills all three. With neither, the line colors are left as they are.
        config.lyricHighlightColor?.let { highlightStart ->
            val highlightEnd = config.lyricNormalColor ?: highlightStart
            duetView.setActiveLineBaseColor(highlightStart)
            duetView.setLineColors(highlightStart, highlightEnd)
        } ?: config.lyricNormalColor?.let { normal ->
            duetView.setActiveLineBaseColor(normal)
            duetView.setLineColors(normal, normal)
        }

        // The duet view takes separate colors for the singer's own lines and for other singers'
        // lines. lyricActiveColor is only logged here and is applied only in applyToKtvLyricView.
        config.lyricActiveSelfColor?.let { duetView.setActiveLineHighlightWordColor(it) }

        config.lyricActiveOtherColor?.let { duetView.setActiveOtherLineHighlightWordColor(it) }
        // 3. 字号 / 行间距 / 字体
        config.lyricTextSizeSp?.let { textSizeSp ->
            val lrcTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSizeSp.toFloat(),
                duetView.resources.displayMetrics
            ).toInt()
            // toInt() truncates the pixel size. For example, 15sp at a scale of 2.625 is 39.375px,
            // which becomes 39.
            duetView.setLrcTextSize(lrcTextSize)
        }

        config.lyricLineHeightDp?.let { lineHeightDp ->
            duetView.setLrcPadding(ScreenUtils.dpToPx(lineHeightDp.toFloat()))
        }

        // Only the duet view gets the custom typeface; applyToKtvLyricView never reads
        // lyricTypefacePath.
        loadTypeface(config.lyricTypefacePath)?.let { typeface ->
            duetView.setTypeface(typeface)
        }
    }

    /**
     * 将 [config] 中的歌词样式应用到 [KtvLyricView] / Apply lyric style to KtvLyricView.
     *
     * - [KtvRecordWidgetConfig.lyricHighlightColor] / [KtvRecordWidgetConfig.lyricNormalColor]:
     *   高亮与普通状态颜色。
     * - [KtvRecordWidgetConfig.lyricActiveColor]: 当前演唱行逐字高亮颜色。
     * - [KtvRecordWidgetConfig.lyricTextSizeSp]: 歌词字号(sp) -> [KtvLyricView.setLrcTextSize]。
     * - [KtvRecordWidgetConfig.lyricLineHeightDp]: 行间距(dp) -> [KtvLyricView.setLrcPadding]。
     *
     * @param rootView 跟随 KtvLyricView，用来设置高度
     * @param lyricView 目标 KtvLyricView，若 null 则不做任何修改
     * @param config 配置，若 null 则不做任何修改
     */
    @JvmStatic
    fun applyToKtvLyricView(
        rootView: View,
        lyricView: KtvLyricView?,
        config: KtvRecordWidgetConfig?
    ) {
        lyricView ?: return
        config ?: return
        // The 280dp height is applied whenever both lyricView and config are non-null, whatever
        // the config fields hold. rootView must already have layout params here.
        rootView.layoutParams.height = 280.dpToPxRoundedInt()
        config.lyricHighlightColor?.let { highlightStart ->
            val highlightEnd = config.lyricNormalColor ?: highlightStart
            lyricView.setActiveLineBaseColor(highlightStart)
            lyricView.setLineColors(highlightStart, highlightEnd)
        } ?: config.lyricNormalColor?.let { normal ->
            lyricView.setActiveLineBaseColor(normal)
            lyricView.setLineColors(normal, normal)
        }
        config.lyricActiveColor?.let { lyricView.setActiveLineHighlightWordColor(it) }

        config.lyricTextSizeSp?.let { textSizeSp ->
            val lrcTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSizeSp.toFloat(),
                lyricView.resources.displayMetrics
            ).toInt()
            lyricView.setLrcTextSize(lrcTextSize)
        }
        config.lyricLineHeightDp?.let { lineHeightDp ->
            lyricView.setLrcPadding(ScreenUtils.dpToPx(lineHeightDp.toFloat()))
        }
    }

}
