/*
 * Shows lyric styles as a list of preview tiles and tracks which one is selected. Each tile's look
 * comes from the item's type: 0 is a plain text label, 2 is not yet downloaded, 4 is downloading
 * and 3 has a font file. Tapping a type 2 tile starts a download through
 * LyricsStyleDownloadManager. updateStyleFont and refreshItemById then redraw single rows as the
 * download moves on. selectedPosition lives in the adapter, and every ViewHolder reads it to
 * decide its highlight, so any change to it is followed by a full redraw.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleDownloadManager
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import xy.NetworkUtil
import base.ModelAdapter
import com.kwai.module.component.common.utils.ResourceUtils
import com.facebook.drawee.drawable.ScalingUtils

class LyricStyleAdapter(
    val context: Context,
    onIemClickListener: OnRecyclerViewChildClickListener<LyricStyle>
) : ModelAdapter<ModelAdapter.ColorItem>() {

    /**
     * Only tiles of type 3 or 0 reach this listener; tapping a tile that still needs a download
     * does not.
     */
    var onIemClickListener: OnRecyclerViewChildClickListener<LyricStyle> = onIemClickListener
        private set

    /**
     * Adapter position of the highlighted tile; it starts at the first row.
     */
    var selectedPosition = 0
        private set

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ModelAdapter.ColorItem {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.edit_font_family_list_item, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Redraws the first row whose id matches, so bind reads its download percent again; the
     * `return` inside the inline forEachIndexed leaves the whole method.
     */
    fun refreshItemById(id: Long) {
        dataList.forEachIndexed { i, item ->
            val m = item as LyricStyle
            if (id == m.id) {
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Selects the first row whose fontPath equals the name and redraws all rows so the old
     * highlight clears; if nothing matches, the selection stays as it was.
     */
    fun selectByFontPath(selectedFontName: String?) {
        if (selectedFontName == null || dataList == null) return
        dataList.forEachIndexed { i, model ->
            if (model is LyricStyle && TextUtils.equals(model.fontPath, selectedFontName)) {
                selectedPosition = i
                this.notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Finishes a download for one style: an empty path sets it back to type 2, any other path sets
     * type 3 and stores it. Only the first matching row changes.
     */
    fun updateStyleFont(id: Long, fontPath: String?) {
        dataList.forEachIndexed { i, item ->
            val model = item as LyricStyle
            if (id == model.id) {
                if (TextUtils.isEmpty(fontPath)) {
                    // no font file: back to the not-downloaded state
                    model.type = 2
                } else {
                    model.type = 3
                    model.fontPath = fontPath
                }
                notifyItemChanged(i)
                return
            }
        }
    }


    override fun onBindViewHolder(viewHolder: ModelAdapter.ColorItem, i: Int) {
        (viewHolder as ViewHolder).bind(getItem(i) as LyricStyle, i)
    }

    inner class ViewHolder(itemView: View) : ModelAdapter.ColorItem(itemView),
        View.OnClickListener {
        private var fontNameView: KwaiImageView? = itemView.findViewById(R.id.font_name)
        private var textNameView: TextView? = itemView.findViewById(R.id.text_name)
        private var style: LyricStyle? = null
        private var downloadIcon: ImageView? = itemView.findViewById(R.id.download_icon)
        private var downloadProgress: CircleProgressBar? = itemView.findViewById(R.id.download_progress)
        /**
         * Position given at the last bind; it is compared with selectedPosition to decide the
         * highlight.
         */
        private var selectedIndex: Int? = null
        private var itemContainer: View? = itemView.findViewById(R.id.item_container)

        init {
            itemView.setOnClickListener { selectStyle() }
        }

        override fun onClick(v: View?) {
            selectStyle()
        }

        /**
         * Shows the views for the style's type. For example, type 4 shows only the progress ring,
         * type 3 shows the image with no icon, and types 2, 1 or others show the image plus the
         * download icon.
         */
        fun bind(m: LyricStyle?, i: Int) {
            if (m == null) return
            style = m
            selectedIndex = i
            // type 0 is shown as plain text instead of a preview image
            if (m.type == 0) {
                fontNameView?.visibility = View.GONE
                downloadIcon?.visibility = View.GONE
                downloadProgress?.visibility = View.GONE
                textNameView?.visibility = View.VISIBLE
                if (selectedPosition == i) {
                    textNameView?.setTextColor(ResourceUtils.getColor(R.color.color_59FFA4_80))
                } else {
                    textNameView?.setTextColor(ResourceUtils.getColor(R.color.white_80))
                }
            } else {
                fontNameView?.visibility = View.VISIBLE
                // A filter color of 0 removes the tint from tiles that are not selected.
                fontNameView?.setColorFilter(if (selectedPosition == selectedIndex) ResourceUtils.getColor(R.color.color_59FFA4) else 0)
                fontNameView?.let {
                    it.hierarchy.setPlaceholderImage(R.color.white_5)
                    it.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    it.bindUrl(m.showImgUrl, R.color.white_5)
                }
                // type 4: download in progress
                if (m.type == 4) {
                    downloadProgress?.visibility = View.VISIBLE
                    downloadIcon?.visibility = View.GONE
                    textNameView?.visibility = View.GONE
                    val percent =
                        LyricsStyleDownloadManager.getInstance().getTotalDownloadPercent(m)
                    downloadProgress?.setProgress(percent)
                } else {
                    // type 3: font file available, no download icon needed
                    if (m.type == 3) {
                        downloadIcon?.visibility = View.GONE
                    } else {
                        downloadIcon?.visibility = View.VISIBLE
                    }
                    downloadProgress?.visibility = View.GONE
                    textNameView?.visibility = View.GONE
                }
            }
            itemContainer?.isSelected = selectedIndex != null && selectedPosition == selectedIndex


        }

        /**
         * Selection moves even if the download cannot start. For example, with types [0,2,3] and
         * row 0 selected, tapping row 1 with a network sets selectedPosition to 1, makes the row
         * type 4 and starts the download. The final notifyDataSetChanged then redraws row 1 with
         * its progress ring and highlight.
         */
        fun selectStyle() {
            if (style == null) return
            // Tapping the tile that is already selected does nothing at all.
            if (selectedIndex != null && selectedPosition == selectedIndex) return

            // Uses -1 if the row was never bound, so no row matches it.
            selectedPosition = selectedIndex ?: -1
            if (style!!.type == 2) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // The type is set to 4 before the download starts, so the redraw below already
                    // shows the progress ring.
                    style!!.type = 4
                    LyricsStyleDownloadManager.getInstance()
                        .startDownload(style!!.id, style!!.downloadUrl, null, true)
                } else {
                    UiStringUtils.postToastResId(R.string.download_fail_no_net)
                }
            } else if (style!!.type == 3 || style!!.type == 0) {
                onIemClickListener.onChildClick(this, style!!)

            }

            notifyDataSetChanged()
        }
    }
}
