/*
 * Shows the works under one topic in a two-column staggered grid, fetched page by page through
 * FeedDataClient's topicFeed. topicType selects hot or recent ordering for both the adapter tab
 * name and the request. newInstance stores the arguments, setupList reads them while the base
 * class builds the view, and createFeedObservable converts each FeedInfoList page into a
 * UserFeedList.
 */
package com.zalmevik.features.feed.main.topic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.topic.adapter.TopicWorksAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import io.reactivex.Observable;

public class TopicWorksFragment extends BaseMusicWorksFragment {
    public static final String TOPIC_TYPE_KEY = "topic_type";
    public static final String TOPIC_NAME_KEY = "topic_name";
    public static final String TOPIC_REFER_ID_KEY = "topic_refer_id";

    public static final int TYPE_HOT = 0;
    /**
     * Any topicType other than TYPE_HOT is treated like TYPE_RECENT in setupList and
     * createFeedObservable.
     */
    public static final int TYPE_RECENT = 1;

    public int topicType = TYPE_HOT;
    /**
     * Used only when the fragment has no arguments. A Bundle without the key replaces it with null
     * in setupList.
     */
    public String topicName = "回森";
    public String topicReferId = "";

    /**
     * The values go into the fragment arguments so they survive recreation. setupList reads them
     * back using literal keys that match these constants.
     */
    public static TopicWorksFragment newInstance(int topicType, String topicName, String topicReferId) {
        if (PatchProxy.isSupport(TopicWorksFragment.class)) {
            Object result = PatchProxy.applyThreeRefs(topicType, topicName, topicReferId,
                    null, TopicWorksFragment.class, "1");
            if (result != PatchProxyResult.class) {
                return (TopicWorksFragment) result;
            }
        }
        Bundle args = new Bundle();
        args.putInt(TOPIC_TYPE_KEY, topicType);
        args.putString(TOPIC_NAME_KEY, topicName);
        args.putString(TOPIC_REFER_ID_KEY, topicReferId);
        TopicWorksFragment fragment = new TopicWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupList() {
        if (PatchProxy.applyVoid(null, this, TopicWorksFragment.class, "2")) {
            return;
        } else {
            if (this.getArguments() != null) {
                // Defaults to 0 (TYPE_HOT) when the key is absent.
                this.topicType = this.getArguments().getInt("topic_type", 0);
                this.topicName = this.getArguments().getString("topic_name");
                this.topicReferId = this.getArguments().getString("topic_refer_id");
            }


            // topicType picks the tab name: TYPE_HOT gives "hot" and any other value gives "new".
            // The base class's exposure listener reports under this name, because this adapter is
            // a TopicWorksAdapter.
            this.adapter = new TopicWorksAdapter(requireActivity(), topicType == TYPE_HOT ? "hot" : "new");
            // Two spans with orientation 1, which is vertical. GAP_HANDLING_NONE keeps the manager
            // from moving items by itself, so the listener below reassigns spans when the grid is
            // idle at the top.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidTwoRefs(recyclerView, state, this, getClass(), "1")) {
                        return;
                    } else {
                        super.onScrollStateChanged(recyclerView, state);
                        // once idle at the top, reassign spans to close gaps left by the staggered grid
                        if (state == 0) {
                            // One slot per span. Only the first span's position is checked for 0.
                            int[] firstVisibleItems = new int[2];
                            layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                            if (firstVisibleItems[0] == 0) {
                                layoutManager.invalidateSpanAssignments();
                            }
                        }
                    }
                }
            });
            this.recyclerView.setAdapter(this.adapter);
            this.emptyView.setClickable(false);
            this.emptyView.showTipIcon("暂无作品", R.drawable.image_placeholder_empty);
            // Fixes the empty view at 500dp, converted to pixels. Unlike MusicWorksFragment, no
            // side padding is added to the grid.
            this.emptyView.getLayoutParams().height = ScreenUtils.dpToPx(500.0f);
            this.refreshLayout.setEnableRefresh(true);
            // Runs inside initViews, before the refresh listeners are attached. onRefresh requests
            // nothing unless isInitialized is already true.
            this.onRefresh();
        }
    }

    @Override
    public Observable<UserFeedList> createFeedObservable(String cursor) {
        Object result = PatchProxy.applyOneRefs(cursor, this, TopicWorksFragment.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<UserFeedList>) result;
        } else {
            // The request uses "hot" for TYPE_HOT and "recent" otherwise, a different word from
            // the adapter's "new".
            Observable<FeedInfoList> observable = FeedDataClient.INSTANCE
                        .getRxService().topicFeed(topicType == TYPE_HOT ? "hot" : "recent", this.topicName, cursor, this.topicReferId);
            // Each response becomes a one-item Observable, so each page yields exactly one
            // UserFeedList.
            return observable.flatMap(TopicWorksFragment::toUserFeedList);
        }
    }

    /**
     * Copies the item list, llsid and next cursor into a new UserFeedList. The raw Observable
     * return type lets the method reference serve as the flatMap function.
     */
    public static Observable toUserFeedList(FeedInfoList infoList) throws Exception {
        UserFeedList userFeedList = new UserFeedList();
        userFeedList.feedInfos = infoList.getFeedInfos();
        userFeedList.llsid = infoList.getLlsid();
        userFeedList.nextCursor = infoList.getNextCursor();
        return Observable.just(userFeedList);
    }
}
