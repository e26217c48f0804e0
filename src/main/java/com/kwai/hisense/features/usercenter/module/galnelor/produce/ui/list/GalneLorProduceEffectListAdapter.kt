/*
 * Shows a horizontal list of effect items, each with a thumbnail and a name label, and keeps two
 * indices into the list: the selected item, which gets a frame, and the target item, which may
 * hold a produced result. A click is throttled and passed to the listener, and the adapter never
 * changes the selection itself, so the caller decides when to call setSelectedPosition.
 * setResultUrl ties the two indices together: it stores the result on the target item and moves
 * the selection there. The view holder is an inner class and reads both indices while binding, so
 * it always draws the adapter's current state.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.produce.ui.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.usercenter.module.galnelor.produce.model.GalneLorProduceEffect
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import java.io.File
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackgroundWithRadii

class GalneLorProduceEffectListAdapter :
    RecyclerView.Adapter<GalneLorProduceEffectListAdapter.GalneLorProduceEffectViewHolder>() {
    /**
     * Backing list that setData refills. Because items are added to this list, later adds or
     * removals in the caller's list do not show here, but the item objects themselves are shared.
     */
    private val effects = ArrayList<GalneLorProduceEffect>()
    /**
     * Starts at 0, so the first item has the frame before any call; -1 means nothing is selected.
     */
    private var selectedPosition = 0
    /**
     * Index of the item whose result setResultUrl fills in, and whose label can switch to the
     * fixed regenerate text while binding.
     */
    private var targetPosition = 0
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(list: List<GalneLorProduceEffect>?) {
        if (PatchProxy.applyVoidOneRefs(list, this, GalneLorProduceEffectListAdapter::class.java, "4")) {
            return
        }
        // A null list just empties the adapter. Neither index is reset, so after a shorter list
        // both may point past the end; the range checks below then make them no-ops.
        effects.clear()
        if (list != null) {
            effects.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getSelectedEffect(): GalneLorProduceEffect? {
        val apply = PatchProxy.apply(null, this, GalneLorProduceEffectListAdapter::class.java, "7")
        if (apply != PatchProxyResult::class.java) {
            return apply as GalneLorProduceEffect?
        }
        // Range check instead of a direct read; for example, with 3 items and selectedPosition 3
        // this returns null.
        return if (selectedPosition > -1 && selectedPosition < effects.size) effects[selectedPosition] else null
    }

    fun setTargetPosition(position: Int) {
        // Nothing is redrawn here, so rows bound earlier keep their old label until they are bound
        // again.
        targetPosition = position
    }

    fun setSelectedPosition(position: Int) {
        if (PatchProxy.isSupport(GalneLorProduceEffectListAdapter::class.java)
            && PatchProxy.applyVoidOneRefs(position, this, GalneLorProduceEffectListAdapter::class.java, "6")
        ) {
            return
        }
        // Both the old row and the new row are refreshed, so the frame moves from one to the
        // other; for example, going from 0 to 2 rebinds rows 0 and 2. A value of -1 on either side
        // is skipped because it names no row.
        val old = selectedPosition
        selectedPosition = position
        if (old != -1) {
            notifyItemChanged(old)
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun isTargetSelected(): Boolean {
        // Also true when both indices are -1.
        return targetPosition == selectedPosition
    }

    fun setResultUrl(url: String) {
        if (PatchProxy.applyVoidOneRefs(url, this, GalneLorProduceEffectListAdapter::class.java, "5")) {
            return
        }
        // An out-of-range target is ignored, so nothing is stored and the selection stays where it
        // is.
        if (targetPosition > -1 && targetPosition < effects.size) {
            effects[targetPosition].resultUrl = url
            // Selecting the target rebinds its row, so the new resultUrl and the frame show
            // together.
            setSelectedPosition(targetPosition)
        }
    }

    override fun getItemId(position: Int): Long {
        if (PatchProxy.isSupport(GalneLorProduceEffectListAdapter::class.java)) {
            val apply = PatchProxy.applyOneRefs(position, this, GalneLorProduceEffectListAdapter::class.java, "1")
            if (apply != PatchProxyResult::class.java) {
                return (apply as Number).toLong()
            }
        }
        // Falls back to the base implementation, so no stable ids are supplied.
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        val apply = PatchProxy.apply(null, this, GalneLorProduceEffectListAdapter::class.java, "3")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Number).toInt()
        }
        return effects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalneLorProduceEffectViewHolder {
        if (PatchProxy.isSupport(GalneLorProduceEffectListAdapter::class.java)) {
            val apply = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                GalneLorProduceEffectListAdapter::class.java,
                "2"
            )
            if (apply != PatchProxyResult::class.java) {
                return apply as GalneLorProduceEffectViewHolder
            }
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.uc_item_ai_head_produce_type, parent, false)
        return GalneLorProduceEffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: GalneLorProduceEffectViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (PatchProxy.isSupport(GalneLorProduceEffectListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                GalneLorProduceEffectListAdapter::class.java,
                "8"
            )
        ) {
            return
        }
        // The click lambda captures this item and its bound position. Since setData calls
        // notifyDataSetChanged, each visible row rebinds and gets a fresh lambda.
        val effect = effects[position]
        holder.bind(effect, position)
        holder.itemView.setOnClickListener { view: View? ->
            if (PatchProxy.isSupport2(GalneLorProduceEffectListAdapter::class.java, "9")
                && PatchProxy.applyVoidFourRefsWithListener(
                    this,
                    effect,
                    position,
                    view,
                    null,
                    GalneLorProduceEffectListAdapter::class.java,
                    "9"
                )
            ) {
                return@setOnClickListener
            }
            // Taps that come too soon after the previous one are dropped. onMethodExit is still
            // called on this path so that both exits report it.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(GalneLorProduceEffectListAdapter::class.java, "9")
                return@setOnClickListener
            }
            // The listener gets the item and its position; showing the selection is up to the
            // listener.
            onItemClickListener?.onItemClick(effect, position)
            PatchProxy.onMethodExit(GalneLorProduceEffectListAdapter::class.java, "9")
        }
    }

    interface OnItemClickListener {
        fun onItemClick(effect: GalneLorProduceEffect, position: Int)
    }

    inner class GalneLorProduceEffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val emptyView: View = itemView.findViewById(R.id.image_empty)
        private val imageLabel = itemView.findViewById<KwaiImageView>(R.id.image_label)
        private val textLabel = itemView.findViewById<TextView>(R.id.text_label)
        private val selectView: View = itemView.findViewById(R.id.view_select)
        fun bind(data: GalneLorProduceEffect, position: Int) {
            if (PatchProxy.isSupport(GalneLorProduceEffectViewHolder::class.java)
                && PatchProxy.applyVoidTwoRefs(data, position, this, GalneLorProduceEffectViewHolder::class.java, "1")
            ) {
                return
            }
            // The frame only appears on the row whose position equals the adapter's
            // selectedPosition.
            if (selectedPosition == position) {
                selectView.visibility = View.VISIBLE
            } else {
                selectView.visibility = View.GONE
            }
            // With no url, a placeholder view is shown and the label is hidden; the label text and
            // color below are still set.
            if (data.url.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
                textLabel.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                // A url starting with "http" goes through the remote loader. Anything else is
                // taken as a local file path and loaded at a 60 by 80 dp size.
                if (data.url.startsWith("http")) {
                    ImageLoader.load(imageLabel, data.url)
                } else {
                    imageLabel.bindFile(File(data.url), 60.dpToPxRoundedInt(), 80.dpToPxRoundedInt())
                    imageLabel.setTag(R.id.image_check_url_tag, "")
                }
                textLabel.visibility = View.VISIBLE
                textLabel.text = data.name
            }
            when {
                position == 0 -> {
                    textLabel.setSolidBackgroundWithRadii(
                        0,
                        0,
                        9.dpToPxRoundedInt(),
                        9.dpToPxRoundedInt(),
                        Color.parseColor(data.labelColor)
                    )
                    textLabel.text = data.name
                }
                !data.resultUrl.isNullOrEmpty() && targetPosition == position -> {
                    textLabel.setSolidBackgroundWithRadii(
                        0,
                        0,
                        9.dpToPxRoundedInt(),
                        9.dpToPxRoundedInt(),
                        Color.parseColor("#8965ff")
                    )
                    textLabel.text = "重新生成"
                }
                else -> {
                    textLabel.setSolidBackgroundWithRadii(
                        0,
                        0,
                        9.dpToPxRoundedInt(),
                        9.dpToPxRoundedInt(),
                        Color.parseColor(data.labelColor)
                    )
                    textLabel.text = data.name
                }
            }
        }
    }
}
