/*
 * Shows one wallpaper category tab as a title TextView, inflated from a layout into this
 * RelativeLayout. Callers set the title text and mark the tab as selected or not, which switches
 * the title's paint to fake bold.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kwai.sun.hisense.R

class WallpaperCategoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup is lazy, so it runs only after init has inflated the layout that holds this view.
     */
    private val textTitle by lazy {
        findViewById<TextView>(R.id.text_title)
    }

    var index = 0
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ws_layout_wallpaper_category_title, this)
    }

    fun setTabSelected(isSelected: Boolean) {
        if (isSelected) {
            textTitle.setTextColor(ContextCompat.getColor(context, R.color.hs_text_main))
        } else {
            textTitle.setTextColor(ContextCompat.getColor(context, R.color.hs_text_main))
        }
        // Fake bold is a paint flag rather than a text property, so the view is invalidated
        // afterwards to redraw with it.
        textTitle.paint.isFakeBoldText = isSelected
        textTitle.invalidate()
    }

    fun setText(text: String?) {
        textTitle.text = text
    }
}
