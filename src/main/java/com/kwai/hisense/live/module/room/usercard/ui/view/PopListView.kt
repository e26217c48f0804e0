/*
 * A FrameLayout that inflates the popup's operation layout, finds its RecyclerView, and wires it
 * to a vertical LinearLayoutManager and a PopListAdapter. setItems forwards the list to that
 * adapter.
 */
package com.kwai.hisense.live.module.room.usercard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import intimate.CategoryItem

/**
 *@Desc 用户卡片更多弹窗，操作列表
 */
class PopListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    private var listView: RecyclerView? = null
    /**
     * The adapter is declared above the init block. Kotlin runs initializers in declaration order,
     * so the adapter already exists when init attaches it.
     */
    private val adapter = PopListAdapter()
    fun setItems(items: List<CategoryItem>?) {
        if (PatchProxy.applyVoidOneRefs(
                items,
                this,
                PopListView::class.java,
                "1"
            )
        ) {
            return
        }

        adapter.setData(items)
    }

    init {
        // The layout is attached to this view (true), so findViewById below can reach list_action
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.ktv_pop_list_operation, this, true)
        listView = findViewById(R.id.list_action)
        listView!!.layoutManager = LinearLayoutManager(context)
        listView!!.adapter = adapter
    }

    companion object
}
