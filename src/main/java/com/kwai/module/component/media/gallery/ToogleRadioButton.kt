/*
 * Radio button whose clicks an interceptor can veto, and which unchecks itself when clicked again.
 */
package com.kwai.module.component.media.gallery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class ToogleRadioButton : AppCompatRadioButton {

    private var clickInterceptor: ClickInterceptor? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setClickInterceptor(clickInterceptor: ClickInterceptor?) {
        this.clickInterceptor = clickInterceptor
    }

    /**
     * If the interceptor returns true, the click is consumed and the checked state stays
     * unchanged.
     */
    override fun performClick(): Boolean {
        if (clickInterceptor?.intercept(this) == true) {
            return true
        }
        return super.performClick()
    }

    /**
     * Flips in both directions, unlike the base radio toggle, which only checks.
     */
    override fun toggle() {
        isChecked = !isChecked
    }

    interface ClickInterceptor {
        fun intercept(button: ToogleRadioButton): Boolean
    }
}
