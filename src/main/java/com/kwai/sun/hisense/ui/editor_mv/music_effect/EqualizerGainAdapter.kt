/*
 * Shows equalizer gain presets in a RecyclerView and tracks one selected row by index in
 * selectedPosition, where -1 means none. A selection change comes from one of two paths.
 * selectById scans for a matching id and redraws every row. A tap makes GainViewHolder.select
 * refresh only the old and new rows, notify the ItemListener and pass the id to StannisUtil. bind
 * reads selectedPosition to set the selected state and bold name, so any change to the index must
 * be followed by a notify for rows to show it.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import android.content.Context
import android.graphics.Outline
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import audio.StannisUtil
import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * context is used for inflation. listener may be null, in which case a tap still updates the rows
 * and StannisUtil.
 */
class EqualizerGainAdapter(var context: Context?, var listener: ItemListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data = mutableListOf<EqualizerGainEffect>()

    /**
     * -1 means nothing is selected. setData does not reset this index, so after the list is
     * replaced it can point at a different preset.
     */
    private var selectedPosition = -1

    interface ItemListener {
        fun onItemSelect(gainModel: EqualizerGainEffect?)
    }

    /**
     * A null argument clears the list.
     */
    fun setData(data: List<EqualizerGainEffect>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, EqualizerGainAdapter::class.java, "1")) return

        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun selectById(id: Int) {
        if (PatchProxy.isSupport(EqualizerGainAdapter::class.java) && PatchProxy.applyVoidOneRefs(id, this, EqualizerGainAdapter::class.java, "2")) return
        val dataSize = data.size
        // Scans every entry. A matching id at an index other than the current one becomes selected
        // and triggers a full redraw; for example, id 5 at index 3 with selectedPosition -1 sets
        // the index to 3. An unknown id changes nothing, with duplicate ids the last match wins,
        // and the listener is not called.
        for (i in 0 until dataSize) {
            if (id == data[i].id && i != selectedPosition) {
                selectedPosition = i
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(EqualizerGainAdapter::class.java)) {
            val viewHolder = PatchProxy.applyTwoRefs(parent, viewType, this, EqualizerGainAdapter::class.java, "3")
            if (viewHolder != PatchProxyResult::class.java) return viewHolder as RecyclerView.ViewHolder
        }

        val view = LayoutInflater.from(context)
            .inflate(R.layout.equalizer_gain_item, parent, false)
        // Outline clipping is set once per created view, so recycled holders keep it without
        // rebinding.
        view.outlineProvider = GainCornerOutlineProvider()
        view.clipToOutline = true
        return GainViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.isSupport(EqualizerGainAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, EqualizerGainAdapter::class.java, "4")) return
        // The unpatched onCreateViewHolder creates only GainViewHolder, which this cast relies on.
        val model = data[position]
        (holder as GainViewHolder).bind(model, position)
    }

    override fun getItemCount(): Int {
        val itemCount = PatchProxy.apply(null, this, EqualizerGainAdapter::class.java, "5")
        // A patched count replaces data.size when PatchProxy supplies one.
        if (itemCount != PatchProxyResult::class.java) return (itemCount as Number).toInt()

        return data.size
    }

    inner class GainViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val itemRoot: View = view.findViewById(R.id.rl_item)
        val bgView: ImageView
        val selectedView: View = view.findViewById(R.id.iv_mv_template_selected)
        val nameText: TextView = view.findViewById(R.id.tv_name)


        private var effect: EqualizerGainEffect? = null
        internal var position = 0

        init {
            // A tap anywhere on the item root runs select for the position this holder was last
            // bound to.
            itemRoot.setOnClickListener {
                if (PatchProxy.applyVoidTwoRefsWithListener(this@GainViewHolder, it, null, GainViewHolder::class.java, "5")) return@setOnClickListener

                select()
                PatchProxy.onMethodExit(GainViewHolder::class.java, "5")
            }
            bgView = view.findViewById(R.id.bg_view)
            bgView.outlineProvider = GainRoundOutlineProvider()
            bgView.clipToOutline = true
        }

        fun bind(effect: EqualizerGainEffect?, position: Int) {
            if (PatchProxy.isSupport(GainViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(effect, position, this, GainViewHolder::class.java, "4")) return
            // A null effect leaves the row's previous contents and the stored effect unchanged.
            if (effect == null) return

            this.effect = effect
            this.position = position
            bgView.setImageResource(effect.iconResId)
            nameText.text = effect.displayName

            // The selected row gets the selected state and a bold name, and other rows revert to
            // regular, which matters because holders are recycled.
            selectedView.isSelected = position == selectedPosition

            if (position == selectedPosition) {
                nameText.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                nameText.setTypeface(Typeface.DEFAULT)
            }
        }

        fun select() {
            if (PatchProxy.applyVoid(null, this, GainViewHolder::class.java, "3")) return
            // Tapping the row that is already selected does nothing, so the listener is not
            // notified again.
            if (selectedPosition == position) {
                return
            }
            val last = selectedPosition
            selectedPosition = position
            // last is -1 when nothing was selected, so the bounds check skips that notify. For
            // example, moving from 2 to 4 refreshes only rows 2 and 4.
            if (last >= 0 && last < itemCount) {
                notifyItemChanged(last)
            }
            notifyItemChanged(selectedPosition)
            listener?.onItemSelect(effect)
            // effect is non-null only after bind has run with a non-null effect, which this call
            // requires.
            StannisUtil.onEqualizerGainSelected(effect!!.id)
        }

        /**
         * Gives the background image 8 dp rounded corners.
         */
        inner class GainRoundOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, GainRoundOutlineProvider::class.java, "1")) return
                outline.setRoundRect(
                    0, 0, view.width,
                    view.height, ScreenUtils.dpToPx(8f)
                )
            }
        }
    }

    /**
     * Rounds the whole item at 2 dp, a smaller radius than the 8 dp used for the inner image.
     */
    inner class GainCornerOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline)  {
            if (PatchProxy.applyVoidTwoRefs(view, outline, this, GainCornerOutlineProvider::class.java, "1")) return
            outline.setRoundRect(
                0, 0, view.width,
                view.height, ScreenUtils.dpToPx(2f)
            )
        }
    }
}
