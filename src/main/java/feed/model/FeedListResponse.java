package feed.model;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.feed.SnackBarData;

import java.util.List;

public interface FeedListResponse {
    List<FeedInfo> getFeedList();
    String getNextCursor();
    boolean isHasMore();

    SnackBarData getSnackBarData();
}
