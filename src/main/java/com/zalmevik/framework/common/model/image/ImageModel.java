/*
 * Serializable model with width, height, color and a nested Image. getImageUrl at either level
 * resolves to the first entry of Image.urls. Both getters return the patch proxy's value instead
 * when it is not the sentinel.
 */
package com.zalmevik.framework.common.model.image;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageModel extends IModel implements Serializable {
    public int width;
    public int height;
    public Image image;
    public String color;

    @Nullable
    public String getImageUrl() {
        Object proxyResult = PatchProxy.apply(null, this, ImageModel.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns null when image is missing; otherwise the nested lookup decides the result.
        return image == null ? null : image.getImageUrl();
    }

    public static class Image extends IModel implements Serializable {
        public ArrayList<String> urls;
        public String uri;

        @Nullable
        public String getImageUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Image.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Returns null for a null or empty list. The uri field is not used here.
            return urls == null || urls.isEmpty() ? null : urls.get(0);
        }
    }
}
