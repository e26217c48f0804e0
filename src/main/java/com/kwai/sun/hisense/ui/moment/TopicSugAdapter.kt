/*
 * Shows topic suggestion tags with one synthetic add-topic entry in front of the adapter's items,
 * so adapter position p maps to item p - 1. getItemCount counts that entry, bindItemHolder builds
 * a fresh ADD_TOPIC_ID item for position 0 and fetches the rest from the list, and the holder's
 * bind styles position 0 apart from all others. A throttled tap hands the bound item to
 * itemClickListener. A true result from the listener removes that item from dataList and notifies
 * the removal at the tapped row. Most methods first offer the call to PatchProxy and skip their
 * body when PatchProxy handles it.
 */
package com.kwai.sun.hisense.ui.moment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.util8.DimenUtils
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.barrage.extension.setMarginStart
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.moment.model.TopicSugResponse
import adapter.ModelAdapter

class TopicSugAdapter(
    private val context: Context,
    val itemClickListener: OnMomentChildClickListener<TopicSugResponse.TopicSugItem>
) : ModelAdapter<TopicSugAdapter.TopicSugViewHolder>() {

    companion object {
        const val ADD_TOPIC_ID = 9999L
        const val PLACEHOLDER_ID = 9998L
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): TopicSugViewHolder {
        if (PatchProxy.isSupport(TopicSugAdapter::class.java)) {
            // A patched result other than the PatchProxyResult class object is returned as the
            // holder instead of inflating one.
            val proxy = PatchProxy.applyTwoRefs(parent, viewType, this, TopicSugAdapter::class.java, "2")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as TopicSugViewHolder
            }
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_moment_topic, parent, false)
        return TopicSugViewHolder(view)
    }

    override fun getItemViewType(viewType: Int): Int {
        return 0
    }

    // One extra leading entry for the "add topic" item
    override fun getItemCount(): Int {
        // Unlike the other methods, PatchProxy is consulted here without an isSupport check; a
        // patched result must be a Number and replaces the count.
        val proxy = PatchProxy.apply(null, this, TopicSugAdapter::class.java, "3")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }
        // Example: 3 items give a count of 4, covering positions 0 to 3.
        return items.size + 1
    }

    override fun bindItemHolder(holder: TopicSugViewHolder, position: Int) {
        if (PatchProxy.isSupport(TopicSugAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                TopicSugAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        if (position == 0) {
            // A new item is built on every bind and only its id is set; bind replaces its text for
            // position 0 anyway.
            val topicSug = TopicSugResponse.TopicSugItem()
            topicSug.id = ADD_TOPIC_ID
            topicSug.let { holder.bind(topicSug, position) }
        } else {
            // Position 3 reads item index 2; subtracting 1 undoes the extra entry counted in
            // getItemCount.
            val topicSug = this.getItem(position - 1) as TopicSugResponse.TopicSugItem
            topicSug.let { holder.bind(topicSug, position) }
        }

    }

    inner class TopicSugViewHolder(itemView: View) : ColorItem(itemView), View.OnClickListener {
        val tagView: TextView =
            itemView.findViewById(R.id.tv_tag)
        /**
         * Holds the item last bound to this holder, either a list item or the synthetic add-topic
         * item, and is what a click reports.
         */
        var sugItem: TopicSugResponse.TopicSugItem? = null

        init {
            itemView.setOnClickListener { view -> dispatchClick(this, view) }
        }

        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(
                    v,
                    this,
                    TopicSugViewHolder::class.java,
                    "2"
                )
            ) {
                return
            }
            handleItemClick()
        }

        private fun dispatchClick(holder: TopicSugViewHolder, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    holder,
                    view,
                    null,
                    TopicSugViewHolder::class.java,
                    "4"
                )
            ) {
                return
            }
            holder.handleItemClick()
            PatchProxy.onMethodExit(TopicSugViewHolder::class.java, "4")
        }

        fun bind(topicSug: TopicSugResponse.TopicSugItem, position: Int) {
            if (PatchProxy.isSupport(TopicSugViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                    topicSug,
                    position,
                    this,
                    TopicSugViewHolder::class.java,
                    "3"
                )
            ) {
                return
            }
            sugItem = topicSug
            tagView.text = topicSug.name

            // Both branches set tint, start margin and text color, so a recycled holder that last
            // showed position 0 does not keep the add-topic styling.
            if (position != 0) {
                DrawableCompat.setTint(itemView.background, Color.WHITE)
                // Ordinary tags get their start margin reset to zero.
                itemView.setMarginStart(DimenUtils.dpToPx(0f))
                tagView.setTextColor(Color.parseColor("#575757"))
            } else {
                // The first entry is the "add topic" item
                DrawableCompat.setTint(itemView.background, Color.parseColor("#E1DCFC"))
                tagView.text = "添加话题"
                // Only the first entry gets a 16dp start inset.
                itemView.setMarginStart(DimenUtils.dpToPx(16f))
                tagView.setTextColor(itemView.context.resources.getColor(R.color.hs_main_theme))
            }
        }

        fun handleItemClick() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    TopicSugViewHolder::class.java,
                    "1"
                )
            ) {
                return
            }
            // A tap that ClickThrottle judges too soon after the previous one is ignored, so the
            // listener is not called and nothing is removed.
            if (ClickThrottle.isShortInterval()) {
                return
            }

            // The listener reports whether the clicked item should be removed
            if (itemClickListener.onChildClick(this, sugItem)) {
                dataList.remove(sugItem)
                // adapterPosition already includes the leading entry, so the item at list index 1
                // is notified as position 2, matching its row on screen.
                notifyItemRemoved(adapterPosition)
            }
        }
    }
}
