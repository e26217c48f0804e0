/*
 * Adapter for a list of FeedInfo rows, each inflated from one layout into a DuetPrepareViewHolder,
 * where at most one position is the selected one. The adapter remembers the selected position and
 * its holder; setSelectedHolder moves the selection, calling recycle on the old holder and
 * bindSurface on the new one. Binding passes the selected position to every holder, and attach and
 * detach events go straight to the holder. Every method first asks PatchProxy, and a result it
 * supplies replaces the method body.
 */
package app.gallery3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.features.record.module.duet.prepare.ui.DuetPrepareViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class DuetSelectAdapter(private val itemStyle: Int, private val itemFlags: Int) :
    BaseRecyclerAdapter<FeedInfo, DuetPrepareViewHolder>() {
    /**
     * Holder of the selected row, kept so that the next selection change can call recycle on it;
     * null until a selection is made.
     */
    private var currentHolder: DuetPrepareViewHolder? = null
    /**
     * -1 means no row is selected, because no real position matches it.
     */
    private var selectedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuetPrepareViewHolder {
        // If PatchProxy returns anything other than the PatchProxyResult class marker, that value
        // is the holder and no layout is inflated.
        if (PatchProxy.isSupport(DuetSelectAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(
                    parent,
                    Integer.valueOf(viewType),
                    this,
                    DuetSelectAdapter::class.java,
                    "1"
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as DuetPrepareViewHolder
            }
        }
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.record_duet_select_item,
            parent, false
        )
        return DuetPrepareViewHolder(itemView, itemStyle, itemFlags)
    }

    override fun onBindViewHolder(holder: DuetPrepareViewHolder, position: Int) {
        if (PatchProxy.isSupport(DuetSelectAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                Integer.valueOf(position),
                this,
                DuetSelectAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        // Rebinding the selected position to a new holder moves currentHolder to that holder, so
        // recycle later reaches the row on screen.
        if (position == selectedPosition) {
            currentHolder = holder
        }
        holder.bind(getItem(position), position, selectedPosition)
    }

    fun setSelectedHolder(holder: DuetPrepareViewHolder?, position: Int) {
        if (PatchProxy.isSupport(DuetSelectAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                Integer.valueOf(
                    position
                ), this, DuetSelectAdapter::class.java, "5"
            )
        ) {
            return
        }
        // Example: with row 2 selected, choosing 5 recycles row 2's holder, stores 5 and calls
        // bindSurface on the new holder; choosing 5 again returns here.
        if (position == selectedPosition) return
        if (currentHolder != null) {
            currentHolder!!.recycle()
        }
        currentHolder = holder
        selectedPosition = position
        holder?.bindSurface()
    }

    override fun onViewAttachedToWindow(holder: DuetPrepareViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, DuetSelectAdapter::class.java, "3")) {
            return
        }
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: DuetPrepareViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, DuetSelectAdapter::class.java, "4")) {
            return
        }
        holder.onViewDetached()
    }

}
