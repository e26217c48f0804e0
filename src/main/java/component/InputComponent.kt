/*
 * Backs a text input element. It creates a TextInputView shadow node and an AudioHelper view
 * around it, turns input event props into listeners on the shadow node's event bus, and runs the
 * blur, focus and clear methods. The font weight and style props are only remembered when set, and
 * onReady merges them into one code on KWUIInputProps, so they must arrive before it. Each method
 * first calls PatchProxy with its own numeric id; if the result is anything other than the
 * PatchProxyResult class, that value is returned and the body is skipped.
 */
package component

import android.content.Context
import com.kwai.kcmp.core.views.FontWeight
import com.kwai.kwui.FontStyle
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import jalderel.view.ShadowNodeView
import ui.textinput.AudioHelper
import ui.textinput.KWUIInputProps
import ui.textinput.TextInputView

open class InputComponent(context: Context) :
    ShadowNodeView<TextInputView, AudioHelper>(context) {

    /**
     * Raw string from the fontWeight prop. It stays null until the prop is set and is read only by
     * onReady.
     */
    private var fontWeight: String? = null
    /**
     * Parsed from the fontStyle prop by FontStyle.of and combined with fontWeight in onReady.
     */
    private var fontStyle: FontStyle? = null

    /**
     * The view is built around the given shadow node, so both refer to the same TextInputView.
     */
    override fun createUiView(context: Context, shadow: TextInputView): AudioHelper {
        val retValue = PatchProxy.applyTwoRefs(context, shadow, this, InputComponent::class.java, "2")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as AudioHelper
        }
        return AudioHelper(
            context,
            shadow,
        )
    }

    override fun createShadowNode(context: Context): TextInputView {
        val retValue = PatchProxy.applyOneRefs(context, this, InputComponent::class.java, "1")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as TextInputView
        }
        return TextInputView(context)
    }

    private fun computeFontWeight(fontWeight: String?, fontStyle: FontStyle?): Int {
        val retValue = PatchProxy.applyTwoRefs(fontWeight, fontStyle, this, InputComponent::class.java, "10")
        if (retValue != PatchProxyResult::class.java) {
            return (retValue as Number).toInt()
        }
        // Bold here means fontWeight equals FontWeight.BOLD.value. Bold with ITALIC gives 3, bold
        // alone gives 1, ITALIC alone gives 2, and anything else gives 0. For example, a null
        // fontWeight with ITALIC returns 2.
        return if (fontWeight == FontWeight.BOLD.value && fontStyle == FontStyle.ITALIC) 3 else if (fontWeight == FontWeight.BOLD.value) 1 else if (fontStyle == FontStyle.ITALIC) 2 else 0
    }

    /**
     * Props that applyProp recognises stop here. All others go to the ShadowNodeView handler.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        val retValue = PatchProxy.applyTwoRefs(propKey, propValue, this, InputComponent::class.java, "3")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Boolean
        }
        val isEventHandler: Boolean = applyProp(propKey, propValue)
        return if (isEventHandler) {
            true
        } else super.setProp(propKey, propValue)
    }

    /**
     * Returns true for every key listed in the when, including fontWeight and fontStyle, which are
     * only stored; only the else branch returns false. The fontWeight and fontStyle values are
     * cast to String.
     */
    private fun applyProp(propKey: String, propValue: Any): Boolean {
        val retValue = PatchProxy.applyTwoRefs(propKey, propValue, this, InputComponent::class.java, "4")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Boolean
        }
        var isEventHandler = true
        // requireShadowNode runs before the key is checked, so it is called even for keys that
        // fall through to super.setProp.
        val eventBus = requireShadowNode().eventBus()
        when (propKey) {
            "fontWeight" -> fontWeight = propValue as String
            "fontStyle" -> fontStyle = FontStyle.of(propValue as String)
            // 焦点事件
            "onFocus" -> eventBus.addListener("onFocus") { onFocusCallback(propValue, it) }
            "onBlur" -> eventBus.addListener("onBlur") { onBlurCallback(propValue, it) }
            // 输入事件
            "onChange" -> eventBus.addListener("onChange") { onChangeCallback(propValue, it) }
            "onInput" -> eventBus.addListener("onInput") { onInputCallback(propValue, it) }
            "onKeyPress" -> eventBus.addListener("onKeyPress") { onKeyPressCallback(propValue, it) }

            // 提交及剪切板事件
            "onSubmit" -> eventBus.addListener("onSubmit") { onSubmitCallback(propValue, it) }
            "onPaste" -> eventBus.addListener("onPaste") { onPasteCallback(propValue, it) }
            "onCopy" -> eventBus.addListener("onCopy") { onCopyCallback(propValue, it) }
            "onCut" -> eventBus.addListener("onCut") { onCutCallback(propValue, it) }
            else -> isEventHandler = false
        }
        return isEventHandler
    }

    /**
     * Every event forwarder has this shape. The prop value is cast to a one-argument function and
     * called with the event value, or with Unit when that value is null. PatchProxy receives no
     * receiver here, and onMethodExit runs only on the normal path, not when PatchProxy takes
     * over.
     */
    private fun onFocusCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "11")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "11")
    }

    private fun onBlurCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "12")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "12")
    }

    /**
     * Forwards onInput events like onFocusCallback, under id 13.
     */
    private fun onInputCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "13")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "13")
    }

    /**
     * Forwards onChange events like onFocusCallback, under id 14.
     */
    private fun onChangeCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "14")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "14")
    }

    private fun onSubmitCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "15")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "15")
    }

    /**
     * Forwards onKeyPress events the same way, under id 16.
     */
    private fun onKeyPressCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "16")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "16")
    }

    private fun onCopyCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "17")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "17")
    }

    private fun onCutCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "18")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "18")
    }

    private fun onPasteCallback(callback: Any, value: Any?) {
        val retValue = PatchProxy.applyTwoRefsWithListener(callback, value, null, InputComponent::class.java, "19")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Unit
        }
        (callback as (result: Any) -> Unit).invoke(value ?: Unit)
        PatchProxy.onMethodExit(InputComponent::class.java, "19")
    }

    /**
     * Only blur, clear and focus are handled here; any other method name, along with params and
     * callback, goes to the superclass. The three local methods do not read params.
     */
    override fun invokeMethod(method: String, params: String?, callback: Function1<Any?, Unit>?): Any? {
        val retValue = PatchProxy.applyThreeRefs(method, params, callback, this, InputComponent::class.java, "5")
        if (retValue != PatchProxyResult::class.java) {
            return retValue
        }
        // Props are cast to KWUIInputProps, and uiView is read before dispatch, so both happen
        // even when the method falls through to super.
        val props = props as KWUIInputProps
        val inputView = uiView
        return when (method) {
            "blur" -> blur(props, inputView, callback)
            "clear" -> clear(props, inputView, callback)
            "focus" -> focus(props, inputView, callback)
            else -> super.invokeMethod(method, params, callback)
        }
    }

    /**
     * Writes the combined font code before super.onReady runs. If neither font prop was set, the
     * code is 0.
     */
    override fun onReady() {
        if (PatchProxy.applyVoid(null, this, InputComponent::class.java, "9")) {
            return
        }
        (props as KWUIInputProps).fontStyle = computeFontWeight(fontWeight, fontStyle)
        super.onReady()
    }

    /**
     * The callback gets null right after the view blurs. On this path the Void? result is always
     * null.
     */
    private fun blur(props: KWUIInputProps, view: AudioHelper, callback: ((Any?) -> Unit)?): Void? {
        val retValue = PatchProxy.applyThreeRefs(props, view, callback, this, InputComponent::class.java, "8")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Void?
        }
        view.blur()
        callback?.invoke(null)
        return null
    }

    /**
     * Same order as blur: focus the view, then call back with null.
     */
    private fun focus(props: KWUIInputProps, view: AudioHelper, callback: ((Any?) -> Unit)?): Void? {
        val retValue = PatchProxy.applyThreeRefs(props, view, callback, this, InputComponent::class.java, "7")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Void?
        }
        view.focus()
        callback?.invoke(null)
        return null
    }

    /**
     * Empties both the stored props text and the view text, so a later read of props.text matches
     * the cleared field, then calls back with null.
     */
    private fun clear(props: KWUIInputProps, view: AudioHelper, callback: ((Any?) -> Unit)?): Void? {
        val retValue = PatchProxy.applyThreeRefs(props, view, callback, this, InputComponent::class.java, "6")
        if (retValue != PatchProxyResult::class.java) {
            return retValue as Void?
        }
        props.text = ""
        view.setText("")
        callback?.invoke(null)
        return null
    }

    companion object {
        const val TAG = "KCMPInput"
    }
}
