/*
 * A frame layout that serves as a gallery tab, holding a title text and an indicator image taken
 * from an inflated layout. Selecting the view makes the title bold and shows the indicator.
 * Clearing the selection reverses both.
 */
package com.kwai.module.component.media.gallery.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kwai.module.component.media.gallery.R
import scroll.ViewInflater

class HisenseGalleryTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTitleView: TextView
    private val mIndicator: ImageView

    init {
        // findViewById below searches this view's children, so the layout must be inflated before
        // the two lookups.
        ViewInflater.inflate(this, R.layout.hisense_custom_tab_view, true)
        mTitleView = findViewById(R.id.title_text)
        mIndicator = findViewById(R.id.indicator)
    }

    fun setTitle(title: String) {
        mTitleView.text = title
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        mTitleView.isSelected = selected
        if (selected) {
            mTitleView.paint.isFakeBoldText = true
            mIndicator.visibility = View.VISIBLE
        } else {
            mTitleView.paint.isFakeBoldText = false
            // INVISIBLE keeps the indicator's space, so the title does not shift when the
            // selection changes.
            mIndicator.visibility = View.INVISIBLE
        }
    }

    companion object {
        fun instance(context: Context) = HisenseGalleryTabView(context)
    }
}
