/*
 * Source-only annotation grouping int show-position codes, so nothing checks the values at run
 * time and any int passes.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播展现的位置
 * 0 未知位置
 * 1  评论区展现
 * 2 评论区底部铃铛展现
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdLiveShowPosition {
    int UNKNOWN_POSITION = 0;
    int COMMENT_AREA_SHOW = 1;
    int AD_SOCIAL_LIVE_BOTTOM_BELL_SHOW = 2;
}
