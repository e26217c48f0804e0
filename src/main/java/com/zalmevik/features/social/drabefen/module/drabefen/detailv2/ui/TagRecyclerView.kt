package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 天团标签列表: a plain container of the team detail layout; the page looks it up and shows, hides and
 * animates it.
 */
class TagRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
