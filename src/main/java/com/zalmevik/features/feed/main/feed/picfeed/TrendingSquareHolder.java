package com.zalmevik.features.feed.main.feed.picfeed;

import android.app.Activity;
import android.view.View;

import com.kwai.barrage.module.feed.barrage.ui.BarrageView;

/**
 * The moment square's card in its trending layout (item_feed_trending_square): a picture card
 * that also knows which trending list it sits in.
 */
public class TrendingSquareHolder extends PicFeedItemView {
    /** The square's trending type (non-zero); set by the adapter when the holder is made. */
    public int trendingType;
    /** trendingType as a report parameter: "1" for type 1, "2" for any other type. */
    public String trendingTypeParam;

    public TrendingSquareHolder(Activity activity, boolean mainList, View itemView, String fromPage, BarrageView barrageView) {
        super(activity, mainList, itemView, fromPage, barrageView);
    }
}
