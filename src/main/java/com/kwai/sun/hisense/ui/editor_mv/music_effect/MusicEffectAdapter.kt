/*
 * Shows sound effects as selectable tiles in a RecyclerView and reports taps to an ItemListener
 * instead of changing the selection itself. setData replaces the list, selectEffect moves the
 * highlight by effect id, and refreshFineTune and refreshSelected ask for rows to be rebound. Each
 * ViewHolder reads the adapter's selectedPosition and fineTuneEnabled while binding, so both must
 * be set before the notify that follows. The description line shows percentages from the shared
 * audioEffectProgress, and a PAYLOAD_DESC partial update redraws only that line.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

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
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.banner.VerticalScrollView
import uiutil.DensityUtils
import app.util6.ClickThrottle
import ui.tag.TagAdapter2

class MusicEffectAdapter(
    private val context: Context,
    fineTuneEnabled: Boolean?,
    val itemListener: ItemListener,
    val audioEffectProgress: SoundEffect.Progress) :
    RecyclerView.Adapter<MusicEffectAdapter.ViewHolder>() {
    /**
     * Only an explicit true counts as enabled, so null and false behave the same everywhere in
     * this adapter.
     */
    var fineTuneEnabled: Boolean? = fineTuneEnabled
        private set
    private val items = mutableListOf<SoundEffect>()
    /**
     * NO_POSITION (-1) means nothing is selected. The property is public, so it can be set from
     * outside without any notify.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows are rebound here only when the value becomes true. For false or null, the new value
     * takes effect at each row's next bind.
     */
    fun refreshFineTune(fineTuneEnabled: Boolean?) {
        this.fineTuneEnabled = fineTuneEnabled
        if (fineTuneEnabled == true) {
            notifyItemRangeChanged(0, items.size)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * With no payloads, super falls back to the full two-argument bind. Otherwise only the first
     * payload is read and cast to String, and PAYLOAD_DESC redraws just the description.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            TextUtils.equals(payloads[0] as String, PAYLOAD_DESC) -> holder.updateDesc()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.music_effect_item_mv, parent, false)
        return ViewHolder(itemView)
    }

    fun selectEffect(effectId: Int) {
        // Any audio-mix effect id is mapped to AUDIO_MIX's id, so it highlights the AUDIO_MIX row.
        val id = if (SoundEffect.isAudioMixEffect(effectId)) {
            SoundEffect.AUDIO_MIX.id
        } else {
            effectId
        }
        // An unknown id or the id already selected changes nothing. If several rows share the id,
        // the last one wins, with a full notify for each change.
        items.forEachIndexed { index, soundEffect ->
            if (id == soundEffect.id && index != selectedPosition) {
                selectedPosition = index
                notifyDataSetChanged()
            }
        }
    }

    fun refreshSelected() {
        // Guards against NO_POSITION and against an index left over from a longer earlier list.
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            notifyItemChanged(selectedPosition, PAYLOAD_DESC)
        }
    }

    /**
     * A null list leaves the adapter empty. selectedPosition is not reset, so it now points at the
     * same index in the new list.
     */
    fun setData(list: List<SoundEffect>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlItem = itemView.findViewById<View>(R.id.rl_item)
        private val bgView = itemView.findViewById<ImageView>(R.id.bg_view)
        private val selectedView: View = itemView.findViewById(R.id.iv_mv_template_selected)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val descView: TextView = itemView.findViewById(R.id.tv_desc)
        /**
         * The tag scroller, mask and VIP views are nullable, so a layout without them still binds.
         */
        private val tagList: VerticalScrollView? = itemView.findViewById(R.id.wv_list_tags)
        private val maskView: View? = itemView.findViewById(R.id.view_mask)
        private val vipView: View? = itemView.findViewById(R.id.iv_vip)
        private val fineTuningView = itemView.findViewById<TextView>(R.id.text_fine_tuning)

        var soundEffect: SoundEffect? = null
        /**
         * The adapter position captured at bind time, reported to the listener on tap.
         */
        private var position = 0


        fun bind(soundEffect: SoundEffect?, position: Int) {
            soundEffect ?: return
            this.soundEffect = soundEffect
            vipView?.visibility = if (soundEffect === SoundEffect.AUDIO_MIX) View.VISIBLE else View.GONE
            this.position = position
            // Clears any color filter left on a recycled holder.
            bgView.setColorFilter(0)
            bgView.setImageResource(soundEffect.iconResId)
            nameView.text = soundEffect.displayName
            bgView.alpha = if (soundEffect.canUse) 1.0f else 0.5f
            selectedView.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                nameView.typeface = Typeface.DEFAULT_BOLD
                // True when the effect has no fine-tune entries, so the fine-tuning label shows
                // only for the selected row when fine-tune is enabled and the list is non-empty.
                val effectFineTune = soundEffect.effectParam?.fineTuneList.isNullOrEmpty()
                if (fineTuneEnabled == true && !effectFineTune) {
                    fineTuningView.visibility = View.VISIBLE
                } else {
                    fineTuningView.visibility = View.GONE
                }
            } else {
                nameView.typeface = Typeface.DEFAULT
                fineTuningView.visibility = View.GONE
            }
            updateDesc()
            // The scrolling tag list appears only for the AUDIO_MIX instance that has tags, and a
            // fresh TagAdapter2 is built on every bind. The else branch stops scrolling so a
            // recycled holder does not keep animating.
            if (soundEffect === SoundEffect.AUDIO_MIX && !soundEffect.mEffectTag.isNullOrEmpty()) {
                tagList?.visibility = View.VISIBLE
                maskView?.visibility = View.VISIBLE
                val adapter = TagAdapter2(itemView.context)
                adapter.setTags(soundEffect.mEffectTag)
                tagList?.setAdapter(adapter)
                tagList?.startScroll()
            } else {
                tagList?.visibility = View.GONE
                maskView?.visibility = View.GONE
                tagList?.stopScroll()
            }
        }



        init {
            rlItem.setOnClickListener {
                // Clicks that ClickThrottle reports as too fast are dropped.
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                toggleSelect()
            }
            bgView.outlineProvider = RoundOutlineProvider()
            // Without clipToOutline, the rounded outline would not clip the image.
            bgView.clipToOutline = true
        }

        private fun toggleSelect() {
            // isSelectChanged is true when the tapped row is not the current selection. The
            // selection itself moves only through selectEffect or selectedPosition.
            itemListener.onItemSelect(soundEffect!!, selectedPosition != position, position)
        }

        inner class RoundOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 8dp converted to pixels, and the outline spans the view's full
                // current size.
                outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dpToPx(8f))
            }
        }



        fun updateDesc() {
        val item = soundEffect ?: return
        // Descriptions show only while fine-tune is off. The first param whose isMainParam is 1
        // wins, checked in the order reverbSpace, reverbTime, sendtrackGain, earlylevel.
        if (fineTuneEnabled != true) {
            val reverbSpaceParam = item.effectParam?.reverbSpaceParam

            val reverbTimeParam = item.effectParam?.reverbTimeParam

            val sendtrackGainParam = item.effectParam?.sendtrackGainParam
            val earlylevelParam = item.effectParam?.earlylevelParam
            when {
                reverbSpaceParam != null && reverbSpaceParam.isMainParam == 1 -> {
                    // The progress is scaled by 100 and truncated: 0.359 gives 35.9, then toInt
                    // gives 35, so the text reads the param's desc followed by 35%.
                    descView.text = reverbSpaceParam.desc + (audioEffectProgress.getProgress(item.id, audioEffectProgress.reverbSpaceProgressMap) * 100).toInt() + "%"
                    descView.visibility = View.VISIBLE
                }
                reverbTimeParam != null && reverbTimeParam.isMainParam == 1 -> {
                    descView.text = reverbTimeParam.desc + (audioEffectProgress.getProgress(item.id, audioEffectProgress.reverbTimeProgressMap) * 100).toInt() + "%"
                    descView.visibility = View.VISIBLE
                }
                sendtrackGainParam != null && sendtrackGainParam.isMainParam == 1 -> {
                    descView.text = sendtrackGainParam.desc + (audioEffectProgress.getProgress(item.id, audioEffectProgress.sendtrackGainProgressMap) * 100).toInt() + "%"
                    descView.visibility = View.VISIBLE
                }
                earlylevelParam != null && earlylevelParam.isMainParam == 1 -> {
                    descView.text = earlylevelParam.desc + (audioEffectProgress.getProgress(item.id, audioEffectProgress.earlyLevelProgressMap) * 100).toInt() + "%"
                    descView.visibility = View.VISIBLE
                }
                else -> {
                    descView.visibility = View.GONE
                }
            }
        } else {
            descView.visibility = View.GONE
        }
    }

     }

    /**
     * Called on each non-throttled tap with the bound effect and its position.
     */
    interface ItemListener {
        fun onItemSelect(soundEffect: SoundEffect, isSelectChanged: Boolean, position: Int)
    }

    companion object {
        /**
         * Payload marking a partial update of the description text only.
         */
        const val PAYLOAD_DESC = "PAYLOAD_DESC"
    }
}
