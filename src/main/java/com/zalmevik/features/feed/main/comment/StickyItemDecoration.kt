/*
 * Pins a copy of the nearest sticky row at or above the RecyclerView's first visible item inside a
 * separate container view, and redoes that decision on every onDraw pass. onDraw first syncs the
 * adapter through hasStickyAdapter, which resets the caches when the adapter changes. It then
 * walks backward from the first visible position to the nearest sticky row and binds a ViewHolder
 * of that row's type, cached per type, into the container. Finally it shifts the pinned view
 * upward as the next sticky row reaches the container's bottom edge. Between draws it keeps the
 * adapter, the holder cache and the pinned position, and rows count as sticky only through
 * StickyRecyclerAdapter.
 */
package com.zalmevik.features.feed.main.comment

import android.graphics.Canvas
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.util6.AppContextHolder

class StickyItemDecoration(stickyItemContainer: ViewGroup) : RecyclerView.ItemDecoration() {
    /**
     * Only adapters implementing this get sticky behaviour: for any other adapter
     * getItemViewTypeAt returns NO_POSITION and isStickyPosition returns false, so no row is ever
     * pinned.
     */
    interface StickyRecyclerAdapter {
        fun isSticky(position: Int): Boolean // 传入 item 的 viewType，返回是否需要置顶显示
    }

    companion object {
        const val TAG = "StickyItemDecoration"
    }

    /**
     * Receives the pinned item's view; its height is the band in which an incoming sticky row
     * pushes the pinned one up.
     */
    private val container: ViewGroup = stickyItemContainer
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    /**
     * Keyed by view type, so one holder per type is created and reused for every sticky position
     * of that type; emptied by resetSticky when the adapter changes.
     */
    private val viewHolders = SparseArray<RecyclerView.ViewHolder>()
    /**
     * Adapter position currently bound into the container, or NO_POSITION when nothing is pinned;
     * comparing against it avoids rebinding on every frame.
     */
    private var stickyPosition = RecyclerView.NO_POSITION

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // When PatchProxy.applyVoidThreeRefs returns true the draw pass is skipped; the same guard
        // opens each method below, which returns PatchProxy's value whenever it is not the
        // PatchProxyResult class itself.
        if (PatchProxy.applyVoidThreeRefs(
                c, parent, state,
                this, StickyItemDecoration::class.java, "1"
            )
        ) return
        super.onDraw(c, parent, state)

        // Besides the null check, this swaps in a newly attached adapter and clears the old
        // holders before any lookup below uses them.
        if (!hasStickyAdapter(parent)) {
            return
        }
        if (adapter == null) return

        val firstVisiblePosition = getFirstVisiblePosition(parent)
        // With rows 0 and 5 sticky and first visible 7, the scan checks 7, 6, 5 and returns 5;
        // with first visible 3 it returns 0.
        var stickyHeaderPosition = findStickyHeaderPosition(firstVisiblePosition)
        if (stickyHeaderPosition == RecyclerView.NO_POSITION) {
            // 没有应该置顶的 position
            stickyPosition = RecyclerView.NO_POSITION
        } else if (stickyHeaderPosition != stickyPosition) { // 置顶的一个改变，新置顶
            // Lookup is by view type so that the cached holder has the layout this row needs.
            var viewType = getItemViewTypeAt(stickyHeaderPosition)
            if (viewType != RecyclerView.NO_POSITION) {
                var viewHolder = viewHolders[viewType]
                if (viewHolder == null) {
                    // The container is passed as the parent argument to the adapter's
                    // onCreateViewHolder.
                    viewHolder = adapter!!.createViewHolder(container, viewType)
                    viewHolders.put(viewType, viewHolder)

                    if (AppContextHolder.isDebuggable()) {
                        "new sticky item: $stickyHeaderPosition"
                    }
                }
                // Binding runs even for a cached holder because that one holder serves every
                // sticky row of its type.
                adapter?.bindViewHolder(viewHolder, stickyHeaderPosition)
                // 刷新
                if (container.childCount > 0) {
                    // The container holds at most one child; detaching first also matters when the
                    // reused holder's itemView is already in the container, since addView throws
                    // for a view that still has a parent.
                    container.removeAllViews()
                }
                container.addView(viewHolder.itemView)
                container.visibility = View.VISIBLE

                if (AppContextHolder.isDebuggable()) {
                    "change sticky item: $stickyHeaderPosition"
                }
                stickyPosition = stickyHeaderPosition
            }
        }

        if (stickyPosition != RecyclerView.NO_POSITION) {
            val containerHeight = container.height
            // Only rows after the first visible one, up to the last visible one, are checked,
            // because only a laid-out row can push the pinned view.
            val nextStickyPosition = findNextStickyPosition(parent, firstVisiblePosition)
            if (nextStickyPosition > stickyPosition) {
                val nextView = getViewAtPosition(parent, nextStickyPosition)
                // 下一个置顶 item 进入容器高度范围时，把当前置顶 item 向上推
                if (nextView != null && nextView.top in 0..containerHeight) {
                    // Example: with a container height of 100 and the next sticky row's top at 40,
                    // dy = -60, so the pinned view's top moves to -60 and its bottom meets the
                    // incoming row.
                    val dy = nextView.top - containerHeight
                    // do translate
                    if (container.childCount > 0) {
                        val sticky = container.getChildAt(0)
                        // offsetTopAndBottom shifts relative to the current position, so
                        // subtracting sticky.top places the view at dy no matter what offset
                        // earlier frames left.
                        ViewCompat.offsetTopAndBottom(sticky, dy - sticky.top)
                    }
                    container.visibility = View.VISIBLE
                } else {
                    // do translate
                    if (container.childCount > 0) {
                        val sticky = container.getChildAt(0)
                        // The next sticky row is below the container or not laid out, so the
                        // pinned view goes back to top 0 in case an earlier frame pushed it up.
                        ViewCompat.offsetTopAndBottom(sticky, 0 - sticky.top)
                    }
                    container.visibility = View.VISIBLE
                }
            } else {
                // do translate
                if (container.childCount > 0) {
                    val sticky = container.getChildAt(0)
                    // No sticky row after the first visible one is on screen, so the same reset to
                    // top 0 applies.
                    ViewCompat.offsetTopAndBottom(sticky, 0 - sticky.top)
                }
                container.visibility = View.VISIBLE
            }
        } else { // no sticky item at this time
            // Reached when no sticky row lies at or above the first visible position, for example
            // above the first header or on an empty list.
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            container.visibility = View.INVISIBLE
        }

        if (AppContextHolder.isDebuggable()) {
        }
    }

    private fun hasStickyAdapter(parent: RecyclerView): Boolean {

        // The result says whether an adapter is present; when the RecyclerView's adapter instance
        // differs from the cached one, even by becoming null, resetSticky runs before the cache is
        // replaced.
        val hasAdapter = PatchProxy.applyOneRefs(
            parent,
            this, StickyItemDecoration::class.java, "9"
        )

        if (hasAdapter != PatchProxyResult::class.java) {
            return hasAdapter as Boolean
        }

        val adapter = parent.adapter
        if (this.adapter != adapter) {
            resetSticky()
            this.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        }

        return this.adapter != null
    }

    private fun getFirstVisiblePosition(parent: RecyclerView): Int {
        val result = PatchProxy.applyOneRefs(
            parent,
            this, StickyItemDecoration::class.java, "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }

        // Stays 0 for layout managers that are neither grid nor linear; the RecyclerView methods
        // give NO_POSITION on an empty list, which findStickyHeaderPosition turns into no pin.
        var startPosition = 0
        val layoutManager = parent.layoutManager
        when (layoutManager) {
            is GridLayoutManager ->
                startPosition = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            is LinearLayoutManager ->
                startPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        return startPosition
    }

    private fun getLastVisiblePosition(parent: RecyclerView): Int {
        val result = PatchProxy.applyOneRefs(
            parent,
            this, StickyItemDecoration::class.java, "6"
        )

        if (result != PatchProxyResult::class.java) {
            return result as Int
        }

        // Same fallback of 0; a NO_POSITION result makes findNextStickyPosition skip its scan.
        var endPosition = 0
        val layoutManager = parent.layoutManager
        when (layoutManager) {
            is GridLayoutManager ->
                endPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            is LinearLayoutManager ->
                endPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        return endPosition
    }

    private fun findStickyHeaderPosition(position: Int): Int {
        if (PatchProxy.isSupport(StickyItemDecoration::class.java)) {
            val resultPosition = PatchProxy.applyOneRefs(
                position,
                this, StickyItemDecoration::class.java, "2"
            )

            if (resultPosition != PatchProxyResult::class.java) {
                return resultPosition as Int
            }
        }

        // The scan includes position itself and runs down to 0; a negative start such as
        // NO_POSITION returns NO_POSITION at once.
        if (position >= 0) {
            var i = position
            while (i > -1) {
                if (isStickyPosition(getItemViewTypeAt(i))) {
                    return i
                }
                i--
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * 从position开始，找到下一个需要置顶的item
     * @return first position > target position
     */
    private fun findNextStickyPosition(parent: RecyclerView, position: Int): Int {
        if (PatchProxy.isSupport(
                StickyItemDecoration::class.java
            )
        ) {
            val nextPos = PatchProxy.applyTwoRefs(
                parent, position,
                this, StickyItemDecoration::class.java, "3"
            )
            if (nextPos != PatchProxyResult::class.java) {
                return nextPos as Int
            }
        }

        // For position 4 and last visible 9, rows 5 through 9 are checked in order; when position
        // equals the last visible row, the range is empty.
        if (position >= 0) {
            val lastVisiblePosition = getLastVisiblePosition(parent)
            if (lastVisiblePosition >= 0) {
                for (i in position + 1..lastVisiblePosition) {
                    if (isStickyPosition(getItemViewTypeAt(i))) {
                        return i
                    }
                    if (i == lastVisiblePosition) {
                        break
                    }
                }
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun getViewAtPosition(parent: RecyclerView, position: Int): View? {

        if (PatchProxy.isSupport(StickyItemDecoration::class.java)
        ) {
            val view = PatchProxy.applyTwoRefs(
                parent, position,
                this, StickyItemDecoration::class.java, "5"
            )
            if (view != PatchProxyResult::class.java) {
                return view as View?
            }
        }
        val layoutManager = parent.layoutManager
        // Returns null for a position that is not currently laid out, which onDraw treats like a
        // sticky row far below.
        return layoutManager?.findViewByPosition(position)
    }

    private fun getItemViewTypeAt(position: Int): Int {
        if (PatchProxy.isSupport(StickyItemDecoration::class.java)
        ) {
            val viewType = PatchProxy.applyOneRefs(
                position,
                this, StickyItemDecoration::class.java, "7"
            )

            if (viewType != PatchProxyResult::class.java) {
                return viewType as Int
            }
        }

        // Non-sticky adapters and out-of-range positions give NO_POSITION, which onDraw reads as
        // "no type" and then skips binding.
        if (adapter is StickyRecyclerAdapter && position >= 0 && position < adapter!!.getItemCount()) {
            return adapter!!.getItemViewType(position)
        }
        return RecyclerView.NO_POSITION
    }

    private fun isStickyPosition(position: Int): Boolean {
        if (PatchProxy.isSupport(StickyItemDecoration::class.java)
        ) {
            val result = PatchProxy.applyOneRefs(
                position,
                this, StickyItemDecoration::class.java, "8"
            )

            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }

        // The argument is the view type from getItemViewTypeAt, passed unchanged to the adapter's
        // isSticky.
        return adapter is StickyRecyclerAdapter && (adapter as StickyRecyclerAdapter)
            .isSticky(
                position
            )
    }

    private fun resetSticky() {
        if (PatchProxy.applyVoid(
                null,
                this, StickyItemDecoration::class.java, "10"
            )
        ) return
        // Forgetting stickyPosition makes the next onDraw bind again; the holders dropped here
        // came from the previous adapter, whose view types may map to other layouts.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        container.visibility = View.INVISIBLE

        stickyPosition = RecyclerView.NO_POSITION
        // 清理缓存 holder
        viewHolders.clear()
    }

}
