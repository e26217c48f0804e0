/*
 * Provides a FrameLayout whose input connection tells the soft keyboard not to offer suggestions.
 */
package com.kwai.zennorio.sdk.iokit

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout

class KwaiZennoRioIOView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The flag is ORed into the inputType the superclass left, so the other bits are kept.
        val inputConnection = super.onCreateInputConnection(outAttrs)
        //关闭输入法联想提示
        outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        return inputConnection
    }
}
