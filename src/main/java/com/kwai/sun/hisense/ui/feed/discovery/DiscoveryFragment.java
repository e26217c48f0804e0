/*
 * Supplies the discovery feed to BaseWorksFragment: pages are requested from the user-feed API
 * with a paging cursor, and items are shown through DiscoveryAdapter in a two-column staggered
 * grid. These overrides fill in the base class's worksRv and adapter and tell it to initialize
 * lazily.
 */
package com.kwai.sun.hisense.ui.feed.discovery;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.works.BaseWorksFragment;
import decoration.GridSpacingItemDecoration;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.Observable;

public class DiscoveryFragment extends BaseWorksFragment {

  /**
   * The feed refreshes as soon as the page is shown.
   */
  @Override
  public boolean shouldLazyInit() {
    return true;
  }

  @Override
  public Observable<UserFeedList> createObservable(String pcursor) {
    // The cursor is passed through unchanged to the API call.
    return ApiClient.getInstance().apiService.getUserFeeds(pcursor);
  }

  @Override
  public void initAdapter() {
    adapter = new DiscoveryAdapter(getActivity());
    // Two vertical spans, matching the half-screen card width computed in DiscoveryAdapter.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
    // GAP_HANDLING_NONE keeps items in their spans instead of moving them to fill gaps.
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    worksRv.setLayoutManager(layoutManager);
    // The spacing uses feed_discovery_video_margin, the same dimension the adapter subtracts as
    // the column gap when it sizes covers.
    worksRv.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.feed_discovery_video_margin), false));
    worksRv.setAdapter(adapter);
  }

  @Override
  public String getPageName() {
    return "";
  }
}
