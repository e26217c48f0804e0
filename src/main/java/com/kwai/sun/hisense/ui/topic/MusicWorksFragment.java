/*
 * Shows the hot works for one music in a two-column staggered grid. newInstance stores the ids in
 * the arguments, initViews copies them into fields, sets up the list and empty view, then calls
 * refreshData. requestWorks uses those fields with the page cursor and converts each FeedInfoList
 * into a UserFeedList.
 */
package com.kwai.sun.hisense.ui.topic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import api.ApiManager;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.FeedInfoList;
import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.works.BaseWorksFragment;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import io.reactivex.Observable;

import adapter.MusicWorksAdapter;

public class MusicWorksFragment extends BaseWorksFragment {
    /**
     * Stay empty strings if there are no arguments, but a missing key makes getString return null.
     */
    public String musicId = "";
    public String musicReferId = "";

    public static MusicWorksFragment newInstance(int topicType, String musicId, String musicReferId) {
        Bundle args = new Bundle();
        args.putInt("topic_type", topicType);
        args.putString("music_id", musicId);
        args.putString("music_refer_id", musicReferId);
        MusicWorksFragment fragment = new MusicWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Observable<UserFeedList> requestWorks(String lastCursor) {
        // The sort is always "hot"; flatMap turns each response into the list type the base
        // fragment pages through.
        return ApiManager.getInstance().apiService.getMusicWorks("hot", musicId, lastCursor, musicReferId).flatMap(
                feedInfoList -> toUserFeedList(feedInfoList));
    }

    @Override
    public void initViews() {
        // Runs before refreshData below, so the first request already carries the ids.
        if (getArguments() != null) {
            getArguments().getInt("topic_type", 0);
            musicId = getArguments().getString("music_id");
            musicReferId = getArguments().getString("music_refer_id");
        }

        worksAdapter = new MusicWorksAdapter(requireActivity(), "hot");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        worksRv.setLayoutManager(layoutManager);
        worksRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Two slots to match the layout manager's two spans.
                    int[] firstVisibleItems = new int[2];
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    // With GAP_HANDLING_NONE, spans are only reassigned when the list rests at the
                    // top, which clears gaps left by earlier scrolling.
                    if (firstVisibleItems[0] == 0) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        worksRv.setAdapter(worksAdapter);
        worksRv.setPadding(DisplayUtils.dpToPx(8.0F), 0, DisplayUtils.dpToPx(8.0F), 0);

        emptyView.setClickable(false);
        emptyView.showEmpty("\u6682\u65e0\u4f5c\u54c1", R.drawable.image_placeholder_empty);
        // A fixed 500 dp height for the empty view.
        emptyView.getLayoutParams().height = DisplayUtils.dpToPx(500.0F);
        refreshSrl.h(true);
        refreshData();
    }

    /**
     * Copies feeds, llsid and cursor into a new UserFeedList wrapped in a one-item Observable.
     */
    public static Observable toUserFeedList(FeedInfoList feedInfoList) throws Exception {
        UserFeedList list = new UserFeedList();
        list.feedInfos = feedInfoList.getFeedInfos();
        list.llsid = feedInfoList.getLlsid();
        list.nextCursor = feedInfoList.getNextCursor();
        return Observable.just(list);
    }
}
