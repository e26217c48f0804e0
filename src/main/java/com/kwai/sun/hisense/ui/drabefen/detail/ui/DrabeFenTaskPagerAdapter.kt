package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import qf.clickWithDelay

class DrabeFenTaskPagerAdapter() : PagerAdapter() {
    private val listData: ArrayList<GoldRewardTask> = ArrayList()
    var onPageItemClickListener: OnPageItemClickListener? = null
    private val cacheLayoutList: ArrayList<DrabeFenTaskView> = ArrayList()
    private val activeViews: SparseArray<DrabeFenTaskView> = SparseArray()
    override fun getCount(): Int {
        return listData.size
    }

    fun getItem(position: Int): GoldRewardTask? {
        if (position in 0 until listData.size) {
            return listData[position]
        }
        return null
    }

    /**
     * instantiateItem returns the page view itself, so it is its own key.
     */
    override fun isViewFromObject(v: View, o: Any) = v == o

    // Pages are rebuilt once per item after a data change
    override fun getItemPosition(`object`: Any): Int {
        // Set to the page count (or the pages still held, if more) by notifyDataSetChanged; each
        // call uses up one, so only that many pages are rebuilt before falling back to the default
        // unchanged position.
        if (pendingRefresh > 0) {
            pendingRefresh--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Views detached in destroyItem are reused here; bindTaskInfo sets every field again, so
        // nothing from the earlier task should remain.
        val view = if (cacheLayoutList.size > 0) {
            cacheLayoutList.removeAt(0)
        } else {
            DrabeFenTaskView(collection.context)
        }
        collection.addView(view)
        // listData is read at click time, so a tap reports whatever sits at this position then.
        view.clickWithDelay {
            onPageItemClickListener?.onPageItemClick(listData[position])
        }
        activeViews.put(position, view)
        view.bindTaskInfo(listData[position])
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, vView: Any) {
        collection.removeView(vView as View)
        cacheLayoutList.add(vView as DrabeFenTaskView)
        // Looked up by value, because the stored position may differ from the one passed here.
        val index = activeViews.indexOfValue(vView as DrabeFenTaskView)
        if (index >= 0) {
            activeViews.removeAt(index)
        }
    }

    private var pendingRefresh = 0

    override fun notifyDataSetChanged() {
        // Read after listData is replaced, so this is the new item count or the pages still held,
        // whichever is more.
        pendingRefresh = maxOf(count, activeViews.size())
        super.notifyDataSetChanged()
    }

    fun replaceData(list: MutableList<GoldRewardTask>?) {
        listData.clear()
        list?.let {
            listData.addAll(it)
        }
        notifyDataSetChanged()
    }

    interface OnPageItemClickListener {
        fun onPageItemClick(task: GoldRewardTask)
    }
}
