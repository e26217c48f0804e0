/*
 * Search screen for choosing a song. The user types into a box, suggestions come back from
 * SearchViewModel, and a committed query goes to the single ChooseSongSearchResultFragment in the
 * ViewPager. onCreate builds the views, wires the listeners and LiveData observers, then reads the
 * intent extras. Each search path in this class ends in searchByFragment: the search button, the
 * IME search action, a suggestion tap, keyCounts and the initial extra. searchByFragment saves
 * history, then either asks the view model to search, with results returning through searchResult,
 * or tells the fragments to refresh, depending on a remote config flag. cacheSearchKey holds a
 * hint word used when the box is empty and is cleared after each search.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import chooseSong.search.SearchViewModel
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultMusicResponse
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import app.process2.ResourcesHelper
import app.util6.ClickThrottle
import app.util8.ThreadUtils2
import display.ScreenUtils
import service.ServiceLocator

/**
 * Routing annotation so the page can be opened by scheme, host and path instead of by class.
 */
@Router(scheme = "hisense", host = "choosesong", path = "/search_song")
class ChooseSongSearchActivity : BaseActivity() {
  /**
   * Views are looked up lazily on first access, so none of them may be touched before
   * setContentView runs in onCreate.
   */
  val layoutSearch: View by lazy { findViewById<View>(R.id.search_cl) }
  val imageBack: ImageView by lazy { findViewById<ImageView>(R.id.image_back) }
  val imageClear: ImageView by lazy { findViewById<ImageView>(R.id.iv_clear) }
  val textSearch: TextView by lazy { findViewById<TextView>(R.id.tv_search) }
  val editTextSearch: EditText by lazy { findViewById<EditText>(R.id.et_search) }
  val tabLayoutResult: TabLayout by lazy { findViewById<TabLayout>(R.id.tab_layout) }
  val viewPagerResult: ViewPager by lazy { findViewById<ViewPager>(R.id.viewpager) }
  val listSuggestion: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_suggestion) }
  val layoutSearchContainer: CoordinatorLayout by lazy { findViewById<CoordinatorLayout>(R.id.cl_search_info_root) }
  val layoutListContainer: View by lazy { findViewById<View>(R.id.fl_list_container) }
  val layoutSearchInfo: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.abl_search_info) }

  /**
   * Tab titles indexed by pager position. The list needs an entry for each fragment in the
   * adapter, and there is one fragment here.
   */
  val resultTitles = arrayListOf("伴奏")
  /**
   * Hint word taken from the intent. It is used as the query when the box is empty and is cleared
   * by searchByFragment.
   */
  var cacheSearchKey: String = ""

  /**
   * Obtained through ViewModelProvider for this activity, so the instance survives configuration
   * changes.
   */
  val searchViewModel: SearchViewModel by lazy {
    ViewModelProvider(this).get(
      SearchViewModel::class.java
    )
  }

  var fragmentTabAdapter: TabPagerAdapter? = null
  var mSuggestionAdapter: SearchSuggestAdapter? = null
  /**
   * Source label passed by the caller. getWordsFrom returns it only while the query equals
   * cacheSearchKey.
   */
  var wordsFrom: String = ""

  var isExposeSwipe = false

  companion object {
    const val KEY_SEARCH_WORD = "search_word"
    const val KEY_WORDS_FROM = "words_from"
    const val KEY_HINT_SEARCH_WORD = "hint_search_word"
  }

  override fun getPageName(): String {
    return ""
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.choose_song_activity_search)
    // initView must run first because it creates the pager adapter; searchByFragment returns early
    // without one.
    initView()
    initListener()
    initObserver()
    getHotQuery()
    searchViewModel.setPageIndex(0)
    // The history key and page index are set before loadSearchHistory reads history.
    searchViewModel.setHistoryKey("home_search_history")
    searchViewModel.loadSearchHistory()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * Example: with search_word "a" and a hint "b", a search for "a" is posted, and cacheSearchKey
   * is cleared because searchWord is non-empty. With only the hint "b", the hint is shown and
   * cacheSearchKey stays "b".
   */
  fun getHotQuery() {
    var searchWord = ""
    if (intent.hasExtra(KEY_SEARCH_WORD)) {
      searchWord = intent.getStringExtra(KEY_SEARCH_WORD) ?: ""
      if (!TextUtils.isEmpty(searchWord)) {
        // Posted so the text and the search are applied after the current message. setText also
        // fires the text watcher, which feeds inputSubject.
        ThreadUtils2.post(Runnable {
          editTextSearch.setText(searchWord)
          editTextSearch.clearFocus()
          if (searchWord.isNotEmpty()) {
            searchViewModel.searchParam = searchWord
            searchByFragment(searchWord, 2)
          }
        })
      }
    }
    wordsFrom = intent.getStringExtra(KEY_WORDS_FROM) ?: ""

    // The intent hint fills the key only when it is still empty.
    if (TextUtils.isEmpty(cacheSearchKey)) {
      cacheSearchKey = intent.getStringExtra(KEY_HINT_SEARCH_WORD) ?: ""
    }

    if (!TextUtils.isEmpty(searchWord) || TextUtils.isEmpty(cacheSearchKey)) {
      cacheSearchKey = ""
    } else {
      editTextSearch.hint = cacheSearchKey
    }
  }

  /**
   * Example: wordsFrom "banner", cacheSearchKey "x" and words "x" give "banner". Any other word
   * with inputType 4 gives "search_sug", and unmatched types give "user_type".
   */
  fun getWordsFrom(words: String, inputType: Int): String {
    // Source label of the search, chosen by the input type
    return when {
      wordsFrom.isNotEmpty() && cacheSearchKey == words -> wordsFrom
      inputType == 4 -> "search_sug"
      inputType == 3 -> "recent_search"
      inputType == 1 -> "guess_search"
      else -> "user_type"
    }
  }

  fun initListener() {
    textSearch.setOnClickListener { v ->
      if (ClickThrottle.isShortInterval()) return@setOnClickListener
      // A trimmed empty input falls back to the hint word, which is also written into the box. If
      // both are empty, nothing is searched.
      val inputMsg = editTextSearch.text.toString().trim()
      searchViewModel.searchParam = inputMsg
      if (searchViewModel.searchParam.isEmpty() && cacheSearchKey.isNotEmpty()) {
        searchViewModel.searchParam = cacheSearchKey
        editTextSearch.setText(cacheSearchKey)
        editTextSearch.clearFocus()
      }
      if (searchViewModel.searchParam.isEmpty()) {
        return@setOnClickListener
      }
      searchByFragment(searchViewModel.searchParam, 2)
      UiStringUtils.hideKeyboard(editTextSearch)
      editTextSearch.clearFocus()
    }
    imageClear.setOnClickListener { v ->
      editTextSearch.setText("")
      editTextSearch.requestFocus()
      UiStringUtils.showKeyboard(editTextSearch)
    }
    editTextSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Mirrors the search button but without the click throttle. Returning false leaves the
        // action unconsumed, so default editor handling still runs.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
          val inputMsg = editTextSearch.text.toString().trim()
          searchViewModel.searchParam = inputMsg
          if (searchViewModel.searchParam.isEmpty() && cacheSearchKey.isNotEmpty()) {
            searchViewModel.searchParam = cacheSearchKey
            editTextSearch.setText(cacheSearchKey)
            editTextSearch.clearFocus()
          }
          if (!TextUtils.isEmpty(searchViewModel.searchParam)) {
            searchByFragment(
              searchViewModel.searchParam,
              2
            )
            UiStringUtils.hideKeyboard(editTextSearch)
            editTextSearch.clearFocus()
          }
        }
        return false
      }
    })
    imageBack.setOnClickListener { v ->
      if (ClickThrottle.isShortInterval()) return@setOnClickListener
      finish()
    }

    editTextSearch.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val input = editTextSearch.text.toString().trim()
        // Clearing the box disposes any pending suggestion request and hides the list. Non-empty
        // text is pushed to inputSubject and shows the clear button.
        if (TextUtils.isEmpty(input)) {
          searchViewModel.suggestRequest?.apply { if (!this.isDisposed) dispose() }
          imageClear.visibility = View.GONE
          listSuggestion.visibility = View.GONE
        } else {
          searchViewModel.inputSubject.onNext(input)
          imageClear.visibility = View.VISIBLE
        }
      }

      override fun afterTextChanged(s: Editable) {
      }
    })
  }

  fun initObserver() {
    // keyCounts delivers a pair of word and input type. The word is written into the box, then
    // searched with the given type.
    searchViewModel.keyCounts.observe(this, Observer { searchValue ->
      editTextSearch.requestFocus()
      editTextSearch.setText(searchValue!!.first)
      editTextSearch.clearFocus()
      searchViewModel.searchParam = searchValue.first
      searchByFragment(searchViewModel.searchParam, searchValue.second)
      UiStringUtils.hideKeyboard(editTextSearch)
    })
    // The list opens only while the box has focus and still holds the query. A null result still
    // resets the adapter with the query so old suggestions are cleared.
    searchViewModel.suggestions.observe(this, Observer { pair ->
      val current = pair?.first == editTextSearch.text.toString().trim()
      if (pair?.second != null) {
        mSuggestionAdapter?.setData(pair?.second?.suggestions, pair?.second?.suggestMusics, pair?.first?: "")
        if (editTextSearch.isFocused && current) {
          listSuggestion.visibility = View.VISIBLE
        }
      } else {
        mSuggestionAdapter?.setData(null, null, pair?.first?: "")
        if (editTextSearch.isFocused && current) {
          listSuggestion.visibility = View.VISIBLE
        }
      }
    })
    searchViewModel.searchResult.observe(this, Observer { resp ->
      if (resp == null) return@Observer
      // Only the fragment at position 0 receives results. Its pending-refresh flag is reset before
      // the response is converted and handed over.
      val fragment = fragmentTabAdapter?.getFragment(0) as ChooseSongSearchResultFragment
      fragment.setPendingRefresh(false)
      fragment.let {
        val response = ChooseSongSearchResultMusicResponse().apply {
          // Copies the musics into a new ArrayList and carries over the cursor and the fuzzy flag.
          setMusics(ArrayList(resp!!.musicInfos))
          setNextCursor(resp.musicNextCursor)
          setFuzzySearch(resp.fuzzySearch)
        }
        it.handleSearchResponse(response, "")
      }
    })
    searchViewModel.resultCount.observe(this, Observer { resultCount ->
      layoutListContainer.layoutParams.apply {
        val layoutParams = this as? ViewGroup.MarginLayoutParams
        // Height is the reported count, or the screen's long side when null, plus 72dp. Example:
        // 1000 px at density 3 gives 1000 + 216 = 1216.
        layoutParams?.height = (resultCount ?: ScreenUtils.getScreenLongSide()) + ScreenUtils.dpToPx(72f)
      }
      layoutListContainer.requestLayout()
    })
  }

  fun initView() {
    // Transparent status bar with dark icons. titleBar keeps layoutSearch clear of the status bar.
    ImmersionBar.with(this)
      .transparentStatusBar()
      .statusBarDarkFont(true)
      .titleBar(layoutSearch)
      .init()

    tabLayoutResult.setSelectedTabIndicator(R.drawable.drawable_tab_indicator)
    // false means the tabs are not rebuilt automatically when the adapter's data changes.
    tabLayoutResult.setupWithViewPager(viewPagerResult, false)
    tabLayoutResult.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        changeBold(tab, true)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        changeBold(tab, false)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    })
    // The adapter is built only once. On a later call the existing adapter is only notified.
    fragmentTabAdapter.let {
      if (it == null) {
        val list: MutableList<Fragment> = ArrayList()
        list.add(ChooseSongSearchResultFragment.newInstance())
        fragmentTabAdapter = object : TabPagerAdapter(supportFragmentManager, list) {
          override fun getPageTitle(position: Int): CharSequence {
            return resultTitles[position]
          }
        }
        // Keeps up to four pages on each side of the current one alive.
        viewPagerResult.offscreenPageLimit = 4
        viewPagerResult.adapter = fragmentTabAdapter
      } else {
        fragmentTabAdapter?.notifyDataSetChanged()
      }
    }
    viewPagerResult.currentItem = 0
    // Bolds the first tab directly rather than waiting for a selection callback.
    changeBold(tabLayoutResult.getTabAt(0), true)

    // Focus shows the search overlay, and the suggestion list appears only when the box has text.
    // Losing focus hides both, which is why each search path clears focus.
    editTextSearch.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        layoutSearchContainer.visibility = View.VISIBLE
        val authorContent = editTextSearch.text.toString().trim()
        if (!TextUtils.isEmpty(authorContent)) {
          listSuggestion.visibility = View.VISIBLE
        } else {
          listSuggestion.visibility = View.GONE
        }
      } else {
        layoutSearchContainer.visibility = View.GONE
        listSuggestion.visibility = View.GONE
      }
    }
    // Focus and the keyboard are requested 500 ms after setup.
    ThreadUtils2.postDelayed(Runnable {
      editTextSearch.requestFocus()
      UiStringUtils.showKeyboard(editTextSearch)
    }, 500)

    // 输入联想词
    searchViewModel.observeSearchInput()
    listSuggestion.layoutManager = LinearLayoutManager(this)
    // A tapped suggestion is searched with type 2 when the adapter reports that the query item was
    // added, otherwise with 4, which getWordsFrom maps to "search_sug".
    mSuggestionAdapter =
      SearchSuggestAdapter(this) { _, item ->
        searchViewModel.searchParam = item!!
        editTextSearch.setText(item)
        editTextSearch.clearFocus()
        searchByFragment(
          searchViewModel.searchParam,
          if (mSuggestionAdapter!!.getQueryItemAdded()) 2 else 4
        )
        UiStringUtils.hideKeyboard(editTextSearch)
      }
    listSuggestion.adapter = mSuggestionAdapter
  }

  /**
   * Does nothing before the adapter exists. With enableSearchImprove on (default off), the view
   * model issues the request, using searchType 2 only for inputType 6 and 1 otherwise, and the
   * fragments just receive the params. With it off, each fragment refreshes itself.
   */
  fun searchByFragment(word: String, inputType: Int) {
    val adapter = fragmentTabAdapter ?: return
    searchViewModel.saveSearchHistory(word)
    val enableSearchImprove = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableSearchImprove", false)
    if (enableSearchImprove) {
      searchViewModel.searchMusic(
        hashMapOf<String, Any?>(
          "name" to word,
          "searchInputType" to inputType,
          "searchType" to if (inputType == 6) 2 else 1
        )
      )
      for (i in 0 until adapter.count) {
        val fragment = adapter.getFragment(i)
        if (fragment is ChooseSongSearchResultFragment) {
          (fragment as ChooseSongSearchResultFragment).setSearchParams(word, inputType)
        }
      }
    } else {
      for (i in 0 until adapter.count) {
        val fragment = adapter.getFragment(i)
        if (fragment is ChooseSongSearchResultFragment) {
          (fragment as ChooseSongSearchResultFragment).updateSearchAndRefresh(word, inputType)
        }
      }
    }
    // Restores the default hint and clears cacheSearchKey, so the hint fallback applies only until
    // a search has run.
    editTextSearch.hint = ResourcesHelper.getString(R.string.home_search)
    cacheSearchKey = ""
  }

  /**
   * Expects the tab view's second child to be its TextView; a tab with fewer than two children is
   * left unchanged. Fake bold thickens the stroke without changing the typeface.
   */
  fun changeBold(tab: TabLayout.Tab?, isBold: Boolean) {
    if (tab != null && tab.view.childCount > 1) {
      val tabViewChild = tab.view.getChildAt(1)
      val tabTextView = tabViewChild as TextView
      tabTextView.paint.isFakeBoldText = isBold
      tabTextView.invalidate()
    }
  }

}
