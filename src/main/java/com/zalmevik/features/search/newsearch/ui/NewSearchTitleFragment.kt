/*
 * Builds the search page's header area: a collapsible row of recent-search tags, a refreshable row
 * of suggested words and topics, and a banner pager, all fed from a SearchViewModel shared with
 * the host activity. onViewCreated runs a fixed order: it sets the line limit, wires listeners,
 * then observes the ViewModel. Each LiveData update swaps in a new tag adapter or banner data.
 * Clicks post a pending query back to the ViewModel or open a route. Per-word exposure reports are
 * deduplicated inside the layout-listener objects.
 */
package com.zalmevik.features.search.newsearch.ui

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.image.ImageLoader
import app.search.banner.BannerRouter
import app.search.banner.SearchTracker
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.search.newsearch.model.GuessSuggestModel
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.features.search.search.ui.view.SingBannerViewPager
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import search.ui.SearchViewModel

class NewSearchTitleFragment : BaseFragment() {

    /**
     * Each view is looked up in the current fragment view on every access, so it is
     * only valid once onCreateView has returned a view.
     */
    private val hotSearchText get() = requireView().findViewById<TextView>(R.id.tv_hot_search)
    private val recentSearchText get() = requireView().findViewById<TextView>(R.id.tv_recent_search)
    private val hotRefreshIcon get() = requireView().findViewById<ImageView>(R.id.ic_hot_refresh)
    private val expandIcon get() = requireView().findViewById<ImageView>(R.id.iv_expand_search)
    private val clearIcon get() = requireView().findViewById<ImageView>(R.id.iv_clear_search)
    private val hotFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.fl_hot_search)
    private val recentFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.fl_recent_search)
    private val recentGroup get() = requireView().findViewById<Group>(R.id.gp_recent_search)
    private val bannerPager get() = requireView().findViewById<SingBannerViewPager>(R.id.view_pager_banner)
    private val viewStub get() = requireView().findViewById<View>(R.id.view_stub)

    // 与宿主 Activity 共享的 ViewModel
    private val viewModel: SearchViewModel by lazy(ViewModelSupplier(null, this))

    /**
     * Replaced on every history update; the recent-tag exposure listener reads it with !!, relying
     * on it being set before the flow layout lays out children.
     */
    private var recentAdapter: TagAdapter<String>? = null
    /**
     * Set only when a non-empty suggestion list arrives; the hot-tag exposure listener
     * dereferences it with !!.
     */
    private var guessAdapter: TagAdapter<GuessSuggestModel>? = null

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): NewSearchTitleFragment {
            val args = Bundle()
            val fragment = NewSearchTitleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_fragment_index_new_title, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        observeViewModel()
    }

    fun initView() {
        updateMaxLines()
    }

    private fun setupListeners() {
        // Each measure pass of the recent-tag layout re-decides whether the expand icon is shown,
        // so this follows every new adapter or line-limit change.
        recentFlowLayout.setOnMeasureListener { flowLayout ->
            updateExpandVisibility(flowLayout)
        }
        
        // 最近搜索词曝光上报，同一个词只上报一次
        recentFlowLayout.setOnChildLayoutListener(object : FlowLayout.IChildLayoutListener {
            // Lives as long as this listener, that is, the view's lifetime. A word stays reported
            // even after the adapter is replaced with a new history list.
            private val reportedTags = HashSet<String>()
            override fun onChildLayout(view: View, position: Int) {
                // Relayouts call this again for the same positions, and the set keeps each
                // distinct string to a single report.
                val tag: String = recentAdapter!!.getItem(position)
                if (!reportedTags.contains(tag)) {
                    SearchTracker.reportRecentWordSearch(tag)
                    reportedTags.add(tag)
                }
            }
        })
        
        hotRefreshIcon.setOnClickListener { v -> onRefreshClick(v) }
        recentFlowLayout.setOnTagClickListener { view, position, parent ->
            onRecentTagClick(view, position, parent)
            true
        }
        clearIcon.setOnClickListener { v -> onClearHistoryClick(v) }
        expandIcon.setOnClickListener { v -> onExpandClick(v) }
        
        hotFlowLayout.setOnTagClickListener { view, position, parent ->
            onGuessTagClick(view, position, parent)
            true
        }
        
        // 猜你想搜/话题词曝光上报，同一个词只上报一次
        hotFlowLayout.setOnChildLayoutListener(object : FlowLayout.IChildLayoutListener {
            // Keyed by query text only, so two suggestions with the same query but different types
            // are reported once.
            private val reportedTags = HashSet<String>()
            override fun onChildLayout(view: View, position: Int) {
                val suggest = guessAdapter!!.getItem(position)
                if (!reportedTags.contains(suggest.query)) {
                    // Any non-zero type is reported as a topic button with its type; type 0 is
                    // reported as a hot word with the fixed source "guess_you_want" and the last
                    // query.
                    if (suggest.type != 0) {
                        SearchTracker.reportTopicButtonOpType(
                            suggest.query, viewModel.lastQuery, suggest.type
                        )
                    } else {
                        SearchTracker.reportHotWord(
                            suggest.query, "guess_you_want", viewModel.lastQuery
                        )
                    }
                    reportedTags.add(suggest.query)
                }
            }
        })
        
        // Tapping a banner opens it and reports its bannerId (see onBannerClick).
        bannerPager.setOnItemClickListener { index, item ->
            onBannerClick(index, item)
        }
        
        // 圆角裁剪
        bannerPager.setOutlineProvider(RoundOutlineProvider())
        // Without clipping, the outline from RoundOutlineProvider would only shape shadows, not
        // the drawn banner content.
        bannerPager.setClipToOutline(true)
        
        // Banner 曝光上报
        bannerPager.setOnPageSelectedListener { index, item ->
            onBannerPageSelected(index, item)
        }
    }

    private fun onRefreshClick(v: View) {
        // Rapid repeat taps are dropped before the reload and the report.
        if (ClickThrottle.isShortInterval()) return
        viewModel.loadGuessSuggest(1)
        KanasReporter.reportOperationTask("CHANGE_SEARCH_TERM")
    }

    private fun onRecentTagClick(view: View?, position: Int, parent: FlowLayout?) {
        // The keyword comes from the live history list rather than the adapter. A missing list or
        // an out-of-range position does nothing.
        val list = viewModel.historyList.value ?: return
        if (position < list.size) {
            val keyword = list[position]
            viewModel.postPendingQuery(keyword, 3)
            SearchTracker.logRecentWordSearch(keyword)
        }
    }

    private fun onClearHistoryClick(v: View) {
        clearSearchHistory()
    }

    private fun onExpandClick(v: View) {
        // Toggling selection flips between the collapsed and expanded line limits in
        // updateMaxLines.
        expandIcon.isSelected = !expandIcon.isSelected
        updateMaxLines()
    }

    private fun onGuessTagClick(view: View?, position: Int, parent: FlowLayout) {
        // The model is read from the tag of the TagView's first child, which GuessTagAdapter set.
        // A non-TagView, an empty TagView or a missing or mistyped tag ends the click silently.
        val suggestModel = (view as? TagView)?.apply {
            if (childCount <= 0) return
        }?.getChildAt(0)?.tag as? GuessSuggestModel ?: return
        
        if (suggestModel.type != 0) {
            SearchTracker.logTopicButtonOpType(
                suggestModel.query, viewModel.lastQuery, suggestModel.type
            )
        } else {
            SearchTracker.logHotWord(
                suggestModel.query, "guess_you_want", viewModel.lastQuery
            )
        }
        
        // link 非空 -> 直接跳链接
        if (!TextUtils.isEmpty(suggestModel.link)) {
            // A non-empty link takes priority over the type: it is opened through the generic link
            // route in a new task, and no search or topic page follows.
            ServiceLocator.route("hisense://app/link")
                .withIntParam("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParam("router_request_build_uri", suggestModel.link)
                .start(requireContext())
            return
        }
        
        // 话题词：先检查 forward 列表是否有匹配
        if (suggestModel.type == 2) {
            // For type 2, a matching forward entry opens its URL. Otherwise the topic works page
            // opens with the query as topic name and empty refer_id and from. Either way the
            // search below is skipped.
            if (!tryOpenForwardUrl(suggestModel.query)) {
                // forward 未匹配 -> 跳转话题作品页
                ServiceLocator.route("hisense://feed/topic_works")
                    .withParam("topic_name", suggestModel.query)
                    .withParam("refer_id", "")
                    .withParam("from", "")
                    .start(parent.context)
                return
            }
            return
        }
        
        // 发起搜索
        viewModel.postPendingQuery(suggestModel.query, 1)
    }

    private fun observeViewModel() {
        viewModel.historyList.observe(viewLifecycleOwner, Observer { list ->
            applyRecentSearches(list)
        })
        
        viewModel.banners.observe(viewLifecycleOwner, Observer { list ->
            updateBanners(list)
        })
        
        // The refresh icon is visible only while loadingState is true; false or null hides it with
        // GONE.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) {
                hotRefreshIcon.visibility = View.VISIBLE
            } else {
                hotRefreshIcon.visibility = View.GONE
            }
        })
        
        // A null title falls back to the built-in heading text.
        viewModel.displayTitle.observe(viewLifecycleOwner, Observer { title ->
            hotSearchText.text = title ?: "最近热搜"
        })
        
        // 猜你想搜列表更新 -> 刷新 hotFlowLayout
        viewModel.guessSuggests.observe(viewLifecycleOwner, Observer { list ->
            if (!list.isNullOrEmpty()) {
                // A null or empty list leaves the previous adapter in place, so the old tags stay
                // on screen.
                guessAdapter = GuessTagAdapter(list, this)
                hotFlowLayout.setAdapter(guessAdapter)
            }
        })
    }

    /**
     * 搜索历史为空时隐藏最近搜索区域和展开按钮，
     * 不为空时显示并刷新适配器
     */
    private fun applyRecentSearches(historyList: List<String>?) {
        // Hiding the group and the expand icon together keeps the expand control from showing with
        // no history.
        if (historyList.isNullOrEmpty()) {
            recentGroup.visibility = View.GONE
            expandIcon.visibility = View.GONE
        } else {
            recentGroup.visibility = View.VISIBLE
            SearchTracker.logCleanHistory()
            // A fresh adapter per update makes the flow layout rebuild its children, which
            // triggers the measure and exposure listeners again.
            recentAdapter = StringTagAdapter(historyList, this)
            recentFlowLayout.setAdapter(recentAdapter)
        }
    }

    /**
     * banner 列表为空 -> 隐藏；不为空 -> 显示并设置数据
     */
    fun updateBanners(list: List<SearchBannerInfo>?) {
        if (CollectionUtils2.isListEmpty(list)) {
            bannerPager.visibility = View.GONE
        } else {
            bannerPager.visibility = View.VISIBLE
            bannerPager.setViewData(list)
            // 只有一条 banner 时手动触发 onPageSelected
            if (list!!.size == 1) {
                // With one banner there is no page change, so this call makes sure the single
                // banner still reaches onBannerPageSelected for its exposure report.
                bannerPager.onPageSelected(0)
            }
        }
    }

    /**
     * 搜索历史超过 1 行 -> expand 可见，否则收起并隐藏 expand
     */
    private fun updateExpandVisibility(flowLayout: FlowLayout) {
        // Shown when tags wrap past one line or the layout reports itself full under the current
        // limit; otherwise the expanded state is reset.
        if (flowLayout.lineCount > 1 || flowLayout.isFull()) {
            expandIcon.visibility = View.VISIBLE
        } else {
            expandIcon.isSelected = false
            // INVISIBLE rather than GONE keeps the icon's space in the layout while history
            // exists.
            expandIcon.visibility = View.INVISIBLE
            updateMaxLines()
        }
    }

    private fun updateMaxLines() {
        // Unselected means 1 line and selected means 10. Tapping expand on a three-line history
        // shows all three; tapping again collapses to one.
        val maxLines = if (expandIcon.isSelected) 10 else 1
        recentFlowLayout.setMaxLines(maxLines)
    }

    private fun clearSearchHistory() {
        SearchTracker.reportCleanHistory()
        // The report is sent before the ViewModel clears. The cleared history then arrives through
        // historyList and hides the section in applyRecentSearches.
        viewModel.clearHistory()
    }

    /**
     * 对比 forward 列表，若匹配 keyword 则直接跳 forwardUrl。
     * 未匹配返回 false。
     */
    private fun tryOpenForwardUrl(keyword: String): Boolean {
        // The first entry whose keyword equals the query exactly and has a non-empty forwardUrl
        // wins. A null list or no match returns false.
        val list = viewModel.forwards
        if (list != null) {
            for (item in list) {
                if (item.keyword == keyword && !TextUtils.isEmpty(item.forwardUrl)) {
                    ServiceLocator.route("hisense://app/link")
                        .withIntParam("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withParam("router_request_build_uri", item.forwardUrl)
                        .start(requireContext())
                    return true
                }
            }
        }
        return false
    }

    private fun onBannerClick(index: Int, item: SearchBannerInfo) {
        val context = context ?: return
        // If the fragment is detached, the null context ends the click before routing or
        // reporting.
        BannerRouter.openBanner(context, item, 0)
        val bundle = Bundle()
        bundle.putString("activity_id", item.bannerId)
        KanasReporter.reportOperationTaskWithParams("ACTIVITY_BANNER_SEARCH", bundle)
    }

    private fun onBannerPageSelected(index: Int, item: SearchBannerInfo?) {
        val bundle = Bundle()
        bundle.putString("activity_id", item!!.bannerId)
        KanasReporter.reportElementShowWithBundle("ACTIVITY_BANNER_SEARCH", bundle)
    }

    private class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rounded rect spans the view's full current size with a 16 dp radius, so it
            // follows the pager's size at outline time.
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(16f).toFloat())
        }
    }

    private class StringTagAdapter(list: List<String>, private val fragment: NewSearchTitleFragment) : TagAdapter<String>(list) {
        override fun getView(parent: FlowLayout?, position: Int, s: String): View {
            // The flow layout is passed only to supply layout params; attachToRoot is false, so
            // the flow layout adds the view itself.
            val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.view_new_search_tag, fragment.recentFlowLayout, false)
            val textView = view.findViewById<TextView>(R.id.text_content)
            // The width is half of the screen's short side minus 122 dp. For example, a short side
            // of 1080 px with 122 dp at 366 px gives (1080 − 366) / 2 = 357 px, so long words are
            // cut to that width.
            textView.maxWidth = (ScreenUtils.getScreenShortSide()
                .let { (it - 122.dpToPxRoundedInt()) / 2 })
            textView.text = s
            return view
        }
    }

    private class GuessTagAdapter(list: List<GuessSuggestModel>, private val fragment: NewSearchTitleFragment) : TagAdapter<GuessSuggestModel>(list) {
        override fun getView(parent: FlowLayout, position: Int, model: GuessSuggestModel): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_new_search_tag, fragment.hotFlowLayout, false)
            // 话题类型使用话题背景，其余使用普通背景
            when (model.type) {
                // Types 2 and 3 get the topic background; type 0 and any other value use the plain
                // background.
                2, 3 -> view.setBackgroundResource(R.drawable.search_bg_hot_topic)
                else -> view.setBackgroundResource(R.drawable.search_tag_bg_semi_f4f4fc)
            }
            val textView = view.findViewById<TextView>(R.id.text_content)
            textView.text = model.query
            textView.maxWidth = (ScreenUtils.getScreenShortSide()
                .let { (it - 122.dpToPxRoundedInt()) / 2 })
            val imageView = view.findViewById<KwaiImageView>(R.id.image_icon)
            // A null or empty icon hides the image view so the tag shows text only.
            if (model.icon.isNullOrEmpty()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                ImageLoader.load(imageView, model.icon)
            }
            // onGuessTagClick reads this model back from the tag to decide between link, topic
            // page and search.
            view.tag = model
            return view
        }
    }

    private class ViewModelSupplier(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : Function0<SearchViewModel> {
        override fun invoke(): SearchViewModel {
            // With a factory, that factory creates the ViewModel; otherwise the default provider
            // is used. Both use the activity as owner, so sibling fragments get the same instance.
            return if (factory == null) {
                ViewModelProvider(fragment.requireActivity()).get(
                    SearchViewModel::class.java
                )
            } else {
                ViewModelProvider(
                    fragment.requireActivity(),
                    factory
                ).get(SearchViewModel::class.java)
            }
        }
    }
}
