package palbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.feed.main.feed.picfeed.banner.model.PalBannerInfo;
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager;

/**
 * The looping pager of the moment square's banner row: one picture a page.
 */
public class PalBannerView extends LoopViewPager<PalBannerInfo> {

    public PalBannerView(Context context) {
        super(context);
    }

    public PalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createItemView(ViewGroup container) {
        KwaiImageView imageView = new KwaiImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void bindItemView(PalBannerInfo data, @NonNull View parentView) {
        if (data != null && parentView instanceof KwaiImageView) {
            ((KwaiImageView) parentView).bindUrl(data.imageUrl);
        }
    }
}
