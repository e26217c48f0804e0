/*
 * Feeds a ViewPager with preview pages, one PreviewItemLayout per entry of a media list copied at
 * construction. The pager calls instantiateItem to build or reuse a page and bind it to
 * getMedia(position), and calls destroyItem to detach it. Detached pages go into a pool that
 * instantiateItem draws from first, while activeViews maps each attached position to its page.
 * Every method first offers the call to PatchProxy and runs its own body only when the returned
 * value is the PatchProxyResult class.
 */
package app.album.preview

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.ui.PreviewItemLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MediaPagerAdapter(listDefault: ArrayList<BaseGalleryMedia>) :
    PagerAdapter() {
    /**
     * Holds its own copy, so later changes to the caller's list do not reach the pager.
     */
    val mediaList: ArrayList<BaseGalleryMedia> = arrayListOf<BaseGalleryMedia>()

    init {
        mediaList.addAll(listDefault)
    }

    fun getMedia(position: Int): BaseGalleryMedia {
        if (PatchProxy.isSupport(MediaPagerAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(
                position, this, MediaPagerAdapter::class.java, "5"
            )
            if (result != PatchProxyResult::class.java) {
                return result as BaseGalleryMedia
            }
        }
        // Throws for a position outside 0 until getCount.
        return mediaList[position]
    }

    private val recycledViews: ArrayList<PreviewItemLayout> = ArrayList()
    val activeViews = SparseArray<PreviewItemLayout>()
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.isSupport(MediaPagerAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(container, position, obj, this, MediaPagerAdapter::class.java, "2")) {
            return
        }
        container.removeView(obj as View?)
        // The pooled page keeps its old media until instantiateItem binds new data to it.
        recycledViews.add(obj as PreviewItemLayout)
        activeViews.remove(position)
    }

    override fun getCount(): Int {
        val t = PatchProxy.apply(null, this, MediaPagerAdapter::class.java, "3")
        if (t != PatchProxyResult::class.java) {
            return (t as Number).toInt()
        }
        return mediaList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (PatchProxy.isSupport(MediaPagerAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                container, position, this, MediaPagerAdapter::class.java, "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result
            }
        }
        val view: PreviewItemLayout
        if (recycledViews.size > 0) {
            // Reuses the oldest detached page before creating a new one.
            view = recycledViews.removeAt(0)
        } else {
            view = PreviewItemLayout(container.context)
        }

        container.addView(view)
        activeViews.put(position, view)

        // 设置当前item的数据
        view.setMediaData(getMedia(position))
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val result = PatchProxy.applyTwoRefs(
            view, obj, this, MediaPagerAdapter::class.java, "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return view === obj
    }
}
