/*
 * Lists lyric styles in a RecyclerView.Adapter that keeps its own styleList, filled by setData.
 * Each LyricStyleViewHolder draws its row from the style type and marks selection only through
 * itemView.isSelected; its preview keeps the black tint set once in init. Taps go through
 * performSelect, which moves selectedPosition, starts a download for a type 2 style, or passes a
 * type 3 or type 0 style to clickListener. Selection changes redraw just the old and new rows. The
 * download side calls updateProgress and updateFontPath, each of which redraws a single row.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import adapter.ModelAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleDownloadManager
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import xy.NetworkUtil
import app.audio.effect.EditorEventReporter
import scaling.ImageScaling

class LyricStyleAdapter(onIemClickListener: OnRecyclerViewChildClickListener<LyricStyle>) :
        RecyclerView.Adapter<LyricStyleAdapter.LyricStyleViewHolder>() {

    /**
     * Assigned in init from the constructor argument. performSelect calls it only for type 3 and
     * type 0 rows.
     */
    var clickListener: OnRecyclerViewChildClickListener<LyricStyle>

    init {
        clickListener = onIemClickListener
    }

    /**
     * Reads styleList directly, so a position outside 0 until getItemCount() throws.
     */
    fun getItem(position: Int): LyricStyle {
        return styleList[position]
    }

    override fun getItemCount(): Int {
        return styleList.size
    }

    override fun onBindViewHolder(holder: LyricStyleViewHolder, position: Int) {
        holder.bind(styleList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricStyleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_lyric_list,
                parent, false
        )
        return LyricStyleViewHolder(view)
    }

    /**
     * Starts at row 0 even before any data arrives. setData does not reset it, so the same index
     * stays highlighted over a new list.
     */
    var selectedPosition = 0
        private set

    /**
     * Saves the old index before overwriting it so that both the new row and the previous row can
     * be redrawn. An id not in styleList changes nothing.
     */
    fun selectItemById(id: Long) {
        for ((index, style) in styleList.withIndex()) {
            if (style is LyricStyle && style.id == id) {
                //notify select position
                val lastPosition = selectedPosition
                selectedPosition = index
                notifyItemChanged(selectedPosition)
                notifyItemChanged(lastPosition)
                break
            }
        }
    }

    /**
     * Redraws the first row with this id. bind reads the bar value from
     * LyricsStyleDownloadManager, so the redraw is enough to show the new percent.
     */
    fun updateProgress(styleId: Long, progress: Float) {
        for ((index, style) in styleList.withIndex()) {
            if (styleId == style.id) {
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * 字体下载成功后，更新字体列表
     * localFontPath 不为空，更新为可使用字体
     */
    fun updateFontPath(styleId: Long, localFontPath: String) {
        // Changes the stored style in place and redraws only its row. An empty path sends it back
        // to type 2, so its download icon shows again; a non-empty path makes it type 3 with that
        // fontPath.
        for ((index, style) in styleList.withIndex()) {
            if (styleId == style.id) {
                if (TextUtils.isEmpty(localFontPath)) {
                    style.type = 2
                } else {
                    style.type = 3
                    style.fontPath = localFontPath
                }
                notifyItemChanged(index)
                break
            }
        }
    }


    /**
     * Holds the LyricStyle objects themselves, so type and fontPath changes made by performSelect
     * or updateFontPath are seen by later binds.
     */
    val styleList = mutableListOf<LyricStyle>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<LyricStyle>) {
        // Copies the elements of the given list. Later changes to the caller's list do not reach
        // the adapter until setData runs again.
        this.styleList.clear()
        this.styleList.addAll(list)
        notifyDataSetChanged()
    }

    inner class LyricStyleViewHolder(itemView: View) :
            ModelAdapter.ColorItem(itemView),
            View.OnClickListener {

        var style: LyricStyle? = null

        var position: Int? = null

        var fontImage: KwaiImageView? = null
        var nameText: TextView? = null
        var downloadIcon: ImageView? = null
        var progressBar: CircleProgressBar? = null
        var downloadBg: View? = null

        init {
            fontImage = itemView.findViewById(R.id.font_name)
            nameText = itemView.findViewById(R.id.text_name)
            downloadIcon = itemView.findViewById(R.id.download_icon)
            progressBar = itemView.findViewById(R.id.download_progress)
            downloadBg = itemView.findViewById(R.id.download_bg)
            // The black tint is set once here and bind never changes it. Selected and unselected
            // previews therefore differ only through the item view's selected state.
            fontImage?.colorFilter = PorterDuffColorFilter(
                    Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP
            )
            itemView.setBackgroundResource(R.drawable.mv_item_font_family_bg_new)
            itemView.setOnClickListener {
                performSelect()
            }
        }

        override fun onClick(v: View?) {
            performSelect()
        }

        /**
         * A null style leaves the row as the previous bind left it. Each non-null branch sets
         * every view it touches, because holders are reused.
         */
        fun bind(style: LyricStyle?, position: Int) {
            if (style != null) {
                this.style = style
                this.position = position
                // type: 0 no font, 2 not downloaded, 3 local, 4 downloading
                if (style.type == 0) {
                    fontImage?.visibility = View.GONE
                    downloadIcon?.visibility = View.GONE
                    progressBar?.visibility = View.GONE
                    downloadBg?.visibility = View.GONE
                    nameText?.visibility = View.VISIBLE
                    nameText?.paint?.isFakeBoldText = true
                } else {
                    fontImage?.visibility = View.VISIBLE
                    fontImage?.hierarchy?.setPlaceholderRes(R.color.white_5)
                    fontImage?.hierarchy?.setActualImageScaleType(ImageScaling.Mode.FIT_CENTER)
                    fontImage?.bindUrl(style.showImgUrl, R.color.white)
                    // Type 4 shows the progress bar over its background and reads the percent from
                    // the manager each time the row is rebound.
                    if (style.type == 4) {
                        progressBar?.visibility = View.VISIBLE
                        downloadBg?.visibility = View.VISIBLE
                        downloadIcon?.visibility = View.GONE
                        nameText?.visibility = View.GONE
                        val progress = LyricsStyleDownloadManager.getInstance()
                                .getTotalDownloadPercent(style)
                        progressBar?.setProgress(progress)

                    } else {
                        if (style.type == 3) {
                            downloadIcon?.visibility = View.GONE
                        } else {
                            downloadIcon?.visibility = View.VISIBLE
                        }
                        downloadBg?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        nameText?.visibility = View.GONE
                    }
                }
                // isSelected on the item view, whose background is set in init, is the only
                // selection mark this adapter draws.
                itemView.isSelected = selectedPosition == position
            }

        }

        /**
         * Tapping the row that is already selected only reports the event, unless its style is
         * still type 2. The selection moves even when the download cannot start, and the style
         * then stays type 2.
         */
        fun performSelect() {
            // Example: with row 1 selected, tapping row 4 of type 3 sets selectedPosition to 4,
            // calls clickListener, then redraws rows 4 and 1. Tapping row 4 of type 2 with a
            // network makes it type 4 and starts its download before the same two redraws.
            style?.let {
                if (selectedPosition != this.position || it.type == 2) {
                    val lastSelectedPosition: Int = selectedPosition
                    selectedPosition = this.position ?: -1
                    if (it.type == 2) {
                        if (NetworkUtil.isNetworkAvailable(itemView.context)) {
                            it.type = 4
                            //开始下载
                            LyricsStyleDownloadManager.getInstance()
                                    .startDownload(it.id, it.downloadUrl, null, true)
                        } else {
                            UiStringUtils.postToastResId(R.string.download_fail_no_net)
                        }
                    } else if (it.type == 3
                            || it.type == 0
                    ) {
                        clickListener.onChildClick(this, it)
                    }
                    // A holder with no stored position skips its own redraw, but the previously
                    // selected row is still redrawn.
                    this.position?.apply {
                        notifyItemChanged(this)
                    }
                    notifyItemChanged(lastSelectedPosition)
                }
                // Runs for every tap on a bound row, whether or not the selection changed.
                EditorEventReporter.reportLyricsFontItem(it.id.toString())
            }
        }
    }
}
