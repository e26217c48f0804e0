/*
 * Extends the text-input property set with three multi-line settings: setProperty claims those
 * keys and forwards every other key to the parent, and the getters expose the stored values.
 */
package kwui.textarea

import android.content.Context
import ui.textinput.TextInputProps

class TextAreaProps(context: Context) : TextInputProps(context) {

    private var showScrollIndicator = true
    private var minLines = 1
    private var maxLines = Int.MAX_VALUE


    /**
     * Returns true for its own keys; a value that is not the expected Boolean or Int fails the
     * cast with ClassCastException.
     */
    override fun setProperty(key: String, value: Any): Boolean {
        when (key) {
            "showScrollIndicator" -> showScrollIndicator = value as Boolean
            "minLines" -> minLines = value as Int
            "maxLines" -> maxLines = value as Int
            else -> return super.setProperty(key, value)

        }
        return true
    }



    fun getShowScrollIndicator(): Boolean {
        return showScrollIndicator
    }


    fun getMinLines(): Int {
        return minLines
    }

    fun getMaxLines(): Int {
        return maxLines
    }
}
