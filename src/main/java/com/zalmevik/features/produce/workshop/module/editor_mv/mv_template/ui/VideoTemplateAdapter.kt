/*
 * Shows a list of video effect templates as cards, each with an icon, a name, a check mark, a
 * decorator and a download progress ring. setData replaces the list. setSelectedEffectId stores
 * the chosen effect id, maps it to a row index and redraws the old and new rows. refreshTemplate
 * redraws one row, for example after its download state changes. Each bind reads the adapter's
 * stored id and index to draw the check and decorator. Taps and long presses go to ItemListener,
 * whose isPageVisible result also decides whether an animated icon plays.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.controller.BaseControllerListener
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.facebook.imagepipeline.image.ImageInfo

class VideoTemplateAdapter(val listener: ItemListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; setData copies the given entries into it, so later changes to the
     * caller's list are not seen.
     */
    private var templates: MutableList<VideoEffectTemplate> = mutableListOf()
    /**
     * Row index of the selected template, or -1 when the stored id matches no row; bind compares
     * it with each row position.
     */
    private var selectedIndex = -1
    /**
     * Holds the effect id last passed to setSelectedEffectId, not a row index, and keeps it even
     * when no row matches.
     */
    private var selectedPosition : Long = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<VideoEffectTemplate>?) {
        // Clearing first means a null argument leaves an empty list; selectedIndex is not
        // recomputed here and keeps its old value until setSelectedEffectId runs again.
        templates.clear()
        if (data != null) {
            this.templates.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun getSelectedEffectId(): Long {
        return selectedPosition
    }

    /**
     * Linear search by effectId; only the first matching row is redrawn, so a duplicate id further
     * down keeps its old view.
     */
    fun refreshTemplate(template: VideoEffectTemplate) {
        templates.forEachIndexed { index, effect ->
            if (template.effectId == effect.effectId) {
                if (index < itemCount) {
                    notifyItemChanged(index)
                }
                // 找到后就不继续了
                return
            }
        }
    }

    /**
     * Example: selectedIndex is 2 and the id matches row 5, so selectedIndex becomes 5 and rows 2
     * and 5 are rebound. If the id matches row 2 again, nothing is redrawn.
     */
    fun setSelectedEffectId(id: Long) {
        selectedPosition = id
        templates.forEachIndexed { index, effect ->
            if (id == effect.effectId) {
                if (index != selectedIndex) {
                    // Saved before the overwrite so the old row can be rebound without its
                    // selected state.
                    val preIndex = selectedIndex
                    selectedIndex = index
                    notifyItemChanged(preIndex)
                    notifyItemChanged(selectedIndex)
                }
                // 找到后就不继续了
                return
            }
        }
        // 列表没找到，清除选中位置
        val preIndex = selectedIndex
        selectedIndex = -1
        notifyItemChanged(preIndex)
    }

    /**
     * Every row is one template card (the list has one view type), so none spans the whole grid row.
     */
    fun isFullSpan(position: Int): Boolean {
        return false
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is TemplateViewHolder) {
            holder.bind(templates[pos], pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_mv_template, parent, false)
        // Clips every card to a rectangle with 2dp rounded corners.
        view.outlineProvider = ListItemOutlineProvider()
        view.clipToOutline = true
        return TemplateViewHolder(view)
    }

    /**
     * Stops any running animation and detaches the controller, so a recycled holder does not keep
     * the previous template's image playing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as TemplateViewHolder).clearIcon()
    }

    inner class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned only when bind gets a non-null template; selectItem and longPressItem pass it
         * to the listener.
         */
        lateinit var mModel: VideoEffectTemplate
        private var iconView: KwaiImageView? = null
        private var nameView: TextView? = null
        private var checkView: ImageView? = null
        private var decoratorView: ImageView? = null
        private var progressBar: CircleProgressBar? = null

        init {
            // Set once per holder; both handlers read adapterPosition when they run, so they
            // follow whichever row the holder is bound to at that time.
            itemView.setOnClickListener { selectItem() }
            itemView.setOnLongClickListener { longPressItem() }
            this.iconView = itemView.findViewById(R.id.iv_mv_template)
            iconView?.outlineProvider = ThumbnailOutlineProvider()
            iconView?.clipToOutline = true
            nameView = itemView.findViewById(R.id.tv_mv_template_name)
            checkView = itemView.findViewById(R.id.iv_mv_template_selected)
            decoratorView = itemView.findViewById(R.id.iv_mv_template_decorator)
            progressBar = itemView.findViewById(R.id.download_progress)
        }

        @SuppressLint("SetTextI18n")
        fun bind(template: VideoEffectTemplate?, pos: Int) {
            if (template == null) {
                return
            }
            this.mModel = template
            // Stops animation left over from the view's previous image; FinalImageListener decides
            // whether the new image starts.
            setIconAnimating(false)
            // The two sentinel ids use bundled drawables and no listener; any other id loads
            // iconUrl through FinalImageListener.
            when (template.effectId) {
                VideoEffectTemplate.TEMPLATE_RESOURCE_ID_MORE -> {
                    iconView?.bindResId(R.drawable.icon_more_template_entry, 0, 0)
                }
                VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT -> {
                    iconView?.bindResId(R.drawable.icon_default_template, 0, 0)
                }
                else -> {
                    iconView?.bindUrl(template.iconUrl, false, FinalImageListener(this@VideoTemplateAdapter))
                }
            }
            when (template.effectId) {
                VideoEffectTemplate.TEMPLATE_RESOURCE_ID_MORE, VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT -> {
                    nameView?.text = ""
                }
                else -> {
                    nameView?.text = template.effectName
                }
            }

            // The check is hidden on the "more" entry, shown on the default entry only when the
            // stored id is the default id, and shown on every other row; isSelected below marks
            // the current one.
            when (template.effectId) {
                VideoEffectTemplate.TEMPLATE_RESOURCE_ID_MORE -> {
                    checkView?.visibility = View.INVISIBLE
                }
                VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT -> {
                    if (selectedPosition == VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                        checkView?.visibility = View.VISIBLE
                    } else {
                        checkView?.visibility = View.INVISIBLE
                    }
                }
                else -> {
                    checkView?.visibility = View.VISIBLE
                }
            }
            // The decorator appears only on the default entry, and only while the stored id is the
            // default id.
            if (template.effectId == VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
                && selectedPosition == VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                decoratorView?.setImageResource(R.drawable.icon_default_template_decorator)
                decoratorView?.visibility = View.VISIBLE
            } else {
                decoratorView?.visibility = View.INVISIBLE
            }
            // Example: with selectedIndex 3, only the holder bound at position 3 gets isSelected
            // true.
            checkView?.isSelected = pos == selectedIndex
            updateProgress(template)
        }

        private fun selectItem() {
            // The second argument tells the listener whether the tapped row is already the
            // selected one.
            listener?.onItemSelect(mModel,selectedIndex == adapterPosition)
        }

        private fun longPressItem(): Boolean {
            // On the selected row the long press is not forwarded and is left unconsumed by
            // returning false.
            if (selectedIndex == adapterPosition) {
                return false
            }
            listener?.onItemLongClick(mModel)
            return true
        }

        /**
         * Runs when the drawee sets the final image; vt is the enclosing adapter, used to reach
         * its listener.
         */
        inner class FinalImageListener(private val vt: VideoTemplateAdapter) : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(p0: String?, p1: ImageInfo?, p2: Animatable?) {
                // The animation is stopped when there is no listener, when the page is reported
                // hidden, or when the device is reported as mid-end; otherwise it starts.
                if ((vt.listener?.isPageVisible()
                        != true) || DeviceLevelManager.INSTANCE.isMidEndDevice()) {
                    p2?.stop()
                    return
                }
                p2?.start()
            }
        }
        fun clearIcon() {
            iconView?.let {
                it.controller?.animatable?.stop()
            }
            iconView?.controller = null
        }

        /**
         * With false it stops the animation only if it is running; with true it starts it.
         */
        fun setIconAnimating(isAnimating: Boolean) {
            iconView?.let {
                it.controller?.animatable?.apply {
                    if (isAnimating) {
                        start()
                    } else if (isRunning) {
                        stop()
                    }
                }
            }
        }

        inner class ThumbnailOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) {
                // Thumbnails use 8dp corners, while whole cards use 2dp corners.
                val radius = ScreenUtils.dpToPx(8f)
                val left = 0
                val top = 0
                val right = view.width
                val bottom = view.height
                outline.setRoundRect(left, top, right, bottom, radius.toFloat())
            }
        }

        /**
         * The progress ring shows only in STATE_DOWNLOADING and is GONE in any other state;
         * progress changes reach the screen only when the row is rebound, for example through
         * refreshTemplate.
         */
        fun updateProgress(template: VideoEffectTemplate) {
            if (template.templateState == VideoEffectTemplate.STATE_DOWNLOADING) {
                progressBar?.visibility = View.VISIBLE
                progressBar?.setProgress(template.downloadProgress)
            } else {
                progressBar?.visibility = View.GONE
            }
        }
    }
    class ListItemOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val radius = ScreenUtils.dpToPx(2f)
            val left = 0
            val top = 0
            val right = view.width
            val bottom = view.height
            outline.setRoundRect(left, top, right, bottom, radius.toFloat())
        }
    }
    /**
     * Implemented by the host; isPageVisible is checked each time an icon's final image is set.
     */
    interface ItemListener {
        fun onItemSelect(tpl: VideoEffectTemplate,selectedSelf :Boolean)
        fun onItemLongClick(template: VideoEffectTemplate)
        /**
         * 查询页面可见性，决定是否播放动图
         */
        fun isPageVisible():Boolean
    }
}
