/*
 * Runs a search screen: a text box with live suggestions on top and a tabbed pager below that
 * holds one result page for each search type. Typing feeds a debounced stream that fetches
 * suggestions for the current text. Submitting from the keyboard, picking a suggestion, a keyword
 * coming from the view model, or a word passed in the launch intent all end in search(). search()
 * records history and forwards the query to every result page. onCreate builds the tabs and pager
 * before getHotQuery, because search() walks the pager adapter; searchParam and cacheKeyWord are
 * shared across these paths.
 */
package com.zalmevik.features.search.search.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.annotation.Router;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.features.search.search.model.ClickTitleEvent;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.search.banner.RecentTextCache;
import app.search.banner.SearchService;
import app.search.banner.SearchTracker;

import search.home.SearchViewModel;

import app.bridge6.UserProfileProvider;

import app.util6.ClickThrottle;

import app.process2.ResourcesHelper;

import app.util8.ThreadUtils2;

import ui.suggestion.SuggestionAdapter;

import com.kwai.sun.hisense.ui.main.TabPagerAdapter;

import service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 搜索页
 */
@Router(scheme = "hisense", host = "search", path = "/search")
public class SearchActivity extends BaseActivity {
    /**
     * Intent extra holding a word to search for immediately on open; when present and non-empty,
     * it suppresses the hint word.
     */
    public static final String KEY_SEARCH_WORD = "search_word";
    /**
     * Intent extra holding a fallback hint word, used only when RecentTextCache has no word
     * fresher than 30 seconds.
     */
    public static final String KEY_HINT_SEARCH_WORD = "hint_search_word";

    public ViewPager viewpager;
    public TabLayout mTabLayout;
    /**
     * Kept parallel to mSearchTypes by addSearchTab, so index i gives both the tab title and the
     * search type of pager page i.
     */
    public List<String> mTitles;
    public List<Integer> mSearchTypes;

    public EditText searchEt;
    public TextView cancelTv;
    public ImageView clearIv;
    public RecyclerView rvSuggestion;
    public android.view.View mSearchContentView;
    /**
     * Last query actually submitted; it is overwritten on every search path before search() is
     * called.
     */
    public String searchParam = "";
    /**
     * Word shown as the hint that a keyboard search with an empty box falls back to; an empty
     * value means there is no fallback.
     */
    public String cacheKeyWord;
    /**
     * Receives each non-empty trimmed text change; initSearchView debounces it before fetching
     * suggestions.
     */
    public final PublishSubject<String> mSuggestSubject = PublishSubject.create();
    public SuggestionAdapter mSuggestionAdapter;
    public Disposable mSuggestionDisposable;
    public TabPagerAdapter mFragmentPagerAdapter;

    public SearchViewModel mSearchViewModel;

    /**
     * 添加tabItem
     *
     * @param title 标题
     * @param searchType 搜索类型
     */
    public final void addSearchTab(String title, int searchType) {
        mTitles.add(title);
        mSearchTypes.add(searchType);
    }

    /**
     * Assumes child 1 of the tab view is the title TextView; tabs with fewer than two children are
     * left unchanged.
     */
    public final void changeBold(TabLayout.Tab tab, boolean boldFont) {
        if (tab == null || tab.view.getChildCount() <= 1) {
            return;
        }
        TextView textView = (TextView) tab.view.getChildAt(1);
        textView.getPaint().setFakeBoldText(boldFont);
        textView.invalidate();
    }

    @SuppressLint("CheckResult")
    public final void getHotQuery() {
        // Decides the initial state: an intent word triggers a search with action 2, otherwise a
        // cached or intent hint word becomes the fallback hint.
        mSearchViewModel.requestHotQuery();
        String actionQuery = "";
        if (getIntent().hasExtra(KEY_SEARCH_WORD)) {
            actionQuery = getIntent().getStringExtra(KEY_SEARCH_WORD);
            if (!TextUtils.isEmpty(actionQuery)) {
                String finalQuery = actionQuery;
                // The search is posted rather than run inline, and the lambda captures the
                // effectively final copy of actionQuery.
                ThreadUtils2.post(() -> {
                    searchEt.setText(finalQuery);
                    searchEt.clearFocus();
                    searchParam = finalQuery;
                    search(finalQuery, 2);
                });

            }
        }
        // Accepts the recent word only if it was cached within the last 30 seconds (30 * 1000 ms).
        cacheKeyWord = RecentTextCache.INSTANCE.getIfFresh(30 * 1000L);
        if (TextUtils.isEmpty(cacheKeyWord) && getIntent().hasExtra(KEY_HINT_SEARCH_WORD)) {
            cacheKeyWord = getIntent().getStringExtra(KEY_HINT_SEARCH_WORD);
        }
        // The hint is used only when no direct query was given. For example, with search_word="a"
        // and a fresh cached word "b", cacheKeyWord becomes "" and no hint is set.
        if (TextUtils.isEmpty(actionQuery) && !TextUtils.isEmpty(cacheKeyWord)) {
            searchEt.setHint(cacheKeyWord);
        } else {
            cacheKeyWord = "";
        }

    }


    /**
     * Returns -1 when the list is missing or the type has no tab. For example, when dubbing is
     * off, type 4 maps to -1 and onClickEvent ignores it.
     */
    public final int getPositionBySearchType(int searchType) {
        if (mSearchTypes == null) {
            return -1;
        }
        return mSearchTypes.indexOf(searchType);
    }

    /**
     * Falls back to type 0 for any out-of-range position. With dubbing on, the types are
     * [0,1,4,2,3], so position 2 gives type 4.
     */
    public final int getSearchTypeByPosition(int position) {
        if (mSearchTypes == null || position < 0 || position >= mSearchTypes.size()) {
            return 0;
        }

        return mSearchTypes.get(position);
    }

    /**
     * Only the latest request is kept: disposing the earlier one stops a slow, stale response from
     * overwriting newer suggestions.
     */
    public final void getSuggestions(String query) {
        if (mSuggestionDisposable != null && !mSuggestionDisposable.isDisposed()) {
            mSuggestionDisposable.dispose();
        }
        Map<String, String> map = new HashMap<>();
        map.put("query", query);
        mSuggestionDisposable = SearchService.getInstance().api.suggestMusic(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchSuggestResponse -> {
                    mSuggestionAdapter.updateSuggestions(searchSuggestResponse.suggestions, query);
                    // The list is shown only while the box still has focus, so a reply arriving
                    // after a search was submitted does not reopen it.
                    if (searchEt.isFocused()) {
                        rvSuggestion.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // On failure the adapter still receives the query with null suggestions, so
                    // the list reflects the current text instead of the previous results.
                    mSuggestionAdapter.updateSuggestions(null, query);
                    if (searchEt.isFocused()) {
                        rvSuggestion.setVisibility(View.VISIBLE);
                    }
                });
    }

    public final void initObserver() {
        // Each keyword pair supplies the text to search (first) and the search action code
        // (second).
        mSearchViewModel.getKeywordLiveData().observe(this, pair -> {
            searchEt.setText(pair.getFirst());
            searchEt.clearFocus();
            searchParam = pair.getFirst();
            search(searchParam, pair.getSecond());
            UiStringUtils.hideKeyboard(searchEt);
        });
    }

    @SuppressLint("CheckResult")
    public final void initSearchView() {
        // Focus toggles between the suggestion or info panel and the results. Suggestions appear
        // on focus only when the box already has non-blank text.
        searchEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mSearchContentView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    rvSuggestion.setVisibility(View.VISIBLE);
                } else {
                    rvSuggestion.setVisibility(View.GONE);
                }
            } else {
                mSearchContentView.setVisibility(View.GONE);
                rvSuggestion.setVisibility(View.GONE);
            }
        });
        searchEt.requestFocus();
        UiStringUtils.showKeyboard(searchEt);
        // Waits 100 ms after the last keystroke and drops any query that no longer matches the
        // trimmed box text, so only the settled input is fetched.
        mSuggestSubject.debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(query -> {
                    if (query.equals(searchEt.getText().toString().trim())) {
                        getSuggestions(query);
                    }
                }, throwable -> {
                    // 忽略联想词流的错误
                });
        rvSuggestion.setLayoutManager(new LinearLayoutManager(this));
        mSuggestionAdapter = new SuggestionAdapter(this, new OnRecyclerViewChildClickListener<String>() {
            @Override
            public void onChildClick(RecyclerView.ViewHolder vh, String s) {
                searchParam = s;
                searchEt.setText(searchParam);
                searchEt.clearFocus();
                // Uses action 2 when the adapter reports that it added the typed query as an item,
                // and action 4 otherwise.
                search(searchParam, mSuggestionAdapter.getQueryItemAdded() ? 2 : 4);
                UiStringUtils.hideKeyboard(searchEt);
            }
        });
        rvSuggestion.setAdapter(mSuggestionAdapter);
    }

    /**
     * Tab order fixes the pager positions, and the other lookup methods depend on it: all(0),
     * accompaniment(1), optional dubbing(4), user(2), works(3).
     */
    public final void initViews() {
        boolean enableDubbing = isDubbingEnabled();
        mTitles = new ArrayList<>();
        mSearchTypes = new ArrayList<>();
        addSearchTab("综合", 0);
        addSearchTab("伴奏", 1);
        if (enableDubbing) {
            addSearchTab(getString(R.string.search_dubbing_tab), 4);
        }
        addSearchTab("用户", 2);
        addSearchTab("作品", 3);

        mTabLayout.setSelectedTabIndicator(R.drawable.drawable_tab_indicator);
        // Passing false tells the TabLayout not to auto-refresh tabs from the adapter; tab titles
        // still come from getPageTitle.
        mTabLayout.setupWithViewPager(viewpager, false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeBold(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeBold(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter is created once, with one result fragment per registered type; later calls
        // only notify the existing adapter.
        if (mFragmentPagerAdapter == null) {
            List<Fragment> titles = new ArrayList<>();
            for (int searchType: mSearchTypes) {
                titles.add(SearchResultFragment.newInstance(searchType));
            }
            mFragmentPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles) {
                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitles.get(position);
                }
            };

            // A limit equal to the page count keeps every result page retained instead of being
            // destroyed as the user swipes.
            viewpager.setOffscreenPageLimit(mSearchTypes.size());
            viewpager.setAdapter(mFragmentPagerAdapter);
        } else {
            mFragmentPagerAdapter.notifyDataSetChanged();
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Translates the page position to its search type and then to the tracking name
                // used for the tab-switch log.
                SearchTracker.logSwitchTab(getSearchTabAction(getSearchTypeByPosition(position)));
            }
        });
        viewpager.setCurrentItem(0);
        // The listener does not fire for the initially selected tab, so tab 0 is bolded
        // explicitly.
        changeBold(mTabLayout.getTabAt(0), true);
    }

    public final boolean isDubbingEnabled() {
        // Dubbing is off unless the user profile config sets enableDubbing.
        return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("enableDubbing", false);
    }

    /**
     * Delivered on the main thread; switches the pager to the tab for the event's type and ignores
     * types that have no tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickTitleEvent event) {
        if (event == null) return;
        if (viewpager == null) {
            return;
        }
        int position = getPositionBySearchType(event.type);
        if (position >= 0) {
            viewpager.setCurrentItem(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEt = findViewById(R.id.et_search);
        cancelTv = findViewById(R.id.tv_cancel);
        clearIv = findViewById(R.id.iv_clear);
        rvSuggestion = findViewById(R.id.rv_suggestion);
        mTabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        mSearchContentView = findViewById(R.id.cl_search_info_root);

        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        replaceComponentFragment(R.id.fl_top_info, SearchTitleFragment.Companion.create(), SearchTitleFragment.class.getName());
        replaceComponentFragment(R.id.fl_list_container, SearchInfoPageFragment.Companion.newInstance(), SearchTitleFragment.class.getName());
        cancelTv.setOnClickListener((view) -> {
            // Drops taps that come too soon after a previous click, so a double tap does not
            // finish twice.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            finish();
        });
        clearIv.setOnClickListener((view) -> {
            searchEt.setText("");
            searchEt.requestFocus();
            UiStringUtils.showKeyboard(searchEt);
        });

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchParam = searchEt.getText().toString().trim();
                // An empty submit falls back to the hint word: the box shows that word and the
                // search runs on it.
                if (searchParam.isEmpty() && !TextUtils.isEmpty(cacheKeyWord)) {
                    searchEt.setText(cacheKeyWord);
                    searchEt.clearFocus();
                    searchParam = cacheKeyWord;
                }

                if (!TextUtils.isEmpty(searchParam)) {
                    search(searchParam, 2);
                    UiStringUtils.hideKeyboard(searchEt);
                    searchEt.clearFocus();
                }
            }
            // Returning false leaves the editor action unconsumed.
            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = searchEt.getText().toString().trim();
                // Clearing the text cancels any in-flight suggestion request and hides both the
                // clear button and the suggestion list.
                if (TextUtils.isEmpty(query)) {
                    if (mSuggestionDisposable != null && !mSuggestionDisposable.isDisposed()) {
                        mSuggestionDisposable.dispose();
                    }
                    clearIv.setVisibility(View.GONE);
                    rvSuggestion.setVisibility(View.GONE);
                } else {
                    mSuggestSubject.onNext(query);
                    clearIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.search_cl))
                .init();
        initSearchView();
        initViews();
        getHotQuery();
        mSearchViewModel.requestTopics();
        mSearchViewModel.setHistoryKey("home_search_history");
        mSearchViewModel.loadHistory();
        initObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "SEARCH";
    }

    /**
     * Forwards the query and action code to every result page. It then resets the hint state so
     * the fallback word is used at most once.
     */
    public final void search(String query, int searchAction) {
        // The source label is computed here, before cacheKeyWord is cleared below.
        SearchTracker.logSearchWordsClick(query, TextUtils.isEmpty(cacheKeyWord) || query != cacheKeyWord ? "用户输入" :  "feed带过来");
        // 缓存搜索关键字
        mSearchViewModel.saveHistory(query);
        for (int i = 0; i < mFragmentPagerAdapter.getCount(); i++) {
            // Each page is cast to SearchResultFragment, so every page the adapter holds must be
            // one.
            SearchResultFragment child = (SearchResultFragment) mFragmentPagerAdapter.getFragment(i);
            child.search(query, searchAction);
        }
        cacheKeyWord = "";
        searchEt.setHint(ResourcesHelper.getString(R.string.home_search));
        // Clearing the shared cache means a later open of this screen within 30 seconds gets no
        // stale hint word.
        RecentTextCache.INSTANCE.update("");
    }

    /**
     * Maps a search type to its tracking name; any unlisted type, including 0, reports "all".
     */
    public final String getSearchTabAction(int searchType) {
        switch (searchType) {
            case 1:
                return "acc";
            case 2:
                return "user";
            case 3:
                return "portfolio";
            case 4:
                return "dubbing";
            default:
                return "all";
        }
    }
}
