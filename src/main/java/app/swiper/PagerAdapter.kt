/*
 * Feeds a list of page views to a RecyclerView-backed pager and moves each page view into
 * whichever holder container is bound or shown. When looping is on and there are at least two
 * pages, the adapter reports 100000 items and maps each position to a page by modulo. replacePages
 * and replacePagesAndRemove only swap the list without notifying, while setLooping notifies on
 * change. The attached RecyclerView is kept so showPage can look up the holder for a position.
 */
package app.swiper

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kcmp.component.kwui.android.component.swiper.SwiperViewHolderContainer

class PagerAdapter : RecyclerView.Adapter<PageViewHolder>() {

    private val pages = mutableListOf<View>()

    // Boolean 类型变量，表示是否循环展示
    private var looping = false

    //recyclerView实例
    internal var recyclerView: RecyclerView? = null

    // 当前展示的页面位置
    var currentPosition: Int = -1

    override fun getItemViewType(position: Int): Int {
        // Passes the real page index to the default, which returns 0 unless overridden.
        return super.getItemViewType(position.toRealPosition())
    }

    //创建视图持有者
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

        val container = SwiperViewHolderContainer(parent.context)
        container.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return PageViewHolder(container)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val realPosition = position.toRealPosition()
        val view = pages.getOrNull(realPosition) ?: return
        if (holder.itemView is ViewGroup) {
            // A view has at most one parent, so it is taken out of its old container before
            // attaching here.
            view.parent?.let {
                (it as? ViewGroup)?.removeView(view)
            }
            attachView(view, holder.itemView as ViewGroup)
        }
    }

    override fun getItemCount(): Int {
        // With 3 pages looping, 100000 items are reported and position 7 shows page 7 % 3 = 1.
        return if (isLooping() && pages.size > 1) 100000 else pageCount
    }

    val pageCount: Int
        get() = pages.size

    private fun isLooping(): Boolean {
        return looping && pages.size > 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLooping(value: Boolean) {
        val oldValue = looping
        looping = value
        // Fewer than two pages never loop, so the item count stays pages.size and needs no
        // refresh.
        if (oldValue != value && pages.size > 1) {
            notifyDataSetChanged()
        }
    }


    private fun Int.toRealPosition(): Int {
        // Looping implies at least two pages, so the modulo divisor is never zero.
        return if (isLooping()) this % pages.size else this
    }

    private fun findViewHolder(position: Int): PageViewHolder? =
        recyclerView?.findViewHolderForAdapterPosition(position) as? PageViewHolder

    fun replacePages(newPages: List<View>) {
        pages.clear()
        pages.addAll(newPages)
    }

    fun replacePagesAndRemove(
        newPages: List<View>,
        toRemoveView: View,
        position: Int,
    ) {
        pages.clear()
        pages.addAll(newPages)
        (toRemoveView.parent as? ViewGroup)?.removeView(toRemoveView)
    }

    fun clearPages() {
        pages.clear()
        recyclerView = null
    }

    private fun attachView(view: View, parent: ViewGroup) {
        parent.removeAllViews()
        parent.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun showPage(position: Int) {
        // currentPosition is updated before the holder lookup, so a position whose holder is not
        // laid out yet is still recorded and a repeat call returns early.
        if (currentPosition == position) return
        currentPosition = position
        val realPosition = position.toRealPosition()
        val holder = findViewHolder(position) ?: return
        val view = pages.getOrNull(realPosition) ?: return
        val viewParent = view.parent
        if (viewParent == null) {
            if (holder.itemView is ViewGroup) {
                attachView(view, holder.itemView as ViewGroup)
            }
            return
        }
        (viewParent as? ViewGroup)?.removeView(view)
        if (holder.itemView is ViewGroup) {
            attachView(view, holder.itemView as ViewGroup)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        //不缓存离屏页面
        recyclerView.setItemViewCacheSize(0)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

}
