/*
 * Forces each line it touches to a fixed height by growing or shrinking the font metrics equally
 * above and below the text, which keeps the glyphs vertically centered.
 */
package textspan

import android.graphics.Paint
import android.text.style.LineHeightSpan
import com.kwai.robust.PatchProxy
import kotlin.math.ceil
import kotlin.math.floor

class LineHeightCenterSpan(val lineHeight: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        if (PatchProxy.isSupport(LineHeightCenterSpan::class.java)) {
            val patchProxyResult = PatchProxy.applyVoid(
                arrayOf<Any?>(
                    text,
                    Integer.valueOf(start),
                    Integer.valueOf(end),
                    Integer.valueOf(spanstartv),
                    Integer.valueOf(lineHeight), fm
                ),
                this,
                LineHeightCenterSpan::class.java,
                "1"
            )
            if (patchProxyResult) {
                return
            }
        }


        val top = fm.top
        val bottom = fm.bottom
        val font_size = -top + bottom
        // Uses the span's own lineHeight, not the parameter of the same name. With top -20, bottom
        // 6 and lineHeight 41, font_size is 26 and addTop is 7.5. top becomes -28 and bottom 13,
        // giving a 41-pixel line; ceil gives the odd pixel to the top.
        val addTop = (this.lineHeight - font_size) / 2.0f
        fm.top = top - ceil(addTop.toDouble()).toInt()
        fm.bottom = bottom + floor(addTop.toDouble()).toInt()
        fm.ascent = fm.top
        fm.descent = fm.bottom
    }
}
