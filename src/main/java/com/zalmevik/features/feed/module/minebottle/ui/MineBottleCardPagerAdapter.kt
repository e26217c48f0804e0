/*
 * Backs a ViewPager2 of bottle cards with an in-memory list, creating one MineBottleCardFragment
 * per position. setData replaces the whole list, while removeByPublishVersion finds a matching
 * item and hands its index to removeItem, which updates the list and notifies the pager. getItemId
 * derives each id from the item's content, and containsItem tests ids against that same derivation
 * so FragmentStateAdapter can match saved fragments to the current items.
 */
package com.zalmevik.features.feed.module.minebottle.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MineBottleCardPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Public and mutable, so changing it directly sends no notification to the pager.
     */
    val items = arrayListOf<BottleDetailModel>()
    override fun createFragment(position: Int): Fragment {
        // A proxy value other than the PatchProxyResult class marker replaces this method's own
        // result; every method here except containsItem opens with this check.
        if (PatchProxy.isSupport(MineBottleCardPagerAdapter::class.java)) {
            val proxy = PatchProxy.applyOneRefs(position, this,
                MineBottleCardPagerAdapter::class.java, "5")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as Fragment
            }
        }

        // Indexing throws for a position outside the list, so positions must stay below
        // getItemCount.
        return MineBottleCardFragment.newInstance(items[position])
    }

    fun removeItem(position: Int) {
        if (PatchProxy.isSupport(MineBottleCardPagerAdapter::class.java) &&
                PatchProxy.applyVoidOneRefs(
                    position, this, MineBottleCardPagerAdapter::class.java, "1")) {
            return
        }

        // A stale or negative index is ignored rather than throwing.
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Later items shift down one place and are re-bound. For example, removing position 1 from
        // 5 items leaves 4, so the range changed is (1, 3); removing the last item skips this
        // step.
        if (position < items.size) {
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    fun removeByPublishVersion(publishVersion: String) {
        if (PatchProxy.applyVoidOneRefs(
                    publishVersion, this, MineBottleCardPagerAdapter::class.java, "2")) {
            return
        }

        // Only the first item with this publishVersion is removed; any duplicates stay.
        val index = items.indexOfFirst { it.publishVersion == publishVersion }
        if (index != -1) {
            removeItem(index)
        }
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.apply(null, this, MineBottleCardPagerAdapter::class.java,
            "4")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }

        return items.size
    }

    fun setData(list: List<BottleDetailModel>?) {
        if (PatchProxy.applyVoidOneRefs(
                    list, this, MineBottleCardPagerAdapter::class.java, "3")) {
            return
        }

        items.clear()
        // A null list leaves the adapter empty and still notifies.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        if (PatchProxy.isSupport(MineBottleCardPagerAdapter::class.java)) {
            val proxy = (PatchProxy.applyOneRefs(position, this,
                    MineBottleCardPagerAdapter::class.java, "6"))
            if (proxy != PatchProxyResult::class.java) {
                return (proxy as Number).toLong()
            }
        }

        val item = items[position]
        // The id hashes the concatenated publishVersion, summary, image URL and audio URL, with a
        // missing URL counting as empty. Items with identical fields therefore share an id, and
        // editing any of these fields gives a new id.
        return (item.publishVersion + item.summary + (item.imageInfo?.imageUrl ?: "") +
                (item.audioInfo?.audioUrl?.url ?: "")).hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Recomputes getItemId for every position on each call, so its cost grows with the list
        // size.
        return items.indices.any { getItemId(it) == itemId }
    }
}
