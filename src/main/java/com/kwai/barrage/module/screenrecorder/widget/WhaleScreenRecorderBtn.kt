/*
 * A horizontal, centred button view whose look follows an integer state. State 1 shows the
 * finish-recording text with the main text colour on one background. Every other state shows the
 * start-recording text in white on another background. init inflates the layout, finds the label
 * and applies state 0, and setState tells the listener only when the state changes.
 */
package com.kwai.barrage.module.screenrecorder.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.hisense.R
import com.kwai.module.component.common.utils.ResourceUtils

class WhaleScreenRecorderBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val screenText: TextView

    var currentState = 0
        private set

    var listener: Listener? = null

    fun setState(state: Int) {
        // States 2 and else draw the same way, so for display any value other than 1 counts as not
        // recording.
        when (state) {
            1 -> {
                setBackgroundResource(R.drawable.whale_screen_recorder_btn_bg)
                screenText.text = "完成录屏"
                screenText.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
            }

            2 -> {
                setBackgroundResource(R.drawable.whale_screen_recorder_layout_bg)
                screenText.text = "开始录屏"
                screenText.setTextColor(ResourceUtils.getColor(R.color.white))
            }

            else -> {
                setBackgroundResource(R.drawable.whale_screen_recorder_layout_bg)
                screenText.text = "开始录屏"
                screenText.setTextColor(ResourceUtils.getColor(R.color.white))
            }
        }

        // Compared before currentState is updated below, so repeating setState(2) repaints without
        // a callback, and inside onStateChanged currentState still holds the previous value.
        if (currentState != state) {
            listener?.onStateChanged(state)
        }

        currentState = state
    }

    /**
     * Runs after currentState and listener are initialised, since they are declared above it;
     * setState(0) here only paints, because listener is null and the state already equals
     * currentState.
     */
    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        layoutTransition = LayoutTransition()

        inflate(context, R.layout.whale_screen_recorder_btn, this)

        //content
        screenText = findViewById<TextView>(R.id.tv_screen_text)!!

        //state
        setState(0)
    }

    interface Listener {
        fun onStateChanged(state: Int)
    }
}
