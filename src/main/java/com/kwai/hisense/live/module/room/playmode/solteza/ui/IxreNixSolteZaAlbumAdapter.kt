/*
 * Shows a list of SolteZaSongMenu albums in a RecyclerView with at most one selected row, tracked
 * as an index into the backing list. updateDataList replaces or extends the list. selectAlbum
 * moves the selection by album id and sends SELECT_CHANGE_PAYLOAD, so only the affected rows
 * toggle their selected state. A click on a row reports its menu to ItemListener along with
 * whether that row is the selected one. Most methods first let PatchProxy handle the call and
 * return early when it does.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaSongMenu
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class IxreNixSolteZaAlbumAdapter(
    context: Context,
    val itemListener: ItemListener?
) : RecyclerView.Adapter<IxreNixSolteZaAlbumAdapter.AlbumViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<SolteZaSongMenu> {
    private var context: Context = context
    /**
     * Index into menus, with -1 for no selection; updateDataList does not touch it, so only
     * selectAlbum changes it.
     */
    private var selectedPosition = -1
    private var menus: MutableList<SolteZaSongMenu> = mutableListOf()

    /**
     * getOrNull turns -1 or an index past the end of menus into null.
     */
    val selectedMenu: SolteZaSongMenu?
        get() {
            val result = PatchProxy.apply(null, this, IxreNixSolteZaAlbumAdapter::class.java, "3")
            if (result != PatchProxyResult::class.java) return result as SolteZaSongMenu?
            return menus.getOrNull(selectedPosition)
        }

    /**
     * Returns the backing list itself, so later updates show through it.
     */
    override fun getDataList(): List<SolteZaSongMenu> = menus

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        if (PatchProxy.isSupport(IxreNixSolteZaAlbumAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, IxreNixSolteZaAlbumAdapter::class.java, "6")
        ) {
            return
        }
        holder.bind(menus[position])
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, IxreNixSolteZaAlbumAdapter::class.java, "7")
        if (result != PatchProxyResult::class.java) return (result as Number).toInt()
        return menus.size
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.isSupport(IxreNixSolteZaAlbumAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(holder, position, payloads, this, IxreNixSolteZaAlbumAdapter::class.java, "5")
        ) {
            return
        }
        // An empty payload list means a full rebind, which super routes to the two-argument
        // onBindViewHolder; otherwise only payloads[0] is checked, so REMAIN_TIME_CHANGE_PAYLOAD
        // or any other first entry leaves the row untouched.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads[0] == SELECT_CHANGE_PAYLOAD) {
            holder.updateSelectedState()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        if (PatchProxy.isSupport(IxreNixSolteZaAlbumAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, IxreNixSolteZaAlbumAdapter::class.java, "4")
            if (result != PatchProxyResult::class.java) return result as AlbumViewHolder
        }
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to it.
        val view = LayoutInflater.from(context).inflate(
            R.layout.ktv_item_room_grab_mic_album_list, parent, false)
        return AlbumViewHolder(view)
    }

    fun updateDataList(list: List<SolteZaSongMenu>?, append: Boolean) {
        if (PatchProxy.isSupport(IxreNixSolteZaAlbumAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(list, append, this, IxreNixSolteZaAlbumAdapter::class.java, "8")
        ) {
            return
        }
        // With append false the old rows are dropped first; with append true the new menus go
        // after the existing ones.
        if (!append) menus.clear()
        list?.let {
            menus.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun selectAlbum(albumId: Int) {
        if (PatchProxy.isSupport(IxreNixSolteZaAlbumAdapter::class.java) &&
            PatchProxy.applyVoidOneRefs(albumId, this, IxreNixSolteZaAlbumAdapter::class.java, "2")
        ) {
            return
        }
        // Example: album ids [7, 9, 12] with row 0 selected; selectAlbum(12) finds index 2, sets
        // it, and sends the payload to rows 0 and 2. Calling selectAlbum(12) again changes
        // nothing, and an unknown id clears the selection below.
        val index = menus.indexOfFirst { it.albumId == albumId }
        if (index >= 0) {
            if (index != selectedPosition) {
                val lastSelect = selectedPosition
                selectedPosition = index
                notifyItemChanged(lastSelect, SELECT_CHANGE_PAYLOAD)
                notifyItemChanged(selectedPosition, SELECT_CHANGE_PAYLOAD)
            }
            return
        }
        // No album matches: clear the selection
        val lastSelect = selectedPosition
        selectedPosition = -1
        notifyItemChanged(lastSelect, SELECT_CHANGE_PAYLOAD)
    }

    interface ItemListener {
        fun onItemSelect(menu: SolteZaSongMenu, isCurrSelectSong: Boolean)
    }

    /**
     * Declared inner so it reads the adapter's selectedPosition and itemListener directly.
     */
    inner class AlbumViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val albumNameView: TextView = this.itemView.findViewById<View>(R.id.text_grab_mic_album_name) as TextView
        private val albumLevelView: TextView = this.itemView.findViewById<TextView>(R.id.text_grab_mic_album_level)
        private var menu: SolteZaSongMenu? = null

        init {
            // The listener is set once per holder and reads menu at click time, so a recycled
            // holder reports whichever model it was last bound to.
            containerView.setOnClickListener { view ->
                if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, AlbumViewHolder::class.java, "4")) {
                    return@setOnClickListener
                }
                notifyItemSelect()
                PatchProxy.onMethodExit(AlbumViewHolder::class.java, "4")
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: SolteZaSongMenu) {
            if (PatchProxy.applyVoidOneRefs(model, this, AlbumViewHolder::class.java, "2")) {
                return
            }
            menu = model
            albumNameView.text = model.albumName
            albumLevelView.text = model.hardLevel
            updateSelectedState()
        }

        fun notifyItemSelect() {
            if (PatchProxy.applyVoid(null, this, AlbumViewHolder::class.java, "1")) {
                return
            }
            menu?.let {
                // adapterPosition is compared with selectedPosition at click time, which tells the
                // listener whether the tapped album was already selected.
                itemListener?.onItemSelect(it, selectedPosition == adapterPosition)
            }
        }

        fun updateSelectedState() {
            if (PatchProxy.applyVoid(null, this, AlbumViewHolder::class.java, "3")) {
                return
            }
            // Derived from positions rather than stored per row, so a full bind and a payload bind
            // give the same result.
            containerView.isSelected = (adapterPosition == selectedPosition)
        }
    }

    companion object {
        const val SELECT_CHANGE_PAYLOAD = "select_change"
        const val REMAIN_TIME_CHANGE_PAYLOAD = "remain_time_change"
    }
}
