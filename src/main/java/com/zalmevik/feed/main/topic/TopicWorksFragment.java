/*
 * Shows a topic's works in a two-column staggered grid. newInstance stores the type, topic name
 * and refer id in the fragment arguments. initView reads them back, sets up the adapter, layout
 * and empty view, and calls startRefresh. requestWorks then loads one page of the topic feed for a
 * cursor, rewrapped as a UserFeedList.
 */
package com.zalmevik.feed.main.topic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.feed.model.FeedInfoList;
import com.zalmevik.feed.main.feed.model.UserFeedList;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.mine.works.BaseWorksFragment;

import io.reactivex.Observable;

import adapter.TopicWorksAdapter;

import com.kwai.sun.hisense.util.util.DisplayUtils;

public class TopicWorksFragment extends BaseWorksFragment {

    /**
     * 0 selects the hot ordering; any other value selects the newer ordering, for both the adapter
     * and the request.
     */
    public int mType = 0;
    /**
     * initView overwrites this default with the topic_name argument, which is null if the key is
     * missing.
     */
    public String mTopicName = "回森";
    public String mTopicReferId = "";

    public static TopicWorksFragment newInstance(int type, String topicName, String referId) {
        Bundle args = new Bundle();
        args.putInt("topic_type", type);
        args.putString("topic_name", topicName);
        args.putString("topic_refer_id", referId);
        TopicWorksFragment fragment = new TopicWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mType = getArguments().getInt("topic_type", 0);
            mTopicName = getArguments().getString("topic_name");
            mTopicReferId = getArguments().getString("topic_refer_id");
        }
        // The adapter receives "new" while requestWorks sends "recent" for the same non-zero type.
        // Changing the type mapping needs both places kept in step.
        worksAdapter = new TopicWorksAdapter(requireActivity(), mType == 0 ? "hot" : "new");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap handling is off, so the listener below resets spans itself to close gaps between the
        // two columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        worksRv.setLayoutManager(layoutManager);
        worksRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //firstItem: 参数传入一个空数组，通过函数调用之后，firstItem就包含layoutManager中的第一个item
                    int[] firstItem = new int[2];
                    // Fills one position per column, matching the span count of 2.
                    layoutManager.findFirstVisibleItemPositions(firstItem);
                    // Item 0 in the first column means the list is scrolled to its top. Only there
                    // are span assignments invalidated, which lets the columns realign.
                    if (firstItem[0] == 0) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        worksRv.setAdapter(worksAdapter);
        emptyView.setClickable(false);
        emptyView.setEmptyContent("暂无作品", R.drawable.image_placeholder_empty);
        emptyView.getLayoutParams().height = DisplayUtils.dpToPx(500f);
        refreshSrl.h(true);
        // Must follow the argument reads, because requestWorks uses mType, mTopicName and
        // mTopicReferId.
        startRefresh();
    }

    @Override
    public Observable<UserFeedList> requestWorks(String cursor) {
        return FeedDataClient.INSTANCE
                .getRxService()
                .topicFeed(mType == 0 ? "hot" : "recent", mTopicName, cursor, mTopicReferId)
                .flatMap(TopicWorksFragment::toUserFeedList);
    }

    /**
     * Builds a fresh UserFeedList from the response's feed list, llsid and next cursor, and emits
     * it once.
     */
    public static Observable toUserFeedList(FeedInfoList feedInfoList) throws Exception {
        FeedInfoList userFeedList = new UserFeedList();
        userFeedList.feedInfos = feedInfoList.getFeedInfos();
        userFeedList.llsid = feedInfoList.getLlsid();
        userFeedList.nextCursor = feedInfoList.getNextCursor();
        return Observable.just(userFeedList);
    }
}
