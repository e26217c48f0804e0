/*
 * Lists int codes for where an ad click happened, as constants of a source-retained annotation
 * that callers inline at compile time. The codes cover 0 to 50 with no gaps, but several are
 * declared out of order, so read the number and not the position.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickType {
    int UNKNOWN_ITEM_CLICK_TYPE = 0;
    /**
     * 2 is declared before 1, and further down 10 is declared before 9.
     */
    int PLAY_END_CLICK = 2;
    int ACTION_BAR_CLICK = 1;
    int CAPTION_CLICK = 3;
    int CAPTION_ITEM_CLICK = 4;
    int PROFILE_ITEM_CLICK = 5;
    int BRAND_PROMOTION_ITEM_CLICK = 6;
    int APP_DOWNLOAD_ITEM_CLICK = 7;
    int COMMENT_ITEM_CLICK = 8;
    int MERCHANT_SHOWCASE_CLICK = 10;
    int BOTTOM_ICON_CLICK = 9;
    int DYNAMIC_CARD_CLICK = 11;
    int LEFT_SLIDE_CLICK = 12;
    int PORTRAIT_CLICK = 13;
    int COMMENT_CLICK = 14;
    int PLAY_END_ICON_CLICK = 15;
    int PLAY_END_ICON_TITLE_CLICK = 16;
    int PLAY_END_ICON_DESCRIPTION_CLICK = 17;
    int FEED_COVER_ACTION_BAR = 18;
    int ECOM_CARD_CLICK = 19;
    int ECOM_SHOPPING_TROLLEY_CLICK = 20;
    int ECOM_CARD_COMMENT_AREA_CLICK = 21;
    int ECOM_DISCOUNT_COMMENT_AREA_CLICK = 22;
    int COMMENT_PHOTO_CLICK = 23;
    int COMMENT_NAME_CLICK = 24;
    int COMMENT_DETAIL_CLICK = 25;
    int PLAYEND_ACTION_BAR_CLICK = 26;
    int PLAYEND_APP_SCORE_CLICK = 27;
    int PLAYEND_ACTION_BAR_SUSPENSION = 28;
    int CARD_ACTION_BAR_CLICK = 29;
    int CARD_ICON_CLICK = 30;
    int CARD_ICON_NAME_CLICK = 31;
    int CARD_ICON_COMMENT_CLICK = 32;
    int COMMENTS_TOP_ACTIONBAR_CLICK = 33;
    int COMMENTS_HANG_ACTIONBAR_CLICK = 34;
    int BLANK_AREA_CLICK = 35;
    int TRY_PLAY_GAME_CLICK = 36;
    /**
     * PLAY_END_CLICK1 and PLAY_END_CLICK2 are their own codes, 37 and 38, and differ from
     * PLAY_END_CLICK at 2.
     */
    int PLAY_END_CLICK1 = 37;
    int PLAY_END_CLICK2 = 38;
    int PLAY_END_CALL_CLICK = 39;
    int PLAY_DETAIL_CALL_CLICK = 40;
    int PENDANT_ICON_CLICK = 41;
    int PENDANT_BUTTON_CLICK = 42;
    int PENDANT_OTHER_AREA_CLICK = 43;
    int PLAYEND_APP_DOWNLOAD_NUM = 44;  // 播放结束页应用下载数
    int CARD_APP_SCORE_CLICK = 45;   // 名片应用评分点击
    int CARD_APP_DOWNLOAD_NUM = 46;  // 名片应用下载数
    int COMMENT_AREA_NAME_CLICK = 47; // 评论区名称点击
    /**
     * 49 is listed before 48, so the icon and detail codes come in reverse numeric order.
     */
    int COMMENT_AREA_ICON_CLICK = 49; // 评论区头像点击
    int COMMENT_AREA_DETAIL_CLICK = 48; // 评论区内容点击
    int LANDING_PAGE_ACTION_BAR_CLICK = 50;
}
