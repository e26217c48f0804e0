/*
 * Shows one tab of search results in a three-column grid with pull-to-refresh and load-more. The
 * tab kind comes from the PARAM_TYPE argument, and loadData picks the matching SearchService
 * endpoint for it. Each success callback turns its response into FeedSearchResult items through a
 * build*Items method, then updateList hands them to the adapter and toggles the empty view. The
 * cursor field carries the next page token from one response to the next onLoadMore call, and an
 * empty cursor means a fresh first page. search() sets the keyword and either refreshes at once
 * or, when not resumed, defers the load through pendingLoad until onResume. EventBus events update
 * follow state and can show a snack-bar guide after a recording is cancelled.
 */
package com.zalmevik.features.search.search.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import decoration.GridSpacingItemDecoration;
import display.ScreenUtils;
import model.FeedSearchResult;
import app.network3.ErrorManager;
import app.prefs2.AppPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import service.ServiceLocator;
import app.search.GridSpacingDecoration;
import app.search.SearchItemBuilder;
import app.search.banner.SearchService;
import app.search.banner.SearchTracker;
import app.search.banner.UserCardTracker;
import app.util6.AppContextHolder;
import app.util6.JsonUtils;
import search.ui.SearchViewModel;
import app.ui.constants.WebUrls;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feature.apis.common.model.RecordCancelEvent;
import com.zalmevik.features.search.newsearch.model.SearchResultMusicResponse;
import com.zalmevik.features.search.search.model.FeedInfoList;
import com.zalmevik.features.search.search.model.SearchResultResp;
import com.zalmevik.features.search.search.model.UserInfoList;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key for the tab kind, read in onViewCreated; when no arguments exist, type stays 0,
     * which loadData and getTabName treat as the combined "all" tab.
     */
    public static final String PARAM_TYPE = "param_type";

    /**
     * Bundle keys under which keyword and cursor are saved in onSaveInstanceState and read back in
     * onViewStateRestored.
     */
    public static final String KEY_NAME = "key_name";

    public static final String KEY_CURSOR = "key_cursor";

    /**
     * Tab kinds compared against type. Type 0 is not among them but is the combined tab, which has
     * its own branch in loadData and initViews.
     */
    public static final int TYPE_ACC = 1;

    public static final int TYPE_USER = 2;

    public static final int TYPE_PORTFOLIO = 3;

    public static final int TYPE_DUBBING = 4;

    public static final int TYPE_OTHER = 5;

    public static final int TYPE_SINGER = 6;

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    public GlobalEmptyView emptyView;

    // 举报引导栏
    public View otherLayout;

    /**
     * Opens the search report page when clicked; initViews wires it only on the combined tab (type
     * 0).
     */
    public TextView complainText;

    public SearchResultAdapter adapter;

    public SearchViewModel viewModel;

    /**
     * Read once when the fragment is constructed: true only when the profile value "searchHelpExp"
     * equals 1, with 0 as the fallback. It chooses the grid decoration in initViews and is passed
     * on to SearchItemBuilder.
     */
    public boolean searchHelpEnabled = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getIntOr(
            "searchHelpExp", 0) == 1;

    public String keyword;

    public int type;

    /**
     * Next-page token from the last response. An empty value means the next load is a first page;
     * show*Result overwrites it on every response, and showSearchResult resets it to empty.
     */
    public String cursor = "";

    /**
     * Set when search() arrives while the fragment is not resumed; onResume clears it and runs the
     * deferred first-page load.
     */
    public boolean pendingLoad;

    /**
     * Passed to every search request as "searchInputType"; getSearchType also derives searchType
     * from it.
     */
    public int searchInputType = 2;

    /**
     * Set on the first pull-to-refresh of the combined tab (type 0); refreshes on other tabs leave
     * it untouched.
     */
    public boolean hasRefreshed;

    /**
     * Holds every request subscription and the follow call from showAuthorCard; onDestroy clears
     * it, so no callback touches the fragment after destruction.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reports item exposure as rows scroll into view. onResume and onPause switch its visibility,
     * and updateList calls loadFirstTime after each first page so exposures are counted again for
     * the new list.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedSearchResult> autoLogListener = new AutoLogLinearLayoutOnScrollListener<>(
            new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedSearchResult>() {
                @Override
                public String getExposeKey(FeedSearchResult feedSearchResult) {
                    // As in most methods here, a PatchProxy result other than the
                    // PatchProxyResult.class sentinel is returned in place of running the body.
                    Object expose = PatchProxy.applyOneRefs(feedSearchResult, this, getClass(), "2");
                    if (expose != PatchProxyResult.class) {
                        return (String) expose;
                    }
                    // The key is the item's hashCode as text, so two items with equal hashes count
                    // as one exposure; a null item gets "".
                    return feedSearchResult == null ? "" :
                            String.valueOf(feedSearchResult.hashCode());
                }

                @Override
                public void onExpose(FeedSearchResult item, int position) {
                    if (!PatchProxy.isSupport(getClass()) ||
                            !PatchProxy.applyVoidTwoRefs(item, position, this, getClass(), "1")) {

                        // The adapter's view type at this position picks the report: 1 reports a
                        // music card, 2 a user card plus head and follow state, 3 a feed card; any
                        // other type reports nothing.
                        int type = getAdapterOf(SearchResultFragment.this).getItemViewType(position);
                        switch (type) {
                            case 1:
                                SearchTracker.reportAccCard(item.musicInfo, getTabName());
                                break;
                            case 2:
                                AuthorInfo author = item.authorInfo;
                                SearchTracker.reportUserCard(author.llsid, author.getId(), author.cid, getTabName(), author.getFollowStatus(), 0);
                                SearchTracker.reportUserHead(author.getId());
                                SearchTracker.logFollow(author.getId(), author.hasFollowed(), "");

                                // The extra user-card report is made only for authors that carry
                                // roomInfo.
                                if (item.authorInfo.roomInfo != null) {
                                    UserCardTracker.INSTANCE.reportSearchUserCard(item.authorInfo);
                                }
                                break;
                            case 3:
                                BaseFeedInfo feedInfo = item.feedInfo;
                                SearchTracker.reportItemCard(feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.getDataType(),
                                        feedInfo.cid, getTabName(), feedInfo.getAuthorRelationship());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returns a value supplied by PatchProxy when one exists; otherwise it inflates the layout
        // and binds the views that later methods use without null checks.
        Object view = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, SearchResultFragment.class, "2");
        if (view != PatchProxyResult.class) {
            return (View) view;
        }

        View v = inflater.inflate(R.layout.fragment_search_result, container, false);
        recyclerView = v.findViewById(R.id.recycler_rv);
        refreshLayout = v.findViewById(R.id.refresh_srl);
        emptyView = v.findViewById(R.id.empty_view);
        otherLayout = v.findViewById(R.id.include_other_layout);
        complainText = v.findViewById(R.id.tv_complain);
        // The check is needed because EventBus refuses to register the same subscriber twice, and
        // onCreateView can run again for this instance while unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, SearchResultFragment.class, "3")) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // type keeps its default of 0 (combined tab) when the fragment was created without
            // arguments.
            type = getArguments().getInt(PARAM_TYPE);
        }
        // The ViewModel is scoped to this fragment; this code reads it only for its snack-bar
        // value in onSearchSuccess.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        initViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, SearchResultFragment.class, "4")) {
            return;
        }

        super.onSaveInstanceState(outState);
        // Saving keyword and cursor lets a recreated fragment resume the same search and continue
        // paging from the same position.
        outState.putString(KEY_NAME, keyword);
        outState.putString(KEY_CURSOR, cursor);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SearchResultFragment.class, "5")) {
            return;
        }

        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored values overwrite whatever search() or setSearchArgs set before the state
            // was restored.
            keyword = savedInstanceState.getString(KEY_NAME);
            cursor = savedInstanceState.getString(KEY_CURSOR);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, SearchResultFragment.class, "30")) {
            return;
        }

        super.onDestroy();
        // Unregistering here balances the guarded register in onCreateView; clearing disposables
        // drops any request still in flight.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, SearchResultFragment.class, "6")) {
            return;
        }

        // The adapter receives the tab name as well as the context; a follow click on a card is
        // routed to showAuthorCard.
        adapter = new SearchResultAdapter(getContext(), getTabName());
        adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onFollow(AuthorInfo authorInfo) {
                if (PatchProxy.applyVoidOneRefs(authorInfo, this, getClass(), "1")) {
                    return;
                }

                showAuthorCard(authorInfo);
            }
        });

        // Three spans per row; the lookup below decides how many spans each row takes.
        GridLayoutManager gm = new GridLayoutManager(getContext(), 3);
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (PatchProxy.isSupport(getClass())) {
                    Object spanCount = PatchProxy.applyOneRefs(position, this, getClass(), "1");
                    if (spanCount != PatchProxyResult.class) {
                        return ((Number) spanCount).intValue();
                    }
                }

                // View type 3 takes one span, so three feed cards share a row; every other type
                // takes all 3 spans and fills the width. For example, types [2,3,3,3,3] give a
                // full-width user row, then three feed cards, then one feed card alone. With no
                // adapter each item takes 1 span.
                if (getAdapterOf(SearchResultFragment.this) == null) {
                    return 1;
                } else {
                    return getAdapterOf(SearchResultFragment.this).getItemViewType(position)
                            == 3 ? 1 : 3;
                }
            }
        });
        recyclerView.setLayoutManager(gm);
        // Default spacing uses GridSpacingDecoration; when searchHelpEnabled is set,
        // GridSpacingItemDecoration is used instead with 3 spans and 16dp spacing.
        if (!searchHelpEnabled) {
            recyclerView.addItemDecoration(new GridSpacingDecoration());
        } else {
            recyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(3, ScreenUtils.dpToPx(16f), true));
        }
        recyclerView.setAdapter(adapter);
        // The exposure listener needs the RecyclerView to find which positions are visible.
        autoLogListener.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(autoLogListener);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Only the combined tab shows the report bar. The 73dp bottom padding lets the last rows
        // scroll clear of the bar.
        if (type == 0) {
            otherLayout.setVisibility(View.VISIBLE);
            complainText.setOnClickListener(this::onReportClick);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), ScreenUtils.dpToPx(73f));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, SearchResultFragment.class, "11")) {
            return;
        }

        super.onResume();
        // Exposure is reported only while the fragment is resumed.
        autoLogListener.setVisibleToUser(true);
        // A search that arrived while paused is replayed here as a first-page load with an empty
        // cursor.
        if (pendingLoad) {
            pendingLoad = false;
            loadData("");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, SearchResultFragment.class, "12")) {
            return;
        }

        super.onPause();
        autoLogListener.setVisibleToUser(false);
    }

    /**
     * Storing type in the arguments Bundle lets it be read back in onViewCreated, including after
     * the system recreates the fragment.
     */
    public static SearchResultFragment newInstance(int type) {
        if (PatchProxy.isSupport(SearchResultFragment.class)) {
            Object fragment = PatchProxy.applyOneRefs(type, null, SearchResultFragment.class, "1");
            if (fragment != PatchProxyResult.class) {
                return (SearchResultFragment) fragment;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, SearchResultFragment.class, "14")) {
            return;
        }

        // A refresh always requests the first page. hasRefreshed is updated only on the combined
        // tab and does not change what gets loaded.
        loadData("");
        if (type == 0) {
            if (hasRefreshed) {
                return;
            }

            hasRefreshed = true;
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, SearchResultFragment.class, "13")) {
            return;
        }

        // Continues from the token stored by the last response; an empty token makes loadData
        // request the first page again.
        loadData(cursor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, SearchResultFragment.class, "32")) {
            return;
        }

        // The adapter is updated only for events with a non-empty target user id and only after
        // initViews has created it.
        if (event != null && !TextUtils.isEmpty(event.mTargetUserId)) {
            if (adapter != null) {
                adapter.updateFollowStatus(event.mTargetUserId, event.isFollowed);
            }
        }
    }

    public final void loadData(String cursor) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, SearchResultFragment.class, "15")) {
            return;
        }

        // Derived once per load and sent only by the combined and music branches.
        int searchType = getSearchType();
        // Dispatches by tab. The combined tab calls searchGeneral and never sends a cursor; ACC
        // and DUBBING use the shared buildParams; USER sends the keyword as "userSearchParam";
        // PORTFOLIO omits searchType. Any other type sends no request.
        if (type == 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", keyword);
            params.put("searchInputType", searchInputType);
            params.put("searchType", searchType);

            // Each request runs on the io scheduler and delivers on the main thread. The captured
            // cursor lets the callbacks tell a first page from a load-more.
            disposables.add(SearchService.getInstance().api.searchGeneral(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> onSearchSuccess(cursor, s), (t) -> onSearchError(cursor, t)));
        } else if (this.type == TYPE_ACC) {
            HashMap<String, Object> searchMusicParams = buildParams(cursor, searchType);
            disposables.add(SearchService.getInstance().api.searchMusic(searchMusicParams)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> onMusicSuccess(cursor, s), (t) -> onMusicError(cursor, t)));
        } else if (this.type == TYPE_DUBBING) {
            HashMap<String, Object> searchMusicParams = buildParams(cursor, searchType);
            // A non-empty cursor marks a load-more. This flag only feeds the "is_load_more" field
            // of the dubbing status report.
            final boolean useV2Api = !TextUtils.isEmpty(cursor);
            disposables.add(SearchService.getInstance().api.searchDubbingMusic(searchMusicParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> onMusicResponse(useV2Api, cursor, s),
                            (t) -> onMusicResponseError(useV2Api, cursor, t)));
        } else if (this.type == TYPE_USER) {
            HashMap<String, Object> authorParams = new HashMap<>();
            authorParams.put("userSearchParam", keyword);
            authorParams.put("searchInputType", searchInputType);
            if (!TextUtils.isEmpty(cursor)) {
                authorParams.put("cursor", cursor);
            }

            disposables.add(SearchService.getInstance().api.searchUsers(authorParams)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> onUserSuccess(cursor, s), (t) -> onUserError(cursor, t)));
        } else if (this.type == TYPE_PORTFOLIO) {
            HashMap<String, Object> feedParams = new HashMap<>();
            feedParams.put("name", keyword);
            feedParams.put("searchInputType", searchInputType);
            if (!TextUtils.isEmpty(cursor)) {
                feedParams.put("cursor", cursor);
            }

            disposables.add(SearchService.getInstance().api.searchFeeds(feedParams)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> onFeedSuccess(cursor, s), (t) -> onFeedError(cursor, t)));
        }

    }

    /**
     * count is the number of musics, or 0 when the response or its list is null. hasMore is false
     * for a null response. Both are reported before the list is shown.
     */
    private void onMusicResponse(boolean useV2Api, String cursor, SearchResultMusicResponse response) throws Exception {
        int count = response == null || response.getMusics() == null
                ? 0
                : response.getMusics().size();
        boolean hasMore = response != null && response.isHasMore();
        trackSearchEvent("search", "success", count, hasMore, useV2Api, "", 0, "");
        showMusicResult(response, cursor);
    }

    private void onMusicResponseError(boolean useV2Api, String cursor, Throwable throwable) throws Exception {
        // A missing throwable or message becomes "". Failures are reported with count 0 and error
        // code -1, then handled like any other request error.
        String msg = throwable == null || throwable.getMessage() == null
                ? ""
                : throwable.getMessage();
        trackSearchEvent("search", "fail", 0, false, useV2Api, "", -1, msg);
        onRequestError(throwable, cursor);
    }

    private void onSearchSuccess(String cursor, SearchResultResp resp) throws Exception {
        // The snack-bar data currently in the ViewModel, which may be null, is passed to
        // SearchItemBuilder together with the response.
        SnackBarData value = (SnackBarData) viewModel.getSnackBar().getValue();
        showSearchResult(resp, value, cursor);
    }

    private void onSearchError(String cursor, Throwable throwable) throws Exception {
        onRequestError(throwable, cursor);
    }

    private void onFeedSuccess(String cursor, FeedInfoList data) throws Exception {
        showFeedResult(data, cursor);
    }

    private void onFeedError(String cursor, Throwable t) throws Exception {
        onRequestError(t, cursor);
    }

    private void onUserSuccess(String cursor, UserInfoList userInfoList) throws Exception {
        showUserResult(userInfoList, cursor);
    }

    private void onUserError(String cursor, Throwable t) throws Exception {
        onRequestError(t, cursor);
    }

    private void onMusicSuccess(String cursor, SearchResultMusicResponse response) throws Exception {
        showMusicResult(response, cursor);
    }

    private void onMusicError(String cursor, Throwable t) throws Exception {
        onRequestError(t, cursor);
    }

    /**
     * The combined tab has a single page. Load-more is always disabled and the cursor is reset,
     * whatever the response contains.
     */
    public void showSearchResult(SearchResultResp resp, SnackBarData barData, String cursor) {
        if (PatchProxy.applyVoidThreeRefs(resp, barData, cursor, this, SearchResultFragment.class, "22")) {
            return;
        }

        // Returns without effect when no view has been created yet, because refreshLayout is still
        // null.
        if (refreshLayout == null) {
            return;
        }

        boolean isLoadMore;
        // An empty cursor means this answers a refresh, so the refresh spinner stops and
        // updateList replaces the list. Otherwise the load-more footer stops and items are
        // appended.
        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.finishRefresh();
            isLoadMore = false;
        } else {
            refreshLayout.finishLoadMore();
            isLoadMore = true;
        }
        refreshLayout.setEnableLoadMore(false);

        this.cursor = "";
        List<FeedSearchResult> items = buildSearchItems(resp, barData);
        updateList(items, isLoadMore);
    }

    public void showFeedResult(FeedInfoList data, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(data, cursor, this, SearchResultFragment.class, "18")) {
            return;
        }

        if (refreshLayout == null) {
            return;
        }

        boolean isLoadMore;
        if (TextUtils.isEmpty(cursor)) {
            isLoadMore = false;
            refreshLayout.finishRefresh();
        } else {
            isLoadMore = true;
            refreshLayout.finishLoadMore();
        }
        // Load-more stays enabled only while the server reports more feeds. The returned cursor
        // becomes the token for the next onLoadMore.
        refreshLayout.setEnableLoadMore(data.isHasMore());

        this.cursor = data.getNextCursor();
        List<FeedSearchResult> feedItems = buildFeedItems(data);
        updateList(feedItems, isLoadMore);
    }

    public void showUserResult(UserInfoList data, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(data, cursor, this, SearchResultFragment.class, "20")) {
            return;
        }

        if (refreshLayout == null) {
            return;
        }

        boolean isLoadMore;
        if (TextUtils.isEmpty(cursor)) {
            isLoadMore = false;
            refreshLayout.finishRefresh();
        } else {
            isLoadMore = true;
            refreshLayout.finishLoadMore();
        }
        // Same paging rules as showFeedResult: hasMore gates load-more, and nextCursor is kept for
        // the next page.
        refreshLayout.setEnableLoadMore(data.isHasMore());

        this.cursor = data.getNextCursor();
        List<FeedSearchResult> userItems = buildUserItems(data);
        updateList(userItems, isLoadMore);
    }

    public void showMusicResult(SearchResultMusicResponse musics, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(musics, cursor, this, SearchResultFragment.class, "24")) {
            return;
        }

        if (refreshLayout == null) {
            return;
        }

        boolean isLoadMore;
        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.finishRefresh();
            isLoadMore = false;
        } else {
            refreshLayout.finishLoadMore();
            isLoadMore = true;
        }
        // Paging follows the response. Unlike the other tabs, a first music page also scrolls back
        // to the top, so a new keyword starts at row 0.
        refreshLayout.setEnableLoadMore(musics.isHasMore());

        this.cursor = musics.getNextCursor();

        List<FeedSearchResult> musicItems = buildMusicItems(musics);
        updateList(musicItems, isLoadMore);
        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * A failed first page stops the refresh and shows the empty view. A failed load-more only
     * stops the footer and keeps the rows already shown. Both cases pass the error to
     * ErrorManager.
     */
    public final void onRequestError(Throwable throwable, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(throwable, cursor, this, SearchResultFragment.class, "26")) {
            return;
        }

        if (TextUtils.isEmpty(cursor)) {
            refreshLayout.finishRefresh();
            showEmptyView();
        } else {
            refreshLayout.finishLoadMore();
        }

        ErrorManager.handleError(throwable);
    }

    /**
     * Builds a string map for the dubbing status report. is_empty is "1" only for status "success"
     * with count 0: ("success", 0) gives "1", while ("fail", 0) and ("success", 3) give "0".
     * Booleans become "1" or "0".
     */
    public final void trackSearchEvent(String stage, String status, int count, boolean hasMore,
                                       boolean useV2Api, String musicId, int errorCode, String errorMsg) {

        if (PatchProxy.isSupport(SearchResultFragment.class)) {
            boolean result = PatchProxy.applyVoid(new Object[]{stage, status, count, hasMore,
                    useV2Api, musicId, errorCode, errorMsg}, this, SearchResultFragment.class, "27");
            if (result) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("stage", stage);
        params.put("status", status);
        params.put("count", String.valueOf(count));
        params.put("is_empty", "success".equals(status) && (count == 0) ? "1" : "0");
        params.put("has_more", hasMore ? "1" : "0");
        params.put("is_load_more", useV2Api ? "1" : "0");
        params.put("cid", musicId);
        params.put("error_code", String.valueOf(errorCode));
        params.put("error_msg", errorMsg == null ? "" : errorMsg);
        params.put("music_id", "");

        KanasReporter.reportCustomStatWithMap("DUBBING_LIST_API_STATUS", params, false);
    }

    /**
     * Shared request parameters for the ACC and DUBBING tabs. The cursor is included only when
     * non-empty, so a first page is requested without one.
     */
    public final HashMap<String, Object> buildParams(String cursor, int searchType) {
        if (PatchProxy.isSupport(SearchResultFragment.class)) {
            Object params = PatchProxy.applyTwoRefs(cursor, searchType, this, SearchResultFragment.class, "16");
            if (params != PatchProxyResult.class) {
                return (HashMap) params;
            }
        }

        HashMap<String, Object> searchMusicParams = new HashMap<>();
        searchMusicParams.put("name", keyword);
        searchMusicParams.put("searchInputType", searchInputType);
        searchMusicParams.put("searchType", searchType);
        if (!TextUtils.isEmpty(cursor)) {
            searchMusicParams.put("cursor", cursor);
        }
        return searchMusicParams;
    }

    /**
     * A first page with no items shows the empty view; a load-more never shows it. After the
     * adapter update, any rows at all hide the empty view again. For example, a load-more that
     * returns nothing keeps the earlier rows visible with no empty view.
     */
    public final void updateList(List<FeedSearchResult> items, boolean isLoadMore) {
        if (PatchProxy.isSupport(SearchResultFragment.class) &&
                PatchProxy.applyVoidTwoRefs(items, isLoadMore, this, SearchResultFragment.class, "17")) {
            return;
        }

        if (!isLoadMore && UiStringUtils.isListEmpty(items)) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        adapter.updateData(items, isLoadMore);

        if (adapter.getItemCount() != 0) {
            hideEmptyView();
        }

        // Only a replaced list restarts exposure logging, so appended pages do not re-report
        // earlier rows.
        if (!isLoadMore) {
            autoLogListener.loadFirstTime();
        }
    }

    public final void hideEmptyView() {
        if (PatchProxy.applyVoid(null, this, SearchResultFragment.class, "28")) {
            return;
        }

        emptyView.setVisibility(View.GONE);
    }

    /**
     * Does nothing when detached, because getString needs a context. Each time the empty view
     * appears, a no-result report is sent with the current keyword.
     */
    public final void showEmptyView() {
        if (PatchProxy.applyVoid(null, this, SearchResultFragment.class, "29")) {
            return;
        }

        if (getContext() != null) {
            emptyView.showTipIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
            emptyView.setVisibility(View.VISIBLE);
            SearchTracker.reportNoResult(keyword);
        }
    }

    /**
     * Stores the query. If the fragment is resumed, autoRefresh drives onRefresh and so
     * loadData(""). Otherwise pendingLoad defers the load to onResume.
     */
    public void search(String searchName, int searchInputType) {
        if (PatchProxy.isSupport(SearchResultFragment.class) &&
                PatchProxy.applyVoidTwoRefs(searchName, searchInputType, this, SearchResultFragment.class, "31")) {
            return;
        }
        keyword = searchName;
        this.searchInputType = searchInputType;
        if (isResumed()) {
            pendingLoad = false;
            refreshLayout.autoRefresh();
        } else {
            pendingLoad = true;
        }
    }

    /**
     * Lets the host force or cancel the deferred load that onResume checks.
     */
    public void setPendingLoad(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }

    /**
     * Stores the query without starting a load; a later refresh or pending load will use it.
     */
    public void setSearchArgs(String keyword, int searchInputType) {
        this.keyword = keyword;
        this.searchInputType = searchInputType;
    }

    /**
     * Fills and shows the snack-bar guide only when it is not already visible, so repeated calls
     * do not restart it. It sets the text, button label, tint and icon, and both clicks open the
     * jump link. A colour string that Color.parseColor rejects is ignored and the default
     * background is kept.
     */
    public final void showSnackBars(SnackBarData data) {
        if (PatchProxy.applyVoidOneRefs(data, this, SearchResultFragment.class, "9")) {
            return;
        }

        View guideText = getView().findViewById(R.id.layout_snack_bar_guide);
        TextView mainText = getView().findViewById(R.id.tv_bar_text);
        TextView countDownText = getView().findViewById(R.id.btn_snack_bar);
        KwaiImageView iconImage = getView().findViewById(R.id.iv_left_icon);
        if (guideText != null && data != null) {
            if (guideText.getVisibility() != View.VISIBLE) {
                if (mainText != null && data.getBarText() != null) {
                    mainText.setText(data.getBarText());
                }
                if (countDownText != null && !TextUtils.isEmpty(data.getBarBtnText())) {
                    countDownText.setText(data.getBarBtnText());
                }
                if (!TextUtils.isEmpty(data.getBarColor())) {
                    try {
                        ViewGroup rootView = (ViewGroup) guideText;
                        if (rootView.getChildAt(0) != null) {
                            rootView.getChildAt(0).getBackground()
                                    .setColorFilter(Color.parseColor(data.getBarColor()), PorterDuff.Mode.SRC_IN);
                        }
                    } catch (Exception ignore) {

                    }
                }
                if (iconImage != null && !TextUtils.isEmpty(data.getBarIcon())) {
                    iconImage.bindUrl(data.getBarIcon());
                }
                guideText.setOnClickListener(view -> onSnackBarClick(data, view));
                if (countDownText != null) {
                    countDownText.setOnClickListener(view -> onSnackBarButtonClick(data, view));
                }
                View rightIconView = guideText.findViewById(R.id.iv_right_icon);
                if (rightIconView != null) {
                    rightIconView.setOnClickListener(view -> hideOnClick(guideText, view));
                }
                guideText.setVisibility(View.VISIBLE);
                // This preference records that the bar was shown; onEvent checks it so the bar
                // appears at most once.
                AppPreferences.getInstance().putBoolean("key_xingtuiguan_snack_bar_song", true);
                // The bar hides itself after the given time. A value of 0 or less falls back to
                // 5000 ms, so 0 hides it after 5 seconds.
                long barShowTimeMs = data.getBarShowTimeMs();
                // 默认5s
                if (barShowTimeMs <= 0) {
                    barShowTimeMs = 5000;
                }
                guideText.postDelayed(() -> SearchResultFragment.hideView(guideText),
                        barShowTimeMs);
            }
        }

    }

    /**
     * Hides the bar passed as the first argument; the second argument is the clicked view.
     */
    public static void hideOnClick(View view, View anchor) {
        view.setVisibility(View.GONE);
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void onSnackBarClick(SnackBarData data, View clickedView) {
        openJumpLink(data);
    }

    private void onSnackBarButtonClick(SnackBarData data, View clickedView) {
        openJumpLink(data);
    }

    /**
     * Opens the bar's jump link in the common webview route; an empty link does nothing.
     */
    public final void openJumpLink(SnackBarData data) {
        if (PatchProxy.applyVoidOneRefs(data, this, SearchResultFragment.class, "10")) {
            return;
        }

        String jumpLink = data.getBarJumpLink();
        if (!TextUtils.isEmpty(jumpLink)) {
            ServiceLocator.INSTANCE.route("hisense://common/webview")
                    .withString("web_view_url", jumpLink)
                    .navigate(getContext());
        }
    }

    /**
     * Declared without a thread mode, so it runs on whichever thread posted the event. It first
     * reports the aborted recording for the event's music id, then considers showing the snack
     * bar.
     */
    @Subscribe
    public void onEvent(RecordCancelEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, SearchResultFragment.class, "8")) {
            return;
        }

        if (event == null) {
            return;
        }

        if (!TextUtils.isEmpty(event.getMusicId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("musicId", event.getMusicId());
            disposables.add(
                    SearchService.getInstance().api.reportKaraAbort(params).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(none -> onSubscribeSuccess(none), t -> onSubscribeError(t)));
        }

        // The bar is shown only when the "kara_abort" preference is on and the "song" preference,
        // which showSnackBars sets, is still off.
        boolean canShow = AppPreferences.getInstance()
                .getBoolean("key_xingtuiguan_snack_bar_kara_abort", false);
        if (!canShow) {
            return;
        }
        if (AppPreferences.getInstance().getBoolean("key_xingtuiguan_snack_bar_song", false)) {
            return;
        }

        // The bar contents are JSON stored in preferences. Parse failures are swallowed, except in
        // debuggable builds, where they are rethrown.
        try {
            String dataString = AppPreferences.getInstance().getString("key_xingtuiguan_snack_bar_data", "");
            SnackBarData data = JsonUtils.fromJson(dataString, SnackBarData.class);
            if (data != null) {
                showSnackBars(data);
            }
        } catch (Exception e) {
            if (AppContextHolder.isDebuggable()) {
                throw e;
            }
        }
    }

    /**
     * Follows the author through AppFeatureApi with the "item_card" source. The call joins
     * disposables so it is cleared on destroy, and requireContext throws if the fragment is
     * detached.
     */
    public final void showAuthorCard(AuthorInfo authorInfo) {
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, SearchResultFragment.class, "7")) {
            return;
        }

        ServiceLocator.INSTANCE.getService(AppFeatureApi.class)
                        .followAuthor(disposables, authorInfo,
                                null, requireContext(), "", "item_card");
    }

    /**
     * Maps the input type to the request's searchType: 6 gives 2, and any other value, such as the
     * default 2, gives 1.
     */
    public final int getSearchType() {
        int searchType;
        if (searchInputType == 6) {
            searchType = 2;
        } else {
            searchType = 1;
        }
        return searchType;
    }

    /**
     * The keyword is URL-encoded as UTF-8 into songName, so "a b" becomes "a+b". An empty or null
     * keyword leaves songName empty. The page opens with an empty title.
     */
    private void onReportClick(View view) {
        String encodename = "";
        try {
            if (!TextUtils.isEmpty(keyword)) {
                encodename = URLEncoder.encode(keyword, "UTF-8");
            }
        } catch (UnsupportedEncodingException ignore) {

        }
        String url = WebUrls.getBaseUrl() + "app/report/searchReport/index.html?__titlebar=0&songName=" + encodename;
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .withString("web_view_url", url)
                .withString("web_view_title", "")
                .navigate(requireContext());
    }

    /**
     * A non-empty fuzzySearch value becomes the first row, with tabType 7 and the keyword in
     * requestId. Each music then gets tabType 1, and hasMore is set on those rows only on the
     * dubbing tab.
     */
    public final List<FeedSearchResult> buildMusicItems(SearchResultMusicResponse musics) {
        Object musicItems = PatchProxy.applyOneRefs(musics, this, SearchResultFragment.class, "25");
        if (musicItems != PatchProxyResult.class) {
            return (List) musicItems;
        }

        List<FeedSearchResult> items = new ArrayList<>();
        if (musics.getFuzzySearch() != null && !musics.getFuzzySearch().isEmpty()) {
            // 模糊搜索的结果，放到第一条
            FeedSearchResult fuzzyItem = new FeedSearchResult();
            fuzzyItem.source = musics.getFuzzySearch();
            fuzzyItem.tabType = 7;
            fuzzyItem.requestId = keyword;
            items.add(fuzzyItem);
        }
        if (!UiStringUtils.isListEmpty(musics.getMusics())) {
            for (SongCenterMusicInfo musicInfo : musics.getMusics()) {
                FeedSearchResult musicItem = new FeedSearchResult();
                musicItem.tabType = 1;
                musicItem.musicInfo = musicInfo;
                musicItem.hasMore = this.type == TYPE_DUBBING;
                items.add(musicItem);
            }
        }
        return items;
    }

    /**
     * One tabType 3 row per feed, in server order. A null response or empty list yields an empty
     * list, which updateList treats as no results on a first page.
     */
    public final List<FeedSearchResult> buildFeedItems(@Nullable FeedInfoList data) {
        Object feedItems = PatchProxy.applyOneRefs(data, this, SearchResultFragment.class, "19");
        if (feedItems != PatchProxyResult.class) {
            return (List) feedItems;
        }

        List<FeedSearchResult> items = new ArrayList<>();
        if (data != null && !UiStringUtils.isListEmpty(data.getFeedInfos())) {
            for (int i = 0; i < data.feedInfos.size(); i++) {
                BaseFeedInfo feedInfo = data.feedInfos.get(i);
                FeedSearchResult feedItem = new FeedSearchResult();
                feedItem.tabType = 3;
                feedItem.feedInfo = feedInfo;
                items.add(feedItem);
            }
        }
        return items;
    }

    /**
     * Building combined-tab rows is delegated to SearchItemBuilder, which receives the snack-bar
     * data, the keyword, searchHelpEnabled and the localized dubbing tab label.
     */
    public final List<FeedSearchResult> buildSearchItems(SearchResultResp resp, SnackBarData barData) {
        Object items = PatchProxy.applyTwoRefs(resp, barData, this, SearchResultFragment.class, "23");
        if (items != PatchProxyResult.class) {
            return (List) items;
        }

        return SearchItemBuilder.buildSearchItems(resp, barData, keyword, searchHelpEnabled, getString(R.string.search_dubbing_tab));
    }

    /**
     * One tabType 2 row per user, in server order. A null response or empty list yields an empty
     * list.
     */
    public final List<FeedSearchResult> buildUserItems(@Nullable UserInfoList data) {
        Object userItems = PatchProxy.applyOneRefs(data, this, SearchResultFragment.class, "21");
        if (userItems != PatchProxyResult.class) {
            return (List) userItems;
        }

        List<FeedSearchResult> items = new ArrayList<>();
        if (data != null && !UiStringUtils.isListEmpty(data.getUserInfos())) {
            for (AuthorInfo userInfo : data.getUserInfos()) {
                FeedSearchResult userItem = new FeedSearchResult();
                userItem.tabType = 2;
                userItem.authorInfo = userInfo;
                items.add(userItem);
            }
        }
        return items;
    }

    /**
     * Result handlers for the abort report in onEvent; neither success nor failure changes the UI.
     */
    public static void onSubscribeSuccess(NONE none) throws Exception {
    }

    public static void onSubscribeError(Throwable t) throws Exception {
    }

    /**
     * 上报使用的tab名称
     */
    public String getTabName() {
        // Tab label sent with reports and given to the adapter. Types 0, 5 and 6 fall through to
        // "all".
        switch (this.type) {
            case TYPE_ACC:
                return "acc";
            case TYPE_USER:
                return "user";
            case TYPE_PORTFOLIO:
                return "portfolio";
            case TYPE_DUBBING:
                return "dubbing";
            default:
                return "all";
        }
    }

    /**
     * Static accessor used by the anonymous listener and span lookup to reach the adapter; it
     * returns null before initViews runs.
     */
    public static SearchResultAdapter getAdapterOf(SearchResultFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Static entry that forwards to showAuthorCard for the given fragment.
     */
    public static void followAuthor(SearchResultFragment fragment, AuthorInfo authorInfo) {
        fragment.showAuthorCard(authorInfo);
    }
}
