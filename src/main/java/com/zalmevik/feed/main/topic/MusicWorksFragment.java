/*
 * Shows the hot works for one music track in a two-column staggered grid. newInstance stores the
 * type and ids in the fragment arguments. initView reads the ids back, wires the adapter, layout
 * and empty view, and then calls startRefresh. requestWorks fetches one page of the music feed for
 * a cursor and rewraps each response as a UserFeedList.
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

import adapter.MusicWorksAdapter;

import com.kwai.sun.hisense.util.util.DisplayUtils;

public class MusicWorksFragment extends BaseWorksFragment {

    /**
     * initView replaces these defaults with the argument values. Bundle.getString returns null for
     * a missing key, so either field can end up null.
     */
    public String mMusicId = "";
    public String mMusicReferId = "";

    public static MusicWorksFragment newInstance(int type, String musicId, String referId) {
        Bundle args = new Bundle();
        args.putInt("topic_type", type);
        args.putString("music_id", musicId);
        args.putString("music_refer_id", referId);
        MusicWorksFragment fragment = new MusicWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            getArguments().getInt("topic_type", 0);
            mMusicId = getArguments().getString("music_id");
            mMusicReferId = getArguments().getString("music_refer_id");
        }
        worksAdapter = new MusicWorksAdapter(requireActivity(), "hot");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid never moves items to fill column gaps on its own. The
        // scroll listener below does that realignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        worksRv.setLayoutManager(layoutManager);
        worksRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //firstItem: 参数传入一个空数组，通过函数调用之后，firstItem就包含layoutManager中的第一个item
                    int[] firstItem = new int[2];
                    // The array length matches the span count of 2, one position per column.
                    layoutManager.findFirstVisibleItemPositions(firstItem);
                    // Only when the first column shows item 0, meaning the list is back at its
                    // top, are span assignments reset. The columns then re-lay out without gaps.
                    if (firstItem[0] == 0) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });

        worksRv.setAdapter(worksAdapter);
        // Horizontal padding of 8dp on each side. Vertical padding stays 0.
        worksRv.setPadding(DisplayUtils.dpToPx(8f), 0, DisplayUtils.dpToPx(8f), 0);
        emptyView.setClickable(false);
        emptyView.setEmptyContent("暂无作品", R.drawable.image_placeholder_empty);
        emptyView.getLayoutParams().height = DisplayUtils.dpToPx(500f);
        refreshSrl.h(true);
        // Runs last, after mMusicId and mMusicReferId are set, because requestWorks reads them.
        startRefresh();
    }

    @Override
    public Observable<UserFeedList> requestWorks(String cursor) {
        return FeedDataClient.INSTANCE
                .getRxService()
                .musicFeed("hot", mMusicId, cursor, mMusicReferId)
                .flatMap(MusicWorksFragment::toUserFeedList);
    }

    /**
     * Copies the feed list, llsid and next cursor into a new UserFeedList and emits it as a single
     * item. flatMap therefore yields exactly one list per response.
     */
    public static Observable toUserFeedList(FeedInfoList feedInfoList) throws Exception {
        FeedInfoList userFeedList = new UserFeedList();
        userFeedList.feedInfos = feedInfoList.getFeedInfos();
        userFeedList.llsid = feedInfoList.getLlsid();
        userFeedList.nextCursor = feedInfoList.getNextCursor();
        return Observable.just(userFeedList);
    }

}
