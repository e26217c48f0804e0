/*
 * Supplies InputComponent with a TextAreaComponent shadow node and a TextAreaRenderView built on
 * that same shadow.
 */
package textarea

import android.content.Context
import component.InputComponent
import kwui.textarea.TextAreaComponent
import ui.textarea.TextAreaRenderView
import ui.textinput.TextInputView

class TextAreaView(context: Context) : InputComponent(context) {
    companion object {
        const val VIEW_NAME = "KCMPTextArea"
    }

    override fun createShadowNode(context: Context): TextAreaComponent {
        return TextAreaComponent(context)
    }

    override fun createView(context: Context, shadow: TextInputView): TextAreaRenderView {
        // The cast throws ClassCastException for any shadow that is not a TextAreaComponent.
        return TextAreaRenderView(context, shadow as TextAreaComponent)
    }

}
