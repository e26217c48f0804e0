/*
 * Shows lyric font styles through ModelAdapter, drawing each row by its style type and tinting the
 * selected row's preview white. Taps go through FontFamilyViewHolder.performSelect. It moves
 * selectedPosition, starts a LyricsStyleDownloadManager download for a type 2 style, or hands a
 * type 3 or type 0 style to clickListener. While a download runs, its owner calls updateProgress,
 * and it calls updateFontPath when the download ends; each redraw reads the current percent back
 * from the manager in bind. selectedPosition is state shared by the adapter and all its holders,
 * and a change to it redraws the whole list.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import adapter.ModelAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import app.audio.effect.EditorEventReporter
import com.kwai.module.component.common.utils.ResourceUtils
import scaling.ImageScaling

class FontFamilyAdapter(
    val context: Context,
    onIemClickListener: OnRecyclerViewChildClickListener<LyricStyle>
) :
    ModelAdapter<ModelAdapter.ColorItem>() {

    /**
     * Public so the owner can replace it. performSelect calls it only for type 3 and type 0 rows,
     * so a tap that starts a download never reaches it.
     */
    var clickListener: OnRecyclerViewChildClickListener<LyricStyle> = onIemClickListener

    /**
     * Index into dataList of the highlighted row, starting at the first row. It is changed only by
     * selectItemById and by holder taps, and it becomes -1 when a tapped holder has no stored
     * position.
     */
    var selectedPosition = 0
        private set
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): ModelAdapter.ColorItem {
        val view = LayoutInflater.from(context).inflate(
            R.layout.mv_font_family_list_item,
            parent, false
        )
        return FontFamilyViewHolder(view)
    }

    /**
     * Picks the first LyricStyle whose id matches and redraws every row, so the old and new
     * highlights both update. An unknown id or a null list changes nothing and triggers no redraw.
     */
    fun selectItemById(id: Long) {
        dataList?.forEachIndexed { index, item ->
            if (item is LyricStyle && item.id == id) {
                selectedPosition = index
                notifyDataSetChanged()
                return
            }
        }
    }


    /**
     * Casts each item to LyricStyle and redraws only the first row with this id. In bind the bar
     * takes its value from LyricsStyleDownloadManager, so the redraw alone shows the new percent.
     */
    fun updateProgress(styleId: Long, progress: Float) {
        dataList.forEachIndexed { index, item ->
            if (styleId == (item as LyricStyle).id) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * 字体下载成功后，更新字体列表
     * localFontPath 不为空，更新为可使用字体
     */
    fun updateFontPath(styleId: Long, localFontPath: String) {
        // The style is changed in place. Example: a type 4 row finishing with a non-empty path
        // becomes type 3, keeps that fontPath and loses its download icon. An empty path sends it
        // back to type 2, so the icon returns and a later tap can start the download again.
        dataList.forEachIndexed { index, item ->
            if (styleId == (item as LyricStyle).id) {
                if (TextUtils.isEmpty(localFontPath)) {
                    item.type = 2
                } else {
                    item.type = 3
                    item.fontPath = localFontPath
                }
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onBindItemHolder(holder: ModelAdapter.ColorItem, position: Int) {
        // The cast holds because onCreateItemHolder builds only FontFamilyViewHolder.
        holder as FontFamilyViewHolder
        val style = getItem(position) as LyricStyle
        holder.bind(style, position)
    }

    inner class FontFamilyViewHolder(itemView: View) : ModelAdapter.ColorItem(itemView),
        View.OnClickListener {

        /**
         * Set by each bind. performSelect acts on these, so a holder that was never bound does
         * nothing but stay idle on tap.
         */
        var style: LyricStyle? = null

        var position: Int? = null

        var container: View? = null
        var fontImage: KwaiImageView? = null
        var nameText: TextView? = null
        var downloadIcon: ImageView? = null
        var progressBar: CircleProgressBar? = null
        var downloadBg: View? = null

        /**
         * Views are looked up once per holder. Each may be null if the layout lacks that id, which
         * is why bind uses safe calls throughout.
         */
        init {
            container = itemView.findViewById(R.id.item_container)
            fontImage = itemView.findViewById(R.id.font_name)
            nameText = itemView.findViewById(R.id.text_name)
            downloadIcon = itemView.findViewById(R.id.download_icon)
            progressBar = itemView.findViewById(R.id.download_progress)
            downloadBg = itemView.findViewById(R.id.download_bg)
            itemView.setOnClickListener {
                performSelect()
            }
        }

        override fun onClick(v: View?) {
            performSelect()
        }

        /**
         * A null style leaves the views as the previous bind set them. Each branch sets the
         * visibility of every view it uses, because a recycled holder keeps whatever the last row
         * left.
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
                    // Type 0 rows show only the bold name text: white when selected and dark
                    // otherwise.
                    if (selectedPosition == this.position
                    ) {
                        nameText?.setTextColor(ResourceUtils.getColor(R.color.white))
                    } else {
                        nameText?.setTextColor(Color.parseColor("#1F2A36"))
                    }
                } else {
                    fontImage?.visibility = View.VISIBLE
                    val currentSelectedPosition = selectedPosition
                    // SRC_ATOP paints the color only where the preview image has pixels. The glyph
                    // shape stays, but it turns white on the selected row and the main text color
                    // elsewhere.
                    fontImage?.colorFilter = if (this.position == currentSelectedPosition) {
                        PorterDuffColorFilter(
                            ResourceUtils.getColor(R.color.white),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        PorterDuffColorFilter(
                            ResourceUtils.getColor(R.color.text_main_color),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                    fontImage?.hierarchy?.setPlaceholderRes(R.color.white_5)
                    fontImage?.hierarchy?.setActualImageScaleType(ImageScaling.Mode.FIT_CENTER)
                    fontImage?.bindUrl(style.showImgUrl, R.color.white_5)
                    // For a downloading row, the background and progress bar cover the preview,
                    // and the percent is asked from the manager at each bind.
                    if (style.type == 4) {
                        progressBar?.visibility = View.VISIBLE
                        downloadBg?.visibility = View.VISIBLE
                        downloadIcon?.visibility = View.GONE
                        nameText?.visibility = View.GONE
                        val progress = LyricsStyleDownloadManager.getInstance()
                            .getTotalDownloadPercent(style)
                        progressBar?.setProgress(progress)

                    } else {
                        // Only type 3 hides the download icon; type 2 and any other type that is
                        // not 0 or 4 shows it.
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
                // Here the inner container, not itemView, carries the selected state.
                container?.isSelected = (selectedPosition == position)
            }

        }

        /**
         * Tapping the selected row only reports the event, unless its style is still type 2.
         * With no network the selection still moves and the style stays type 2.
         */
        fun performSelect() {
            // Example: with row 0 selected and a network available, tapping row 3 of type 2 sets
            // selectedPosition to 3, makes the style type 4 and starts its download. All rows are
            // then redrawn, so row 3 shows its progress bar. Tapping row 3 again while it is type
            // 4 does not pass the check, so only the event is reported.
            style?.let {
                if (selectedPosition != this.position || it.type == 2) {
                    selectedPosition = this.position ?: -1
                    if (it.type == 2) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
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
                    notifyDataSetChanged()
                }
                // Runs for every tap on a bound row, whether or not the selection changed.
                EditorEventReporter.reportLyricsFontItem(it.id.toString())
            }
        }
    }
}
