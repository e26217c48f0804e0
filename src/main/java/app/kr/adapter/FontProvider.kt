/*
 * Supplies typefaces by family name, answering the callback synchronously on the calling thread.
 * Pixel conversion, display metrics and loading with font options all defer to the interface's
 * default implementations.
 */
package app.kr.adapter

import media.player.TypefaceHost
import android.graphics.Typeface
import android.util.DisplayMetrics
import app.font2.FontManager
import app.jalderel.render.FontOptions

object FontProvider : TypefaceHost {

    override fun toPixels(value: Float): Float {

        return super.toPixels(value)
    }

    override fun getDisplayMetrics(flag: Boolean?): DisplayMetrics? {
        return super.getDisplayMetrics(flag)
    }

    override fun loadTypeface(fontFamily: String, result: (Typeface?) -> Unit) {
        // The callback runs before loadTypeface returns.
        result(findTypeface(fontFamily))
    }

    override fun loadTypefaceFromFamily(
        family: String,
        options: FontOptions?,
        callback: (Typeface?) -> Unit,
    ) {
        super.loadTypefaceFromFamily(family, options, callback)
    }

    // 只识别 "Oswald"，其余字体返回 null
    private fun findTypeface(fontFamily: String): Typeface? {
        // Matching is exact and case-sensitive, so "oswald" yields null.
        return when (fontFamily) {
            "Oswald" -> FontManager.getOswaldRegular()
            else     -> null
        }
    }
}
