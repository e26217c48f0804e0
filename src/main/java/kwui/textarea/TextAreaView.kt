/*
 * Native view for the text area: it builds on TextInputBase, forces the multi-line flag onto
 * whatever input type is set, and after the parent applies its props, copies the scroll-indicator
 * and line-count settings from TextAreaProps onto the EditText.
 */
package kwui.textarea

import android.annotation.SuppressLint
import android.content.Context
import com.kwai.kwui.InputType
import ui.textinput.TextInputBase
import ui.textinput.TextInputHelper

@SuppressLint("AppCompatCustomView")
class TextAreaView( context: Context,
                    shadow: TextAreaComponent) : TextInputBase(
    context,
    shadow
) {

    override fun setInputType(type: InputType) {
        val flags = TextInputHelper.toFlags(type)
        // OR-ing keeps every flag from toFlags and adds multi-line.
        editText.setInputType(flags or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    override fun updateFromProps() {
        super.updateFromProps()
        (props as TextAreaProps).run {
            setShowScrollIndicator(getShowScrollIndicator())
            setMinLines(getMinLines())
            setMaxLines(getMaxLines())
        }
    }

    fun setShowScrollIndicator(showScrollIndicator: Boolean) {
        editText.setVerticalScrollBarEnabled(showScrollIndicator)
    }

    fun setMinLines(minLines: Int) {
        editText.setMinLines(minLines)
    }

    fun setMaxLines(maxLines: Int) {
        editText.setMaxLines(maxLines)
    }
}
