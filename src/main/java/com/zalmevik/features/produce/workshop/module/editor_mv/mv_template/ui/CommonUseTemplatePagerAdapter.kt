/*
 * Supplies a ViewPager2 with one leading page of commonly used templates followed by one page per
 * category, and finds those pages again by position. Every public method first asks PatchProxy;
 * when it returns anything other than the PatchProxyResult class object, that value is used and
 * the normal logic is skipped. The host fragment both owns the adapter's lifecycle and holds the
 * child fragment manager that findFragment searches.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class CommonUseTemplatePagerAdapter(
    private val hostFragment: Fragment,
    private val categories: List<StyleTemplateCategoryResponse.Category>
) : FragmentStateAdapter(hostFragment) {

    var templates = ArrayList<VideoStyleTemplate>()
        set(value) {
            // When PatchProxy reports true here, the assignment is skipped and the old list stays
            // in place.
            if (PatchProxy.applyVoidOneRefs(value, this, CommonUseTemplatePagerAdapter::class.java, "3")) return
            field = value
        }

    override fun createFragment(position: Int): Fragment {
        if (PatchProxy.isSupport(CommonUseTemplatePagerAdapter::class.java)) {
            val proxy = PatchProxy.applyOneRefs(position, this, CommonUseTemplatePagerAdapter::class.java, "4")
            if (proxy !== PatchProxyResult::class.java) return proxy as Fragment
        }
        // The first page holds the commonly used templates, the rest map to categories
        return when (position) {
            0 -> CommonUseTemplateListFragment.newInstance()
            else -> StyleTemplateListV2Fragment.newInstance(categories[position - 1].resources)
        }
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.apply(null, this, CommonUseTemplatePagerAdapter::class.java, "5")
        if (proxy !== PatchProxyResult::class.java) return (proxy as Number).toInt()
        // The extra page accounts for the leading list, so three categories give a count of 4 and
        // an empty list still yields one page.
        return categories.size + 1
    }

    fun findFragment(position: Int): Fragment? {
        if (PatchProxy.isSupport(CommonUseTemplatePagerAdapter::class.java)) {
            val proxy = PatchProxy.applyOneRefs(position, this, CommonUseTemplatePagerAdapter::class.java, "6")
            if (proxy !== PatchProxyResult::class.java) return proxy as Fragment?
        }
        // FragmentStateAdapter tags its fragments as "f" + item id
        return hostFragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))
    }
}
