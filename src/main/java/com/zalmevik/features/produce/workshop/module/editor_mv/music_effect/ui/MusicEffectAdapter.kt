/*
 * A RecyclerView adapter that lists sound effects, tracks one selected row by index and reports
 * taps to an ItemListener. setData replaces the list, selectEffectById moves the selection and
 * rebinds every row, and refreshDescription redraws only the selected row's description through a
 * payload bind. Each holder's bind sets the icon, name, bold selection, fine-tuning label and, for
 * AUDIO_MIX, a flipping tag list. The description shows the first main effect parameter with its
 * progress as a percent, and is hidden while fine-tuning is enabled.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.tag.TagAdapter2
import app.util6.ClickThrottle
import com.zalmevik.features.produce.workshop.common.view.banner.VerticalScrollView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.sun.hisense.R
import display.ScreenUtils

// 音乐特效列表Adapter
class MusicEffectAdapter(
    private val context: Context,
    isFineTuneEnabled: Boolean?,
    val listener: ItemListener,
    val progress: SoundEffect.Progress
): RecyclerView.Adapter<MusicEffectAdapter.ItemViewHolder>() {
    /**
     * The setter rebinds every row only when the new value is true. Setting false or null stores
     * the value without notifying, so rows pick it up on their next bind.
     */
    var isFineTuneEnabled: Boolean? = isFineTuneEnabled
        set(isFineTuneEnabled) {
            field = isFineTuneEnabled
            if (isFineTuneEnabled == true) {
                notifyItemRangeChanged(0, effects.size)
            }
        }
    /**
     * Owned by the adapter and changed only by setData, which copies the given elements in.
     */
    private val effects = mutableListOf<SoundEffect>()
    /**
     * -1 means nothing is selected. Only selectEffectById changes it; a tap just reports the
     * position to the listener.
     */
    var selectedPosition = -1
    companion object {
        /**
         * Sent by refreshDescription to ask for a description-only rebind instead of a full bind.
         */
        const val DESC_PAYLOAD = "PAYLOAD_DESC"
    }
    override fun getItemCount(): Int {
        return effects.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(effects[position], position)
    }

    /**
     * With no payloads, super falls through to the full two-argument bind. Otherwise only the
     * first payload is read, and anything other than DESC_PAYLOAD leaves the row as it was.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (TextUtils.equals(payloads[0] as String, DESC_PAYLOAD)) {
                holder.updateDescription()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.music_effect_item_mv, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Keeps the effect and position from the last bind, because the click handler and
     * updateDescription read them later.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: View
        private val bgView: ImageView
        private val selectedView: View
        private val nameView: TextView
        private val descView: TextView
        /**
         * These three are nullable and used only through safe calls, so a layout without them
         * still binds.
         */
        private val tagsListView: VerticalScrollView?
        private val maskView: View?
        private val vipImageView: View?
        private val tvFineTuning: TextView
        private var effect: SoundEffect? = null
        private var position = 0
        init {
            rootView = itemView.findViewById<View>(R.id.rl_item).apply {
                setOnClickListener(this@ItemViewHolder::onItemClick)
            }
            bgView = itemView.findViewById(R.id.bg_view)
            // Clips the background to the rounded outline from RoundOutlineProvider.
            bgView.outlineProvider = RoundOutlineProvider()
            bgView.clipToOutline = true
            selectedView = itemView.findViewById(R.id.iv_mv_template_selected)
            nameView = itemView.findViewById(R.id.tv_name)
            descView = itemView.findViewById(R.id.tv_desc)
            tagsListView = itemView.findViewById<VerticalScrollView?>(R.id.wv_list_tags)
            maskView = itemView.findViewById(R.id.view_mask)
            vipImageView = itemView.findViewById(R.id.iv_vip)
            tvFineTuning = itemView.findViewById(R.id.text_fine_tuning)
        }

        /**
         * Taps for which ClickThrottle.isShortInterval() returns true are dropped.
         */
        private fun onItemClick(v: View) {
            if (!ClickThrottle.isShortInterval()) {
                notifySelected()
            }
        }

        fun bind(effect: SoundEffect?, position: Int) {
            // A null effect leaves the row showing whatever it showed before.
            if (effect == null) {
                return
            }
            this.effect = effect
            vipImageView?.setVisibility(if (effect == SoundEffect.AUDIO_MIX) View.VISIBLE else View.GONE)
            this.position = position
            // Clears any colour filter a recycled row may still carry before the new icon is set.
            bgView.setColorFilter(0)
            bgView.setImageResource(effect.iconResId)
            nameView.text = effect.displayName
            // Effects that cannot be used are drawn at half opacity but remain clickable.
            bgView.alpha = if (effect.canUse) 1f else 0.5f
            selectedView.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                nameView.typeface = Typeface.DEFAULT_BOLD

                // The fine-tuning label shows only when all three hold: the row is selected,
                // fine-tuning is enabled, and the effect has a non-empty fineTuneList.
                if (isFineTuneEnabled == true) {
                    if (!effect.effectParam?.fineTuneList.isNullOrEmpty()) {
                        tvFineTuning.visibility = View.VISIBLE
                    } else {
                        tvFineTuning.visibility = View.GONE
                    }
                } else {
                    tvFineTuning.visibility = View.GONE
                }
            } else {
                nameView.typeface = Typeface.DEFAULT
                tvFineTuning.visibility = View.GONE
            }
            updateDescription()

            // Tags scroll only for AUDIO_MIX with non-empty tags. Otherwise auto-flip is stopped
            // so a recycled row does not keep flipping.
            if (effect != SoundEffect.AUDIO_MIX || effect.mEffectTag.isNullOrEmpty()) {
                tagsListView?.setVisibility(View.GONE)
                maskView?.setVisibility(View.GONE)
                tagsListView?.stopAutoFlip()
            } else {
                tagsListView?.setVisibility(View.VISIBLE)
                maskView?.setVisibility(View.VISIBLE)

                // A new TagAdapter2 is built on every bind of an AUDIO_MIX row.
                val adapter = TagAdapter2(itemView.context)
                adapter.setTags(effect.mEffectTag)
                tagsListView?.setAdapter(adapter)
                tagsListView?.startAutoFlip()
            }
        }

        fun notifySelected() {
            // For example, with selectedPosition 2, a tap on row 5 reports true and a tap on row 2
            // reports false. The !! assumes bind has already stored a non-null effect.
            val isPositionChanged = selectedPosition != position
            listener.onItemSelect(this.effect!!, isPositionChanged, position)
        }

        fun updateDescription() {
            if (this.effect == null) {
                return
            }

            // Returns before any parameter is checked, so no percentage shows while fine-tuning is
            // on.
            if (isFineTuneEnabled == true) {
                descView.setVisibility(View.GONE)
                return
            }

            val reverbSpaceParam = effect?.effectParam?.reverbSpaceParam
            val reverbTimeParam = effect?.effectParam?.reverbTimeParam
            val sendTrackGainParam = effect?.effectParam?.sendtrackGainParam
            val earlyLevelParam = effect?.effectParam?.earlylevelParam

            // The checks run in a fixed order: reverb space, reverb time, send-track gain, early
            // level. The first with isMainParam == 1 wins. The progress is scaled by 100 and
            // truncated, so 0.456 shows as desc followed by "45%".
            if (reverbSpaceParam != null && reverbSpaceParam.isMainParam == 1) {
                descView.setText(reverbSpaceParam.desc + (
                    progress.getProgress(effect!!.id, progress.reverbSpaceProgressMap) * 100).toInt() + "%")
                descView.setVisibility(View.VISIBLE)
            } else if (reverbTimeParam != null && reverbTimeParam.isMainParam == 1) {
                descView.setText(reverbTimeParam.desc + (
                        progress.getProgress(effect!!.id, progress.reverbTimeProgressMap) * 100).toInt() + "%")
                descView.setVisibility(View.VISIBLE)
            } else if (sendTrackGainParam != null && sendTrackGainParam.isMainParam == 1) {
                descView.setText(sendTrackGainParam.desc + (
                        progress.getProgress(effect!!.id, progress.sendtrackGainProgressMap) * 100).toInt() + "%")
                descView.setVisibility(View.VISIBLE)
            } else if (earlyLevelParam != null && earlyLevelParam.isMainParam == 1) {
                descView.setText(earlyLevelParam.desc + (
                        progress.getProgress(effect!!.id, progress.earlyLevelProgressMap) * 100).toInt() + "%")
                descView.setVisibility(View.VISIBLE)
            } else {
                // If no parameter is marked main, the description is hidden.
                descView.setVisibility(View.GONE)
            }

        }

        inner class RoundOutlineProvider: ViewOutlineProvider() {
            /**
             * The outline covers the whole view with an 8dp corner radius.
             */
            override fun getOutline(view: View, outline: Outline) {
                var horizontalOffset = 0
                outline.setRoundRect(horizontalOffset, horizontalOffset,
                    view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(8.0f).toFloat())
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun selectEffectById(soundEffectId: Int) {
        var id = soundEffectId
        // Every audio-mix id is folded into the single AUDIO_MIX entry's id.
        if (SoundEffect.isAudioMixEffect(id)) {
            id = SoundEffect.AUDIO_MIX.id
        }

        // If the id is absent or already selected, nothing changes. With duplicate ids the loop
        // keeps going, so the last match ends up selected, with a full refresh for each match.
        for (i in 0 until effects.size) {
            if (id == effects[i].id && i != selectedPosition) {
                selectedPosition = i
                notifyDataSetChanged()
            }
        }
    }
    // 刷新选中项的说明文字
    fun refreshDescription() {
        // The range check ignores -1 and any index that no longer fits after setData shrinks the
        // list.
        if (selectedPosition in 0..<effects.size) {
            notifyItemChanged(selectedPosition, DESC_PAYLOAD)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setData(soundEffectList: MutableList<SoundEffect>?) {
        effects.clear()
        if (soundEffectList != null) {
            effects.addAll(soundEffectList)
        }
        notifyDataSetChanged()
    }
    interface ItemListener {
        /**
         * isPositionChanged tells whether the tapped row differs from selectedPosition at the
         * moment of the tap.
         */
        fun onItemSelect(effect: SoundEffect, isPositionChanged: Boolean, position: Int)
    }
}
