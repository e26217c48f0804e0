/*
 * Tells the panel fragment's adapter that one position changed; with no adapter, nothing happens.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

class ItemChangeNotifier(private val fragment: BarrageOperatePanelFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        fragment.adapter?.notifyItemChanged(position)
    }
}
