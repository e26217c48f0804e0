package clickabletext

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Makes the clickable spans of a text view (names, @ marks) take taps, with no tap highlight. */
object ClickableTextHelper {
    @JvmStatic
    fun apply(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
