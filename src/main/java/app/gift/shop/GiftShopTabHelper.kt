/*
 * Builds or refreshes a gift shop's tab strip and pager from gift categories. setupGiftTabs fills
 * the caller's title and tab-view lists, creates one GiftShopListFragment per category behind a
 * new TabPagerAdapter, links the TabLayout to the ViewPager with views from createCategoryView,
 * and picks a starting tab.
 */
package app.gift.shop

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.GiftShopListFragment
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.sun.hisense.R

object GiftShopTabHelper {

    fun setupGiftTabs(
        context: Context,
        childFragmentManager: FragmentManager,
        viewPagerGiftShopContainer: ViewPager,
        tabLayout: TabLayout,
        pagerAdapter: TabPagerAdapter? = null,
        tabTitles: MutableList<String>,
        categoryViewList: MutableList<ImChatCategoryView>,
        giftCategories: List<NewGiftMarketInfoResponse.GiftTab>,
        giftSourcePage: Int,
        defaultTabType: Int? = 1,
        defaultSelectGiftId: String = "",
        defaultSelectGiftName: String? = null,
        autoSelectTabTypeIndex: Int? = null
    ): TabPagerAdapter? {
        // Non-empty titles mean the tabs already exist. Each fragment just receives its category's
        // new gift list by position, and null is returned instead of a new adapter. A null adapter
        // counts as 0 pages, so nothing is updated.
        if (tabTitles.isNotEmpty()) {
            val count = pagerAdapter?.count ?: 0
            giftCategories.forEachIndexed { index, tab ->
                if (index in 0 until count) {
                    val fragment = pagerAdapter?.getFragment(index) as? GiftShopListFragment
                    fragment?.setGiftList(tab.skus)
                }
            }
            return null
        }
        // Titles, views, fragments and categories are all filled in category order, so index i
        // refers to the same category in each list.
        tabTitles.clear()
        tabTitles.addAll(giftCategories.map { it.name })
        categoryViewList.clear()
        tabTitles.forEachIndexed { index, tabText ->
            categoryViewList.add(createCategoryView(context, index, tabText))
        }

        val fragments = ArrayList<Fragment>()
        giftCategories.forEach { tab ->
            fragments.add(
                GiftShopListFragment.newInstance(
                    tab.tabType,
                    tab.name,
                    giftSourcePage,
                    defaultSelectGiftId,
                    defaultSelectGiftName,
                    tab.giftTypeLlsid,
                    tab.skus
                )
            )
        }

        val newAdapter = TabPagerAdapter(childFragmentManager, fragments)
        viewPagerGiftShopContainer.adapter = newAdapter
        // A limit equal to the page count keeps every category page alive once it is created.
        viewPagerGiftShopContainer.offscreenPageLimit = fragments.size

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.getCustomView() as? ImChatCategoryView)?.apply {
                    setTabSelected(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.getCustomView() as? ImChatCategoryView)?.apply {
                    setTabSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Tabs are built from the adapter with autoRefresh off. Tab i then gets
        // categoryViewList[i] as its custom view, which the listener above highlights on
        // selection.
        tabLayout.setupWithViewPager(viewPagerGiftShopContainer, false)
        for (tabIndex in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(tabIndex)
            tab?.setCustomView(categoryViewList[tabIndex])
        }

        // 根据默认 tabType 自动选中对应的 tab
        val defaultTabTypeValue = defaultTabType
            ?: 1
        // The start tab is the first category whose tabType equals defaultTabType, where null
        // counts as 1, or index 0 when none matches. For example, tabTypes [3, 1, 2] with default
        // 1 gives index 1. A non-null autoSelectTabTypeIndex is used as the index instead.
        val defaultTabIndex = giftCategories.indexOfFirst {
            it.tabType == defaultTabTypeValue
        }.coerceAtLeast(0)
        val selectedTabIndex =
            autoSelectTabTypeIndex ?: defaultTabIndex
        // An index not below the title count is skipped. Otherwise the view is also marked
        // selected directly.
        if (selectedTabIndex < tabTitles.size) {
            viewPagerGiftShopContainer.currentItem = selectedTabIndex
            categoryViewList[selectedTabIndex].apply {
                setTabSelected(true)
            }
        }
        return newAdapter
    }

    /**
     * Shows the name and stores the position. Only contexts whose class is named LiveRoomActivity
     * or DuetRoomActivity get the gift-category color selector.
     */
    fun createCategoryView(context: Context, index: Int, name: String): ImChatCategoryView {
        val textView = ImChatCategoryView(context)
        textView.setText(name)
        if (context.javaClass.simpleName == "LiveRoomActivity" || context.javaClass.simpleName == "DuetRoomActivity"){
            textView.setColorStateList(ContextCompat.getColorStateList(context, R.color.ktv_selector_color_gift_category))
        }
        textView.tabIndex = index
        return textView
    }
}
