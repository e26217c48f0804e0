package com.kwai.sun.hisense.ui.feed.discovery;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.works.BaseWorksFragment;
import com.kwai.sun.hisense.ui.view.recycvleview.GridSpaceItemDecoration;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.Observable;

public class DiscoveryFragment extends BaseWorksFragment {

  /**
   * Refresh is enabled from construction on.
   */
  public DiscoveryFragment() {
    enableRefresh = true;
  }

  @Override
  protected Observable<UserFeedList> loadFeeds(String pcursor) {
    // pcursor is passed through unchanged to page the feed.
    return ApiClient.getApi().apiService.getUserFeeds(pcursor);
  }

  @Override
  protected void setupWorksList() {
    adapter = new DiscoveryAdapter(getContext());
    // The two spans must match DiscoveryAdapter's halved screen width.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
    layoutManager.f(0);
    worksRv.setLayoutManager(layoutManager);
    // The gap uses the same dimen that DiscoveryAdapter subtracts, so the two cards fit the screen
    // width.
    worksRv.addItemDecoration(new GridSpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.feed_discovery_video_margin), false));
    worksRv.setAdapter(adapter);
  }

  @Override
  public String getPageName() {
    return "";
  }
}
