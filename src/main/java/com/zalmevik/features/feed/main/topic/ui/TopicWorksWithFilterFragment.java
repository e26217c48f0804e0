/*
 * Shows topic works in a two-column staggered grid and reloads it whenever the activity-scoped
 * ReportViewModel's primary count changes. createLazyView fetches the view model before super
 * builds the view. onLazyViewCreated then observes the count, and each change relabels the
 * adapter, scrolls up and refreshes. createFeedObservable reads the same count to choose the hot
 * or new endpoint and turns the FeedInfoList reply into a UserFeedList.
 */
package com.zalmevik.features.feed.main.topic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.feed.audit.ReportViewModel;

import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.topic.BaseMusicWorksFragment;
import com.zalmevik.features.feed.main.topic.adapter.TopicWorksAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import io.reactivex.Observable;

public class TopicWorksWithFilterFragment extends BaseMusicWorksFragment {
    public static final String TOPIC_NAME_KEY = "topic_name";
    public static final String TOPIC_REFER_ID_KEY = "topic_refer_id";
    public static final int TAB_HOT = 0;
    public static final int TAB_RECENT = 1;
    /**
     * Scoped to the activity, so other fragments of that activity asking for ReportViewModel get
     * this instance; it stays null until createLazyView runs.
     */
    public ReportViewModel viewModel;

    public static TopicWorksWithFilterFragment newInstance() {
        Object result = PatchProxy.apply(null, null, TopicWorksWithFilterFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (TopicWorksWithFilterFragment) result;
        }
        Bundle args = new Bundle();
        TopicWorksWithFilterFragment fragment = new TopicWorksWithFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, TopicWorksWithFilterFragment.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // Must be set before onLazyViewCreated, which observes it without a null check.
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        return super.createLazyView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, TopicWorksWithFilterFragment.class, "3")) {
            return;
        }
        super.onLazyViewCreated(view, savedInstanceState);
        viewModel.getPrimaryCountLiveData().observe(this, primaryCount -> onSortChanged(primaryCount));
    }

    /**
     * Count 0 maps to "hot" and any other value to "recent", matching TAB_HOT and TAB_RECENT;
     * scrolling up first makes the refreshed list start at its first row.
     */
    private void onSortChanged(Integer count) {
        if (adapter instanceof TopicWorksAdapter) {
            ((TopicWorksAdapter) adapter).setTabName(count == 0 ? "hot" : "recent");
        }
        scrollToTop();
        onRefresh();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_works_with_filter;
    }

    @Override
    public void setupList() {
        if (PatchProxy.applyVoid(null, this, TopicWorksWithFilterFragment.class, "4")) {
            return;
        }
        // Starts on "hot", matching createFeedObservable's fallback to TAB_HOT when no count is
        // set.
        adapter = new TopicWorksAdapter(requireActivity(), "hot");
        // The second argument 1 is StaggeredGridLayoutManager.VERTICAL, and GAP_HANDLING_NONE
        // stops the manager from closing gaps on its own.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With clipping off, the 12dp top padding does not cut rows off as they scroll through it.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, ScreenUtils.dpToPx(12.0F), 0, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, getClass(), "1")) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with span 0 showing position 0, span assignments are
                // rebuilt so that gaps left at the top get laid out again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] into = new int[2];
                    layoutManager.findFirstVisibleItemPositions(into);
                    if (into[0] == 0) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView.setClickable(false);
        emptyView.showTipIcon("还没有内容哦，快来发布第一条吧～", R.drawable.image_placeholder_empty);
        // params is the view's own LayoutParams object, so the 500dp height is written straight
        // into it.
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = ScreenUtils.dpToPx(500.0F);
        refreshLayout.setEnableLoadMore(true);
        onRefresh();
    }

    @Override
    public Observable<UserFeedList> createFeedObservable(String cursor) {
        Object result = PatchProxy.applyOneRefs(cursor, this, TopicWorksWithFilterFragment.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable<UserFeedList>) result;
        }
        // Falls back to 0, TAB_HOT, when the view model or its value is null.
        int curCount = (viewModel != null && viewModel.getPrimaryCountLiveData().getValue() != null)
                ? viewModel.getPrimaryCountLiveData().getValue() : 0;
        // Both calls pass the same cursor, source id, source type and fixed "0"; only the endpoint
        // differs.
        Observable<FeedInfoList> observable = curCount == TAB_HOT
                ? FeedDataClient.INSTANCE.getRxService().topicRecoHotFeed(viewModel.getSourceId(), cursor, viewModel.getSourceType(), "0")
                : FeedDataClient.INSTANCE.getRxService().topicRecoNewFeed(viewModel.getSourceId(), cursor, viewModel.getSourceType(), "0");
        return observable
                .flatMap(TopicWorksWithFilterFragment::toUserFeedList);
    }

    /**
     * Copies only feedInfos, llsid and nextCursor into a new UserFeedList and emits it once.
     */
    public static Observable toUserFeedList(FeedInfoList result) throws Exception {
        FeedInfoList userFeedList = new UserFeedList();
        userFeedList.feedInfos = result.getFeedInfos();
        userFeedList.llsid = result.getLlsid();
        userFeedList.nextCursor = result.getNextCursor();
        return Observable.just(userFeedList);
    }

}
