/*
 * Represents a text-input node whose methods send focus, blur, text and key events through its
 * event emitter. Default parameter values are evaluated in order, so the default emitter wraps
 * whichever props is passed, including a caller's own.
 */
package ui.textinput

import android.content.Context
import app.props.PropsHolder
import app.layout4.LayoutHelper
import kwui.props.BaseNode
import kwui.props.KwuiViewProps

open class TextInputView(
    context: Context,
    props: KwuiViewProps = TextInputProps(context),
    state: LayoutHelper = LayoutHelper(),
    eventEmitter: PropsHolder = PropsHolder(props)
) : BaseNode(context, props, state, eventEmitter) {

    /**
     * ==============
     * Events
     * ==============
     */
    fun dispatchFocus() {
        // Focus and blur carry an empty payload, while the other events nest their value under
        // target.
        eventEmitter.dispatchEvent("onFocus", emptyMap())
    }

    fun dispatchBlur() {
        eventEmitter.dispatchEvent("onBlur", emptyMap())
    }

    fun dispatchInput(text: String) {
        // For example, dispatchInput("ab") sends {type: "input", target: {value: "ab"}}; the
        // change, copy, cut and submit events follow the same shape with their own type.
        eventEmitter.dispatchEvent(
            "onInput",
            mapOf("type" to "input", "target" to mapOf("value" to text))
        )
    }

    fun dispatchChange(text: String) {
        eventEmitter.dispatchEvent(
            "onChange",
            mapOf("type" to "change", "target" to mapOf("value" to text))
        )
    }

    fun dispatchCopy(text: String) {
        eventEmitter.dispatchEvent(
            "onCopy",
            mapOf("type" to "copy", "target" to mapOf("value" to text))
        )
    }

    fun dispatchCut(text: String) {
        eventEmitter.dispatchEvent(
            "onCut",
            mapOf("type" to "cut", "target" to mapOf("value" to text))
        )
    }

    fun dispatchSubmit(text: String) {
        eventEmitter.dispatchEvent(
            "onSubmit",
            mapOf("type" to "submit", "target" to mapOf("value" to text))
        )
    }

    /**
     * Here value carries the keyValue argument, under type "keyPress".
     */
    fun dispatchKeyPress(keyValue: String) {
        eventEmitter.dispatchEvent(
            "onKeyPress",
            mapOf("type" to "keyPress", "target" to mapOf("value" to keyValue))
        )
    }

}
