/*
 * Builds a debug panel that inflates record_debug_lead_sing into itself and, on a save click,
 * writes settings to AppPreferences. The saved values are the checked radio button's label and
 * five text fields, each stored as a raw string, followed by a toast. The radioGroup getter
 * resolves the group from the inflated layout. If PatchProxy supplies a value or reports the call
 * handled, that result replaces the method body.
 */
package com.kwai.sun.hisense.ui.record.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.prefs2.AppPreferences
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class SmartLeadSingDebugView(context: Context) : LinearLayout(context) {

    /**
     * Lazy, so the lookup runs on first read, after initView has inflated the layout, and the
     * result is reused by later clicks.
     */
    private val radioGroupLazy =
        lazy { findViewById<RadioGroup>(R.id.radioGroup) }

    val radioGroup: RadioGroup
        get() {
            val proxy = PatchProxy.apply(null, this, SmartLeadSingDebugView::class.java, "1")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as RadioGroup
            }
            return radioGroupLazy.value
        }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, SmartLeadSingDebugView::class.java, "2")) {
            return
        }
        // With attachToRoot true, the layout's children join this LinearLayout, and the returned
        // view is this panel itself.
        val view = LayoutInflater.from(context).inflate(R.layout.record_debug_lead_sing, this, true)
        view.findViewById<View>(R.id.button_save).setOnClickListener {
            // Drops taps that come too close together, so a quick double tap does not save twice.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val selectedRadioButtonId = radioGroup.checkedRadioButtonId
            // A value of -1 means no button is checked. The stored filter type is then left
            // unchanged, while the other five values are still written.
            if (selectedRadioButtonId != -1) {
                val radioButton = view.findViewById<RadioButton>(selectedRadioButtonId)
                // The button's visible label is what gets stored, so changing a label in the
                // layout changes the saved value.
                val filterType = radioButton.text.toString()
                AppPreferences.getInstance()
                    .putString("smart_lead_voice_filter_type", filterType)
            }
            // Fields are not parsed or checked. A blank field is saved as-is and overwrites the
            // earlier value.
            val filterTime = view.findViewById<EditText>(R.id.edit_time).text.toString()
            AppPreferences.getInstance()
                .putString("smart_lead_voice_filter_time", filterTime)
            val filterParams = view.findViewById<EditText>(R.id.edit_params).text.toString()
            AppPreferences.getInstance()
                .putString("smart_lead_voice_filter_params", filterParams)
            val fadeIn = view.findViewById<EditText>(R.id.edit_fade_in).text.toString()
            AppPreferences.getInstance()
                .putString("smart_lead_fade_in", fadeIn)
            val fadeOut = view.findViewById<EditText>(R.id.edit_fade_out).text.toString()
            AppPreferences.getInstance()
                .putString("smart_lead_fade_out", fadeOut)
            val threshold = view.findViewById<EditText>(R.id.edit_threshold).text.toString()
            AppPreferences.getInstance()
                .putString("smart_lead_threshold", threshold)
            ToastUtil.showToast("保存成功")
        }
    }
}
