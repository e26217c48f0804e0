/*
 * Maps each category to a StyleTemplateListFragment page in a ViewPager2, passing the shared
 * BrileDexService into every page, and looks pages up again by position. Each public method first
 * asks PatchProxy and returns its value whenever that value is not the PatchProxyResult class
 * object. Positions and categories line up one to one, with no leading page.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MvStyleTemplatePagerAdapter(
    val hostFragment: Fragment,
    private val brileDexService: BrileDexService,
    private val categories: List<StyleTemplateCategoryResponse.Category>
) : FragmentStateAdapter(hostFragment) {

    override fun createFragment(position: Int): Fragment {
        if (PatchProxy.isSupport(MvStyleTemplatePagerAdapter::class.java)) {
            val proxy = PatchProxy.applyOneRefs(position, this, MvStyleTemplatePagerAdapter::class.java, "4")
            if (proxy !== PatchProxyResult::class.java) return proxy as Fragment
        }
        // Each position indexes categories directly, so position 0 shows the first category.
        return StyleTemplateListFragment.newInstance(brileDexService, categories[position].resources)
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.apply(null, this, MvStyleTemplatePagerAdapter::class.java, "5")
        if (proxy !== PatchProxyResult::class.java) return (proxy as Number).toInt()
        // An empty category list yields zero pages.
        return categories.size
    }

    fun findFragment(position: Int): StyleTemplateListFragment? {
        if (PatchProxy.isSupport(MvStyleTemplatePagerAdapter::class.java)) {
            val proxy = PatchProxy.applyOneRefs(position, this, MvStyleTemplatePagerAdapter::class.java, "6")
            if (proxy !== PatchProxyResult::class.java) return proxy as StyleTemplateListFragment?
        }
        // FragmentStateAdapter tags its fragments as "f" + item id
        return hostFragment.childFragmentManager.findFragmentByTag("f" + getItemId(position)) as StyleTemplateListFragment?
    }

}
