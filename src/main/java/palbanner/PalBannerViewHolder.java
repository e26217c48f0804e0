package palbanner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.feed.picfeed.banner.model.FeedPalBannerInfo;
import com.zalmevik.features.feed.main.feed.picfeed.banner.model.PalBannerInfo;

import feed.ktvview.FeedInfoViewHolder;

/**
 * The banner row of the moment square (item type 10001): the looping banner pager and its close
 * button. The adapter wires the clicks.
 */
public class PalBannerViewHolder extends FeedInfoViewHolder {
    private final PalBannerView bannerView;
    private final View closeView;

    public PalBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.pal_banner_view);
        closeView = itemView.findViewById(R.id.pal_banner_close);
    }

    public PalBannerView getBannerView() {
        return bannerView;
    }

    public View getCloseView() {
        return closeView;
    }

    /** The banner on the page shown now, or null before any banner is bound. */
    @Nullable
    public PalBannerInfo getBannerInfo() {
        int size = bannerView.getDataSize();
        return size == 0 ? null : bannerView.dataList.get(bannerView.getCurrentIndex() % size);
    }

    @Override
    public void bindFeed(@NonNull FeedInfo info) {
        setFeed(info);
        if (info instanceof FeedPalBannerInfo) {
            bannerView.setViewData(((FeedPalBannerInfo) info).banners);
        }
    }
}
