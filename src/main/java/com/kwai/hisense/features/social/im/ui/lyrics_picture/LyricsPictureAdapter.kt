/*
 * Shows a staggered grid of lyric-picture cards and tracks which single card is selected, keyed by
 * its musicId. The list comes in through updateItems. Each row's itemType decides whether
 * onCreateViewHolder builds a full-width footer text row (type 1) or an inflated picture card.
 * PictureViewHolder reads and writes the adapter's items and selectedMusicId directly, so clicks,
 * bind and getSelectedItem all share that one id. Each method first asks PatchProxy, and when it
 * returns anything other than the PatchProxyResult class, that value or early return replaces the
 * method's own logic.
 */
package com.kwai.hisense.features.social.im.ui.lyrics_picture

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.image.ImageLoader

class LyricsPictureAdapter(
    private var context: Context,
    private var tipsText: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<LyricsPictureInfoResponse.LyricsPictureInfo> = mutableListOf()

    /**
     * The musicId of the selected card, shared by bind, onItemClick and getSelectedItem.
     */
    private var selectedMusicId: String = ""

    /**
     * Scans items in order and returns the first whose musicId equals selectedMusicId, or null
     * when none matches.
     */
    fun getSelectedItem(): LyricsPictureInfoResponse.LyricsPictureInfo? {
        val result = PatchProxy.apply(null, this, LyricsPictureAdapter::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as LyricsPictureInfoResponse.LyricsPictureInfo?
        }
        for (item in items) {
            if (item.musicId == selectedMusicId) {
                return item
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, LyricsPictureAdapter::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(LyricsPictureAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, LyricsPictureAdapter::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // The row's own itemType is used as the view type, so value 1 gives a footer row and any
        // other value gives a picture card.
        return items[position].itemType
    }

    /**
     * With append false, the list is cleared and fully refreshed before any new rows go in. The
     * new rows are then reported as an insert starting at the old size. For example, 10 rows
     * appended with 5 gives an insert at 10 covering 5 rows. A null list with append false just
     * empties the grid.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<LyricsPictureInfoResponse.LyricsPictureInfo>?, append: Boolean) {
        if (PatchProxy.isSupport(LyricsPictureAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(list, append, this, LyricsPictureAdapter::class.java, "7")
        ) {
            return
        }
        if (!append) {
            items.clear()
            notifyDataSetChanged()
        }
        list?.let {
            val start = items.size
            items.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.isSupport(LyricsPictureAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, LyricsPictureAdapter::class.java, "4")
        ) {
            return
        }
        // Footer rows show fixed text and need no data; only picture cards bind to their item.
        when (holder) {
            is EmptyViewHolder -> {}
            is PictureViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(LyricsPictureAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, LyricsPictureAdapter::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as RecyclerView.ViewHolder
            }
        }
        return when (viewType) {
            1 -> {
                EmptyViewHolder.createEmptyView(context)
            }
            else -> {
                val inflatedView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.im_item_lyrics_picture_list, parent, false)
                PictureViewHolder(inflatedView)
            }
        }
    }

    /**
     * Footer row built in code, not from a layout file, so it needs no view lookups.
     */
    class EmptyViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        companion object {
            fun createEmptyView(context: Context): EmptyViewHolder {
                val result = PatchProxy.applyOneRefs(context, this, Companion::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as EmptyViewHolder
                }
                return EmptyViewHolder(
                    TextView(context).apply {
                        text = "没有更多数据了"
                        textSize = 12f
                        gravity = Gravity.CENTER
                        setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
                        // StaggeredGridLayoutManager.LayoutParams with isFullSpan makes the 44dp
                        // footer stretch across every column instead of taking one cell.
                        layoutParams =
                            StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ScreenUtils.dpToPx(44f)
                            ).apply {
                                isFullSpan = true
                            }
                    }
                )
            }
        }
    }

    inner class PictureViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val imageView: KwaiImageView = itemView.findViewById(R.id.image_lyrics_pic_preview)

        private val titleView: TextView = itemView.findViewById(R.id.text_lyrics_pic_preview)

        private val selectedForeground: View = itemView.findViewById(R.id.view_selected_foreground)

        private val selectedIcon: ImageView = itemView.findViewById(R.id.image_selected)

        /**
         * Set on each bind and read by the click handler, so a click before the first bind would
         * throw.
         */
        private lateinit var info: LyricsPictureInfoResponse.LyricsPictureInfo

        init {
            itemView.setOnClickListener { onItemClick(this@PictureViewHolder, this@LyricsPictureAdapter, it) }
        }

        /**
         * Clicking the card that is already selected does nothing. Otherwise the old card is found
         * and refreshed through notifyItemChanged so its rebind hides its marks. This lookup must
         * run before selectedMusicId changes, or it would find the new card instead. The clicked
         * card shows its marks at once without waiting for a rebind.
         */
        private fun onItemClick(holder: PictureViewHolder, adapter: LyricsPictureAdapter, view: android.view.View) {
            if (PatchProxy.applyVoidThreeRefsWithListener(holder, adapter, view, null, PictureViewHolder::class.java, "2")) {
                return
            }
            if (holder.info.musicId == adapter.selectedMusicId) {
                PatchProxy.onMethodExit(PictureViewHolder::class.java, "2")
                return
            }
            val index = adapter.items.indexOfFirst { it.musicId == adapter.selectedMusicId }
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
            adapter.selectedMusicId = holder.info.musicId
            holder.selectedForeground.visibility = android.view.View.VISIBLE
            holder.selectedIcon.visibility = android.view.View.VISIBLE
            PatchProxy.onMethodExit(PictureViewHolder::class.java, "2")
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: LyricsPictureInfoResponse.LyricsPictureInfo) {
            if (PatchProxy.applyVoidOneRefs(model, this, PictureViewHolder::class.java, "1")) {
                return
            }
            info = model
            titleView.text = model.name
            // Both branches set visibility because holders are recycled; a reused view would
            // otherwise keep the marks of its previous item.
            if (info.musicId == selectedMusicId) {
                selectedForeground.visibility = View.VISIBLE
                selectedIcon.visibility = View.VISIBLE
            } else {
                selectedForeground.visibility = View.GONE
                selectedIcon.visibility = View.GONE
            }

            val imgWidth = info.width
            val imgHeight = info.height
            ImageLoader.loadImage(imageView, info.image?.firstUrl(), imgWidth, imgHeight)
            val layoutParams = imageView.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                val cl: ConstraintLayout.LayoutParams = layoutParams
                // Builds a height-from-width ratio; for example width 300 and height 400 give
                // "h,300:400", so the image height follows the column width. The ratio is only set
                // and relaid out when it differs, which avoids an extra layout pass when a holder
                // is rebound to a same-shaped item.
                val ratio = "h," + imgWidth + ":" + imgHeight
                if (cl.dimensionRatio != ratio) {
                    cl.dimensionRatio = ratio
                    imageView.requestLayout()
                }
            }
        }
    }
}
