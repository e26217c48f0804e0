/*
 * Shows lyric styles as a list with one highlighted row, tracked by selectedPosition, which each
 * row compares with its bound position to choose colors and its selected state. A row click moves
 * the selection. Then, by the style's type, it starts a download through
 * LyricsStyleDownloadManager, shows a no-network toast, or passes the style to the click listener,
 * and finally rebinds every row. updateStyle redraws only the row whose id and version match a
 * given style, and selectByFontPath moves the selection from outside by font path. Bind reads
 * style.type each time, so a type changed on click shows on the next bind.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.c_2
import com.bumptech.glide.load.engine.h
import com.kwai.editor.video_edit.helper.EditEventReporter
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.modules.middleware.adapter.PlacementRecyclerAdapter
import com.kwai.modules.middleware.adapter.PlacementRecyclerAdapter.SubscribableViewHolder
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleDownloadManager
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.editor.lyrics.view.CircleProgressBar
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.util.ToastUtils
import com.kwai.sun.hisense.util.network.NetworkUtils2
import com.velbeno.utility.ImageLoader
import com.velbeno.utility.Log

class LyricStyleAdapter(val context: Context, val onIemClickListener: OnRecyclerViewChildClickListener<LyricStyle>) :
    PlacementRecyclerAdapter<PlacementRecyclerAdapter.SubscribableViewHolder>() {
    /**
     * Index in the data list of the highlighted row; the view holder writes it on click, and bind
     * compares each row's position with it. It starts at 0, so the first row is highlighted until
     * something changes it.
     */
    var selectedPosition = 0
        private set

    override fun onBindItemViewHolder(holder: SubscribableViewHolder, position: Int) {
        (holder as LyricStyleViewHolder).bind(getData(position) as LyricStyle, position)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SubscribableViewHolder {
        val layoutView: View = LayoutInflater.from(context).inflate(R.layout.mv_font_family_list_item, parent, false)
        return LyricStyleViewHolder(layoutView)
    }

    fun updateStyle(style: LyricStyle?) {
        if (style != null) {
            for ((index, header) in dataList.withIndex()) {
                // A row matches only when the ids are equal, the row's version is non-empty and
                // both versions are equal, so a row with an empty version is never refreshed here.
                // Only the first match is notified, and a null style does nothing.
                if (style.id == (header as LyricStyle).id && !TextUtils.isEmpty(header.version) && TextUtils.equals(
                        style.version,
                        header.version
                    )
                ) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Selects the first LyricStyle whose fontPath equals the argument and rebinds all rows so both
     * the old and new highlight redraw; with a null path or no match the selection stays as it
     * was.
     */
    fun selectByFontPath(fontPath: String?) {
        if (fontPath != null && dataList != null) {
            for ((index, header) in dataList.withIndex()) {
                if (header is LyricStyle) {
                    val style: LyricStyle = header
                    if (TextUtils.equals(style.fontPath, fontPath)) {
                        selectedPosition = index
                        notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    inner class LyricStyleViewHolder(itemView: View) : SubscribableViewHolder(itemView),
        View.OnClickListener {
        /**
         * Set only when bind gets a non-null style; a null style leaves the previous row's style
         * and position in place.
         */
        private var style: LyricStyle? = null
        private val itemContainer: View?
        private val fontIcon: ImageView?
        private val textName: TextView?
        private val downloadIcon: ImageView?
        private val downloadProgress: CircleProgressBar?
        private val downloadBackground: View?
        private var boundPosition: Int? = null

        init {
            itemContainer = itemView.findViewById(R.id.item_container)
            fontIcon = itemView.findViewById(R.id.font_name)
            textName = itemView.findViewById(R.id.text_name)
            downloadIcon = itemView.findViewById(R.id.download_icon)
            downloadProgress = itemView.findViewById(R.id.download_progress)
            downloadBackground = itemView.findViewById(R.id.download_bg)
            itemView.setOnClickListener { handleItemClick() }
        }

        private fun handleItemClick() {
            // Clicking the row that is already selected skips everything but the report below. A
            // never-bound holder has a null position and falls back to -1, which matches no row.
            if (boundPosition == null || selectedPosition != boundPosition) {
                selectedPosition = boundPosition ?: -1
                // With network, type 2 becomes 4 before the download starts, so the next bind
                // shows the progress ring. Without network only a toast appears, though the
                // selection has already moved.
                if (style != null && style!!.type == 2) { //下载
                    if (NetworkUtils2.isNetworkAvailable(context)) {
                        style!!.type = 4 //下载中
                        LyricsStyleDownloadManager.getInstance().startDownload(style)
                    } else {
                        ToastUtils.showToast(R.string.download_fail_no_net)
                    }
                } else if (style != null && style!!.type == 3) {
                    // Types 3 and 0 hand the style to the listener; any other type only moves the
                    // highlight.
                    onIemClickListener.onChildClick(this, style)
                } else if (style != null && style!!.type == 0) {
                    onIemClickListener.onChildClick(this, style)
                }
                // Rebinds every row so the previous highlight is cleared.
                notifyDataSetChanged()
            }
            // Reported on every click, including clicks on the row already selected.
            EditEventReporter.reportLyricsFontItemClick()
        }

        fun bind(style: LyricStyle?, position: Int) {
            if (style != null) {
                this.style = style
                boundPosition = position
                // Type 0 rows show only the bold name, with a text color chosen by whether this
                // row is the selected one.
                if (style.type == 0) {
                    fontIcon?.visibility = View.GONE
                    downloadIcon?.visibility = View.GONE
                    downloadProgress?.visibility = View.GONE
                    downloadBackground?.visibility = View.GONE
                    textName?.visibility = View.VISIBLE
                    textName?.paint?.isFakeBoldText = true
                    if (selectedPosition == position) {
                        textName?.setTextColor(
                            ImageLoader.getColor(GlobalData.getApplication(), R.color.white)
                        )
                    } else {
                        textName?.setTextColor(Color.parseColor("#1F2A36"))
                    }
                } else {
                    fontIcon?.visibility = View.VISIBLE
                    // Rows other than the selected one are tinted text_main_color; the selected
                    // row is tinted white.
                    fontIcon?.setColorFilter(
                        if (boundPosition != selectedPosition)
                            ImageLoader.getColor(GlobalData.app(), R.color.text_main_color)
                        else
                            ImageLoader.getColor(GlobalData.app(), R.color.white)
                    )
                    fontIcon?.let {
                        c_2.b(context).a(style.showImgUrl).h().a(R.color.white_5).b(R.color.white_5).f()
                            .a(h.b).a(it)
                    }

                    // The ring shows the manager's total percent for this style as read at bind
                    // time, so it advances only when the row is rebound.
                    if (style.type == 4) //下载中
                    {
                        downloadProgress?.visibility = View.VISIBLE
                        downloadBackground?.visibility = View.VISIBLE
                        downloadIcon?.visibility = View.GONE
                        textName?.visibility = View.GONE
                        val progress: Int =
                            LyricsStyleDownloadManager.getInstance().getTotalDownloadPercent(style)
                        downloadProgress?.setProgress(progress)
                        Log.d("demo_font",
                            " progress is $progress    " + (downloadProgress?.visibility == View.VISIBLE) + "   "
                        )
                    } else {
                        // Type 3 hides the download icon; every other non-downloading type shows
                        // it.
                        if (style.type == 3) {
                            downloadIcon?.visibility = View.GONE
                        } else {
                            downloadIcon?.visibility = View.VISIBLE
                        }
                        downloadBackground?.visibility = View.GONE
                        downloadProgress?.visibility = View.GONE
                        textName?.visibility = View.GONE
                    }
                }
                // Recomputed on every bind, so rebinding after a selection change clears the old
                // row's selected state.
                itemContainer?.isSelected = boundPosition == selectedPosition
            }
        }

        override fun onClick(view: View?) {
            handleItemClick()
        }
    }
}
