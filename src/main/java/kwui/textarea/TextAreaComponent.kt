/*
 * A TextInputView whose defaults build TextAreaProps, a fresh LayoutHelper and a PropsHolder
 * wrapping those same props, so a caller may pass only a Context.
 */
package kwui.textarea

import android.content.Context
import app.layout4.LayoutHelper
import app.props.PropsHolder
import kwui.props.KwuiViewProps
import ui.textinput.TextInputView

class TextAreaComponent(context: Context,
                        props: KwuiViewProps = TextAreaProps(context),
                        state: LayoutHelper = LayoutHelper(),
                        eventEmitter: PropsHolder = PropsHolder(props))
    : TextInputView(context, props, state, eventEmitter)
