/*
 * Shows a list of gold reward tasks as ViewPager pages and reuses page views. setListData copies
 * the list and calls notifyDataSetChanged, which records how many pages are shown, so
 * getItemPosition returns POSITION_NONE that many times and the pager rebuilds those pages with
 * fresh data. destroyItem puts views into a pool that instantiateItem draws from before it creates
 * new ones, and viewsByPosition tracks the pages currently attached.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import views.throttleClick

internal class DrabeFenTaskPagerAdapter : PagerAdapter() {

    private val listData : ArrayList<GoldRewardTask> = ArrayList()
    var itemClickListener: OnPageItemClickListener? = null
    private val cachedViews: ArrayList<DrabeFenTaskView> = ArrayList()
    private val viewsByPosition : SparseArray<DrabeFenTaskView?> = SparseArray() // 所有显示中的View

    /**
     * Returns null for indexes outside the list, such as -1 or getCount(), so a pager's current
     * item can be passed without checking.
     */
    fun getTaskAt(currentItem: Int): GoldRewardTask? {
        if (currentItem >= 0 && currentItem < listData.size) {
            return listData[currentItem]
        }
        return null
    }

    fun setListData(listData: MutableList<GoldRewardTask>?) {
        this.listData.clear()
        if (listData != null) {
            this.listData.addAll(listData)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return listData.size
    }

    /**
     * Number of POSITION_NONE answers still owed since the last notifyDataSetChanged.
     */
    private var refreshCountdown = 0

    override fun getItemPosition(`object`: Any): Int {
        // notifyDataSetChanged 之后，对每个已显示页面的调用返回 POSITION_NONE，使页面重新创建
        if (refreshCountdown > 0) {
            --refreshCountdown
            return POSITION_NONE
        }
        // Once the countdown reaches zero, the default answer keeps pages as they are.
        return super.getItemPosition(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item: DrabeFenTaskView
        if (cachedViews.size > 0) {
            item = cachedViews.removeAt(0)
        } else {
            item = DrabeFenTaskView(container.context)
        }

        container.addView(item)
        // The handler reads listData at the position captured here when the click happens, so it
        // reports whatever task is at that index by then.
        item.throttleClick {
            // View单击事件
            itemClickListener?.onPageItemClick(listData[position])
        }
        viewsByPosition.put(position, item)
        item.bindData(listData[position])
        return item
    }

    override fun notifyDataSetChanged() {
        // With three pages shown, the next three getItemPosition calls return POSITION_NONE.
        refreshCountdown = viewsByPosition.size()
        super.notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, objectView: Any): Boolean {
        return view == objectView
    }

    override fun destroyItem(container: ViewGroup, position: Int, objectView: Any) {
        container.removeView(objectView as View?)//从窗体里移除
        cachedViews.add(objectView as DrabeFenTaskView)//回收池
        // The entry is found by value and removed, so the next countdown counts only pages that
        // are still attached.
        val index = viewsByPosition.indexOfValue(objectView as DrabeFenTaskView?)
        if (index >= 0) {
            viewsByPosition.removeAt(index)
        }
    }

    internal interface OnPageItemClickListener {
        fun onPageItemClick(item: GoldRewardTask)
    }
}
