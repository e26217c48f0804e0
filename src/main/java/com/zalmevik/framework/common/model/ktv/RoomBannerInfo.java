/*
 * Plain data holder for a room banner: a visibility flag that stays false until set, an activity
 * type and id, and the banner's content, image, link and title.
 */
package com.zalmevik.framework.common.model.ktv;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class RoomBannerInfo extends BaseItem {
    /**
     * 是否显示
     */
    public boolean isShow = false;
    /**
     * 活动类型
     */
    public String activityType;
    /**
     * 活动id
     */
    public String bannerId;

    public String content;

    public String imageUrl;

    public String link;

    public String title;


}
