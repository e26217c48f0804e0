/*
 * Lists video style templates as cards in a RecyclerView and tracks one selection, by style id
 * (selectedStyleId) and by row index (selectedPosition). Callers fill the list with setData and
 * can then prepend with addTemplate, reorder with moveToFront or change the selection with
 * selectStyle; each of these updates the selection fields before notifying the view. Each row's
 * inner holder reads the two selection fields plus startMs and endMs at bind time to choose
 * selection marks, tags, dimming and download progress. It forwards taps and long presses to the
 * ItemListener. useV2Layout must be set before holders are created, because onCreateViewHolder and
 * the holder's init read it once per view.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.template.TemplateListCache
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundWithRadii
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.DataListProvider
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.lang.Math
import java.util.Collections

class VideoStyleTemplateV2Adapter(
    val itemListener: VideoStyleTemplateV2Adapter.ItemListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataListProvider<VideoStyleTemplate> {
    /**
     * Id of the selected style. It can name a template that is not in the list, and findPosition
     * overwrites it, so it may differ from the item at selectedPosition.
     */
    var selectedStyleId = 0
        private set
    /**
     * -1 means no row is selected; otherwise it is an index into templates, kept in step by the
     * insert and swap code.
     */
    private var selectedPosition = -1
    /**
     * Range compared with a template's instrumental sing span in bind. With the -1 defaults, any
     * singBeginMs of 0 or more is greater than startMs, so such templates count as not covering
     * the range until real times are set.
     */
    var startMs: Long = -1
    var endMs: Long = -1
    /**
     * Chooses the row layout and whether the selection frame is resized; changing it later only
     * affects holders created afterwards.
     */
    var useV2Layout = false

    // v2 布局下选中框的宽度
    val selectedIconWidth =(
        Math.min(
            (ScreenUtils.getScreenShortSide() - 30.dpToPxRoundedInt()) / 5,
            64.dpToPxRoundedInt()
        )
        )

    /**
     * The adapter owns this list, and getDataList returns this same reference, so readers see
     * later changes.
     */
    private val templates: MutableList<VideoStyleTemplate> =
        ArrayList()



    /**
     * Inserts at the head and makes the new template the selection, so selectedPosition becomes 0.
     * The list is capped at 18: an 18-item list grows to 19 and its last item is dropped. The
     * whole list is redrawn because every index shifts.
     */
    fun addTemplate(template: VideoStyleTemplate) {
        val oldSelectedPosition =
            if (selectedPosition >= 0) selectedPosition + 1 else selectedPosition
        selectedStyleId = template.styleId
        selectedPosition = 0
        templates.add(0, template)
        if (templates.size > 18) {
            templates.removeAt(templates.size - 1)
        }
        if (oldSelectedPosition >= 0) {
            templates.size
        }
        notifyDataSetChanged()
    }

    /**
     * Swaps rather than shifts: the item at index trades places with item 0, and the others keep
     * their order. The selection follows the moved item, e.g. selected 0 with index 3 becomes
     * selected 3. An index of 0 or one out of range does nothing.
     */
    fun moveToFront(index: Int) {
        if (index in 1..templates.size - 1) {
            Collections.swap(templates, 0, index)
            if (selectedPosition == 0) {
                selectedPosition = index
            } else if (selectedPosition == index) {
                selectedPosition = 0
            }
            notifyDataSetChanged()
        }
    }

    override fun getDataList(): List<VideoStyleTemplate> {
        return templates
    }

    /**
     * Matches by styleId, not by reference, and redraws only the first matching row; nothing
     * happens if no row has that id.
     */
    fun updateTemplate(template: VideoStyleTemplate) {
        for (i in templates.indices) {
            if (template.styleId == templates[i].styleId) {
                if (i < itemCount) {
                    notifyItemChanged(i)
                }
                break
            }
        }
    }

    /**
     * Linear search that returns the first index with the id, or -1. It also stores the id as
     * selectedStyleId, so even a lookup changes which row bind marks as selected.
     */
    fun findPosition(styleId: Int): Int {
        selectedStyleId = styleId
        for (i in templates.indices) {
            if (styleId == templates[i].styleId) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoStyleTemplateViewHolder) {
            holder.bind(templates[position], position)
        }
    }

    /**
     * Clips the whole card to a 2dp rounded outline. The outline is computed from the view's
     * current size, so it follows layout changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(if (useV2Layout) R.layout.item_video_style_template_v2 else R.layout.produce_item_video_style_template, parent, false)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(2f))
            }
        }
        view.clipToOutline = true
        return VideoStyleTemplateViewHolder(view)
    }

    /**
     * Redraws at most the old row and the new row. If the id maps to the current position, nothing
     * is redrawn. If the id is absent, the old row is cleared and the position becomes -1;
     * selectedStyleId is stored in every case.
     */
    fun selectStyle(styleId: Int) {
        selectedStyleId = styleId
        val position = findPosition(styleId)
        if (position == selectedPosition) {
            return
        } else if (position < 0) {
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = -1
        } else {
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
    }


    /**
     * Only the level text is looked up as non-null; the other views are nullable, so a layout
     * without one of them skips it. model is set in bind and read by the click handlers.
     */
    inner class VideoStyleTemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var model: VideoStyleTemplate
        //显示等级
        private val useLevelText: TextView = view.findViewById(R.id.text_use_level)

        var templateImage: KwaiImageView? = null
        var contentView: View? = null
        var nameText: TextView? = null

        var selectedIcon: ImageView? = null
        var unselectedIcon: ImageView? = null

        var decoratorIcon: ImageView? = null
        var downloadProgress: CircleProgressBar? = null
        var multiIcon: ImageView? = null
        var tagIcon: ImageView? = null
        var newDot: View? = null

        init {
            // Taps inside ClickThrottle's short interval are dropped before dispatching.
            view.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                dispatchSelect()
            }
            view.setOnLongClickListener { dispatchLongClick() }
            templateImage = view.findViewById(R.id.iv_mv_template)
            templateImage?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(8f))
                }
            }
            contentView = view
            templateImage?.clipToOutline = true
            nameText = view.findViewById(R.id.tv_mv_template_name)
            selectedIcon = view.findViewById(R.id.iv_mv_template_selected)
            selectedIcon?.setBackgroundResource(R.drawable.selector_mv_template_select_state_v2)
            // Only the v2 layout sizes the frame: a fifth of (screen short side minus 30dp),
            // capped at 64dp. For example, a 1080px short side at density 3 gives (1080-90)/5 =
            // 198, so the cap of 192 applies.
            if (useV2Layout) {
                selectedIcon?.layoutParams?.width = selectedIconWidth
            }
            // The frame stays in the selected state so the selector background shows that look;
            // bind marks selection through visibility, not through this flag.
            selectedIcon?.isSelected = true
            unselectedIcon = view.findViewById(R.id.iv_mv_template_unselected)
            decoratorIcon = view.findViewById(R.id.iv_mv_template_decorator)
            downloadProgress = itemView.findViewById(R.id.download_progress)
            multiIcon = itemView.findViewById(R.id.iv_multi)
            tagIcon = itemView.findViewById(R.id.iv_tag)
            newDot = itemView.findViewById(R.id.v_new_dot)
            useLevelText.setTypeface(FontManager.getOswaldBold())
        }

        /**
         * Passes whether this row is already the selected one, so the listener can treat a repeat
         * tap differently.
         */
        fun dispatchSelect() {
            itemListener?.onItemSelect(model, selectedPosition == adapterPosition)
        }

        /**
         * On the selected row it returns false, leaving the long press unconsumed and the listener
         * uncalled.
         */
        fun dispatchLongClick(): Boolean {
            if (selectedPosition == adapterPosition) {
                return false
            }
            itemListener?.onItemLongClick(model)
            return true
        }

        @SuppressLint("SetTextI18n")
        fun bind(template: VideoStyleTemplate?, position: Int) {
            if (template == null) {
                return
            }
            model = template
            // The more entry shows a fixed icon and never a selection mark. Its dot appears when
            // TemplateListCache reports that an update is needed.
            if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_MORE) {
                templateImage?.bindDrawable(R.drawable.icon_more_style, 0, 0)
                selectedIcon?.visibility = View.INVISIBLE
                unselectedIcon?.visibility = View.INVISIBLE
                if (TemplateListCache.isUpdateNeeded()) {
                    newDot?.visibility = View.VISIBLE
                } else {
                    newDot?.visibility = View.GONE
                }
            } else if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                // The default entry can show the selected mark but never the unselected one.
                templateImage?.bindDrawable(R.drawable.icon_default_template, 0, 0)
                if (selectedStyleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                    selectedIcon?.visibility = View.VISIBLE
                } else {
                    selectedIcon?.visibility = View.INVISIBLE
                }
                unselectedIcon?.visibility = View.INVISIBLE
                newDot?.visibility = View.GONE
            } else {
                // Regular templates load their icon by URL and show exactly one of the two marks.
                templateImage?.bindUrl(template.iconUrl, 0, 0)
                if (selectedStyleId == template.styleId) {
                    selectedIcon?.visibility = View.VISIBLE
                    unselectedIcon?.visibility = View.INVISIBLE
                } else {
                    selectedIcon?.visibility = View.INVISIBLE
                    unselectedIcon?.visibility = View.VISIBLE
                }
                newDot?.visibility = View.GONE
            }
            // The more entry and the default entry show no name.
            if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_MORE
                || template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
            ) {
                nameText?.setText("")
            } else {
                nameText?.setText(template.styleName)
            }
            // A badge appears only for a positive creator level. Levels 1 to 8 each have their own
            // text and background colours, and any other level uses the same pair as level 6. The
            // background fades from the level colour to white, left to right, with a square
            // bottom-left corner.
            if (model.minCreatorLevel > 0) {
                useLevelText.visibility = View.VISIBLE
                useLevelText.text = "Lv" + model.minCreatorLevel
                val textColor = when (model.minCreatorLevel) {
                    1 -> Color.parseColor("#436950")
                    2 -> Color.parseColor("#386070")
                    3 -> Color.parseColor("#965812")
                    4 -> Color.parseColor("#8B3B0A")
                    5 -> Color.parseColor("#243A5B")
                    6 -> Color.parseColor("#2947DD")
                    7 -> Color.parseColor("#F73614")
                    8 -> Color.parseColor("#8D18F3")
                    else -> Color.parseColor("#2947DD")
                }
                useLevelText.setTextColor(textColor)
                val bgColor = when (model.minCreatorLevel) {
                    1 -> Color.parseColor("#B8FFE5")
                    2 -> Color.parseColor("#C0E8FF")
                    3 -> Color.parseColor("#FFE296")
                    4 -> Color.parseColor("#FFCA8E")
                    5 -> Color.parseColor("#B9DAFF")
                    6 -> Color.parseColor("#D6D9FF")
                    7 -> Color.parseColor("#FFDACF")
                    8 -> Color.parseColor("#EEDAFF")
                    else -> Color.parseColor("#D6D9FF")
                }
                useLevelText.setGradientBackgroundWithRadii(
                    topLeftRadius = 8.dpToPxRoundedInt(),
                    topRightRadius = 8.dpToPxRoundedInt(),
                    bottomLeftRadius = 0,
                    bottomRightRadius = 8.dpToPxRoundedInt(),
                    startColor = bgColor,
                    endColor = Color.WHITE,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }else{
                useLevelText.visibility = View.GONE
            }
            // The decorator shows only on the default entry while the default is selected.
            if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
                && selectedStyleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                decoratorIcon?.setImageResource(R.drawable.icon_default_template_decorator)
                decoratorIcon?.visibility = View.VISIBLE
            } else {
                decoratorIcon?.visibility = View.INVISIBLE
            }
            // A template whose sing span does not cover startMs..endMs loses its tag. For example,
            // singBeginMs 5000 with startMs 3000 gives no tag. Otherwise hot wins over new, and
            // neither tag shows on a template that needs a creator level.
            if (template.instrumentalTemplateInfo != null &&
                (template.instrumentalTemplateInfo.singBeginMs > startMs
                    || template.instrumentalTemplateInfo.singEndMs < endMs)) {
                tagIcon?.visibility = View.INVISIBLE
            } else if (template.showHotTag && template.minCreatorLevel < 1) {
                tagIcon?.visibility = View.VISIBLE
                tagIcon?.setImageResource(R.drawable.icon_style_hot)
            } else if (template.showNewTag && template.minCreatorLevel < 1) {
                tagIcon?.visibility = View.VISIBLE
                tagIcon?.setImageResource(R.drawable.icon_style_new)
            } else {
                tagIcon?.visibility = View.INVISIBLE
            }
            // The same coverage test dims the whole card to half opacity. Alpha is reset to 1 in
            // every other case because holders are reused.
            if (template.instrumentalTemplateInfo != null) {
                if (template.instrumentalTemplateInfo.singBeginMs > startMs ||
                    template.instrumentalTemplateInfo.singEndMs < endMs) {
                    contentView?.alpha = 0.5f
                } else {
                    contentView?.alpha = 1.0f
                }
            } else {
                contentView?.alpha = 1.0f
            }
            multiIcon?.visibility = if (template.isMultiType()) View.VISIBLE else View.INVISIBLE
            updateDownloadProgress(template)
        }

        /**
         * Shows the ring with the template's progress only in the downloading state and hides it
         * otherwise, so a reused holder never keeps an old ring.
         */
        fun updateDownloadProgress(template: VideoStyleTemplate) {
            if (template.templateState == VideoStyleTemplate.STATE_DOWNLOADING) {
                downloadProgress?.visibility = View.VISIBLE
                downloadProgress?.setProgress(template.downloadProgress)
            } else {
                downloadProgress?.visibility = View.GONE
            }
        }
    }


    /**
     * Replaces the contents but keeps the selection by style id: the position is found again from
     * selectedStyleId and becomes -1 if that id is gone. A null list leaves the adapter empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<VideoStyleTemplate>?) {
        templates.clear()
        if (list != null) {
            templates.addAll(list)
        }
        selectedPosition = findPosition(selectedStyleId)
        notifyDataSetChanged()
    }

    /**
     * Receives row taps and long presses, each with the template bound to that row.
     */
    interface ItemListener {
        fun isPageVisible(): Boolean

        fun onItemLongClick(videoStyleTemplate: VideoStyleTemplate)

        fun onItemSelect(
            videoStyleTemplate: VideoStyleTemplate,
            cancelIfAlreadySelected: Boolean
        )
    }
}
