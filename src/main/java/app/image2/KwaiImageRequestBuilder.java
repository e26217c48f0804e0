/*
 * Collects candidate image sources in order and turns the first one that builds into an
 * ExtendedImageRequest. addCdnUrls appends CDN URLs to sources. build passes this builder to a
 * UrlImageRequestBuilder and sets each source on it in turn, according to the source's type. It
 * returns the first successful result, or null when sources holds nothing usable or every attempt
 * throws KwaiImageBuilderException.
 */
package app.image2;

import android.net.Uri;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.velbeno.image.request.KwaiImageBuilderException;
import com.velbeno.image.request.UrlImageRequestBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@API(level = APIAccessLevel.PUBLIC)
public class KwaiImageRequestBuilder extends BaseImageRequestBuilder<KwaiImageRequestBuilder> {
    // default false
    public boolean animated = false;
    /**
     * Holds CDNUrl, Uri or String entries; build skips entries of any other type.
     */
    public final List<Object> sources = new ArrayList<>();

    public static KwaiImageRequestBuilder create() {
        Object apply = PatchProxy.apply(null, null, KwaiImageRequestBuilder.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KwaiImageRequestBuilder) apply;
        }
        return new KwaiImageRequestBuilder();
    }

    public KwaiImageRequestBuilder() {
    }

    public KwaiImageRequestBuilder addCdnUrls(Collection<CDNUrl> urls) {
        Object apply = PatchProxy.applyOneRefs(urls, this, KwaiImageRequestBuilder.class, "3");
        if (apply != PatchProxyResult.class) {
            return (KwaiImageRequestBuilder) apply;
        }
        // A null collection is ignored. Duplicates are kept, so the same URL can be tried twice.
        if (urls != null) {
            sources.addAll(urls);
        }
        return this;
    }

    public ExtendedImageRequest build() {
        Object apply = PatchProxy.apply(null, this, KwaiImageRequestBuilder.class, "12");
        if (apply != PatchProxyResult.class) {
            return (ExtendedImageRequest) apply;
        }
        // One UrlImageRequestBuilder is reused for every attempt, and each iteration sets the next
        // source on it before building.
        UrlImageRequestBuilder builder = new UrlImageRequestBuilder(this);
        for (int i = 0; i < sources.size(); i++) {
            Object url = sources.get(i);
            if (url instanceof CDNUrl) {
                builder.setCdnUrl((CDNUrl) url);
            } else if (url instanceof Uri) {
                builder.setUri((Uri) url);
            } else if (url instanceof String) {
                builder.setUrl((String) url);
            } else {
                continue;
            }

            // A KwaiImageBuilderException only prints its stack trace and moves on to the next
            // source; other exceptions propagate to the caller.
            try {
                return builder.build();
            } catch (KwaiImageBuilderException ex) {
                ex.printStackTrace();
            }
        }
        return null;

    }

    @Override
    public KwaiImageRequestBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }
}
