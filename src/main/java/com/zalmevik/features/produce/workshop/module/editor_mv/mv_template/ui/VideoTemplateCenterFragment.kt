/*
 * Shows style templates as tabs over a ViewPager2, with one page per category. Once the view
 * exists it takes the category list from the TemplateUtil cache or fetches it, then builds a title
 * and a TorreNorCatagoryView for each page and links tabs to pages with a TabLayoutMediator. The
 * activity-scoped BrileDexViewModel supplies the edit data, the recommended templates and the
 * compatibility check. Its edit service is what the close button calls before the visible page
 * resyncs.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.sun.hisense.R
import app.mv.edit.BrileDexViewModel
import app.network3.ErrorManager
import video.style.TemplateUtil
import app.template.RecordEditFlags
import app.template.TemplateListCache
import app.util6.ClickThrottle

@SuppressLint("CheckResult")
class VideoTemplateCenterFragment : BaseFragment() {

    private var tabLayoutMediator: TabLayoutMediator? = null
    private var categoryLoaded = false
    private var adapter: CommonUseTemplatePagerAdapter? = null
    private var tabSelected: Boolean = false
    /**
     * These are resolved on first access through requireView(), so they must not be read before
     * onCreateView has returned a view.
     */
    private val tabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tl_style_template) }
    private val viewPager by lazy { requireView().findViewById<ViewPager2>(R.id.vp_style_template) }
    private val closeButton by lazy {
        requireView().findViewById<ImageView>(R.id.iv_style_template_close)
    }
    /**
     * Tab titles in page order; index i here matches tabViews[i] and the tab at position i.
     */
    private var titles = ArrayList<String>()

    /**
     * Scoped to the host activity with no factory, so every fragment of that activity that uses it
     * sees the same edit data and templates.
     */
    private val viewModel: BrileDexViewModel by lazy(ViewModelInitializer(null, this))

    private fun loadTemplates() {
        // Use the cached categories when present, otherwise request them
        val cachedResponse = TemplateUtil.cachedCategoryResponse()
        if (cachedResponse != null) {
            categoryLoaded = true
            populateTabs(cachedResponse)
        } else {
            // When the edit mode equals 3 the request sends an empty music id; otherwise it sends
            // the current music id, or an empty one if there is none.
            val musicId = if (viewModel.editData?.mode == 3) "" else viewModel.editData?.musicId ?: ""
            TemplateUtil.fetchStyleTemplates(
                musicId,
                { response ->
                    categoryLoaded = true
                    populateTabs(response!!)
                },
                { ErrorManager.handleError(it) },
            )
        }
    }

    /**
     * Builds the titles and the category list in one pass so each title lines up with its page.
     * "最近" always comes first. "推荐" is added only when the view model holds recommended templates,
     * wrapped in a new category. Then come the response categories that pass the filter below.
     */
    private fun populateTabs(response: StyleTemplateCategoryResponse) {
        val categoryResources = java.util.ArrayList<StyleTemplateCategoryResponse.Category>()
        titles.clear()
        titles.add("最近")
        if (!viewModel.styleTemplates.isNullOrEmpty()) {
            val category = StyleTemplateCategoryResponse.Category()
            category.category = "推荐"
            val resources = java.util.ArrayList<VideoStyleTemplate>()
            resources.addAll(viewModel.styleTemplates ?: emptyList())
            category.resources = resources
            categoryResources.add(category)
            titles.add("推荐")
        }
        for (category in response.categories) {
            // A category is shown if any of its templates is compatible, or is an offline duet
            // template while a duet is being edited. For example, a category with only offline
            // duet templates stays hidden outside duet mode unless the compatibility check accepts
            // one of them.
            var canShow = false
            for (template in category.resources) {
                if (template.styleType == VideoStyleTemplate.TEMPLATE_TYPE_OFFLINE_DUET) {
                    if (viewModel.editData?.isDuetModel() == true) {
                        canShow = true
                    }
                }
                if (viewModel.isTemplateCompatible(template!!)) {
                    canShow = true
                }
            }

            // Categories titled "最新" are left out even when they have templates that can be shown.
            if (canShow && "最新" != category.category) {
                titles.add(category.category)
                categoryResources.add(category)
            }
        }
        tabViews.clear()
        for (i in 0 until titles.size) {
           tabViews.add(createTabView(i))
        }
        // The adapter is created only on the first call; later calls keep it along with the
        // category list it was first given.
        if (adapter == null) {
            adapter = CommonUseTemplatePagerAdapter(this, categoryResources).apply {
                setTemplates(viewModel.styleTemplates ?: java.util.ArrayList())
            }
            viewPager.adapter = adapter
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.getCustomView() as TorreNorCatagoryView?)?.setTabSelected(true)
                tabSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.getCustomView() as TorreNorCatagoryView?)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })


        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
            tab.setCustomView(tabViews[pos])
        }.apply { a() }

        //apply tab view
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
        }

        // Restores a remembered tab only when its index is above 0, recommended templates exist
        // and the index is below the page count. For example, index 2 with 4 pages opens page 2,
        // while index 5 with 4 pages, or no recommended templates, falls back to page 0.
        val nextIndex = RecordEditFlags.nextVideoEffectTab()
        if (nextIndex > 0 && !viewModel.styleTemplates.isNullOrEmpty() && nextIndex < (adapter?.itemCount
                ?: 0)
        ) {
            viewPager.currentItem = nextIndex
        } else {
            viewPager.currentItem = 0
        }
    }

    private val tabViews = ArrayList<TorreNorCatagoryView>()

    private fun createTabView(pos: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(requireContext()).also {
            it.setText(titles[pos])
            if ("最新" == titles[pos]) {
                it.setShowNewDot(TemplateListCache.isUpdateNeeded)
            }
            it.tabIndex = pos
        }
    }

    private fun initView() {
        loadTemplates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.produce_fragment_style_template_center,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlinks the tabs from the pager together with the views that are being destroyed.
        tabLayoutMediator?.detach()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindCloseButton()
    }

    private fun bindCloseButton() {
        // Hidden unless edit data exists and is not a duet
        closeButton.visibility = if (viewModel.editData?.isDuetModel() != false) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        closeButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Runs the same check as the visibility rule, so a click does nothing without edit
            // data or in duet mode.
            if (viewModel.editData?.isDuetModel() != false) {
                return@setOnClickListener
            }
            clearNewDots()
            // Clears the applied style template by passing null with the flag true. Only when that
            // succeeds is the current page told to resync its selection; with no edit service
            // nothing is sent.
            viewModel.editService?.updateStyleTemplate(null, true)
                ?.subscribe({ refreshChildFragments() }, {})
        }
    }

    private fun clearNewDots() {
        // Clear the new-dot badges once the update check is done
        TemplateListCache.checkUpdate(TemplateListCache.templateResponse) {
            for (tab in tabViews) {
                tab.setShowNewDot(false)
            }
        }
    }

    private fun refreshChildFragments() {
        // Looks up the fragment for the current page; only these two list types are refreshed and
        // any other page is left as it is.
        val item = adapter?.findFragment(viewPager.currentItem)
        if (item is CommonUseTemplateListFragment) {
            item.syncSelectedTemplate()
        }
        if (item is StyleTemplateListV2Fragment) {
            item.updateSelectedStyle()
        }

    }


    companion object {
        fun createInstance(): VideoTemplateCenterFragment {
            return VideoTemplateCenterFragment()
        }
    }


}
