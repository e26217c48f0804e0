/*
 * A RecyclerView subclass with no behaviour of its own; its constructors pass context, attributes
 * and default style straight to RecyclerView.
 */
package com.zalmevik.features.produce.widget.lyric

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class ClipMvLyricRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
}
