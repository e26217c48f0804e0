/*
 * Shows one tab of search results for a keyword, and picks the backend search from paramType,
 * which it reads from the arguments. setKeyword starts a load through the refresh layout's
 * autoRefresh when the tab is visible; otherwise it sets pendingLoad, and setUserVisibleHint loads
 * the first page later. loadData sends one of four searches. Each response handler finishes the
 * refresh or load-more spinner, stores the next cursor, turns the response into typed
 * SearchResultItem rows and hands them to the adapter through showResults. Throughout, an empty
 * cursor marks a first-page request and a non-empty one marks a load-more. The span lookup and
 * SearchResultItemDecoration both use item type 3 to lay out feed rows three to a row.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import app.audio.buffer.ShareParams;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.kwai.sun.hisense.ui.feed.model.SearchResultResp;
import com.kwai.sun.hisense.ui.im.model.User;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicResponse;
import login.LoginManager;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.ui.mine.model.UserInfoList;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.kwai.sun.hisense.util.log.event.MessageEventLogger;
import app.search.banner.SearchTracker;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbeno.utility.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果列表
 */
public class SearchResultFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.empty_view)
    GlobalEmptyView mEmptyView;

    @BindView(R.id.include_other_layout)
    View mOtherLayout;
    @BindView(R.id.tv_complain)
    TextView tvComplain;

    /**
     * Created in initViews; the span lookup and the FollowEvent handler both check it for null
     * before using it.
     */
    private SearchResultAdapter adapter;
    /**
     * Set when setKeyword arrives while the tab is hidden; cleared as soon as setKeyword or
     * setUserVisibleHint starts the load for that keyword.
     */
    private boolean pendingLoad;
    /**
     * Last value passed to setUserVisibleHint; setKeyword uses it to decide whether to load now or
     * defer.
     */
    private boolean userVisible2;
    private static final int SPAN_SIZE = 3;
    /**
     * Holds every search and follow subscription; onDestroy clears it so their callbacks stop
     * running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Next-page token from the last response; empty means the next load is a first page. It is
     * saved and restored together with keyword.
     */
    private String cursor = "";
    private String keyword;
    private int paramType; // 0：全部；1：伴奏；2：用户；3：作品
    /**
     * Makes sure the customer-service bubble show event is logged only on the first refresh of the
     * all tab for this instance.
     */
    private boolean permanentReported;

    /**
     * Stores paramType in the arguments so it survives re-creation of the fragment; onViewCreated
     * reads it back.
     */
    public static SearchResultFragment newInstance(int paramType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("param_type", paramType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, view);
        // The guard is needed because onCreateView can run again on the same instance, while
        // unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // When there are no arguments, paramType stays 0, the all tab.
            paramType = getArguments().getInt("param_type");
        }

        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // keyword and cursor are not in the arguments, so they are saved here and read back in
        // onViewStateRestored.
        outState.putString("key_name", keyword);
        outState.putString("key_cursor", cursor);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("key_name");
            cursor = savedInstanceState.getString("key_cursor");
        }
    }

    private void initViews() {
        // getSearchType reads paramType, which onViewCreated sets just before this call, so
        // initViews must run after it.
        adapter = new SearchResultAdapter(getContext(), this, getSearchType());
        adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            private void followAuthor(AuthorInfo info) {
                SearchResultFragment.this.followAuthor(info);
            }

            @Override
            public void onFollow(final AuthorInfo info) {
                // When LoginManager.login returns false, nothing is followed here. The lambda handed to it
                // is then the only path to followAuthor.
                if (!LoginManager.getInstance().login(getContext(), () -> followAuthor(info))) {
                    return;
                }
                // When login returns true, the follow happens at once here.
                SearchResultFragment.this.followAuthor(info);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_SIZE);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) {
                    return 1;
                }
                int type = adapter.getItemViewType(position);
                // 只有作品项按网格排列，其余项占满一行
                if (type != 3) {
                    return SPAN_SIZE;
                }
                // SearchResultItemDecoration depends on this value: it pads only span-1 items and
                // counts their columns from the last full-span row.
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SearchResultItemDecoration());
        mRecyclerView.setAdapter(adapter);

        mRefreshSrl.setOnRefreshListener((OnRefreshListener) this);
        mRefreshSrl.setOnLoadMoreListener((OnLoadMoreListener) this);

        if (paramType == 0) {
            mOtherLayout.setVisibility(View.VISIBLE);
            tvComplain.setOnClickListener(view -> onComplainClicked(view));

            // Adds 73dp of bottom padding only on the all tab, where mOtherLayout is made visible.
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(), mRecyclerView.getPaddingRight(), ScreenUtils.dpToPx(73.0F));
        }
    }

    private void onComplainClicked(View view) {
        MessageEventLogger.logCustomerServiceBubbleClick("search_result_permanent");
        // Opens a chat with User.OFFICIAL_CHAT_USER and passes the same source tag that was just
        // logged.
        ChatActivity.startActivity(getContext(), new ShareParams.Builder().targetId(User.OFFICIAL_CHAT_USER.userId).from("search_result_permanent").build());
    }

    /**
     * Follows through FollowHelper with the author's tracking fields and the current Kanas page
     * name. The listener ignores both outcomes; in this class the adapter's follow state changes
     * only in onMessageEvent.
     */
    private void followAuthor(AuthorInfo info) {
        String pageName = Kanas.get().getCurrentPageName();
        FollowHelper.followWithLog(disposables, info.getId(), new CommonListener() {

            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onFailed(Object errorMessage) {
            }
        }, info.llsid, info.itemId, info.cid, pageName, "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible2 = isVisibleToUser;
        if (userVisible2 && pendingLoad) {
            pendingLoad = false;
            // Loads the first page directly rather than through autoRefresh, so onRefresh and its
            // bubble-show log do not run on this path.
            loadData("");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For the all tab the stored cursor stays empty, but handleMixedPage turns load-more off
        // after each page there.
        loadData(cursor);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData("");

        // The bubble-show event is logged only on the all tab and only once per instance.
        if (paramType == 0) {
            if (permanentReported) {
                return;
            }
            permanentReported = true;

            MessageEventLogger.logCustomerServiceBubbleShow("search_result_permanent,");
        }
    }

    /**
     * The cursor parameter shadows the field. Each lambda captures the value this request used, so
     * the handler can tell a first page from a load-more even if the field changes before the
     * response arrives.
     */
    private void loadData(String cursor) {
        if (paramType == 0) {
            HashMap<String, Object> params = new HashMap<>();
            // The all search sends only the keyword and ignores the cursor, so it returns a single
            // page.
            params.put("name", keyword);
            disposables.add(ApiClient.getInstance().apiService.searchAll(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onMixedResultLoaded(cursor, response),
                            throwable -> onMixedLoadError(cursor, throwable)));

        } else if (paramType == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", keyword);
            // The cursor is left out on first-page requests.
            if (!StringUtils.isEmpty(cursor)) {
                params.put("cursor", cursor);
            }
            disposables.add(ApiClient.getInstance().apiService.searchMusic(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onMusicResultLoaded(cursor, response),
                            throwable -> onMusicLoadError(cursor, throwable)));
        } else if (paramType == 2) {
            HashMap<String, Object> params = new HashMap<>();
            // The user search names its keyword parameter userSearchParam, not name.
            params.put("userSearchParam", keyword);
            if (!StringUtils.isEmpty(cursor)) {
                params.put("cursor", cursor);
            }
            disposables.add(ApiClient.getInstance()
                    .apiService
                    .searchUsers(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> onUserResultLoaded(cursor, user),
                            throwable -> onUserLoadError(cursor, throwable)));
        } else if (paramType == 3) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", keyword);
            if (!StringUtils.isEmpty(cursor)) {
                params.put("cursor", cursor);
            }
            disposables.add(ApiClient.getInstance()
                    .apiService
                    .searchFeeds(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(feed -> onFeedResultLoaded(cursor, feed),
                            throwable -> onFeedLoadError(cursor, throwable)));
        }
    }

    /**
     * These callback pairs pass each result or error on together with the cursor the request was
     * sent with.
     */
    private void onMixedResultLoaded(String cursor, SearchResultResp response) throws Exception {
        handleMixedPage(response, cursor);
    }

    private void onMixedLoadError(String cursor, Throwable throwable) throws Exception {
        handleError(throwable, cursor);
    }

    private void onMusicResultLoaded(String cursor, MusicResponse response) throws Exception {
        handleMusicPage(response, cursor);
    }

    private void onMusicLoadError(String cursor, Throwable throwable) throws Exception {
        handleError(throwable, cursor);
    }

    private void onUserResultLoaded(String cursor, UserInfoList result) throws Exception {
        handleUserPage(result, cursor);
    }

    private void onUserLoadError(String cursor, Throwable throwable) throws Exception {
        handleError(throwable, cursor);
    }

    private void onFeedResultLoaded(String cursor, FeedInfoList result) throws Exception {
        handleFeedPage(result, cursor);
    }

    private void onFeedLoadError(String cursor, Throwable throwable) throws Exception {
        handleError(throwable, cursor);
    }

    /**
     * Only an empty first page shows the empty view; an empty load-more page keeps it hidden. The
     * check after updateItems hides it again whenever the adapter still holds items after the
     * update.
     */
    private void showResults(List<SearchResultItem> items, boolean isLoadMore) {
        if (!isLoadMore && CollectionUtils.isEmpty(items)) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        adapter.updateItems(items, isLoadMore);
        if (adapter.getItemCount() != 0) {
            hideEmptyView();
        }

    }

    /**
     * Example: a request with cursor "" calls finishRefresh, sets isLoadMore to false and hands
     * the rows over as a first page. The response's hasMore and next cursor then drive the next
     * onLoadMore.
     */
    private void handleFeedPage(FeedInfoList response, String cursor) {
        boolean isLoadMore;
        if (StringUtils.isEmpty(cursor)) {
            isLoadMore = false;
            mRefreshSrl.finishRefresh();
        } else {
            isLoadMore = true;
            mRefreshSrl.finishLoadMore();
        }
        mRefreshSrl.setEnableLoadMore(response.isHasMore());
        this.cursor = response.getNextCursor();

        showResults(buildFeedItems(response), isLoadMore);
    }

    private List<SearchResultItem> buildFeedItems(FeedInfoList response) {
        List<SearchResultItem> items = new ArrayList<>();
        if (response != null && !CollectionUtils.isEmpty(response.getFeedInfos())) {
            for (int i = 0; i < response.feedInfos.size(); i++) {
                FeedInfo feedInfo = response.feedInfos.get(i);
                SearchResultItem item = new SearchResultItem();
                item.type = 3;
                item.feedInfo = feedInfo;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Follows the same flow as handleFeedPage, but builds user rows of type 2.
     */
    private void handleUserPage(UserInfoList response, String cursor) {
        boolean isLoadMore;
        if (StringUtils.isEmpty(cursor)) {
            isLoadMore = false;
            mRefreshSrl.finishRefresh();
        } else {
            isLoadMore = true;
            mRefreshSrl.finishLoadMore();
        }
        mRefreshSrl.setEnableLoadMore(response.isHasMore());
        this.cursor = response.getNextCursor();

        showResults(buildUserItems(response), isLoadMore);
    }

    private List<SearchResultItem> buildUserItems(UserInfoList response) {
        List<SearchResultItem> items = new ArrayList<>();
        if (response != null && !CollectionUtils.isEmpty(response.getUserInfos())) {
            for (AuthorInfo info : response.getUserInfos()) {
                SearchResultItem item = new SearchResultItem();
                item.type = 2;
                item.authorInfo = info;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The all search has no paging: load-more is switched off and the cursor reset to empty, so
     * any later load is a first page.
     */
    private void handleMixedPage(SearchResultResp response, String cursor) {
        boolean isLoadMore;
        if (StringUtils.isEmpty(cursor)) {
            mRefreshSrl.finishRefresh();
            isLoadMore = false;
        } else {
            mRefreshSrl.finishLoadMore();
            isLoadMore = true;
        }
        mRefreshSrl.setEnableLoadMore(false);
        this.cursor = "";

        showResults(buildMixedItems(response), isLoadMore);
    }

    /**
     * Builds sections in a fixed order: music, users, works. Each non-empty section gets a type-0
     * header with its title and section number, followed by its rows, and music adds a type-4
     * footer when showMusicTip is set. The single type-5 object sub is appended after the music
     * and user sections, so both positions hold the same instance. Example: 2 musics without a
     * tip, no users and 4 feeds give header, 2 music rows, sub, header and 4 feed rows, 9 items in
     * all.
     */
    private List<SearchResultItem> buildMixedItems(SearchResultResp response) {
        List<SearchResultItem> items = new ArrayList<>();
        // 增加合并显示的内容项

        if (response == null) {
            return items;
        }

        SearchResultItem sub = new SearchResultItem();
        sub.type = 5;
        if (!CollectionUtils.isEmpty(response.musicInfos)) {
            // 伴奏
            SearchResultItem payLoadHeader = new SearchResultItem();
            payLoadHeader.type = 0;
            payLoadHeader.title = "伴奏";
            payLoadHeader.section = 1;
            items.add(payLoadHeader);

            for (int i = 0; i < response.musicInfos.size(); i++) {
                MusicInfo musicInfo = response.musicInfos.get(i);

                SearchResultItem payLoadItem = new SearchResultItem();
                payLoadItem.type = 1;
                payLoadItem.musicInfo = musicInfo;
                items.add(payLoadItem);
            }
            if (response.showMusicTip) {
                SearchResultItem musicFooter = new SearchResultItem();
                musicFooter.type = 4;
                musicFooter.section = 1;
                items.add(musicFooter);
            }
            items.add(sub);
        }

        if (!CollectionUtils.isEmpty(response.userInfos)) {
            // 用戶
            SearchResultItem userHeader = new SearchResultItem();
            userHeader.type = 0;
            userHeader.title = "用户";
            userHeader.section = 2;
            items.add(userHeader);

            for (AuthorInfo author : response.userInfos) {
                SearchResultItem userItem = new SearchResultItem();
                userItem.type = 2;
                userItem.authorInfo = author;
                items.add(userItem);
            }
            items.add(sub);
        }

        if (!CollectionUtils.isEmpty(response.feedInfos)) {
            // 作品
            SearchResultItem feedHeader = new SearchResultItem();
            feedHeader.type = 0;
            feedHeader.title = "作品";
            feedHeader.section = 3;
            items.add(feedHeader);

            for (int i = 0; i < response.feedInfos.size(); i++) {
                FeedInfo feedInfo = response.feedInfos.get(i);
                SearchResultItem feedItem = new SearchResultItem();
                feedItem.type = 3;
                feedItem.feedInfo = feedInfo;
                items.add(feedItem);
            }
        }
        return items;
    }

    /**
     * Same flow as handleFeedPage; a first page also scrolls the list back to position 0.
     */
    private void handleMusicPage(MusicResponse response, String cursor) {
        boolean isLoadMore;
        if (StringUtils.isEmpty(cursor)) {
            mRefreshSrl.finishRefresh();
            isLoadMore = false;
        } else {
            mRefreshSrl.finishLoadMore();
            isLoadMore = true;
        }
        mRefreshSrl.setEnableLoadMore(response.isHasMore());
        this.cursor = response.getNextCursor();

        showResults(buildMusicItems(response), isLoadMore);
        if (!isLoadMore) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private List<SearchResultItem> buildMusicItems(MusicResponse response) {
        List<SearchResultItem> items = new ArrayList<>();
        if (response != null && !CollectionUtils.isEmpty(response.getMusics())) {
            for (MusicInfo info : response.getMusics()) {
                SearchResultItem item = new SearchResultItem();
                item.type = 1;
                item.musicInfo = info;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A failed first page finishes the refresh and shows the empty state. A failed load-more only
     * stops its spinner and leaves the cursor unchanged, so the next load-more asks for the same
     * page. In both cases ErrorHandler shows the error.
     */
    private void handleError(Throwable throwable, String cursor) {
        if (StringUtils.isEmpty(cursor)) {
            mRefreshSrl.finishRefresh();
            // 首页加载失败时显示无数据的空态
            showEmptyView();
        } else {
            mRefreshSrl.finishLoadMore();
        }
        ErrorHandler.showError(throwable);
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        // Returns early when there is no context, since getString needs one; the no-result report
        // is skipped in that case too.
        if (getContext() == null) {
            return;
        }
        mEmptyView.showTipWithIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
        mEmptyView.setVisibility(View.VISIBLE);
        // Reported every time the empty view is shown, including after a failed first page.
        SearchTracker.reportNoResult(keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }

    /**
     * Maps paramType to the search type string given to the adapter. Any value outside 1 to 3
     * falls to default, which shares case 0 and returns all.
     */
    public String getSearchType() {
        switch (paramType) {
            case 1:
                return "acc";
            case 2:
                return "user";
            default:
            case 0:
                return "all";
            case 3:
                return "portfolio";
        }

    }

    /**
     * Sets a new query. When the tab is visible, autoRefresh leads to onRefresh, which loads the
     * first page; otherwise the load waits for setUserVisibleHint. The visible path uses
     * mRefreshSrl, so the views must already be bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (userVisible2) {
            pendingLoad = false;
            mRefreshSrl.autoRefresh();
        } else {
            pendingLoad = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        // Passes follow changes from any EventBus poster to the adapter by user id; events without
        // a target id are ignored.
        if (event != null && !TextUtils.isEmpty(event.mTargetUserId)) {
            if (adapter != null) {
                adapter.updateFollowStatus(event.mTargetUserId, event.isFollowed);
            }
        }
    }
}
