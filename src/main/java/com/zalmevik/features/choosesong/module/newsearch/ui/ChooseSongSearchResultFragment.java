/*
 * Runs a paged music search for a keyword and shows the results in a three-column grid with
 * pull-to-refresh and load-more. A search starts from updateSearchAndRefresh, onRefresh or
 * onLoadMore, all of which end in searchMusic. An empty cursor asks for the first page and a
 * non-empty one asks for the next page. Responses come back on the main thread to
 * handleSearchResponse, which stops the matching indicator, stores the next cursor and replaces or
 * appends the adapter's rows; failures go to onRequestError. The keyword and cursor are shared by
 * these paths and kept across instance-state saves. EventBus follow events update author rows in
 * place.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.choosesong.data.ChooseSongApiManager;
import app.grid.GridItemInsetDecoration;
import app.grid.GridSpacingDecoration;
import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultMusicResponse;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import display.ScreenUtils;
import feed.draft.FeedDraft;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import service.ServiceLocator;

import app.network3.ErrorManager;

/**
 * Implements the refresh and load-more listeners so that setupRecyclerView can hand this fragment
 * to the SmartRefreshLayout, which then drives paging.
 */
public class ChooseSongSearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public static final String PARAM_TYPE_KEY = "param_type";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_CURSOR = "key_cursor";
    /**
     * Compared against adapter.getItemViewType; VIEW_TYPE_FEED rows take one grid column and all
     * other types take the full row.
     */
    public static final int VIEW_TYPE_MUSIC = 1;
    public static final int VIEW_TYPE_AUTHOR = 2;
    public static final int VIEW_TYPE_FEED = 3;
    /**
     * Values for searchInputType; in this class only INPUT_TYPE_6 changes the request, through
     * getSearchType.
     */
    public static final int INPUT_TYPE_4 = 4;
    public static final int INPUT_TYPE_5 = 5;
    public static final int INPUT_TYPE_6 = 6;

    /**
     * These views are bound in onCreateView and are null until it runs.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public GlobalEmptyView emptyView;
    public View otherLayout;

    public ChooseSongSearchResultAdapter adapter;
    public String keyword;
    public int paramType;
    /**
     * Holds the search requests and follow calls; onDestroy clears it so late responses are
     * disposed rather than delivered.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cursor from the last successful response, sent back by onLoadMore and saved and restored
     * with the instance state.
     */
    public String nextCursor = "";
    /**
     * Set when a search is asked for while the fragment is not resumed; onResume consumes it.
     */
    public boolean pendingRefresh;
    /**
     * The default of 2 is not INPUT_TYPE_6, so getSearchType yields 1 until another type is set.
     */
    public int searchInputType = 2;
    public boolean isLoadingMore;
    /**
     * Read once when the fragment is built; a profile value of 1 switches the grid to
     * GridSpacingDecoration.
     */
    public boolean searchHelpEnabled = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getIntOr("searchHelpExp", 0) == 1;

    public static ChooseSongSearchResultFragment newInstance() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that object is used
        // as the result and the body is skipped; the same guard opens most methods below.
        Object result = PatchProxy.apply(null, null, ChooseSongSearchResultFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (ChooseSongSearchResultFragment) result;
        }
        ChooseSongSearchResultFragment tabFragment = new ChooseSongSearchResultFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads this value back into paramType.
        bundle.putInt(PARAM_TYPE_KEY, VIEW_TYPE_MUSIC);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Reports rows as they scroll into view, keyed by the draft's hash code, or an empty key for
     * null. onResume and onPause turn it on and off, and updateList resets it after each
     * first-page load.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedDraft> scrollListener = new AutoLogLinearLayoutOnScrollListener<>(
            new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedDraft>() {
                @Override
                public String getExposeKey(FeedDraft feedDraft) {
                    Object result = PatchProxy.applyOneRefs(feedDraft, this, getClass(), "2");
                    if (result != PatchProxyResult.class) {
                        return (String) result;
                    }
                    return feedDraft == null ? "" : String.valueOf(feedDraft.hashCode());
                }

                @Override
                public void onExpose(FeedDraft feedDraft, int position) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidTwoRefs(feedDraft, position, this, getClass(), "1")) {
                        return;
                    }
                    // The row type is looked up by position in the adapter, and each case reads
                    // the draft field that matches that type.
                    int itemType = adapter.getItemViewType(position);
                    switch (itemType) {
                        case VIEW_TYPE_MUSIC:
                            SongCenterMusicInfo musicInfo = feedDraft.music;
                            break;
                        case VIEW_TYPE_AUTHOR:
                            AuthorInfo author = feedDraft.author;
                            break;
                        case VIEW_TYPE_FEED:
                            BaseFeedInfo feed = feedDraft.feed;
                            break;
                        default:
                            break;
                    }
                }
            });

    /**
     * Stores the new search. If the fragment is resumed, autoRefresh triggers onRefresh and a
     * first-page search. Otherwise the flag lets onResume run that search later.
     */
    public void updateSearchAndRefresh(String name, int inputType) {
        if (PatchProxy.isSupport(ChooseSongSearchResultFragment.class)
                && PatchProxy.applyVoidTwoRefs(name, inputType, this, ChooseSongSearchResultFragment.class, "26")) {
            return;
        }
        keyword = name;
        searchInputType = inputType;
        if (isResumed()) {
            pendingRefresh = false;
            refreshLayout.autoRefresh();
        } else {
            pendingRefresh = true;
        }
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * Only stores the values; no request is sent until a refresh, a load-more or a pending flag
     * checked in onResume.
     */
    public void setSearchParams(String name, int inputType) {
        this.keyword = name;
        this.searchInputType = inputType;
    }

    /**
     * Passed to the adapter's constructor in setupRecyclerView.
     */
    public String getSearchSource() {
        return "0";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, viewGroup, savedInstanceState, this,
                ChooseSongSearchResultFragment.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        View inflateView = inflater.inflate(R.layout.choose_song_fragment_search_result, viewGroup, false);
        recyclerView = inflateView.findViewById(R.id.recycler_rv);
        refreshLayout = inflateView.findViewById(R.id.refresh_srl);
        emptyView = inflateView.findViewById(R.id.empty_view);
        otherLayout = inflateView.findViewById(R.id.include_other_layout);
        // The view can be created again for the same instance while the registration lasts until
        // onDestroy, so registering twice is avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflateView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ChooseSongSearchResultFragment.class, "3")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without arguments paramType keeps its default of 0.
        if (getArguments() != null) {
            paramType = getArguments().getInt(PARAM_TYPE_KEY);
        }
        setupRecyclerView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChooseSongSearchResultFragment.class, "5")) {
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        // Restoring the cursor lets load-more continue from the last page; getString returns null
        // for an absent key.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString(KEY_NAME);
            nextCursor = savedInstanceState.getString(KEY_CURSOR);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, ChooseSongSearchResultFragment.class, "4")) {
            return;
        }
        super.onSaveInstanceState(outState);
        outState.putString(KEY_NAME, keyword);
        outState.putString(KEY_CURSOR, nextCursor);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSearchResultFragment.class, "25")) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes every pending request and follow call so that none of their callbacks run after
        // destruction.
        disposables.clear();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSearchResultFragment.class, "8")) {
            return;
        }
        super.onResume();
        // Exposure logging is active only while the fragment is resumed.
        scrollListener.setVisibleToUser(true);
        if (pendingRefresh) {
            pendingRefresh = false;
            // Runs the first-page search directly; handleSearchResponse still calls finishRefresh
            // when the result arrives.
            searchMusic("");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSearchResultFragment.class, "9")) {
            return;
        }
        super.onPause();
        scrollListener.setVisibleToUser(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, ChooseSongSearchResultFragment.class, "10")) {
            return;
        }
        // If nextCursor is null or empty, the request and its response are handled as a first-page
        // refresh.
        searchMusic(nextCursor);
    }

    /**
     * Delivered on the main thread. It is ignored when the event has no target user id or the
     * adapter has not been built yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ChooseSongSearchResultFragment.class, "27")) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.mTargetUserId) && adapter != null) {
            adapter.updateFollowStatus(event.mTargetUserId, event.isFollowed);
        }
    }

    public final void setupRecyclerView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSearchResultFragment.class, "6")) {
            return;
        }
        // Built here, so onExpose, the span lookup and onMessageEvent depend on setupRecyclerView
        // having run.
        adapter = new ChooseSongSearchResultAdapter(getContext(), getSearchSource());
        adapter.setOnItemClickListener(new ChooseSongSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onFollow(AuthorInfo info) {
                if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "1")) {
                    return;
                }
                followAuthor(info);
            }
        });
        // In a three-column grid, a music row at position 0 gets span 3 and fills its row, while
        // three consecutive feed rows share one row.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyOneRefs(position, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return ((Number) result).intValue();
                    }
                }
                // Returns a single column if the lookup runs before the adapter is assigned.
                if (adapter == null) {
                    return 1;
                }
                if (adapter.getItemViewType(position) != VIEW_TYPE_FEED) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(grid);
        if (!searchHelpEnabled) {
            recyclerView.addItemDecoration(new GridItemInsetDecoration());
        } else {
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, ScreenUtils.dpToPx(16.0F),
                    true));
        }
        recyclerView.setAdapter(adapter);
        // The listener needs the RecyclerView to find visible rows before it is added as a scroll
        // listener.
        scrollListener.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public final void followAuthor(AuthorInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, ChooseSongSearchResultFragment.class, "7")) {
            return;
        }
        // Uses the fragment's disposables, so a follow call still in progress is disposed in
        // onDestroy.
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).followAuthor(disposables, info, null, requireContext(),
                "", "item_card");
    }

    /**
     * The tab argument is the paging cursor; an empty value asks for the first page, and the
     * cursor parameter is then left out of the request.
     */
    public final void searchMusic(String tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, ChooseSongSearchResultFragment.class, "12")) {
            return;
        }
        int searchType = getSearchType();
        // Both callbacks receive this value so that they can tell a first-page load from a
        // load-more.
        final String finalTab = tab;
        Map<String, Object> params = new HashMap<>();
        params.put("name", keyword);
        params.put("searchInputType", searchInputType);
        params.put("searchType", searchType);
        if (!TextUtils.isEmpty(tab)) {
            params.put("cursor", tab);
        }
        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // where the views are touched.
        disposables.add(ChooseSongApiManager.getInstance().api.searchMusic(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSearchSuccess(finalTab, response), error ->
                        onSearchFailure(finalTab, error)));
    }

    private void onSearchSuccess(String tab, ChooseSongSearchResultMusicResponse response) throws Exception {
        handleSearchResponse(response, tab);
    }

    private void onSearchFailure(String tab, Throwable error) throws Exception {
        onRequestError(error, tab);
    }

    /**
     * Maps INPUT_TYPE_6 to search type 2 and every other input type to 1; for example, the default
     * input type 2 gives 1.
     */
    public final int getSearchType() {
        return searchInputType == INPUT_TYPE_6 ? 2 : 1;
    }

    /**
     * A non-empty tab means a load-more, so the footer is stopped and rows are appended. Otherwise
     * the header is stopped, rows are replaced and the list scrolls to the top.
     */
    public void handleSearchResponse(ChooseSongSearchResultMusicResponse response, String tab) {
        if (PatchProxy.applyVoidTwoRefs(response, tab, this, ChooseSongSearchResultFragment.class, "20")) {
            return;
        }
        boolean bg = false;
        // Returns without changing anything when the view was never created.
        if (refreshLayout == null) {
            return;
        }
        if (!TextUtils.isEmpty(tab)) {
            refreshLayout.finishLoadMore();
            bg = true;
        } else {
            refreshLayout.finishRefresh();
        }
        // Load-more stays enabled only while the server reports more pages.
        refreshLayout.setEnableLoadMore(response.isHasMore());
        nextCursor = response.getNextCursor();
        List<FeedDraft> items = buildSearchItems(response);
        updateList(items, bg);
        if (!bg) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Puts an optional fuzzy-search row of type 7, carrying the suggestions and the current
     * keyword, first. One type-1 row follows for each song. For example, suggestions plus two
     * songs give three drafts with the suggestion row at index 0, and an empty response gives an
     * empty list.
     */
    public final List<FeedDraft> buildSearchItems(ChooseSongSearchResultMusicResponse response) {
        Object cached = PatchProxy.applyOneRefs(response, this, ChooseSongSearchResultFragment.class, "21");
        if (cached != PatchProxyResult.class) {
            return (List) cached;
        }
        List<FeedDraft> result = new ArrayList<>();
        if (response.getFuzzySearch() != null && !response.getFuzzySearch().isEmpty()) {
            FeedDraft feedDraft = new FeedDraft();
            feedDraft.source = response.getFuzzySearch();
            feedDraft.type = 7;
            feedDraft.sourceText = keyword;
            result.add(feedDraft);
        }
        if (!UiStringUtils.isListEmpty(response.getMusics())) {
            for (SongCenterMusicInfo music : response.getMusics()) {
                FeedDraft feedDraft = new FeedDraft();
                feedDraft.type = 1;
                feedDraft.music = music;
                result.add(feedDraft);
            }
        }
        return result;
    }

    /**
     * A failed first page stops the header and shows the empty view. A failed load-more only stops
     * the footer, so the rows already shown stay.
     */
    public final void onRequestError(Throwable error, String tab) {
        if (PatchProxy.applyVoidTwoRefs(error, tab, this, ChooseSongSearchResultFragment.class, "22")) {
            return;
        }
        if (TextUtils.isEmpty(tab)) {
            refreshLayout.finishRefresh();
            showEmptyView();
        } else {
            refreshLayout.finishLoadMore();
        }
        ErrorManager.handleError(error);
    }

    /**
     * For a first-page result with no rows the empty view is shown; for any other result it is
     * hidden. A load-more that returns nothing therefore keeps the existing list visible.
     */
    public final void updateList(List<FeedDraft> data, boolean isUpdate) {
        if (PatchProxy.isSupport(ChooseSongSearchResultFragment.class)
                && PatchProxy.applyVoidTwoRefs(data, isUpdate, this, ChooseSongSearchResultFragment.class, "13")) {
            return;
        }
        if (!isUpdate && UiStringUtils.isListEmpty(data)) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        adapter.setData(data, isUpdate);
        // After the adapter merges the data, any remaining rows hide the empty view.
        if (adapter.getItemCount() != 0) {
            hideEmptyView();
        }
        // Exposure tracking starts over only when the list was replaced.
        if (!isUpdate) {
            scrollListener.loadFirstTime();
        }
    }

    public final void showEmptyView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSearchResultFragment.class, "24")) {
            return;
        }
        // The resource lookup needs an attached context, so a detached fragment skips this.
        if (getContext() != null) {
            emptyView.showTipIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideEmptyView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSearchResultFragment.class, "23")) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, ChooseSongSearchResultFragment.class, "11")) {
            return;
        }
        searchMusic("");
    }
}
