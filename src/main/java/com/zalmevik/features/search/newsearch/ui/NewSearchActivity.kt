/*
 * Hosts the search screen: a query field above an overlay container for rankings and suggestions,
 * and a tabbed pager of result fragments, one per entry in resultTypes. Typing sends each
 * non-empty trimmed key to SearchViewModel.queryInput, and the suggestResult observer fills the
 * suggestion list. A submit, suggestion tap, pending query or launch extra goes through
 * searchByFragment, which logs, saves history and then either asks the view model for results or
 * tells every result fragment to search. The searchResult observer picks a tab from the response
 * and hands each payload to the fragment for that type. Focus on the field controls visibility:
 * focused shows the overlay, unfocused hides it and the suggestions.
 */
package com.zalmevik.features.search.newsearch.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.search.newsearch.model.SearchResultMusicResponse
import com.zalmevik.features.search.search.model.ClickTitleEvent
import com.zalmevik.features.search.search.model.FeedInfoList
import com.zalmevik.features.search.search.model.UserInfoList
import com.zalmevik.features.search.search.ui.SearchResultFragment
import com.zalmevik.framework.common.model.feed.SnackBarData
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.prefs2.AppPreferences
import app.process2.ResourcesHelper
import app.search.banner.RecentTextCache
import app.search.banner.SearchTracker
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import app.util8.ThreadUtils2
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.ui.SearchViewModel
import service.ServiceLocator
import java.util.ArrayList
import java.util.HashMap

@Router(scheme = "hisense", host = "search", path = "/new_search")
class NewSearchActivity : BaseActivity() {
    /**
     * Every view below is looked up lazily, so none of them may be touched before setContentView
     * in onCreate has inflated the layout.
     */
    private val layoutSearch: View by lazy { findViewById<View>(R.id.search_cl) }
    private val imageBack: ImageView by lazy { findViewById<ImageView>(R.id.image_back) }
    private val imageClear: ImageView by lazy { findViewById<ImageView>(R.id.iv_clear) }
    private val textSearch: TextView by lazy { findViewById<TextView>(R.id.tv_search) }
    private val editTextSearch: EditText by lazy { findViewById<EditText>(R.id.et_search) }
    private val tabLayoutResult: TabLayout by lazy { findViewById<TabLayout>(R.id.tab_layout) }
    private val viewPagerResult: ViewPager by lazy { findViewById<ViewPager>(R.id.viewpager) }
    private val listSuggestion: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_suggestion) }
    private val layoutSearchContainer: CoordinatorLayout by lazy {
        findViewById<CoordinatorLayout>(
            R.id.cl_search_info_root
        )
    }
    private val layoutListContainer: View by lazy { findViewById<View>(R.id.fl_list_container) }
    private val layoutSearchInfo: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.abl_search_info) }

    private val searchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    private var fragmentTabAdapter: TabPagerAdapter? = null
    /**
     * Read once on first use, so the tab list built from it stays fixed for the life of the
     * activity even if the config later changes.
     */
    private val enableDubbing by lazy {
        ServiceLocator.getService(
            UserProfileProvider::class.java
        ).getConfig("enableDubbing", false)
    }

    /**
     * Tab order by type code: [0, 1, 4, 2, 3] with dubbing enabled and [0, 1, 2, 3] without. Code
     * elsewhere turns a type into a pager index with indexOf, so type 2 is index 3 in the first
     * case and index 2 in the second.
     */
    private val resultTypes by lazy {
        arrayListOf(
            0,
            1
        ).apply {
            if (enableDubbing) {
                add(4)
            }
            add(2)
            add(3)
        }
    }

    /**
     * Titles line up by position with resultTypes and so with the fragments built from it in
     * initView; SearchTabAdapter reads them by page index.
     */
    private val resultTitles by lazy {
        resultTypes.map {
            when (it) {
                0 -> "综合"
                1 -> "伴奏"
                4 -> getString(R.string.search_dubbing_tab)
                2 -> "用户"
                3 -> "作品"
                else -> ""
            }
        }
    }

    private var mSuggestionAdapter: SuggestionAdapter? = null

    /**
     * Text offered as the field's hint and used as the keyword when the user submits an empty
     * field; searchByFragment empties it after every search.
     */
    private var cacheSearchKey = ""
    /**
     * Source label from the launch intent; getWordsFrom reports it only for a search whose key
     * equals cacheSearchKey.
     */
    private var wordsFrom: String = ""

    /**
     * Makes the rank swipe event report at most once per activity instance.
     */
    private var isExposeSwipe = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_search)

        // initView must run before getHotQuery, because a search started from the launch extra
        // needs fragmentTabAdapter and searchByFragment returns early, after logging, while it is
        // null. Observers are registered before the loads below so their results are not missed.
        initView()
        initListener()
        initObserver()
        getHotQuery()

        searchViewModel.loadBoardSuggest()
        searchViewModel.subscribeTopics()
        searchViewModel.loadGuessSuggest(0)
        searchViewModel.setHistoryNamespace("home_search_history")
        searchViewModel.loadHistory()
        // The snack bar subscription is skipped once this preference has been stored as true.
        if (!AppPreferences.getInstance().getBoolean("key_xingtuiling_bobble", false)) {
            searchViewModel.subscribeSnackBar()
        }
    }


    private fun initView() {

        // Makes the status bar transparent with dark icons and pads layoutSearch so it clears the
        // bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .titleBar(layoutSearch).init()

        tabLayoutResult.setSelectedTabIndicator(R.drawable.drawable_tab_indicator)
        // The second argument is false, so TabLayout does not take its tabs from the adapter
        // automatically.
        tabLayoutResult.setupWithViewPager(viewPagerResult, false)
        tabLayoutResult.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeBold(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeBold(tab, false)
            }
        })
        // Fragments are created once here, in resultTypes order, so pager index i holds the
        // fragment for resultTypes[i].
        if (fragmentTabAdapter == null) {
            val fragmentList = ArrayList<Fragment>()
            resultTypes.forEach {
                fragmentList.add(SearchResultFragment.newInstance(it))
            }
            fragmentTabAdapter = SearchTabAdapter(
                fragmentList, this, supportFragmentManager
            )
            // The limit equals the page count, so every page's fragment stays attached.
            // searchByFragment and the result observer call getFragment for all pages and rely on
            // this.
            viewPagerResult.offscreenPageLimit = resultTypes.size
            viewPagerResult.adapter = fragmentTabAdapter
        } else {
            fragmentTabAdapter?.notifyDataSetChanged()
        }

        viewPagerResult.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // getOrNull turns an out-of-range position into null, which getSearchTabAction
                // reports as "unknown".
                SearchTracker.logSwitchTab(getSearchTabAction(resultTypes.getOrNull(position)))
            }

        })
        // The selection listener reacts only to later changes, so the first tab is selected and
        // bolded directly.
        viewPagerResult.currentItem = 0
        changeBold(tabLayoutResult.getTabAt(0), true)

        // Focus decides which layer shows: with focus the overlay is visible and the suggestions
        // show only if the trimmed text is non-empty; without focus both are hidden.
        editTextSearch.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b) {
                layoutSearchContainer.visibility = View.VISIBLE
                // trim { it <= ' ' } strips spaces and control characters from both ends, so "  "
                // counts as empty.
                val key = editTextSearch.text.toString().trim { it <= ' ' }
                if (key.isNotEmpty()) {
                    listSuggestion.visibility = View.VISIBLE
                } else {
                    listSuggestion.visibility = View.GONE
                }

            } else {
                layoutSearchContainer.visibility = View.GONE
                listSuggestion.visibility = View.GONE

            }
        }

        // Focuses the field and opens the keyboard after a 500 delay, not during onCreate.
        ThreadUtils2.postDelayed({
            editTextSearch.requestFocus()
            UiStringUtils.showKeyboard(editTextSearch)
        }, 500)

        // Set up before the text watcher in initListener starts pushing keys into queryInput.
        searchViewModel.subscribeQueryInput()

        listSuggestion.layoutManager = LinearLayoutManager(this)
        // A suggestion tap fills the field and clears focus, which hides the overlay and
        // suggestions through the focus listener. wordsFrom is 2 when getQueryItemAdded is true,
        // otherwise 4, which getWordsFrom reports as "search_sug".
        mSuggestionAdapter = SuggestionAdapter(this) { _, s ->
            searchViewModel.currentKeyword = s

            editTextSearch.setText(s)
            editTextSearch.clearFocus()
            val key = searchViewModel.currentKeyword
            val wordsFrom =
                if (mSuggestionAdapter!!.getQueryItemAdded()) 2 else 4
            searchByFragment(key, wordsFrom)
            UiStringUtils.hideKeyboard(editTextSearch)

        }
        listSuggestion.adapter = mSuggestionAdapter

        // Both overlay fragments are installed once per onCreate; the rank fragment is the same
        // instance the offset listener queries for its rank name.
        replaceComponentFragment(
            R.id.fl_top_info,
            NewSearchTitleFragment.newInstance(),
            NewSearchTitleFragment::class.java.name
        )
        replaceComponentFragment(
            R.id.fl_list_container,
            mNewSearchRankPagerFragment,
            NewSearchRankPagerFragment::class.java.name
        )
    }

    private fun initListener() {
        textSearch.setOnClickListener {
            // A tap that isShortInterval reports as too soon after the last one is dropped.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            searchViewModel.currentKeyword = editTextSearch.text.toString().trim { it <= ' ' }
            // An empty field falls back to the cached hint word. For example, a hint of "abc" with
            // an empty field searches "abc" and writes it into the field.
            if (searchViewModel.currentKeyword.isEmpty() && cacheSearchKey.isNotEmpty()) {
                searchViewModel.currentKeyword = cacheSearchKey
                editTextSearch.setText(cacheSearchKey)
                editTextSearch.clearFocus()
            }

            if (searchViewModel.currentKeyword.isEmpty()) {
                return@setOnClickListener
            }
            searchByFragment(searchViewModel.currentKeyword, 2)
            UiStringUtils.hideKeyboard(editTextSearch)
            editTextSearch.clearFocus()
        }

        // offset is 0 when the app bar is fully expanded and turns negative as it collapses. At
        // density 3 the threshold is -168 px, so an offset of -170 sends one SEARCH_RANK_SWIPE
        // report with the current rank name.
        layoutSearchInfo.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                if (offset < (-56).dpToPxRoundedInt() && !isExposeSwipe) {
                    val bundle = Bundle()
                    bundle.putString("rank_name", mNewSearchRankPagerFragment.currentRankName())
                    KanasReporter.reportOperationTaskWithParams("SEARCH_RANK_SWIPE", bundle)
                    isExposeSwipe = true
                }
            }
        })

        // Returns false so the touch is not consumed and still reaches the views inside the
        // container; it only closes the keyboard.
        layoutSearchContainer.setOnTouchListener { _, _ ->
            UiStringUtils.hideKeyboard(editTextSearch)
            return@setOnTouchListener false
        }
        // Clearing the text triggers the text watcher, which cancels pending suggestions and hides
        // the clear icon and the list.
        imageClear.setOnClickListener {
            editTextSearch.setText("")
            editTextSearch.requestFocus()
            UiStringUtils.showKeyboard(editTextSearch)
        }
        // Same fallback and search as the search button, but without throttling. It always returns
        // false, so the editor action is never reported as consumed, even after a search.
        editTextSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = editTextSearch.text.toString().trim { it <= ' ' }
                searchViewModel.currentKeyword = key
                if (searchViewModel.currentKeyword.isEmpty() && cacheSearchKey.isNotEmpty()) {
                    searchViewModel.currentKeyword = cacheSearchKey
                    editTextSearch.setText(cacheSearchKey)
                    editTextSearch.clearFocus()
                }

                if (searchViewModel.currentKeyword.isEmpty()) {
                    return@setOnEditorActionListener false
                }
                searchByFragment(searchViewModel.currentKeyword, 2)
                UiStringUtils.hideKeyboard(editTextSearch)
                editTextSearch.clearFocus()
            }
            return@setOnEditorActionListener false
        }
        // Back steps out one layer at a time: visible suggestions go back to the overlay, and a
        // hidden overlay, meaning results are showing, comes back. Only when the overlay is
        // already showing without suggestions does the activity finish.
        imageBack.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            if (listSuggestion.visibility == View.VISIBLE) {
                editTextSearch.setText("")
                editTextSearch.clearFocus()
                listSuggestion.visibility = View.GONE
                layoutSearchContainer.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (layoutSearchContainer.visibility == View.GONE) {
                editTextSearch.setText("")
                editTextSearch.clearFocus()
                layoutSearchContainer.visibility = View.VISIBLE
                return@setOnClickListener
            }
            finish()
        }
        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field again instead of s so the trimmed current text is used.
                val key = editTextSearch.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(key)) {
                    // Disposing the running suggestion subscription keeps a late reply for older
                    // text from filling the list after the field was emptied.
                    searchViewModel.suggestDisposable?.let { subscription ->
                        if (subscription.isDisposed.not()) {
                            subscription.dispose()
                        }

                    }
                    imageClear.visibility = View.GONE
                    listSuggestion.visibility = View.GONE
                } else {
                    // Only non-empty keys go to queryInput; the list becomes visible later, from
                    // the suggestResult observer.
                    searchViewModel.queryInput.onNext(key)
                    imageClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Registered here and unregistered in onDestroy; until then onClickEvent receives
        // ClickTitleEvent on the main thread.
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEvent(event: ClickTitleEvent?) {
        event ?: return
        // For type 4, the dubbing fragment is fed from the last search response before its tab is
        // selected. setCurrentSearchType ignores a type that has no tab.
        if (event.type == 4) {
            preloadDubbingSearchResult()
        }
        setCurrentSearchType(event.type)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A nested class, not inner, so it gets the activity passed in explicitly to read resultTitles
     * by page position.
     */
    class SearchTabAdapter(
        fragmentList: MutableList<Fragment>,
        val activity: NewSearchActivity,
        fm: FragmentManager
    ) : TabPagerAdapter(fm, fragmentList) {

        override fun getPageTitle(position: Int): CharSequence {
            return activity.resultTitles[position]
        }

    }

    /**
     * Property initializers run during construction, before onCreate, so this instance exists when
     * initView and the offset listener use it even though it is declared below them.
     */
    private val mNewSearchRankPagerFragment = NewSearchRankPagerFragment()

    private fun changeBold(tab: TabLayout.Tab?, isBold: Boolean) {
        tab?.run {
            // Treats the tab view's child at index 1 as the label and fake-bolds its paint; tabs
            // with fewer children are left as they are.
            if (view.childCount > 1) {
                val tabTextView = view.getChildAt(1) as TextView
                tabTextView.paint.isFakeBoldText = isBold
                tabTextView.invalidate()
            }
        }
    }

    private fun initObserver() {
        // requestFocus before clearFocus makes sure a focus loss happens, so the focus listener
        // hides the overlay and suggestions even if the field was not focused. pair.second is
        // passed on as the wordsFrom code.
        searchViewModel.pendingQuery.observe(this) { pair: Pair<String, Int> ->
            editTextSearch.requestFocus()
            editTextSearch.setText(pair.first)
            editTextSearch.clearFocus()
            searchViewModel.currentKeyword = pair.first
            searchByFragment(searchViewModel.currentKeyword, pair.second)
            UiStringUtils.hideKeyboard(editTextSearch)
        }
        searchViewModel.suggestResult.observe(this) { pair ->
            val suggestHolder = pair?.second
            // A null pair gives null data and an empty key, so the adapter is still updated.
            val suggestKey = pair?.first ?: ""
            mSuggestionAdapter?.updateData(
                suggestHolder?.suggestions,
                suggestHolder?.suggestMusics, suggestKey
            )
            // Suggestions appear only while the field has focus and still holds their key. Results
            // arriving after a search has cleared focus, or for text since cleared, stay hidden.
            if (editTextSearch.isFocused && suggestKey == editTextSearch.text.toString().trim { it <= ' ' }) {
                listSuggestion.visibility = View.VISIBLE
            }
        }
        searchViewModel.searchResult.observe(this) { resp ->
            if (resp == null) return@observe
            // Maps the server classification to a tab type: 1→0, 2→1, 3→2, 4→3, and 5→4 only with
            // dubbing enabled. Anything else goes to 0. For example, 3 selects type 2, which is
            // pager index 3 with dubbing on.
            val type = when (resp.queryHitClassification) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> {
                    if (enableDubbing) {
                        4
                    } else {
                        0
                    }
                }
                else -> 0
            }
            setCurrentSearchType(type)

            // All fragments are first marked as pending. The branches below clear the mark only
            // for fragments that get data straight from this response.
            for (i in 0 until fragmentTabAdapter!!.count) {
                (fragmentTabAdapter?.getFragment(i) as? SearchResultFragment)?.setPendingLoad(true)
            }

            if (resp.feedInfos != null && type == 3) {
                getSearchResultFragment(3)?.let {
                    it.setPendingLoad(false)
                    val feedList = FeedInfoList().also { infoList ->
                        infoList.feedInfos = resp.feedInfos
                        infoList.llsid = resp.llsid
                        infoList.nextCursor = resp.musicNextCursor
                    }
                    it.showFeedResult(feedList, "")
                }
            }
            if (resp.userInfos != null && type == 2) {
                getSearchResultFragment(2)?.let {
                    it.setPendingLoad(false)
                    val userInfoList = UserInfoList().also { list ->
                        list.setUserInfos(ArrayList(resp.userInfos))
                        list.setNextCursor(resp.musicNextCursor)
                    }
                    it.showUserResult(userInfoList, "")
                }
            }

            // Banners go to the type 0 fragment whatever type was chosen, together with the
            // current snack bar value.
            if (resp.banners != null) {
                getSearchResultFragment(0)?.let {
                    it.setPendingLoad(false)
                    it.showSearchResult(
                        resp,
                        searchViewModel.snackBar.value as SnackBarData?,
                        ""
                    )
                }
            }
            // The type checks mean only the selected tab's payload is delivered here; the dubbing
            // payload of an earlier response can still be delivered later through
            // preloadDubbingSearchResult.
            if (resp.musicInfos != null && type == 1) {
                getSearchResultFragment(1)?.let {
                    it.setPendingLoad(false)
                    val musicResponse = SearchResultMusicResponse().apply {
                        this.setMusics(ArrayList(resp.musicInfos))
                        setNextCursor(resp.musicNextCursor)
                        setFuzzySearch(resp.fuzzySearch)
                    }
                    it.showMusicResult(musicResponse, "")
                }
            }
            if (resp.dubbingInfos != null && type == 4) {
                getSearchResultFragment(4)?.let {
                    it.setPendingLoad(false)
                    val musicResponse = SearchResultMusicResponse().apply {
                        this.setMusics(ArrayList(resp.dubbingInfos))
                        setNextCursor(resp.dubbingNextCursor)
                        setFuzzySearch(resp.fuzzySearch)
                    }
                    it.showMusicResult(musicResponse, "")
                }
            }

        }
        // A null height falls back to the screen's long side; 72 dp is added in both cases.
        searchViewModel.listHeight.observe(this) { height ->
            (layoutListContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.height =
                (height ?: ScreenUtils.getScreenLongSide()) + ScreenUtils.dpToPx(72f)
        }
    }

    /**
     * Returns null for a type with no tab, such as 4 when dubbing is disabled, so the dubbing
     * branches then do nothing.
     */
    private fun getSearchResultFragment(type: Int): SearchResultFragment? {
        val index = resultTypes.indexOf(type)
        if (index < 0) return null
        return fragmentTabAdapter?.getFragment(index) as? SearchResultFragment
    }

    private fun preloadDubbingSearchResult() {

        // Uses the last response in searchResult; it returns quietly when there is none or it has
        // no dubbing data.
        val response = searchViewModel.searchResult.value ?: return
        val dubbingInfos = response.dubbingInfos ?: return
        getSearchResultFragment(4)?.let {
            it.setPendingLoad(false)
            val musicResponse = SearchResultMusicResponse().apply {
                this.setMusics(ArrayList(dubbingInfos))
                setNextCursor(response.dubbingNextCursor)
                setFuzzySearch(response.fuzzySearch)
            }
            it.showMusicResult(musicResponse, "")
        }
    }

    /**
     * Tab-switch label for the tracker; type codes without a mapping give "unknown".
     */
    private fun getSearchTabAction(type: Int?): String {
        return when (type) {
            0 -> "all"
            1 -> "acc"
            4 -> "dubbing"
            2 -> "user"
            3 -> "portfolio"
            else -> "unknown"
        }
    }

    /**
     * A non-empty search word extra starts a search through runOnUiThread. The hint is shown only
     * when there is no such word. The cached recent text is used if getIfFresh(30 * 1000L) returns
     * a non-empty value, otherwise the hint extra. If a search word was given, cacheSearchKey is
     * emptied so a later empty submit does not reuse it.
     */
    private fun getHotQuery() {
        var hotQuery = ""
        if (intent.hasExtra(KEY_SEARCH_WORD)) {
            hotQuery = intent.getStringExtra(KEY_SEARCH_WORD).orEmpty()
            if (!TextUtils.isEmpty(hotQuery)) {
                ThreadUtils2.runOnUiThread {
                    editTextSearch.setText(hotQuery)
                    editTextSearch.clearFocus()
                    if (hotQuery.isNotEmpty()) {
                        searchViewModel.currentKeyword = hotQuery
                        searchByFragment(hotQuery, 2)
                    }

                }
            }
        }
        wordsFrom = intent.getStringExtra(KEY_WORDS_FROM).orEmpty()
        cacheSearchKey = RecentTextCache.INSTANCE.getIfFresh(30 * 1000L)
        if (TextUtils.isEmpty(cacheSearchKey)) {
            cacheSearchKey = intent.getStringExtra(KEY_HINT_SEARCH_WORD).orEmpty()
        }
        if (TextUtils.isEmpty(hotQuery) && !TextUtils.isEmpty(cacheSearchKey)) {
            editTextSearch.hint = cacheSearchKey
        } else {
            cacheSearchKey = ""
        }
    }

    /**
     * Logs before anything else, even when fragmentTabAdapter is null. The log must also come
     * before cacheSearchKey is emptied at the end, because getWordsFrom compares the key against
     * it.
     */
    private fun searchByFragment(key: String, wordsFrom: Int) {
        SearchTracker.logSearchWordsClick(
            key, getWordsFrom(
                key,
                wordsFrom
            )
        )
        if (fragmentTabAdapter == null) {
            return
        }
        searchViewModel.saveHistory(key)
        val enableSearchImprove = ServiceLocator.getService(UserProfileProvider::class.java)
            .getConfig("enableSearchImprove", false)
        // With the improve flag, the view model loads one combined result and the fragments only
        // get the arguments. Without it, every fragment runs its own search.
        if (enableSearchImprove) {
            val params = HashMap<String, Any?>()
            params["name"] = key
            params["searchInputType"] = wordsFrom
            // A wordsFrom code of 6 sends searchType 2; every other code sends 1.
            params["searchType"] = if (6 == wordsFrom) {
                2
            } else {
                1
            }
            searchViewModel.loadSearchResult(params)
            for (i in 0 until fragmentTabAdapter!!.count) {
                val fragment = fragmentTabAdapter?.getFragment(i) as? SearchResultFragment
                fragment?.setSearchArgs(key, wordsFrom)
            }
        } else {
            for (i in 0 until fragmentTabAdapter!!.count) {
                val fragment = fragmentTabAdapter?.getFragment(i) as? SearchResultFragment
                fragment?.search(key, wordsFrom)
            }
        }

        // After any search the hint and the cached key are reset, so a later empty submit does
        // nothing instead of repeating the old hint.
        editTextSearch.hint = ResourcesHelper.getString(R.string.home_search)
        cacheSearchKey = ""
        RecentTextCache.INSTANCE.update("")
    }

    private fun getWordsFrom(hotQuery: String, wordsFrom: Int): String {
        // The intent's label wins only for a search of the cached hint word itself. Otherwise
        // codes map 4→"search_sug", 3→"recent_search", 1→"guess_search", and anything else,
        // including 2, →"user_type".
        return if (this.wordsFrom.isNotEmpty() && cacheSearchKey == hotQuery) {
            this.wordsFrom
        } else {
            if (wordsFrom == 4) {
                "search_sug"
            } else if (wordsFrom == 3) {
                "recent_search"
            } else if (wordsFrom == 1) {
                "guess_search"
            } else {
                "user_type"
            }
        }
    }

    companion object {
        /**
         * 用于页面跳转传值，如果传值该字段则跳转到该页面后直接进行查询
         */
        const val KEY_SEARCH_WORD = "search_word"

        /**
         * 提示的热词
         */
        const val KEY_HINT_SEARCH_WORD = "hint_search_word"

        /**
         * 点击热词的来源
         */
        const val KEY_WORDS_FROM = "words_from"

    }


    /**
     * Types without a tab leave the current page unchanged.
     */
    private fun setCurrentSearchType(type: Int) {
        val index = resultTypes.indexOf(type)
        if (index >= 0) {
            viewPagerResult.currentItem = index
        }
    }

    override fun getPageName(): String = "SEARCH"
}
