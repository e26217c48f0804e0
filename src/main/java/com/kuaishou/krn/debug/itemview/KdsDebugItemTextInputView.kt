/*
 * Debug row with a labelled EditText set up from layout attributes (name, hint, input type,
 * allowed digits, initial text); gaining focus is reported with the row name, and the caller's
 * focus listener is always called afterwards.
 */
package com.kuaishou.krn.debug.itemview

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.kwai.sun.hisense.R

/**
 * @description
 * 支持输入类型的设置
 */
class KdsDebugItemTextInputView(context: Context, attrs: AttributeSet) : KdsDebugItemViewGroup(context, attrs) {

    private val editText: EditText
    private var name: String? = null
    /**
     * Stored separately because the EditText's own focus listener is fixed in init and delegates
     * here, so this can be set or replaced at any time.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    var text: String?
        get() {
            // Returns the content trimmed, so " 8081 " reads as "8081", while the setter stores
            // its value untrimmed.
            return editText.text?.toString()?.trim()
        }
        set(value) {
            editText.setText(value)
        }

    fun setEditTextOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kds_debug_item_textinput, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.KdsDebugItemTextInputView)
        attrs.run {
            name = array.getString(R.styleable.KdsDebugItemTextInputView_name)
            findViewById<TextView>(R.id.edit_name).text = name
            editText = findViewById<View>(R.id.edit_content) as EditText
            editText.hint = array.getString(R.styleable.KdsDebugItemTextInputView_android_hint)
            // Falls back to plain text input when the attribute is absent.
            val inputType = array.getInt(R.styleable.KdsDebugItemTextInputView_android_inputType, EditorInfo.TYPE_CLASS_TEXT)
            editText.inputType = inputType
            //支持输入一些特殊的字符
            array.getString(R.styleable.KdsDebugItemTextInputView_android_digits)?.run{
                editText.keyListener = DigitsKeyListener.getInstance(this)
            }
            //初始化value的赋值
            editText.setText(array.getString(R.styleable.KdsDebugItemTextInputView_android_text))
            array.recycle()

            // Only gaining focus is reported; losing focus just passes through to the stored
            // listener.
            editText.onFocusChangeListener = object : OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if(hasFocus){
                        //上报-焦点-Textinput 事件
                        val hashMap = hashMapOf<String, Any>().apply {
                            put("actionName", name!!)
                        }
                        reportEvent(hashMap)
                    }
                    focusChangeListener?.onFocusChange(v, hasFocus)
                }
            }
        }
    }
}
