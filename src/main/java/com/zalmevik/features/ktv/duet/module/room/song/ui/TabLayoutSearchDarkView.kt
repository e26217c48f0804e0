/*
 * Gives the category tab view a dark title layout and uses its tv_text as titleView.
 * applyOffsetColors is left empty, so titles keep their colors while the pager scrolls.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalmevik.features.ktv.duet.view.DuetMusicCategoryView
import com.kwai.sun.hisense.R

class TabLayoutSearchDarkView : DuetMusicCategoryView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.duet_layout_pager_dark_title, this)
        titleView = findViewById(R.id.tv_text)
        // Children may draw outside this view's bounds.
        clipChildren = false
    }

    override fun applyOffsetColors(positionOffset: Float) {
    }
}
