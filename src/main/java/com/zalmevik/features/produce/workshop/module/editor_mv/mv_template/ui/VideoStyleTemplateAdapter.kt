/*
 * Feeds a RecyclerView from an in-memory list of video style templates and keeps one selection,
 * stored both as a style id and as a list index. setData, insertTemplate and selectStyleId change
 * the list or the selection, then notify only the rows that need redrawing. Each row's holder
 * reads selectedStyleId, startMs and endMs when it binds. From these it draws the cover, the
 * selection icons, the level badge, the hot or new tag, the dimming and the download progress.
 * Clicks and long clicks are passed on to ItemListener, and the adapter's own selection is left
 * unchanged until a caller updates it.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class VideoStyleTemplateAdapter(
    var itemListener: ItemListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>(), DataListProvider<VideoStyleTemplate> {
    /**
     * Every bind compares its row against this id to decide which selection icons to show. It
     * defaults to 0, and indexOfStyle also overwrites it.
     */
    var selectedStyleId = 0
        private set

    /**
     * startMs and endMs form the range that each template's sing range must cover. Setting them
     * does not notify the adapter, so rows show the new values only after they rebind.
     */
    var startMs: Long = -1L
    var endMs: Long = -1L

    /**
     * Returns the backing list itself, so any change made through it bypasses the adapter's
     * notifications.
     */
    override fun getDataList(): MutableList<VideoStyleTemplate> {
        return dataList
    }

    interface ItemListener {
        fun isPageVisible(): Boolean

        fun onItemLongClick(template: VideoStyleTemplate)

        /**
         * isUnselect is true when the tapped row is already the selected row.
         */
        fun onItemSelect(template: VideoStyleTemplate, isUnselect: Boolean)
    }

    private val dataList: MutableList<VideoStyleTemplate> = ArrayList()

    /**
     * The position of the selected style in dataList, or -1 when nothing is selected or the
     * selected id is not in the list.
     */
    private var selectedIndex = -1

    /**
     * Does a linear search and returns the first row whose styleId matches, or -1 if none does. It
     * also stores styleId as the selected id, so even a plain lookup changes which row bind draws
     * as selected.
     */
    fun indexOfStyle(styleId: Int): Int {
        selectedStyleId = styleId
        var currentIndex = -1
        for (i in dataList.indices) {
            if (styleId == dataList[i].styleId) {
                currentIndex = i
                break
            }
        }
        return currentIndex
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Inserts the template just before the first entry whose styleId is greater than 0, and makes
     * it the selection. If no such entry exists, or it sits at index 0, nothing is inserted.
     * Example: styleIds [-1, 0, 5, 7] give insertIndex 2.
     */
    fun insertTemplate(template: VideoStyleTemplate) {
        var insertIndex = -1
        for (index in dataList.indices) {
            if (dataList[index].styleId > 0) {
                insertIndex = index
                break
            }
        }
        if (insertIndex > 0) {
            // Rows at or after the insert point move down by one. Example: a selection at 3 with
            // an insert at 2 must be redrawn at 4.
            val oldSelectedIndex = if (selectedIndex >= insertIndex) selectedIndex + 1 else selectedIndex
            selectedStyleId = template.styleId
            selectedIndex = insertIndex
            dataList.add(insertIndex, template)
            notifyItemInserted(insertIndex)
            // Keeps the list at 20 entries at most by dropping the last one. Example: a size of 20
            // with the old selection at 19 and an insert at 2 gives oldSelectedIndex 20. The size
            // becomes 21 and then 20 again, so the check below skips the removed row.
            if (dataList.size > 20) {
                val lastIndex = dataList.size - 1
                dataList.removeAt(lastIndex)
                notifyItemRemoved(lastIndex)
            }
            // The new row needs no change notice because notifyItemInserted already binds it, so
            // only the row that lost the selection is redrawn, if it still exists.
            if (oldSelectedIndex in 0..dataList.size - 1) {
                notifyItemChanged(oldSelectedIndex)
            }
        }
    }

    /**
     * Rebinds the first row that has the template's styleId, for example so that
     * updateDownloadProgress shows a new state. An id that is not in the list is ignored.
     */
    fun refreshTemplate(template: VideoStyleTemplate) {
        for (index in dataList.indices) {
            if (template.styleId == dataList[index].styleId) {
                if (index < itemCount) {
                    notifyItemChanged(index)
                }
                break
            }
        }
    }

    /**
     * Selects the first row with styleId and redraws only the rows whose look changes. When the
     * index is unchanged, the stored id is still updated but nothing is redrawn.
     */
    fun selectStyleId(styleId: Int) {
        selectedStyleId = styleId
        val currentIndex = indexOfStyle(styleId)
        if (currentIndex == selectedIndex) {
            return
        }
        val oldSelectedIndex = selectedIndex
        // The id is not in the list, so the selection is cleared and only the row that was
        // selected before is redrawn.
        if (currentIndex < 0) {
            selectedIndex = -1
            if (oldSelectedIndex >= 0) {
                notifyItemChanged(oldSelectedIndex)
            }
            return
        }
        selectedIndex = currentIndex
        notifyItemChanged(oldSelectedIndex)
        notifyItemChanged(selectedIndex)
    }

    /**
     * onCreateViewHolder creates only PkFragmentBuilder holders, so every row passes this check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PkFragmentBuilder) {
            holder.bind(dataList[position], position)
        }
    }

    /**
     * There is a single view type. Each row is clipped to the 2 dp rounded outline.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val pinkRecommendRvModel: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_style_template, parent, false)
        pinkRecommendRvModel.outlineProvider = RoundRect2OutlineProvider()
        pinkRecommendRvModel.clipToOutline = true
        return PkFragmentBuilder(pinkRecommendRvModel)
    }

    /**
     * Replaces the list contents, and a null list leaves it empty. selectedIndex is found again
     * from the retained selectedStyleId, so the selection survives a reload if that id is still in
     * the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<VideoStyleTemplate>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        selectedIndex = indexOfStyle(selectedStyleId)
        notifyDataSetChanged()
    }

    /**
     * Caches the row's child views once. mModel is set only in bind, and the click handlers read
     * it, so a row must be bound before it is clicked.
     */
    inner class PkFragmentBuilder(view: View) :
        RecyclerView.ViewHolder(view) {
        private var coverImage: KwaiImageView? = null
        private var nameText: TextView? = null
        private var selectedIcon: ImageView? = null
        private var unselectedIcon: ImageView? = null
        private var decoratorImage: ImageView? = null
        private var contentView: View? = null
        private var downloadProgress: CircleProgressBar? = null
        lateinit var mModel: VideoStyleTemplate

        private var multiIcon: ImageView? = null
        private var tagIcon: ImageView? = null

        private var newDot: View? = null

        private val textUseLevel = view.findViewById<TextView>(R.id.text_use_level)

        init {
            view.setOnClickListener(View.OnClickListener {
                // Clicks that ClickThrottle.isShortInterval rejects are dropped before they reach
                // the listener.
                if (ClickThrottle.isShortInterval()) return@OnClickListener
                selectItem()
            })
            // The result of handleLongClick decides whether the long press is consumed.
            view.setOnLongClickListener(View.OnLongClickListener setOnLongClickListener@{ return@setOnLongClickListener handleLongClick() })
            coverImage = view.findViewById(R.id.iv_mv_template)
            coverImage?.setOutlineProvider(RoundRect8OutlineProvider())
            contentView = view
            coverImage?.setClipToOutline(true)
            nameText = view.findViewById(R.id.tv_mv_template_name)
            selectedIcon = view.findViewById(R.id.iv_mv_template_selected)
            // The selected icon is put into its selected drawable state once here. bind only
            // switches its visibility afterwards.
            selectedIcon?.setSelected(true)
            unselectedIcon = view.findViewById(R.id.iv_mv_template_unselected)
            decoratorImage = view.findViewById(R.id.iv_mv_template_decorator)
            downloadProgress = itemView.findViewById(R.id.download_progress)
            multiIcon = itemView.findViewById(R.id.iv_multi)
            tagIcon = itemView.findViewById(R.id.iv_tag)
            newDot = itemView.findViewById(R.id.v_new_dot)
            textUseLevel.typeface = FontManager.getOswaldBold()
        }

        @SuppressLint("SetTextI18n")
        fun bind(template: VideoStyleTemplate?, position: Int) {
            if (template == null) return
            mModel = template
            if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_MORE) {
                coverImage?.bindResId(R.drawable.icon_more_style, 0, 0)
                selectedIcon?.visibility = View.INVISIBLE
                unselectedIcon?.visibility = View.INVISIBLE
                val config = TemplateListCache.instance
                // On the MORE entry, the new dot follows TemplateListCache.isUpdateNeeded at bind
                // time.
                if (config.isUpdateNeeded()) {
                    newDot?.visibility = View.VISIBLE
                } else {
                    newDot?.visibility = View.GONE
                }
            } else if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                coverImage?.bindResId(R.drawable.icon_default_template, 0, 0)
                selectedIcon?.visibility =
                    if (selectedStyleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) View.VISIBLE else View.INVISIBLE
                unselectedIcon?.visibility = View.INVISIBLE
                newDot?.visibility = View.GONE
            } else {
                coverImage?.bindUrl(template.iconUrl, 0, 0)
                if (selectedStyleId == template.styleId) {
                    selectedIcon?.visibility = View.VISIBLE
                    unselectedIcon?.visibility = View.INVISIBLE
                } else {
                    selectedIcon?.visibility = View.INVISIBLE
                    unselectedIcon?.visibility = View.VISIBLE
                }
                newDot?.visibility = View.GONE
            }
            // MORE and DEFAULT show no name, and only normal templates show styleName.
            if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_MORE || template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                nameText?.text = ""
            } else {
                nameText?.text = template.styleName
            }
            // A badge is shown only when the template requires a creator level. Levels 1 to 8 each
            // have their own text and background colour, and any other level reuses the pair for
            // level 6.
            if (template.minCreatorLevel > 0) {
                textUseLevel.visibility = View.VISIBLE
                textUseLevel.text = "Lv${template.minCreatorLevel}"
                val txtColor = when (template.minCreatorLevel) {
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
                textUseLevel.setTextColor(txtColor)

                val bgColor = when (template.minCreatorLevel) {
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
                // The badge background has three corners of 8 dp and one square corner.
                textUseLevel.setGradientBackgroundWithRadii(
                    8.dpToPxRoundedInt(),
                    8.dpToPxRoundedInt(),
                    0,
                    8.dpToPxRoundedInt(),
                    bgColor,
                    -1,
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
            } else {
                textUseLevel.visibility = View.GONE
            }

            // The decorator appears only on the DEFAULT row, and only while DEFAULT is the
            // selected id.
            if (template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT && selectedStyleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                decoratorImage?.setImageResource(R.drawable.icon_default_template_decorator)
                decoratorImage?.visibility = View.VISIBLE
            } else {
                decoratorImage?.visibility = View.INVISIBLE
            }
            val template2 = template.instrumentalTemplateInfo
            // The template's sing range must cover [startMs, endMs]. If it does not, no tag is
            // shown. Example: singBeginMs 1000 and singEndMs 5000 against startMs 2000 and endMs
            // 6000 fail because 5000 < 6000. At the -1 defaults, any singBeginMs of 0 or more
            // fails.
            if (null != template2 && (template2.singBeginMs > startMs || template2.singEndMs < endMs)) {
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
            // A row is at full opacity when it has no instrumental info or its sing range covers
            // [startMs, endMs]. Otherwise it is drawn at half opacity, using the same rule as the
            // tag check above.
            if (null == template2) {
                contentView?.alpha = 1f
            } else {
                if (template2.singBeginMs <= startMs && template2.singEndMs >= endMs) {
                    contentView?.alpha = 1f
                } else {
                    contentView?.alpha = 0.5f
                }
            }
            multiIcon?.visibility = if (template.isMultiType) View.VISIBLE else View.INVISIBLE
            updateDownloadProgress(template)
        }

        /**
         * Reports the tap only. selectedIndex is not changed here, so the row stays drawn as
         * before until the adapter's selection is updated.
         */
        fun selectItem() {
            if (itemListener != null) {
                itemListener!!.onItemSelect(mModel, selectedIndex == getAdapterPosition())
            }
        }

        /**
         * A long press on the selected row returns false, so it is not consumed and no listener
         * call is made. On any other row it is forwarded and consumed.
         */
        fun handleLongClick(): Boolean {
            if (selectedIndex == adapterPosition) {
                return false
            }
            if (itemListener != null) {
                itemListener!!.onItemLongClick(mModel)
            }
            return true
        }

        /**
         * The progress ring is shown only while the template is in STATE_DOWNLOADING. Rebinding
         * through refreshTemplate runs this check again with the current progress.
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
}
