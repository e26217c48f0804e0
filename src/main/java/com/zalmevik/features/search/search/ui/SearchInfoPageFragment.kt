/*
 * Hosts a two-tab search info screen whose pages are a hot search list and a topic challenge page,
 * ordered by a boolean from the activity-shared SearchViewModel. Once the view exists,
 * onViewCreated binds the description click and observes that boolean; each emission calls
 * setupTabs, which rebuilds titles, custom tab views, adapter and listeners in one pass. The same
 * boolean decides which index holds the topic challenge page, so updateHotWordTab shows the
 * description view only on that page. Tab views are looked up on demand, so they are only
 * reachable while the fragment's view exists.
 */
package com.zalmevik.features.search.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.search.search.ui.view.CampusSearchCategoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import search.home.SearchViewModel

/**
 * 搜索信息页的 Fragment，包含热门搜索列表和话题挑战 Tab。
 *
 * 负责：
 * - 显示热门搜索列表和话题挑战 Tab（可根据 [SearchViewModel.getShowTopQueryFirstLiveData] 切换 Tab 顺序）
 * - 管理 [TabLayout] 和 [ViewPager] 的交互
 * - 选中话题挑战 Tab 时显示描述入口，点击弹出 [GameIdeaDialog]
 */
class SearchInfoPageFragment : BaseFragment() {
  /** Tab 视图列表，用于自定义 Tab 样式。 */
  private var tabViews = ArrayList<CampusSearchCategoryView>()

  /** 共享的 [SearchViewModel] 实例。 */
  private val viewModelLazy = lazy(ViewModelInitializer(null, this))

  /** 预留的字符串列表，当前未被使用。 */
  private val extraTitles = ArrayList<String>()

  /** Tab 标题列表，由热门搜索和话题挑战组成。 */
  private lateinit var mTitles: ArrayList<String>

  /**
   * 返回 Tab 标题列表。
   *
   * 由热门搜索和话题挑战两个 Tab 组成。
   *
   * @param mHot 如果为 true，热门搜索 Tab 排在前面；否则话题挑战 Tab 排在前面
   */
  fun createTitles(mHot: Boolean): ArrayList<String> {
    // The order here must match createPageFragments for the same flag, since tab index i titles
    // page i.
    val titles = ArrayList<String>(2)
    if (mHot) {
      titles.add("热门搜索榜")
      titles.add("话题挑战")
    } else {
      titles.add("话题挑战")
      titles.add("热门搜索榜")
    }
    return titles
  }

  /**
   * 创建 Tab 分页页面列表。
   *
   * @param mHot 如果为 true，热门搜索 Tab 排在前面；否则话题挑战 Tab 排在前面
   */
  fun createPageFragments(mHot: Boolean): List<Fragment> {
    val fragments: ArrayList<Fragment> = ArrayList(2)
    if (mHot) {
      fragments.add(SearchHotListFragment.newInstance())
      fragments.add(SearchTopicInfoFragment.newInstance())
    } else {
      fragments.add(SearchTopicInfoFragment.newInstance())
      fragments.add(SearchHotListFragment.newInstance())
    }
    return fragments
  }

  /**
   * 创建指定位置的搜索分类 Tab 视图。
   *
   * @param position Tab 的索引
   */
  fun createTabView(position: Int): CampusSearchCategoryView {
    // Reads mTitles, so it may only run after setupTabs has assigned it; the lateinit property
    // throws before that.
    var tv = CampusSearchCategoryView(context)
    tv.setText(mTitles[position])
    tv.counter = position
    return tv
  }

  /** 查找内部的 TabLayout 视图。 */
  private fun findTabLayout(): TabLayout = requireView().findViewById(R.id.tab_layout)

  /** 查找内部的 ViewPager 视图。 */
  private fun findViewPager(): ViewPager = requireView().findViewById(R.id.view_pager)

  /** 查找内部的描述视图。 */
  private fun findTvDesc(): View = requireView().findViewById(R.id.tv_desc)

  /** 内部的 TabLayout 视图。 */
  fun getTabLayout(): TabLayout = findTabLayout()

  /** 内部的 ViewPager 视图。 */
  fun getViewPager(): ViewPager = findViewPager()

  /** 描述视图。 */
  fun getTvDesc(): View = findTvDesc()

  /** 共享的 [SearchViewModel] 实例。 */
  fun getViewModel(): SearchViewModel = viewModelLazy.value as SearchViewModel

  /** 绑定点击事件监听器。 */
  fun bindClickListeners() {
    // Clicks that ClickThrottle reports as a short interval are dropped, so rapid taps do not open
    // several dialogs.
    getTvDesc().setOnClickListener {
      if (ClickThrottle.isShortInterval()) return@setOnClickListener
      GameIdeaDialog(requireContext()).show()
    }
  }

  /**
   * 观察 [SearchViewModel.getShowTopQueryFirstLiveData]，根据返回值动态调整 Tab 顺序。
   *
   * 若热门搜索 Tab 在前（mHot=true），则显示热门搜索列表在前；否则话题挑战在前。
   */
  fun observeViewModel() {
    // Bound to the view lifecycle, so the observer goes away with the view and is registered again
    // by onViewCreated on recreation; a null value takes the false branch.
    getViewModel().getShowTopQueryFirstLiveData().observe(this.viewLifecycleOwner, Observer {
      if (it == true) {
        this.setupTabs(true)
      } else {
        this.setupTabs(false)
      }
    })
  }

  /**
   * 初始化 Tab 布局，根据 mHot 参数决定 Tab 顺序。
   *
   * - mHot=true：热门搜索榜在前，话题挑战在后
   * - mHot=false：话题挑战在前，热门搜索榜在后
   *
   * @param mHot true 表示热门搜索榜在前 Tab
   */
  fun setupTabs(mHot: Boolean) {
    // Runs on every emission, so all per-tab state is rebuilt here rather than in onViewCreated.
    mTitles = createTitles(mHot)
    tabViews.clear()
    val n = mTitles.size
    for (index in 0 until n) {
      tabViews.add(createTabView(index))
    }

    getViewPager().adapter = TabPagerAdapter(
      getChildFragmentManager(), createPageFragments(mHot))
    // With two titles this is 1, which keeps both pages alive while switching.
    getViewPager().offscreenPageLimit = (mTitles.size - 1)
    // Clearing first stops repeated setupTabs calls from stacking duplicate selection and page
    // listeners.
    getTabLayout().clearOnTabSelectedListeners()
    getViewPager().clearOnPageChangeListeners()
    getTabLayout().setupWithViewPager(getViewPager())
    getTabLayout().addOnTabSelectedListener(TabSelectionListener())
    // 页面切换时更新描述视图
    getViewPager().addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
      }

      override fun onPageSelected(position: Int) {
        updateHotWordTab(position)
      }
    })
    // Custom views are attached after setupWithViewPager, which repopulates the tabs from the
    // adapter; a missing tab returns from setupTabs and skips the remaining steps.
    for (index in 0 until getTabLayout().tabCount) {
      var tab: TabLayout.Tab = getTabLayout().getTabAt(index)
        ?: return
      tab.setCustomView(tabViews[index])
    }
    getViewPager().setCurrentItem(0)
    // Called directly so the description visibility is right for the first page without a page
    // change.
    updateHotWordTab(0)

    for (index in 0 until getTabLayout().tabCount) {
      getTabLayout().getTabAt(index)?.setCustomView(tabViews[index])
    }

    // Applies the selected style to the current tab here instead of relying on a later selection
    // callback.
    if (tabViews.size > 0) {
      tabViews[getViewPager().currentItem].setTabSelected(true)
    }
  }

  /**
   * 页面切换时的回调：仅在话题挑战页显示描述视图，切到其它页时调用 [KanasReporter.reportOperationTask]。
   *
   * @param position 当前选中页面的索引
   */
  fun updateHotWordTab(position: Int) {
    // Read at call time so it agrees with the order chosen by the latest setupTabs; for example,
    // with hot first and position 0, the description is hidden and the report is sent.
    var isTopQueryFirst = getViewModel().getShowTopQueryFirstLiveData().value == true
    // 热门搜索榜在前时，话题挑战位于索引 1
    if (isTopQueryFirst) {
      getTvDesc().setVisibility(if (position == 1) View.VISIBLE else View.GONE)
      if (position != 1) {
        // Reported only when the hot search page is selected.
        KanasReporter.reportOperationTask("SEARCH_HOT_WORD_TAB")
      }
    } else {
      getTvDesc().setVisibility(if (position == 0) View.VISIBLE else View.GONE)
      if (position != 0) {
        KanasReporter.reportOperationTask("SEARCH_HOT_WORD_TAB")
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.search_fragment_index_content_pager, container, false)
  }

  /**
   * Both steps need the inflated view, so they run here and not in onCreate.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    observeViewModel()
  }

  /**
   * Tab 选中状态变化时，更新自定义 Tab 视图的选中样式。
   */
  private class TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Tabs without a CampusSearchCategoryView custom view are ignored in both callbacks.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
      if (tab.getCustomView() is CampusSearchCategoryView) {
        var tabItem: CampusSearchCategoryView = (
          tab.getCustomView() as CampusSearchCategoryView)
        tabItem.setTabSelected(true)
      }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
      if (tab.getCustomView() is CampusSearchCategoryView) {
        var tabItem: CampusSearchCategoryView = (
          tab.getCustomView() as CampusSearchCategoryView)
        tabItem.setTabSelected(false)
      }
    }
  }

  /**
   * 根据传入的 Fragment 和 Factory，从其 Activity 获取共享的 [SearchViewModel]。
   */
  private class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
  ) : () -> ViewModel {

    /**
     * Scoped to the activity, so every fragment of that activity asking for SearchViewModel
     * receives the same instance; runs once, on the first getViewModel call.
     */
    override fun invoke(): ViewModel {
      return if (factory == null) {
        ViewModelProvider(fragment.requireActivity()).get(SearchViewModel::class.java)
      } else {
        ViewModelProvider(fragment.requireActivity(), factory).get(SearchViewModel::class.java)
      }
    }
  }

  companion object {
    /**
     * Arguments are an empty bundle; the tab order comes only from the view model.
     */
    fun newInstance(): SearchInfoPageFragment {
      val args = Bundle()
      val fragment = SearchInfoPageFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
