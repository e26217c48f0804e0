/*
 * Feeds a list of GoldRewardTask items to a ViewPager, one DrabeFenTaskView per page. setTasks
 * replaces the list and calls notifyDataSetChanged, which sets pendingRefreshCount so the next
 * getItemPosition calls return POSITION_NONE and ViewPager rebuilds those pages through
 * destroyItem and instantiateItem. destroyItem puts each removed view into recycledViews, and
 * instantiateItem takes from that pool before creating a new view. Each page sends clicks to the
 * listener set through setPageItemClickListener. Most methods first let PatchProxy return a
 * result, and when it does the body is skipped.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenTaskView
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Pages are DrabeFenTaskView instances reused through a pool, and each page's view is also the
 * key that ViewPager tracks for it.
 */
class DrabeFenTaskPagerAdapter : PagerAdapter() {

    /**
     * Backing list for the pages, so a page index is also a list index; setTasks only replaces it
     * as a whole.
     */
    private val rewardTasks = ArrayList<GoldRewardTask>()

    // Number of pages still to be reported as changed after the last data refresh
    private var pendingRefreshCount = 0

    /**
     * Bounds-checked lookup that returns null instead of throwing, for example for -1 or for
     * rewardTasks.size.
     */
    fun getTask(position: Int): GoldRewardTask? {
        // A PatchProxy result other than the PatchProxyResult marker is returned in place of the
        // normal lookup.
        if (PatchProxy.isSupport(DrabeFenTaskPagerAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, DrabeFenTaskPagerAdapter::class.java, "7")
            if (result != PatchProxyResult::class.java) {
                return result as GoldRewardTask?
            }
        }
        return if (position in 0..<rewardTasks.size) rewardTasks[position] else null
    }

    fun interface OnPageItemClickListener {
        fun onPageItemClick(rewardTask: GoldRewardTask)
    }

    /**
     * While this is null, page clicks do nothing.
     */
    private var pageItemClickListener: OnPageItemClickListener? = null

    fun setPageItemClickListener(listener: OnPageItemClickListener?) {
        pageItemClickListener = listener
    }

    /**
     * Views handed back by destroyItem. instantiateItem reuses them oldest first, because it
     * removes at index 0 and destroyItem adds at the end.
     */
    private val recycledViews = ArrayList<DrabeFenTaskView>()
    /**
     * Maps each position to its attached view. Its size sets the minimum for pendingRefreshCount
     * in notifyDataSetChanged.
     */
    private val activeViews = SparseArray<DrabeFenTaskView>()

    override fun getCount(): Int {
        val result = PatchProxy.apply(null, this, DrabeFenTaskPagerAdapter::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return rewardTasks.size
    }

    override fun isViewFromObject(view: View, objectView: Any): Boolean {
        val result = PatchProxy.applyTwoRefs(view, objectView, this, DrabeFenTaskPagerAdapter::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The view itself is the page key, because instantiateItem returns the same view it adds
        // to the container.
        return view == objectView
    }

    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.applyOneRefs(`object`, this, DrabeFenTaskPagerAdapter::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // After a refresh, the first `count` calls (or one per page still held, if more) report
        // POSITION_NONE, so ViewPager destroys and rebuilds those pages with the new data. For
        // example, 3 tasks make the next 3 calls return POSITION_NONE, and later calls fall back
        // to the default.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (PatchProxy.isSupport(DrabeFenTaskPagerAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(container, position, this, DrabeFenTaskPagerAdapter::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result
            }
        }
        // Reuse a pooled view when one exists, so paging back and forth does not keep creating
        // views.
        val view = if (!recycledViews.isEmpty()) {
            recycledViews.removeAt(0)
        } else {
            DrabeFenTaskView(container.context)
        }

        container.addView(view)

        // 点击事件绑定
        view.clickWithTrigger {
            if (PatchProxy.isSupport2(DrabeFenTaskPagerAdapter::class.java, "9")) {
                val result = PatchProxy.applyThreeRefsWithListener(
                    this, position, it, null, DrabeFenTaskPagerAdapter::class.java, "9"
                )
                if (result != PatchProxyResult::class.java) {
                    return@clickWithTrigger
                }
            }
            pageItemClickListener?.onPageItemClick(rewardTasks[position])
            PatchProxy.onMethodExit(DrabeFenTaskPagerAdapter::class.java, "9")
        }

        activeViews.put(position, view)
        view.bindTask(rewardTasks[position])
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, objectView: Any) {
        if (PatchProxy.isSupport(DrabeFenTaskPagerAdapter::class.java)
            && PatchProxy.applyVoidThreeRefs(container, position, objectView, this, DrabeFenTaskPagerAdapter::class.java, "3")) {
            return
        }
        // The view leaves the container and goes into the pool for a later instantiateItem.
        container.removeView(objectView as View)
        recycledViews.add(objectView as DrabeFenTaskView)
        // The SparseArray is searched by value with a linear scan. A view that is not found gives
        // -1, and nothing is removed.
        val activeIndex = activeViews.indexOfValue(objectView)
        if (activeIndex >= 0) {
            activeViews.removeAt(activeIndex)
        }
    }

    override fun notifyDataSetChanged() {
        if (PatchProxy.applyVoid(null, this, DrabeFenTaskPagerAdapter::class.java, "5")) {
            return
        }
        // This runs after the list is replaced, so it counts the new tasks or the pages still held, whichever is more.
        pendingRefreshCount = maxOf(count, activeViews.size())
        super.notifyDataSetChanged()
    }

    fun setTasks(tasks: List<GoldRewardTask>?) {
        if (PatchProxy.applyVoidOneRefs(tasks, this, DrabeFenTaskPagerAdapter::class.java, "6")) {
            return
        }
        // A null argument leaves the list empty, which gives zero pages.
        rewardTasks.clear()
        if (tasks != null) {
            rewardTasks.addAll(tasks)
        }
        // This goes through the override above, so pendingRefreshCount is computed from the new
        // list.
        notifyDataSetChanged()
    }
}
