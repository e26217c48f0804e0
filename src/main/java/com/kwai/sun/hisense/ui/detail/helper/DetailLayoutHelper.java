package com.kwai.sun.hisense.ui.detail.helper;

import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.zalmevik.components.feed.common.model.FeedInfo;

import app.feed.state.VideoOrientation;

/**
 * Where the detail page's video sits. A video wider than the screen is lifted above the comment
 * sheet, which starts two thirds of the short side from the bottom (as FeedDetailActivity places
 * it); a taller one keeps the whole page.
 */
public class DetailLayoutHelper {

    public int bottomMargin;

    public void setFeedInfo(FeedInfo feedInfo) {
        VideoOrientation orientation = new VideoOrientation();
        orientation.computeOrientation(feedInfo);
        bottomMargin = orientation.mode == VideoOrientation.MODE_HEIGHT_FIT
                ? 2 * ScreenUtils.getShortSide() / 3 : 0;
    }
}
