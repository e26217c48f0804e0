/*
 * Picks one Uri from three optional sources through a caller-supplied mapper. resolveUri is the
 * class's only method and is static.
 */
package image2;

import android.net.Uri;

import com.facebook.infer.annotation.Nullsafe;

import function.Mapper;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class UriResolver {

    /**
     * 优先返回docUrls,然后是localResources[0], 然后是httpsUrls;
     *
     * @param httpsUrls      网络图的资源
     * @param localResources 本地资源列表
     * @param docUrls        doc://图资源
     */
    @Nullable
    public static <T> Uri resolveUri(
            @Nullable T docUrls,
            @Nullable T httpsUrls,
            @Nullable T[] localResources,
            Mapper<T, Uri> toUri) {

        if(docUrls != null){
            Uri uri = toUri.apply(docUrls);
            if(uri != null){
                return uri;
            }
        }

        // Only localResources[0] is tried. Later elements are ignored, even when the first is null
        // or maps to null.
        Uri uri;
        if (localResources != null && localResources.length > 0) {
            if (localResources[0] != null) {
                uri = toUri.apply(localResources[0]);
                if (uri != null) {
                    return uri;
                }
            }
        }

        if (httpsUrls != null) {
            // The last source's mapping is returned as is, null included. Example: docUrls maps to
            // null and localResources is empty, so whatever httpsUrls maps to is returned.
            return toUri.apply(httpsUrls);
        }

        return null;

    }
}
