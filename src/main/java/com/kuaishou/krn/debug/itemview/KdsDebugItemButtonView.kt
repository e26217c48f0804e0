/*
 * Debug row showing a button whose label comes from the android:text layout attribute; each click
 * is first reported with that label, then handed to the caller's listener.
 */
package com.kuaishou.krn.debug.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.kwai.sun.hisense.R

class KdsDebugItemButtonView(context: Context, attrs: AttributeSet) :
    KdsDebugItemViewGroup(context, attrs) {

    private val buttonNameView: TextView?
    var text: CharSequence?
        get() {
            return buttonNameView?.text
        }
        set(value) {
            buttonNameView?.text = value
        }

    /**
     * Even a null listener installs the reporting wrapper, so clicks are still reported; the label
     * is read at click time, so later text changes show up in reports.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                //上报-按钮点击事件
                val hashMap = hashMapOf<String, Any>().apply {
                    put("actionName", "${this@KdsDebugItemButtonView.text}")
                }
                reportEvent(hashMap)
                listener?.onClick(v)
            }
        })
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kds_debug_item_button, this)

        // The label is read before the typed array is recycled, because the array must not be used
        // after recycle.
        val array = context.obtainStyledAttributes(attrs, R.styleable.KdsDebugItemButtonView)
        val name = array.getString(R.styleable.KdsDebugItemButtonView_android_text)
        array.recycle()
        buttonNameView = findViewById<TextView>(R.id.button_name)?.apply {
            text = name
        }
    }
}
