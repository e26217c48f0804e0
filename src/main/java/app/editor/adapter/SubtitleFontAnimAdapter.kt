/*
 * Lists subtitle text animation choices, each with a name and a preview image. It highlights one
 * selected index and shows download progress for entries tied to a lyric style. Holders read the
 * adapter's selectedPosition during bind to set the selected state of both the name and the image.
 * A tap updates that index, refreshes every row, then reports the item to onItemClickListener.
 * selectByEffectType moves the selection to the first item whose type matches. Row 0 is always
 * drawn as a none entry with a fixed drawable. Download percentages come from the shared
 * LyricsStyleDownloadManager instance.
 */
package app.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.ModelAdapter
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleDownloadManager
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse.SubtitleFontItemAnimItemData
import org.wysaid.nativePort.CGESubTitleEffect.EffectType
import com.kwai.module.component.common.utils.ResourceUtils

class SubtitleFontAnimAdapter(
    private val context: Context,
    val onItemClickListener: OnRecyclerViewChildClickListener<SubtitleFontItemAnimItemData>
) : ModelAdapter<ModelAdapter.ColorItem>() {
    /**
     * Starts at 0, which is the row drawn as the none entry, so that entry is highlighted until
     * another choice is made.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItem {
        // Robust hotfix hook: a loaded patch may supply the result instead
        if (PatchProxy.isSupport(SubtitleFontAnimAdapter::class.java)) {
            val protectedResult = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                SubtitleFontAnimAdapter::class.java,
                "1"
            )
            // The PatchProxyResult class marks that no patch supplied a holder. Any other value is
            // returned in its place.
            if (protectedResult != PatchProxyResult::class.java) {
                return protectedResult as ColorItem
            }
        }
        return SubtitleFontAnimHolder(
            LayoutInflater.from(context).inflate(R.layout.edit_font_anim_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ColorItem, position: Int) {
        // If a patch returns true here, it has bound the row, and the default binding is skipped.
        if (PatchProxy.isSupport(
                SubtitleFontAnimAdapter::class.java
            ) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                SubtitleFontAnimAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        (holder as SubtitleFontAnimHolder).bind(
            getItem(position) as SubtitleFontItemAnimItemData,
            position
        )
    }

    fun selectByEffectType(type: EffectType?) {
        if (PatchProxy.applyVoidOneRefs(type, this, SubtitleFontAnimAdapter::class.java, "3")) {
            return
        }
        // A null type, a null dataList or a type that no item has leaves the selection unchanged,
        // and no refresh is done.
        type?.let {
            dataList?.forEachIndexed { index, iModel ->
                if (
                    iModel is SubtitleFontItemAnimItemData
                    && (iModel as SubtitleFontItemAnimItemData).type === type
                ) {
                    // For example, if the item at index 3 has the given type, selectedPosition
                    // becomes 3 and every row rebinds, so only that row shows as selected. Later
                    // matches are ignored because of the return.
                    selectedPosition = index
                    this@SubtitleFontAnimAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    inner class SubtitleFontAnimHolder : ColorItem, View.OnClickListener {
        var nameView: TextView? = null
        var gifView: KwaiImageView? = null
        var progressBar: CircleProgressBar? = null
        var downloadContainer: View? = null
        /**
         * Set in bind. It stays 0 until then, so a tap on an unbound holder would select row 0.
         */
        private var position: Int = 0
        var data: SubtitleFontItemAnimItemData? = null

        constructor(view: View) : super(view) {
            nameView = itemView.findViewById(R.id.anim_name)
            gifView = itemView.findViewById(R.id.gif_img)
            progressBar = itemView.findViewById(R.id.font_download_progress)
            downloadContainer = itemView.findViewById(R.id.font_download_container)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(
                    v,
                    this,
                    SubtitleFontAnimHolder::class.java,
                    "1"
                )
            ) {
                return
            }
            // selectedPosition is updated before the listener is called, so the listener already
            // sees the new selection.
            selectedPosition = this@SubtitleFontAnimHolder.position
            this@SubtitleFontAnimAdapter.notifyDataSetChanged()
            onItemClickListener.onChildClick(this, data)
        }

        fun bind(data: SubtitleFontItemAnimItemData?, position: Int) {
            if (PatchProxy.isSupport(SubtitleFontAnimHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                    data,
                    position,
                    this,
                    SubtitleFontAnimHolder::class.java,
                    "2"
                )
            ) {
                return
            }
            if (data != null) {
                this.data = data
                this.position = position
                nameView?.text=data.name
                // The selected state is recomputed on every bind, so a recycled view drops any
                // stale selection.
                gifView?.isSelected=selectedPosition == position
                nameView?.isSelected=selectedPosition == position
                // Row 0 uses a fixed drawable, tinted with the highlight color when selected. When
                // it is not selected, and on all later rows, 0 is passed to setColorFilter instead
                // of the highlight color.
                if (this.position == 0) {
                    gifView?.bindResId(R.drawable.edit_pop_style_null_s, 0, 0)
                    gifView?.setColorFilter(
                        if (gifView?.isSelected == true) {
                            ResourceUtils.getColor(
                                R.color.color_59FFA4
                            )
                        } else {
                            0
                        }
                    )
                } else {
                    // Later rows pass iconSelected to the image view when selected and icon when
                    // not.
                    gifView?.v(
                        if(gifView?.isSelected == true) {
                         data.iconSelected } else { data.icon }
                    )
                    // The filter is reset because this recycled view may last have shown a tinted
                    // row 0.
                    gifView?.setColorFilter(0)
                }
                if (data.lyricStyle != null) {
                    val lyricsStyleDownloadManager = LyricsStyleDownloadManager.getInstance()
                    val percent = lyricsStyleDownloadManager.getTotalDownloadPercent(data.lyricStyle)
                    progressBar?.setProgress(percent)
                    StringBuilder().append(" percent   =  ").append(percent)
                    // The container shows only when the percent is above 0 and at most 100. For
                    // example, 0 hides it, 40 shows it with progress 40, 100 still shows it, and
                    // anything above 100 hides it.
                    if (percent <= 0 || percent > 100) {
                        this.downloadContainer?.visibility = View.GONE
                    } else {
                        this.downloadContainer?.visibility = View.VISIBLE
                    }
                } else {
                    // Without a lyric style there is no download to show. The container is hidden
                    // explicitly because a recycled view may have shown it for another item.
                    downloadContainer?.visibility = View.GONE
                }
            }
        }
    }
}
