/*
 * Holds the pager's settings as mutable fields with defaults: auto scroll is on with a 3000 ms
 * interval, looping and touch handling are off, and orientation starts at 1.
 */
package app.swiper

import android.content.Context
import kwui.props.KwuiViewProps

class PagerProps(context: Context) : KwuiViewProps(context) {

    var pageMargin: Int = 0

    var pageSpacing: Int = 0

    var looping: Boolean = false

    var orientation: Int = 1

    var pageWidth: Int = 0

    var enabled2: Boolean = true

    var maxWidth:Int = 0

    var pauseOnTouch: Boolean = false

    var stopOnTouch: Boolean = false

    var smoothScroll: Boolean = false

    var autoScroll: Boolean = true

    var intervalMillis: Int = 3000

    var transitionDuration: Int = 0

}
