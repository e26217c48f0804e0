/*
 * Builds a scrollable list of every switch config from SwitchConfigManagerImpl, with one 48 dp
 * text row for each non-null entry showing its key and value. All views are created in code inside
 * onCreate, and the count field stripes the rows.
 */
package com.kwai.sun.hisense.ui.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.sdk.switchconfig.SwitchConfig
import app.switchconfig.SwitchConfigManagerImpl
import app.util8.DimenUtils

class SwitchConfigActivity : BaseActivity() {
    
    /**
     * Counts only the rows actually added, so null entries leave no gap in the alternating stripe
     * colours.
     */
    var count = 0
    
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this,
                        SwitchConfigActivity::class.java, "1")
        ) {
            return
        }
        super.onCreate(savedInstanceState)
    
        val scrollView = ScrollView(this)
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        scrollView.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(scrollView)
        
        
        val map: Map<String, SwitchConfig?> = SwitchConfigManagerImpl.getInstance().allConfigs
        
        // Example: entries A, B (null) and C give A on #F4F4F4 at count 0 and C on #FFFFFF at
        // count 1, because B is skipped before count++ runs.
        map.entries.forEach {
            if (it.value != null) {
    
                val textView = TextView(this)
                textView.text = "${it.key} : ${it.value}"
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.setBackgroundColor(Color.parseColor(
                        if (count % 2 == 0) "#F4F4F4" else "#FFFFFF"))
    
                linearLayout.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(48f)
                )
    
                count++
            }
        }
        
        // The ?. skips the resize when the scroll view has no layout params attached.
        scrollView.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        
        scrollView.requestLayout()
        
    
    }
}
