/*
 * Turns a list of SongCenterMusicInfo into rows. Each row inflates main_item_dubbing_music into a
 * DubbingMusicViewHolder, and every holder gets the same click, add-want and optional long-click
 * callbacks. Binding passes the item at the row's position along with the showAddWant flag set for
 * the whole adapter.
 */
package main.dubbing.music

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R

class DubbingMusicAdapter(
    private val showAddWant: Boolean,
    private val onItemClick: (SongCenterMusicInfo) -> Unit,
    private val onAddWantClick: (SongCenterMusicInfo) -> Unit,
    private val onItemLongClick: ((SongCenterMusicInfo) -> Unit)?
) : BaseRecyclerAdapter<SongCenterMusicInfo, DubbingMusicViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<SongCenterMusicInfo> {

    /**
     * Returns the base adapter's list, so whatever uses this DataListProvider sees the same items
     * the adapter binds.
     */
    override fun getDataList(): List<SongCenterMusicInfo> = super.getDataList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DubbingMusicViewHolder =
        DubbingMusicViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.main_item_dubbing_music, parent, false),
            onItemClick,
            onAddWantClick,
            onItemLongClick
        )

    override fun onBindViewHolder(holder: DubbingMusicViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Calls super first, then lets the holder fill every view from the item.
        holder.bind(getItem(position), showAddWant)
    }
}
