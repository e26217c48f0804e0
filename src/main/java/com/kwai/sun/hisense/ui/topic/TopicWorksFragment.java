/*
 * Shows a topic's works in a two-column staggered grid, ordered by topic type. newInstance stores
 * the type, name and refer id; initAdapter copies them into fields, builds the adapter and list,
 * then calls refresh(true). createObservable uses those fields with the page cursor and maps each
 * FeedInfoList into a UserFeedList.
 */
package com.kwai.sun.hisense.ui.topic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.kwai.sun.hisense.ui.mine.works.BaseWorksFragment;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import io.reactivex.Observable;

import com.zalmevik.features.feed.main.topic.adapter.TopicWorksAdapter;

public class TopicWorksFragment extends BaseWorksFragment {
    /**
     * 0 selects hot ordering; any other value selects the latest ordering.
     */
    public int topicType = 0;
    /**
     * Default name used when there are no arguments; a missing key sets it to null.
     */
    public String topicName = "\u56de\u68ee";
    public String topicReferId = "";

    public static TopicWorksFragment newInstance(int topicType, String topicName, String topicReferId) {
        Bundle args = new Bundle();
        args.putInt("topic_type", topicType);
        args.putString("topic_name", topicName);
        args.putString("topic_refer_id", topicReferId);
        TopicWorksFragment fragment = new TopicWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Observable<UserFeedList> createObservable(String lastCursor) {
        // Type 0 requests "hot" and any other type "recent", while the adapter below gets "new"
        // for the same case.
        return FeedDataClient.INSTANCE.getRxService().topicFeed(topicType == 0 ? "hot" : "recent", topicName, lastCursor, topicReferId).flatMap(
                feedInfoList -> toUserFeedList(feedInfoList));
    }

    /**
     * Builds a UserFeedList from feeds, llsid and cursor, wrapped in a one-item Observable for the
     * flatMap.
     */
    public static Observable toUserFeedList(FeedInfoList feedInfoList) throws Exception {
        UserFeedList list = new UserFeedList();
        list.feedInfos = feedInfoList.getFeedInfos();
        list.llsid = feedInfoList.getLlsid();
        list.nextCursor = feedInfoList.getNextCursor();
        return Observable.just(list);
    }

    @Override
    public void initAdapter() {
        // Must run before refresh below, since createObservable reads these fields.
        if (getArguments() != null) {
            topicType = getArguments().getInt("topic_type", 0);
            topicName = getArguments().getString("topic_name");
            topicReferId = getArguments().getString("topic_refer_id");
        }

        adapter = new TopicWorksAdapter(requireActivity(), topicType == 0 ? "hot" : "new");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        worksRv.setLayoutManager(layoutManager);
        worksRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Two slots, one per span of the layout manager.
                    int[] firstVisibleItems = new int[2];
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    // Reassigns spans only once scrolling rests at the top, removing gaps that
                    // GAP_HANDLING_NONE leaves.
                    if (firstVisibleItems[0] == 0) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        worksRv.setAdapter(adapter);

        emptyView.setClickable(false);
        emptyView.showTipIcon("\u6682\u65e0\u4f5c\u54c1", R.drawable.image_placeholder_empty);
        emptyView.getLayoutParams().height = DisplayUtils.dpToPx(500.0F);
        // Ends any running refresh indicator before the list loads again.
        refreshSrl.finishRefresh(true);
        refresh(true);
    }
}
