/*
 * Shows the works for one music id in a two-column staggered grid, fetched page by page through
 * FeedDataClient's musicFeed with a fixed "hot" ordering. newInstance packs the arguments into a
 * Bundle, and setupList unpacks them when the base class builds the view. createFeedObservable
 * then turns each FeedInfoList response into the UserFeedList that the base class applies.
 */
package com.zalmevik.features.feed.main.topic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.topic.adapter.BandPinnedRankListAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import io.reactivex.Observable;

public class MusicWorksFragment extends BaseMusicWorksFragment {
    public static final String TOPIC_TYPE_KEY = "topic_type";
    public static final String MUSIC_ID_KEY = "music_id";
    public static final String MUSIC_REFER_ID_KEY = "music_refer_id";

    public static final int TYPE_HOT = 0;

    public int topicType = TYPE_HOT;
    public String musicId = "";
    public String musicReferId = "";

    /**
     * The values go into the fragment arguments so they survive recreation. setupList reads them
     * back using literal keys that match these constants.
     */
    public static MusicWorksFragment newInstance(int topicType, String musicId, String musicReferId) {
        if (PatchProxy.isSupport(MusicWorksFragment.class)) {
            Object result = PatchProxy.applyThreeRefs(topicType, musicId, musicReferId,
                    null, MusicWorksFragment.class, "1");
            if (result != PatchProxyResult.class) {
                return (MusicWorksFragment) result;
            }
        }
        Bundle args = new Bundle();
        args.putInt(TOPIC_TYPE_KEY, topicType);
        args.putString(MUSIC_ID_KEY, musicId);
        args.putString(MUSIC_REFER_ID_KEY, musicReferId);
        MusicWorksFragment fragment = new MusicWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupList() {
        if (PatchProxy.applyVoid(null, this, MusicWorksFragment.class, "2")) {
            return;
        } else {
            if (this.getArguments() != null) {
                // Defaults to 0 (TYPE_HOT) when the key is absent. The two strings become null if
                // their keys are missing.
                this.topicType = this.getArguments().getInt("topic_type", 0);
                this.musicId = this.getArguments().getString("music_id");
                this.musicReferId = this.getArguments().getString("music_refer_id");
            }


            // The adapter tab name is always "hot", whatever topicType holds.
            this.adapter = new BandPinnedRankListAdapter(requireActivity(), "hot");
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
            // Adds 8dp of horizontal padding on each side of the grid, converted to pixels.
            this.recyclerView.setPadding(ScreenUtils.dpToPx(8.0f), 0, ScreenUtils.dpToPx(8.0f), 0);
            this.emptyView.setClickable(false);
            this.emptyView.showTipIcon("暂无作品", R.drawable.image_placeholder_empty);
            // Fixes the empty view at 500dp, converted to pixels for the screen density.
            this.emptyView.getLayoutParams().height = ScreenUtils.dpToPx(500.0f);
            this.refreshLayout.setEnableRefresh(true);
            // Runs inside initViews, before createLazyView attaches the refresh listeners.
            // onRefresh requests nothing unless isInitialized is already true.
            this.onRefresh();
        }
    }

    @Override
    public Observable<UserFeedList> createFeedObservable(String cursor) {
        Object result = PatchProxy.applyOneRefs(cursor, this, MusicWorksFragment.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<UserFeedList>) result;
        } else {
            Observable<FeedInfoList> observable = FeedDataClient.INSTANCE
                    .getRxService().musicFeed("hot", this.musicId, cursor, this.musicReferId);
            // flatMap wraps each response in a one-item Observable, so each server page yields
            // exactly one UserFeedList.
            return observable.flatMap(MusicWorksFragment::toUserFeedList);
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
