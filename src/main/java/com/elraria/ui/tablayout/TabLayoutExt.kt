package com.elraria.ui.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * The editor's tab bar: a material TabLayout whose tabs carry the app's own tab views. C(i) is the
 * tab at i (null past the end), D() a new tab, i(tab) adds it, s() removes every tab and h(l)
 * registers a selection listener.
 */
class TabLayoutExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /** One tab: c() is its custom view, e() its position, m(view) sets the view. */
    class c_2 internal constructor(internal val tab: TabLayout.Tab) {
        fun c(): View? = tab.customView

        fun e(): Int = tab.position

        fun m(view: View?): c_2 {
            tab.customView = view
            return this
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: c_2?)

        fun onTabUnselected(tab: c_2?)

        fun onTabReselected(tab: c_2?)
    }

    fun C(index: Int): c_2? = getTabAt(index)?.let { c_2(it) }

    fun D(): c_2 = c_2(newTab())

    fun i(tab: c_2) {
        addTab(tab.tab)
    }

    fun s() {
        removeAllTabs()
    }

    fun h(listener: OnTabSelectedListener) {
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = listener.onTabSelected(c_2(tab))

            override fun onTabUnselected(tab: TabLayout.Tab) = listener.onTabUnselected(c_2(tab))

            override fun onTabReselected(tab: TabLayout.Tab) = listener.onTabReselected(c_2(tab))
        })
    }
}
