/*
 * Adapter that shows Lyrics.Line items, one LyricViewHolder per row, and lets any number of rows
 * be selected. Selection is kept as a list of adapter positions: toggleSelection adds or removes a
 * position, and onBindViewHolder reads the list to set each row's selected state. toggleSelection
 * changes only the list, so a row shows its new state the next time it is bound.
 */
package app.gallery3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.features.record.module.duet.prepare.ui.LyricViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics

class LyricArrangeAdapter : BaseRecyclerAdapter<Lyrics.Line, LyricViewHolder>() {
    /**
     * Positions in the order they were selected; the contains check in toggleSelection keeps each
     * position here at most once.
     */
    val selectedPositions = ArrayList<Int>()

    override fun onCreateViewHolder(group: ViewGroup, i: Int): LyricViewHolder {
        if (PatchProxy.isSupport(LyricArrangeAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(group, Integer.valueOf(i), this, LyricArrangeAdapter::class.java, "1")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as LyricViewHolder
            }
        }

        val v: View = LayoutInflater.from(group.getContext())
            .inflate(R.layout.record_item_arrange_lyric, group, false)
        return LyricViewHolder(v)
    }

    override fun onBindViewHolder(holder: LyricViewHolder, position: Int) {
        if (PatchProxy.isSupport(LyricArrangeAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                Integer.valueOf(position),
                this,
                LyricArrangeAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bindLyric(getItem(position), position)
        // The selected state is worked out again on every bind, so recycled views never keep the
        // state of the row they showed before.
        holder.updateSelectedState(selectedPositions.contains(position))
    }

    fun toggleSelection(position: Int) {
        if (PatchProxy.isSupport(LyricArrangeAdapter::class.java) && PatchProxy.applyVoidOneRefs(
                Integer.valueOf(
                    position
                ), this,
                LyricArrangeAdapter::class.java, "3"
            )
        ) {
            return
        }
        // The contains check makes the call a toggle. Example: [3, 7] with 3 becomes [7], and then
        // with 5 becomes [7, 5]. remove here removes the value 3, not the element at index 3.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }

    }


}
