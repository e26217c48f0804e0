/*
 * Thumbnail data made of CDN URLs, a color string and a size. BaseFeedInfo.getCoverUrl reads the
 * first URL.
 */
package com.kwai.hisense.framework.model.feed;

import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ThumbnailInfo extends IModel implements Serializable {
    public ArrayList<CDNUrl> urls;
    public String color;
    public int width;
    public int height;
}
