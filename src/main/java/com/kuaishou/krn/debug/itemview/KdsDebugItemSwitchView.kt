/*
 * Debug row pairing a label from android:text with a Switch; each checked change is reported with
 * the label and a 1 or 0 value, and only then passed to the caller's listener.
 */
package com.kuaishou.krn.debug.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.kwai.sun.hisense.R

class KdsDebugItemSwitchView(context: Context, attrs: AttributeSet) :  KdsDebugItemViewGroup(context, attrs) {

    private val switchNameView:TextView?
    private val switchView:Switch?
    fun isSwitchOn():Boolean = switchView?.isChecked ?: false

    var text: CharSequence?
        get() {
            return switchNameView?.text
        }
        set(value) {
            switchNameView?.text = value
        }

    /**
     * Once a listener is attached, a state change made here also fires it, and so sends a report.
     */
    fun setChecked(isChecked: Boolean) {
        switchView?.isChecked = isChecked
    }

    /**
     * Replaces any earlier listener; a null listener still installs the reporting wrapper, so
     * toggles keep being reported.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switchView?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                //上报-switch开关事件
                val hashMap = hashMapOf<String, Any>().apply {
                    put("actionName", "${this@KdsDebugItemSwitchView.text}")
                    // For example, switching on sends value "1" as a string, not a number.
                    put("value", "${if (isChecked) 1 else 0}")
                }
                reportEvent(hashMap)
                listener?.onCheckedChanged(buttonView, isChecked)
            }
        })
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kds_debug_item_switch, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.KdsDebugItemSwitchView)
        val name = array.getString(R.styleable.KdsDebugItemSwitchView_android_text)
        array.recycle()
        switchNameView = findViewById<TextView>(R.id.switch_name)?.apply {
            text = name
        }

        switchView = findViewById<Switch>(R.id.debug_switch)
    }
}
