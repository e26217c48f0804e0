/*
 * Gson maps the imagePopAction field of a response to a nested ImagePopAction. That object holds
 * the action id and page, the image URL, the jump link, and the image width and height as
 * integers.
 */
package com.zalmevik.features.common.activities.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ImagePopActionResponse extends BaseItem {

    @SerializedName("imagePopAction")
    public ImagePopAction imagePopAction;

    public static class ImagePopAction extends BaseItem {
        @SerializedName("actionId")
        public String actionId;
        @SerializedName("actionPage")
        public String actionPage;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("jumpLink")
        public String jumpLink;
        /**
         * Absent numbers stay 0 after Gson parsing.
         */
        @SerializedName("height")
        public int height;
        @SerializedName("width")
        public int width;
    }

}
