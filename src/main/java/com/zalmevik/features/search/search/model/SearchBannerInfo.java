/*
 * One search banner with its id, activity type, title, text content, full and mini image URLs and
 * a link.
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SearchBannerInfo extends BaseItem {
    public String activityType;
    public String bannerId;
    public String content;
    public String imageUrl;
    public String link;
    public String miniImageUrl;
    public String title;

}
