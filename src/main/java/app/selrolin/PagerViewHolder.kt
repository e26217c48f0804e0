/*
 * Supplies a view holder whose item view is an empty FrameLayout that fills its parent. Holders
 * are built only through create, so the FrameLayout cast in getContainer always holds.
 */
package app.selrolin

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class PagerViewHolder private constructor(layout: FrameLayout) :
    RecyclerView.ViewHolder(layout) {

    companion object {
        fun create(parent: ViewGroup): PagerViewHolder {
            val frameLayout = FrameLayout(parent.context)
            frameLayout.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Stops the container itself from saving and restoring its own instance state.
            frameLayout.isSaveEnabled = false
            return PagerViewHolder(layout = frameLayout)
        }
    }

    fun getContainer(): FrameLayout {
        return itemView as FrameLayout
    }
}
