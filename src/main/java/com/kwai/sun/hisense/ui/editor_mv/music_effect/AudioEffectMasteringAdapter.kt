/*
 * Shows sound effects in a RecyclerView, one row per SoundEffect in listData, and marks the row
 * whose index equals selectedPosition. setData replaces the list and redraws every row.
 * setSelectedPosition only stores the index, so the mark moves when rows are next bound. Each
 * row's bind picks a VIP or limited-free badge from AudioConfigService, and a click is forwarded
 * to the registered OnItemClickListener with the effect and its index. Several methods first let
 * PatchProxy handle the call, then return its result or return early if it did.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import android.graphics.Outline
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import config.AudioConfigService
import display.ScreenUtils
import service.ServiceLocator

class AudioEffectMasteringAdapter : RecyclerView.Adapter<AudioEffectMasteringAdapter.EffectViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first effect shows as selected until
     * the index is changed, and it is never range-checked.
     */
    private var selectedPosition = 0

    interface OnItemClickListener {
        fun onItemClick(effect: SoundEffect, position: Int)
    }

    /**
     * Backing list exposed to callers; setData is the path that also triggers a redraw.
     */
    val listData = mutableListOf<SoundEffect>()

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Read-only view of selectedPosition, which EffectViewHolder.bind uses to decide each row's
     * selected state.
     */
    val currentSelectedPosition get() = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        if (PatchProxy.isSupport(AudioEffectMasteringAdapter::class.java)) {
            val effectViewHolder = PatchProxy.applyTwoRefs(parent, viewType, this, AudioEffectMasteringAdapter::class.java, "1")
            // A patched result other than the PatchProxyResult class marker replaces normal
            // inflation.
            if (effectViewHolder != PatchProxyResult::class.java) return effectViewHolder as EffectViewHolder
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_effect_mastering, parent, false)
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        if (PatchProxy.isSupport(AudioEffectMasteringAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, AudioEffectMasteringAdapter::class.java, "2")) return
        val currEffect = listData[position]
        holder.bind(currEffect, position)
        // The click lambda captures the position passed to this bind and reads listData at that
        // index when clicked, so a row reports the index it was last bound with.
        holder.itemView.setOnClickListener {
            if (PatchProxy.isSupport2(AudioEffectMasteringAdapter::class.java, "5")
                && PatchProxy.applyVoidThreeRefsWithListener(this@AudioEffectMasteringAdapter, position, it, null, AudioEffectMasteringAdapter::class.java, "5")
            ) return@setOnClickListener
            itemClickListener?.onItemClick(listData[position], position)
            // Reached only when the patch did not handle the click.
            PatchProxy.onMethodExit(AudioEffectMasteringAdapter::class.java, "5")
        }
    }

    override fun getItemCount(): Int {
        val itemCount = PatchProxy.apply(null, this, AudioEffectMasteringAdapter::class.java, "3")
        // A patched count replaces listData.size when PatchProxy supplies one.
        if (itemCount != PatchProxyResult::class.java) return (itemCount as Number).toInt()
        return listData.size
    }

    /**
     * Does not notify the adapter, so rows update only when the caller triggers a rebind. For
     * example, after setSelectedPosition(2) the old highlight stays until the rows rebind.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * A null argument clears the list and leaves the adapter empty. The full notifyDataSetChanged
     * rebinds every row against the current selectedPosition.
     */
    fun setData(data: List<SoundEffect>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, AudioEffectMasteringAdapter::class.java, "4")) return

        listData.clear()
        if (data != null) {
            listData.addAll(data)
        }
        notifyDataSetChanged()
    }

    inner class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemRoot: View = itemView.findViewById(R.id.rl_item)
        val bgView: ImageView
        val selectedView: View = itemView.findViewById(R.id.iv_mv_template_selected)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        /**
         * These optional views may be absent from the layout, so they are nullable and used only
         * through safe calls.
         */
        val vipIcon: ImageView? = itemView.findViewById(R.id.iv_vip)

        var labelView: ImageView? = itemView.findViewById(R.id.bg_label_view)

        var headphonesIcon: ImageView? = itemView.findViewById(R.id.iv_headphones)

        private var effect: SoundEffect? = null
        internal var position = 0

        /**
         * Clipping to the outline gives the background image 8 dp rounded corners.
         */
        init {
            bgView = itemView.findViewById(R.id.bg_view)
            bgView.outlineProvider = EffectRoundOutlineProvider()
            bgView.clipToOutline = true
        }

        fun bind(effect: SoundEffect?, position: Int) {
            if (PatchProxy.isSupport(EffectViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(effect, position, this, EffectViewHolder::class.java, "3")) return
            // A null effect leaves the row showing whatever it was previously bound to.
            if (effect == null) return
            // VIP takes precedence, so an effect that is both VIP and limited-free shows only the
            // VIP label.
            if (ServiceLocator.getService(AudioConfigService::class.java).isVipEffect(effect.id.toString())) {
                vipIcon?.visibility = View.VISIBLE
                vipIcon?.setImageResource(R.drawable.ic_vip_label)
            } else if (ServiceLocator.getService(AudioConfigService::class.java).isLimitFreeEffect(effect.id.toString())) {
                vipIcon?.visibility = View.VISIBLE
                vipIcon?.setImageResource(R.drawable.ic_limit_free_label)
            } else {
                vipIcon?.visibility = View.GONE
            }
            this.effect = effect
            this.position = position
            bgView.setImageResource(effect.iconResId)
            nameText.text = effect.displayName
            // Compares against the adapter-level index. For example, with currentSelectedPosition
            // 0, only row 0 is marked.
            selectedView.isSelected = position == currentSelectedPosition
            headphonesIcon?.visibility = if (effect.hasHeadPhones) View.VISIBLE else View.GONE

            // A tag resource id above 0 shows the label image and switches the name to a regular
            // 11 sp font. Otherwise the name is bold at 14 sp and the label is hidden.
            if (effect.iconTagResId > 0) {
                nameText.setTypeface(Typeface.DEFAULT)
                nameText.setTextSize(11.0f)
                labelView?.visibility = View.VISIBLE
                labelView?.setImageResource(effect.iconTagResId)
            } else {
                nameText.setTypeface(Typeface.DEFAULT_BOLD)
                nameText.setTextSize(14.0f)
                labelView?.visibility = View.GONE
            }
        }

        /**
         * Rounds the background image's full bounds with 8 dp corners.
         */
        inner class EffectRoundOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, EffectRoundOutlineProvider::class.java, "1")) return
                outline.setRoundRect(
                    0, 0, view.width,
                    view.height, ScreenUtils.dpToPx(8f)
                )
            }
        }
    }
}
