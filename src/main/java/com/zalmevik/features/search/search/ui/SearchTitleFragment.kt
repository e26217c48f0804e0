/*
 * Shows the search page's header area: a hot-search tag cloud with a refresh control, a
 * collapsible recent-search tag list with clear and expand controls, and a banner pager.
 * onViewCreated sets the line cap for recent tags, wires the click, measure and layout listeners,
 * and then observes the shared SearchViewModel's history, banner, has-more and hot-query LiveData,
 * each of which rebuilds its matching view. Tapping a tag sends the keyword back through the view
 * model. A first hot tag that starts with "#" is treated as a topic instead, which opens a forward
 * URL or a topic page.
 */
package com.zalmevik.features.search.search.ui

import app.analytics.KanasReporter
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.features.search.search.ui.view.SingBannerViewPager
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import app.search.banner.BannerRouter
import app.search.banner.SearchTracker
import search.home.SearchViewModel
import app.util6.ClickThrottle
import app.util6.CollectionUtils2

/**
 * Every view property below is a getter that runs findViewById through requireView() on each
 * access, so it throws if used when the fragment has no view.
 */
class SearchTitleFragment : BaseFragment() {

  /** 热门搜索标题文本框。 */
  private val hotSearchTitle get() = requireView().findViewById<TextView>(R.id.tv_hot_search)

  /** 刷新区域的点击区域视图。 */
  private val hotRefreshClickArea get() =
    requireView().findViewById<View>(R.id.v_click_hot_refresh)

  /** 刷新文本。 */
  private val hotRefreshText get() = requireView().findViewById<TextView>(R.id.tv_hot_refresh)

  /** 最近搜索标题文本框。 */
  private val recentSearchTitle get() =
    requireView().findViewById<TextView>(R.id.tv_recent_search)

  /** 刷新图标。 */
  private val hotRefreshIcon get() = requireView().findViewById<ImageView>(R.id.ic_hot_refresh)

  /** 展开标签的图标。 */
  private val expandIcon get() = requireView().findViewById<ImageView>(R.id.iv_expand_search)

  /** 清空历史记录的图标。 */
  private val clearIcon get() = requireView().findViewById<ImageView>(R.id.iv_clear_search)

  /** 标签流式布局，用于热门搜索标签。 */
  private val hotFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.fl_hot_search)

  /** 标签流式布局，用于最近搜索标签。 */
  private val recentFlowLayout get() =
    requireView().findViewById<TagFlowLayout>(R.id.fl_recent_search)

  /** 显示最近搜索内容的视图组。 */
  private val recentGroup get() = requireView().findViewById<Group>(R.id.gp_recent_search)

  /** 横幅的视图分页器。 */
  private val bannerPager get() = requireView().findViewById<SingBannerViewPager>(R.id.view_pager_banner)

  /** 该视图的 ViewModel，与所在 Activity 共享。 */
  private val viewModel by lazy {
    // Scoped to the activity, so other fragments of that activity get the same SearchViewModel;
    // lazy defers the lookup until first use.
    ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
  }

  /** 热门搜索标签的适配器。 */
  private var hotAdapter: TagAdapter<String>? = null

  /** 最近搜索标签的适配器。 */
  private var recentAdapter: TagAdapter<String>? = null

  /** 使用适当的默认参数创建此类的实例。 */
  companion object {
    /** @return 此视图的新实例。 */
    fun create(): SearchTitleFragment {
      // The bundle is empty and is attached only so that arguments is non-null.
      val args = Bundle()
      return SearchTitleFragment().apply {
        arguments = args
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.search_fragment_index_title, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    bindListeners()
    observeData()
  }

  private fun initView() {
    // The recent-tag cap depends on the expand icon's current selected state.
    updateMaxLines()
  }

  private fun bindListeners() {
    // After each measure of the recent layout, the expand icon is shown or reset depending on how
    // many lines the tags need.
    recentFlowLayout.setOnMeasureListener { flowLayout ->
      updateExpandVisibility(flowLayout)
    }

    recentFlowLayout.setOnChildLayoutListener(object : FlowLayout.IChildLayoutListener {
      // Texts already reported are remembered for the life of this listener, so a tag laid out
      // again, or a duplicate text, is reported only once.
      private val reported: HashSet<String> = HashSet()
      override fun onChildLayout(childView: View, position: Int) {
        val adapter = recentAdapter!!

        val text: String = adapter.getItem(position)

        if (reported.contains(text).not()) {
          SearchTracker.reportRecentWordSearch(text)
          reported.add(text)
        }
      }
    })

    hotRefreshClickArea.setOnClickListener {
      onHotRefreshClickArea(it)
    }

    recentFlowLayout.setOnTagClickListener { _, position, _ ->
      onRecentTagClick(position)
      true
    }

    clearIcon.setOnClickListener {
      onClearSearchClick(it)
    }

    expandIcon.setOnClickListener {
      onExpandClick(it)
    }

    hotFlowLayout.setOnTagClickListener { _, position, parent ->
      onHotTagClick(parent, position)
      true
    }

    hotFlowLayout.setOnChildLayoutListener(object : FlowLayout.IChildLayoutListener {
      private val reported: HashSet<String> = HashSet()
      override fun onChildLayout(childView: View, position: Int) {
        val adapter = hotAdapter!!

        val text = adapter.getItem(position)

        if (reported.contains(text).not()) {
          // Only position 0 can be a topic, which matches HotTagAdapter; a "#" text at any other
          // position is reported as an ordinary hot word.
          if (position == 0) {
            if (text.startsWith("#")) {
              SearchTracker.reportTopicButtonOp(text, viewModel.getLlsid())
            } else {
              SearchTracker.reportHotWord(text, "guess_you_want", viewModel.getLlsid())
            }
          } else {
            SearchTracker.reportHotWord(text, "guess_you_want", viewModel.getLlsid())
          }
          reported.add(text)
        }
      }
    })

    bannerPager.setOnItemClickListener { _, bean ->
      onBannerItemClick(bean)
    }
    // The provider only defines the shape; clipToOutline must be true for the pager's content to
    // be cut to the 8dp rounded rectangle.
    bannerPager.setOutlineProvider(RoundRectOutlineProvider())
    bannerPager.clipToOutline = true

    bannerPager.setOnPageSelectedListener { _, bean ->
      onBannerPageSelected(bean)
    }
  }

  private fun observeData() {
    viewModel.getHistoryLiveData().observe(viewLifecycleOwner, Observer {
      onRecentListChanged(it)
    })

    viewModel.getBannersLiveData().observe(viewLifecycleOwner, Observer {
      updateBanners(it)
    })

    viewModel.getHasMoreLiveData().observe(viewLifecycleOwner, Observer {
      // Comparing with true also treats a null value as no more pages, which hides both the
      // refresh text and the icon.
      if (it == true) {
        hotRefreshText.visibility = View.VISIBLE
        hotRefreshIcon.visibility = View.VISIBLE
      } else {
        hotRefreshText.visibility = View.GONE
        hotRefreshIcon.visibility = View.GONE
      }
    })

    viewModel.getHotQueryLiveData().observe(viewLifecycleOwner, Observer {
      // A null or empty result keeps the previous adapter and tags on screen instead of clearing
      // them.
      if (it.isNullOrEmpty()) {
        return@Observer
      }

      // A new adapter is made for each emission, but the hot layout listener keeps its reported
      // set, so words seen before are not reported again.
      hotAdapter = HotTagAdapter(it, this)
      hotFlowLayout.setAdapter(hotAdapter)
    })
  }

  /**
   * 根据数据显示或隐藏 Banner。
   */
  fun updateBanners(banners: List<SearchBannerInfo>?) {
    // A null or empty list hides the pager, and its old data is left in place.
    if (CollectionUtils2.isListEmpty(banners)) {
      bannerPager.visibility = View.GONE
    } else {
      bannerPager.visibility = View.VISIBLE
      bannerPager.setViewData(banners)
      // Page 0 is selected by hand only when exactly one banner is shown; with more banners, page
      // selection is left to the pager.
      if (banners!!.size == 1) {
        bannerPager.onPageSelected(0)
      }
    }
  }

  private fun clearRecentSearch() {
    // The clear is reported before the view model drops the history.
    SearchTracker.reportCleanHistory()
    viewModel.clearHistory()
  }

  /**
   * 按展开状态设置最近搜索标签的最大行数。
   */
  private fun updateMaxLines() {
    // Expanded shows up to 20 lines of recent tags and collapsed shows 2; this 2 matches the
    // lineCount > 2 test in updateExpandVisibility.
    recentFlowLayout.setMaxLines(if (expandIcon.isSelected) 20 else 2)
  }

  private fun onRecentListChanged(list: List<String>?) {
    // On null or empty input, recentAdapter and the layout's current adapter are left unchanged;
    // only the group and the expand icon are hidden.
    if (list.isNullOrEmpty()) {
      // 隐藏最近搜索
      recentGroup.visibility = View.GONE
      // 隐藏展开标签图标
      expandIcon.visibility = View.GONE
      return
    }

    // 显示最近搜索
    recentGroup.visibility = View.VISIBLE

    // 上报展示并设置标签
    SearchTracker.logCleanHistory()
    // A new adapter is built on every non-empty history emission, after the show is reported.
    recentAdapter = TagTextAdapter(list, this)
    recentFlowLayout.setAdapter(recentAdapter)
  }

  private fun updateExpandVisibility(layout: FlowLayout) {
    // Example: tags that need 3 lines give lineCount 3, which is greater than 2, so the icon
    // shows. With 2 lines and isFull false, the icon is unselected and made INVISIBLE, so it keeps
    // its space, and the cap returns to 2.
    if (layout.lineCount > 2 || layout.isFull) {
      expandIcon.visibility = View.VISIBLE
    } else {
      // 隐藏展开标签图标
      expandIcon.isSelected = false
      expandIcon.visibility = View.INVISIBLE
      updateMaxLines()
    }
  }

  private fun onHotRefreshClickArea(view: View) {
    // When ClickThrottle reports a short interval since the last tap, nothing is loaded or
    // reported.
    if (ClickThrottle.isShortInterval()) {
      return
    }
    viewModel.loadNextHotPage()
    KanasReporter.reportOperationTask("CHANGE_SEARCH_TERM")
  }

  private fun onRecentTagClick(position: Int) {
    if (viewModel.getHistoryLiveData().value == null) {
      return
    }
    // A position at or past the current history size is ignored, so a tap on a tag whose list has
    // since been replaced does nothing.
    if (position < viewModel.getHistoryLiveData().value!!.size) {
      val keyword = viewModel.getHistoryLiveData().value!![position]
      viewModel.postKeyword(keyword, 3)
      SearchTracker.logRecentWordSearch(keyword)
    }
  }

  private fun onClearSearchClick(view: View) {
    clearRecentSearch()
  }

  private fun onExpandClick(view: View) {
    expandIcon.isSelected = !expandIcon.isSelected
    updateMaxLines()
  }

  private fun onHotTagClick(parent: FlowLayout, position: Int) {
    // If the list is missing or the position is out of range, the click ends without any action or
    // report.
    val keywords = viewModel.getHotQueryLiveData().value ?: return

    val keyword = keywords.getOrNull(position) ?: return
    // The topic rule is the same as in HotTagAdapter. For example, "#abc" at position 0 looks up
    // the forward "abc", while "#abc" at position 1 is posted as a normal keyword.
    if (position == 0 && keyword.startsWith("#")) {
      // 点击了话题
      // 上报点击了话题
      SearchTracker.logTopicButtonOp(keyword, viewModel.getLlsid())
      // substring(1) drops the "#"; the topic page opens only when no forward with a non-empty URL
      // matches.
      if (handleForwardKeyword(keyword.substring(1)).not()) {
        ServiceLocator.build("hisense://feed/topic_works")
          .putExtra("topic_name", keyword.substring(1))
          .putExtra("refer_id", "")
          .putExtra("from", "")
          .start(parent.context)
      }
    } else {
      viewModel.postKeyword(keyword, 1)
      SearchTracker.logHotWord(keyword, "guess_you_want", viewModel.getLlsid())
    }
  }

  private fun handleForwardKeyword(keyword: String): Boolean {
    // Forwards are scanned in order and the first match with a non-empty forwardUrl is launched. A
    // match with an empty URL is skipped and the scan continues. A null forward list returns
    // false.
    viewModel.getForwards()?.forEach { forward ->
      if (forward.keyword == keyword) {
        if (TextUtils.isEmpty(forward.forwardUrl).not()) {
          // The router receives the new-task activity flag together with the forward URL to build
          // and start.
          ServiceLocator.build("hisense://app/link").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("router_request_build_uri", forward.forwardUrl).start(requireContext())
          return true
        }
      }
    }
    return false
  }

  private fun onBannerItemClick(targetBanner: SearchBannerInfo) {
    // When the fragment has no context, neither the banner is opened nor the click reported.
    context?.let {
      BannerRouter.openBanner(it, targetBanner, 0)
      val f = Bundle().apply {
        putString("activity_id", targetBanner.bannerId)
      }
      KanasReporter.reportElementShowWithBundle("ACTIVITY_BANNER_SEARCH", f)
    }
  }

  private fun onBannerPageSelected(targetBanner: SearchBannerInfo) {
    val f = Bundle().apply {
      putString("activity_id", targetBanner.bannerId)
    }
    // Reported on each page selection, including the manual selection made for a single banner.
    KanasReporter.reportOperationTaskWithParams("ACTIVITY_BANNER_SEARCH", f)
  }

  private class TagTextAdapter(list: List<String>, private val fragment: SearchTitleFragment) : TagAdapter<String>(list) {
    override fun getView(parent: FlowLayout?, position: Int, data: String): View {
      // Inflating against recentFlowLayout only supplies layout params; because attachToRoot is
      // false, adding the view is left to the flow layout.
      val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_search_tag, fragment.recentFlowLayout, false) as TextView
      view.text = data
      return view
    }
  }

  private class HotTagAdapter(list: List<String>, private val fragment: SearchTitleFragment) : TagAdapter<String>(list) {
    override fun getView(parent: FlowLayout, position: Int, data: String): View {
      // A topic tag is drawn with its own layout and without the leading "#", so the text shown
      // differs from the stored keyword.
      if (position == 0 && data.startsWith("#")) {
        // 开头是 "#" 号的作为话题显示，去掉 "#"
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_topic, fragment.hotFlowLayout, false) as TextView
        view.text = data.substring(1)
        return view
      } else {
        // 如果开头不是 "#" 号，则正常显示
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_tag, fragment.hotFlowLayout, false) as TextView
        view.text = data
        return view
      }
    }
  }

  private class RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // The 8dp corner radius is converted to pixels, and the bounds follow the view's current
      // size each time the outline is requested.
      outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(8f).toFloat())
    }
  }

}
