/*
 * A FrameLayout that inflates a layout holding a RecyclerView and gives it a vertical linear
 * layout manager and a help adapter. setItems forwards lists straight to that adapter.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nextbox.BaseItem2
import com.kwai.sun.hisense.R

class NextBoxHelpListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var recyclerView: RecyclerView? = null

    private val adapter = NextBoxHelpAdapter()

    init {
        // Passing true attaches the inflated views to this FrameLayout, so findViewById below can
        // find list_action.
        LayoutInflater.from(context).inflate(
            R.layout.ktv_next_box_pop_list_operation,
            this,
            true
        )
        recyclerView = findViewById(R.id.list_action)
        // The !! throws if the layout has no list_action view.
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.adapter = adapter
        recyclerView?.setBackgroundResource(R.drawable.ktv_bg_next_box_more_operation)
    }

    /**
     * The list, even null, goes unchanged to adapter.setData.
     */
    fun setItems(items: List<BaseItem2>?) {
        adapter.setData(items)
    }
}
