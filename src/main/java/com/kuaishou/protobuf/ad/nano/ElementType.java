/*
 * Lists int codes for the ad elements that are shown or clicked, as compile-time constants of a
 * source-retained annotation. The values run from 0 to 30 with no gaps and in the order they are
 * declared.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ElementType {
    int UNKONWN_ELEMENT_TYPE = 0;
    int ELEMENT_SPLASH = 1;
    int ELEMENT_SPLASH_ACTION_BAR = 2;
    int ELEMENT_SPLASH_JUMP_OVER = 3;
    int ELEMENT_COVER_ACTION_BAR = 4;
    int ELEMENT_MERCHANT_SHOPPING = 5;
    int ELEMENT_CARD_ICON_CLICK = 6; // 作者中枢点击
    int ELEMENT_CARD_ICON_NAME_CLICK = 7;   // 作者中枢昵称文字
    int ELEMENT_CARD_ICON_COMMENT_CLICK = 8;
    /**
     * These play-end and card codes don't share numbers with the ItemClickType constants of
     * similar names: the play-end icon click is 9 here but 15 there, so don't mix the two sets.
     */
    int ELEMENT_PLAY_END_ICON_CLICK = 9;         // 播放结束图标点击
    int ELEMENT_PLAY_END_ICON_TITLE_CLICK = 10;  // 播放结束标题点击
    int ELEMENT_PLAY_END_ICON_DESCRIPTION_CLICK = 11; // 播放结束描述点击
    int ELEMENT_PLAYEND_APP_SCORE_CLICK = 12;    // 播放结束应用评分点击
    int ELEMENT_PENDANT = 13;
    int ELEMENT_COVER_LAYER = 14;
    int ELEMENT_PLAY_AGAIN_ON_COVER_LAYER = 15;
    int ELEMENT_CARD_IMPRESSION = 16;        // 作者中枢展示
    int ELEMENT_PLAY_END_CALL_IMPRESSION = 17;
    int ELEMENT_PLAY_DETAIL_CALL_IMPRESSION = 18;
    int ELEMENT_ACTION_BAR = 19;
    int ELEMENT_LABEL_IMPRESSION = 20;
    int ELEMENT_LABEL_CLICK = 21;
    int ELEMENT_PORTRAIT_CLICK = 22;
    int ELEMENT_COMMENT_CLICK = 23;
    int ELEMENT_COMMENT_DETAIL_CLICK = 24;
    int ELEMENT_LEFT_SLIDE_CLICK = 25;  // 左滑
    int ELEMENT_COMMENT_AREA_ICON_CLICK = 26; // ICON点击
    int ELEMENT_COMMENT_AREA_NAME_CLICK = 27; // 用户名点击
    int ELEMENT_COMMENT_AREA_DETAIL_CLICK = 28; // 评论点击
    int ELEMENT_BULLET_IMPRESSION = 29;         // 弹幕曝光
    int ELEMENT_BULLET_CLICK = 30;              // 弹幕点击
}
