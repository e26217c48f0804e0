/*
 * Fluent builder that writes dialog options into the inherited parameter store under fixed string
 * keys. Every setter returns this, so calls can be chained.
 */
package app.dialog

import app.dialog.base.DialogParams

/**
 * 对话框参数构建器
 */
class DialogBuilder : DialogParams() {

    /**
     * Code that reads the parameters back must use these same keys. cancelable and mask are stored
     * as Booleans, and every other value as a String.
     */
    companion object {
        const val KEY_MESSAGE = "message"
        const val KEY_TITLE = "title"
        const val KEY_MASK = "mask"
        const val KEY_CANCELABLE = "cancelable"
        const val KEY_MASK_COLOR = "maskColor"
        const val KEY_CONFIRM_VALUE = "confirmValue"
        const val KEY_CANCEL_VALUE = "cancelValue"
    }

    fun setMessage(msg: String): DialogBuilder {
        putParam(KEY_MESSAGE, msg)
        return this
    }

    fun setCancelable(cancelable: Boolean): DialogBuilder {
        putParam(KEY_CANCELABLE, cancelable)
        return this
    }

    fun setMask(mask: Boolean): DialogBuilder {
        putParam(KEY_MASK, mask)
        return this
    }

    /**
     * The color is stored exactly as the string passed in, with no parsing or format check here.
     */
    fun setMaskColor(maskColor: String): DialogBuilder {
        putParam(KEY_MASK_COLOR, maskColor)
        return this
    }

    fun setConfirmValue(value: String): DialogBuilder {
        putParam(KEY_CONFIRM_VALUE, value)
        return this
    }

    fun setCancelValue(value: String): DialogBuilder {
        putParam(KEY_CANCEL_VALUE, value)
        return this
    }

    fun setTitle(title: String): DialogBuilder {
        putParam(KEY_TITLE, title)
        return this
    }
}
