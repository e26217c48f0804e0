/*
 * Holds an image with its color and pixel size. The outer getImageUrl returns null when no Image
 * is set and otherwise defers to the nested one.
 */
package com.kwai.hisense.framework.model.image;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.ArrayList;

public class ImageModel extends IModel {
    public String color;
    public Image image;
    public int width;
    public int height;

    @Nullable
    public String getImageUrl() {
        if (image == null) {
            return null;
        }
        return image.getImageUrl();
    }

    public static class Image extends IModel {
        public ArrayList<String> urls;
        public String uri;

        @Nullable
        public String getImageUrl() {
            if (urls == null || urls.isEmpty()) {
                return null;
            } else {
                // Only the first URL is used, so a list of three mirrors yields the entry at index
                // 0.
                return urls.get(0);
            }
        }
    }
}
