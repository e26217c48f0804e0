/*
 * Builds a KtvRecordWidgetConfig for one theme key by merging the style values that
 * KtvStyleConfigManager has cached with the theme's local resource file paths. Color strings are
 * parsed into nullable ints. The hit line color can come from the background bitmap's dominant
 * color instead. A missing cache entry, a missing resource or an unparsable value leaves that
 * field null rather than failing.
 */
package app.ktv.score

import android.graphics.Bitmap
import android.graphics.Color
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import imageutils.ImageCompressor

object KtvRecordConfigFactory {

    private const val FILL_ALPHA_VALUE = 0x18
    private const val DEFAULT_DOMINANT_HSV_X = 0.63f
    private const val DEFAULT_DOMINANT_HSV_Y = 0.82f

    fun createWidgetConfig(
        themeResourceKey: String,
        requestDynamicBg: Boolean,
        bgBitmap: Bitmap?,
        gradientLineActive: Boolean
    ): KtvRecordWidgetConfig {
        // Either lookup may return null, so every field below is read through a safe call; with
        // neither present, the config holds only nulls, apart from any extracted color.
        val cached = KtvStyleConfigManager.getCachedConfig(themeResourceKey)
        val resource = KtvStyleConfigManager.getLocalResources(themeResourceKey)

        // Prefer a color taken from the background image, fall back to the theme's note color
        val dynamicPrimaryColor = if (requestDynamicBg && gradientLineActive) {
            extractDominantColor(bgBitmap)
        } else {
            null
        }
        // The theme's noteActiveColor is used unless both flags are true, the bitmap is non-null
        // and extraction gives a non-transparent color.
        val primaryHitLineColor = dynamicPrimaryColor ?: parseColor(cached?.noteActiveColor)

        // hitGradientStartColor reuses primaryHitLineColor with its alpha replaced, so it follows
        // whichever source was chosen.
        return KtvRecordWidgetConfig(
            hitLineColor = primaryHitLineColor,
            normalLineColor = parseColor(cached?.noteFillColor),
            hitGradientStartColor = withAlpha(primaryHitLineColor, FILL_ALPHA_VALUE),
            normalBallFilePath = resource?.normalBallFilePath,
            hitBallFilePath = resource?.hitBallFilePath,
            bubbleFilePaths = resource?.bubblePath,
            pitchLineHeightDp = cached?.noteHeight?.toFloat(),
            viewHeightDp = cached?.scoreViewHeight?.toFloat(),
            lottiePerfectFolderPath = resource?.perfectAnimationPath,
            lottieGoodFolderPath = resource?.goodAnimationPath,
            lottieNiceFolderPath = resource?.niceAnimationPath,
            lyricNormalColor = parseColor(cached?.noSingLyricsColor),
            lyricHighlightColor = parseColor(cached?.noSingLyricsColor),
            lyricActiveColor = parseColor(cached?.singLyricsColor),
            lyricTextSizeSp = cached?.lyricFontSize?.toFloat(),
            lyricLineHeightDp = cached?.lyricLineSpacing?.toFloat(),
            lyricTypefacePath = resource?.fontFilePath,
            countDownDotColor = parseColor(cached?.singLyricsColor),
            lyricsTopMarginDp = cached?.scoreToFirstLyricSpacing?.toFloat()
        )
    }

    /**
     * Null or empty input gives null, and any string that Color.parseColor rejects by throwing
     * also gives null.
     */
    fun parseColor(colorString: String?): Int? {
        return colorString
            ?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }

    fun extractDominantColor(bitmap: Bitmap?): Int? {
        bitmap ?: return null
        // Exceptions from the compressor become null, and a fully transparent result counts as no
        // color, so the caller falls back to the theme.
        return runCatching {
            ImageCompressor.getDominantColor(bitmap, DEFAULT_DOMINANT_HSV_X, DEFAULT_DOMINANT_HSV_Y)
                .takeIf { it != Color.TRANSPARENT }
        }.getOrNull()
    }

    /**
     * Keeps the RGB bits and overwrites the top byte; e.g. 0xFF336699 with alpha 0x80 gives
     * 0x80336699, and only the low 8 bits of alpha survive the shift.
     */
    fun withAlpha(color: Int?, alpha: Int): Int? {
        return color?.let {
            (it and 0x00FFFFFF) or (alpha shl 24)
        }
    }
}
