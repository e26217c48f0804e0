/*
 * A mutable holder for a piece of text and its display attributes: titles, colors, typeface, size,
 * padding, margins, scale, rotation, offset, link settings and visibility. Every field is a public
 * var with a default, so callers fill in only what they need.
 */
package app.textstyle

import android.graphics.PointF
import android.graphics.Typeface
import kotlin.jvm.JvmField

class TextSpec {
    var content: String = ""
    var title: String? = null
    var subtitle: String? = null
    var caption: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var iconRes: Int = 0
    var tooltip: String = ""
    var extras: Map<String, Any>? = null

    var fontFamily: String? = null

    var textColor: Int = 0

    var shadowColor: Int = 0

    var linkTarget: String? = null
    /**
     * Kept as a color string, unlike textColor and shadowColor, which are ints.
     */
    var linkColor: String = "#0000EE" // Default link color
    var gradientColors: IntArray? = null

    var letterSpacing: Float = 0f

    var textSize: Int = 0
    /**
     * Exposed to Java as a plain public field with no getter or setter.
     */
    @JvmField
    var typeface: Typeface? = null

    var paddingTop: Int = 0
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0

    var weight: Float = 0f
    var actionLabel: String? = null

    /**
     * Both scale factors default to 0, not 1.
     */
    var scaleX: Float = 0f
    var scaleY: Float = 0f
    var rotation: Float = 0f
    var sourceUrl: String? = null
    var offset: PointF? = null

    var badgeText: String? = null
    var tagText: String? = null
    var hintText: String? = null
    var visible: Boolean = false

    var marginLeft: Int = 0
    var marginTop: Int = 0

    var maxLines: Int = 0

    constructor()

    /**
     * Sets only content; every other field keeps its default.
     */
    constructor(text: String) {
        this.content = text
    }
}
