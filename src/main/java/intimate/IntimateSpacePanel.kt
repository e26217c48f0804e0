/*
 * Builds a two-page relation panel. bindTabs puts a card page and a seat page into a ViewPager,
 * links the TabLayout to it, sets the given category views as tab custom views and picks the
 * starting page. A rule icon, taken from the tab layout's parent, is visible only while a view
 * with tabIndex 0 is selected. TabSelectListener keeps that icon and the views' selected state in
 * step with tab changes. Tapping the icon opens the rule page through a webview route, with rapid
 * repeat taps ignored.
 */
package intimate

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.usercard.ui.RelationCardFragment
import com.kwai.hisense.live.module.room.usercard.ui.RelationSeatFragment
import service.ServiceLocator

object IntimateSpacePanel {

    /**
     * 初始化 tab
     */
    fun bindTabs(
        userDetail: IxreNixUserDetail,
        fragmentManager: FragmentManager,
        tabLayout: TabLayout,
        categoryViewList: List<ImChatCategoryView>,
        viewpagerRelationList: ViewPager
    ) {
        val relationCardFragment =
            RelationCardFragment(userDetail)
        val relationSeatFragment =
            RelationSeatFragment(userDetail)
        val fragmentList = mutableListOf<Fragment>(relationCardFragment, relationSeatFragment)
        val adapter = TabPagerAdapter(fragmentManager, fragmentList)
        viewpagerRelationList.adapter = adapter
        // The rule icon is the second child of the tab layout's parent. It is null when the parent
        // isn't a ViewGroup or has no second child, and then the click wiring and visibility
        // changes are skipped.
        val customView = tabLayout.parent as? ViewGroup
        val ruleIv = customView?.getChildAt(1)
        ruleIv?.setOnClickListener {
            onRuleClick(it)
        }
        tabLayout.addOnTabSelectedListener(TabSelectListener(ruleIv))
        // Custom views are set only after this call, since setupWithViewPager rebuilds the tabs
        // from the adapter and would discard earlier ones.
        tabLayout.setupWithViewPager(viewpagerRelationList, false)
        for (i in 0 until tabLayout.tabCount) {
            // categoryViewList needs at least tabCount entries (two here), or indexing throws.
            tabLayout.getTabAt(i)?.setCustomView(categoryViewList[i])
        }


        // A user with no intimate cards starts on the seat page (1); otherwise on the card page
        // (0). The icon is made visible only in the second case.
        val tabIndex = if (userDetail.intimateCards.isEmpty()) 1 else 0
        if (tabIndex < categoryViewList.size) {
            viewpagerRelationList.currentItem = tabIndex
            categoryViewList[tabIndex].setTabSelected(true)
            if (tabIndex == 0 && ruleIv != null) {
                ruleIv.visibility = View.VISIBLE
            }
        }

    }

    class TabSelectListener(val view: View?) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val categoryItem = tab.getCustomView()
            if (categoryItem is ImChatCategoryView) {
                categoryItem?.apply {
                    setTabSelected(true)
                    // Visibility follows the custom view's own tabIndex, not the tab's position in
                    // the layout.
                    view?.visibility = if (this.tabIndex == 0) View.VISIBLE else View.GONE
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val categoryItem = tab.getCustomView()
            if (categoryItem is ImChatCategoryView) {
                categoryItem?.apply {
                    setTabSelected(false)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }


    }

    fun onRuleClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The rule page URL is the base web URL plus a fixed path and query, passed with a fixed
        // title to the webview route.
        ServiceLocator.instance.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.getBaseUrl() + "app/intimate/intimateRule/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1"
            )
            .withString("web_view_title", "亲密空间")
            .navigate(view.context)
    }
}
