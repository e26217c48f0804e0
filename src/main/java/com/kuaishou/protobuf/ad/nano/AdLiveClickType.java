/*
 * Source-only annotation grouping int click-category codes, so nothing checks the values at run
 * time.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播点击的类别
 * 0 未知类别
 * 1  评论区点击
 * 2 评论区底部铃铛点击
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdLiveClickType {
    int UNKNOWN_CLICK_TYPE = 0;
    int COMMENT_AREA_CLICK = 1;
    int AD_SOCIAL_LIVE_BOTTOM_BELL_CLICK = 2;
}
