package com.selnovel.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.kwai.hisense.framework.model.feed.ThumbnailInfo;

/**
 * An image view that shows a feed's cover from its thumbnail info.
 */
public class KwaiBindableImageView extends KwaiImageView {

    public KwaiBindableImageView(Context context) {
        super(context);
    }

    public KwaiBindableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiBindableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the first CDN url of the thumbnail with rounded corners; the thumbnail's colour, when it
     * parses, fills the view until the picture has loaded. A null thumbnail clears the view.
     */
    public void bindThumbnail(ThumbnailInfo thumbnailInfo, int cornerRadius) {
        String url = null;
        if (thumbnailInfo != null) {
            if (thumbnailInfo.urls != null && !thumbnailInfo.urls.isEmpty() && thumbnailInfo.urls.get(0) != null) {
                url = thumbnailInfo.urls.get(0).getUrl();
            }
            if (!TextUtils.isEmpty(thumbnailInfo.color)) {
                try {
                    getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor(thumbnailInfo.color)));
                } catch (IllegalArgumentException ignored) {
                    // A colour that does not parse leaves the placeholder as it was.
                }
            }
        }
        bindRoundedUrl(url, cornerRadius);
    }
}
