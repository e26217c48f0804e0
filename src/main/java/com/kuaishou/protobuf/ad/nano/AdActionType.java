/*
 * Holds the numeric event codes for ad reporting as int constants in an annotation body, where
 * they are implicitly public static final. The compiler inlines each value into the calling class,
 * so a changed number reaches callers only after they are rebuilt, and builds made before and
 * after the change disagree on that code. Values are grouped by topic, not by number, and leave
 * gaps, so the number alone identifies an event. Each value appears only once here.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped from class files and does nothing at run time.
 * The int constants below can still be used as plain values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdActionType {
    /**
     * 通用的上报
     */
    int UNKNOWN_ACTION_TYPE = 0;                // 未知事件类型
    /**
     * 0 is taken by UNKNOWN_ACTION_TYPE above, so a new event needs a nonzero value that no other
     * constant uses.
     */
    int AD_ITEM_IMPRESSION = 1;                 // 上报广告内容曝光(icon+label)
    int AD_ITEM_CLICK = 2;                      // 上报item点击
    int AD_ITEM_CLOSE = 3;                      // 上报item关闭
    int AD_ITEM_NEGATIVE = 4;                   // 上报负反馈
    int AD_ITEM_BOTTOM_ICON_IMPRESSION = 5;     // 上报广告item的roll down icon曝光
    int AD_ITEM_IOS_NEW_CLICK = 6;              // iOS item点击

    int AD_ITEM_MEDIA_BAR_IMPRESSION = 7;       // media bar曝光
    int AD_ITEM_MEDIA_BAR_CLOSE = 8;            // media bar关闭
    int AD_ITEM_COMMENTS_BAR_IMPRESSION = 9;    // 评论条目曝光

    int AD_PHOTO_IMPRESSION = 10;               // 上报内容曝光
    int AD_PHOTO_CLICK = 11;                    // 上报内容点击
    int AD_PHOTO_LIKE = 12;                     // 上报客户端点击喜欢
    int AD_PHOTO_COMMENT = 13;                  // 上报客户端点击评论
    int AD_PHOTO_FOLLOW = 14;                   // 上报客户端点击关注
    int AD_PHOTO_SHARE = 15;                    // 上报客户端点击分享
    int AD_PHOTO_CANCEL_LIKE = 16;              // 上报客户端点击取消喜欢
    int AD_PHOTO_REPORT = 17;                   // 上报客户端举报
    int AD_PHOTO_NEGATIVE = 18;                 // 上报不喜欢
    int AD_PHOTO_UNFOLLOW = 19;                 // 上报点击取消关注
    int AD_PHOTO_BLOCK = 20;                    // 上报广告封面模块点击"block"
    int AD_PHOTO_PLAYED_3S = 21;                // 上报内容播放3s
    int AD_PHOTO_PLAYED_5S = 22;                // 上报视频播放5s
    int AD_PHOTO_PLAYED_END = 23;               // 上报内容播放完成
    int AD_PHOTO_REPLAYED = 24;                 // 内容重播

    int AD_PHOTO_HATE = 25;                     // 上报客户端点击"厌恶"
    int AD_PHOTO_CANCEL_HATE = 26;              // 上报客户端点击"取消厌恶"
    int AD_HIDE_PHOTO_INFO = 27;                // 上报隐藏内容信息
    int AD_PHOTO_LEAVE = 28;                    // 上报离开内容
    int AD_PHOTO_50_IMPRESSION = 29;            // 内容50%曝光
    /**
     * 71 is declared next to 29, its related 50% exposure code, not in numeric order; 70 and 72
     * are in other groups, so search the whole file before picking a free number.
     */
    int AD_PHOTO_50_IMPRESSION_1S = 71;         // 内容50%曝光持续1s
    int AD_ITEM_DOWNLOAD_STARTED = 30;          // 上报下载开始
    int AD_ITEM_DOWNLOAD_COMPLETED = 31;        // 上报下载完成
    int AD_ITEM_DOWNLOAD_INSTALLED = 32;        // 上报安装完成
    int AD_ITEM_DOWNLOAD_PAUSED = 33;           // 上报下载暂停
    int AD_ITEM_DOWNLOAD_RESUMED = 34;          // 上报继续下载
    int AD_ITEM_DOWNLOAD_DELETED = 35;          // 上报删除文件
    int AD_ITEM_DOWNLOAD_LOW_STORAGE = 36;      // 上报空间不足
    int AD_ITEM_DOWNLOAD_INSTALL_STARTED = 37;  // 上报开始安装
    int AD_ITEM_DOWNLOAD_OPENED = 38;           // 上报打开应用
    int AD_STORAGE_PERMISSION_REFUSED = 39;     // 上报拒绝使用存储权限
    int AD_ITEM_DOWNLOAD_FAILED = 40;           // 上报下载失败
    /**
     * The download group skips 41 to 44, which no constant here uses, and goes on at 45 and 46.
     */
    int AD_ITEM_INSTALL_NOTICE_CONFIRMED = 45;  // 安装提示确认
    int AD_ITEM_INSTALL_NOTICE_CANCELLED = 46;  // 安装提示取消
    /**
     * The automatic variants use the 610 block, apart from the manual codes 30, 31 and 35, so a
     * check on the manual codes alone will not match them.
     */
    int AD_ITEM_DOWNLOAD_STARTED_AUTO = 610;    // 上报自动下载开始
    int AD_ITEM_DOWNLOAD_COMPLETED_AUTO = 611;  // 上报自动下载完成
    int AD_ITEM_DOWNLOAD_DELETED_AUTO = 612;    // 上报自动删除文件

    int AD_SPLASH_IMPRESSION = 85;              // 开屏广告曝光
    int AD_SPLASH_CLICK = 86;                   // 上报客户端开屏广告点击
    int AD_SPLASH_FEED_PLAY_START = 87;         // 开屏后开始播放feed
    int AD_SPLASH_FAIL = 88;

    /**
     * 401 stands alone here; 400 and 402 belong to the playback codes declared further down.
     */
    int AD_ITEM_CLICK_BACK = 401;

    /**
     * 70 is the submit step after AD_PHOTO_REPORT (17) and is placed near the course codes only by
     * position.
     */
    int AD_PHOTO_REPORT_SUBMIT = 70;               // 提交举报
    int AD_COURSE_FREE_CONTENT_IMPRESSION = 106;  // 免费课程内容曝光
    int AD_COURSE_FREE_CONTENT_CLICK = 107;       // 免费课程内容点击

    int AD_MERCHANT_CAPTION_URL_CLICK = 100;        // 商家标题链接点击

    int AD_MERCHANT_YELLOW_SHOPPING_TROLLEY_IMPRESSION = 101;// 黄色购物车曝光
    int AD_MERCHANT_YELLOW_SHOPPING_TROLLEY_OPEN = 102;    // 点击购物车列表展开按钮
    int AD_MERCHANT_YELLOW_SHOPPING_TROLLEY_CLOSE = 103;   // 点击购物车列表关闭按钮

    int AD_MERCHANT_PHOTO_ITEM_FLOAT_WINDOW_IMPRESSION = 104;  // 商品飘窗曝光
    int AD_MERCHANT_PHOTO_ITEM_FLOAT_WINDOW_CLICK = 105;
    /**
     * The float window uses 104, 105 and 108, because 106 and 107 belong to the free-course codes.
     */
    int AD_MERCHANT_PHOTO_ITEM_FLOAT_WINDOW_CLOSE = 108;     // 商品飘窗关闭

    int AD_MERCHANT_THANOS_PHOTO_ITEM_IMPRESSION = 109;       // 商品列表曝光
    int AD_MERCHANT_THANOS_PHOTO_ITEM_CLICK = 110;
    int AD_MERCHANT_YELLOW_SHOPPING_TROLLEY_CLICK = 111;     // 黄色购物车点击
    int AD_MERCHANT_ORDER_PAY_RESULT_PAGE_IMPRESSION = 112;   // 订单支付结果页曝光

    int AD_MERCHANT_THANOS_PHOTO_ITEM_V1_IMPRESSION = 113;      // 商品列表曝光(V1)
    int AD_MERCHANT_THANOS_PHOTO_ITEM_V1_CLICK = 114;           // 商品列表点击(V1)

    int AD_PHOTO_TO_PROFILE = 120;                  // 视频播放区-进入主页
    int AD_PHOTO_TO_PROFILE_FOLLOW = 121;           // 视频播放区-进入主页-点击关注
    int AD_PHOTO_TO_PROFILE_UNFOLLOW_CLICK = 122;   // 个人主页-点击取消关注
    int AD_PHOTO_TO_PROFILE_UNFOLLOW_CONFIRM = 123; // 个人主页-确认取消关注
    int AD_PHOTO_TO_LIVE = 124;                     // 视频播放区-直播入口
    int AD_PHOTO_TO_PROFILE_TO_LIVE = 125;          // 视频播放区-进入主页-直播入口

    /** 新详情页 */
    int AD_NEW_DETAIL_PAGE_LOADED = 210;            // 新详情页加载完成
    /**
     * Entered (311) is numbered above click (310) and far from loaded (210), so a range check such
     * as 310 to 314 for this page would miss the load event.
     */
    int AD_NEW_DETAIL_PAGE_ENTERED = 311;           // 进入新详情页
    int AD_NEW_DETAIL_PAGE_CLICK = 310;             // 新详情页上的点击行为
    int AD_NEW_DETAIL_PAGE_TAB_CLICK = 312;         // 新详情页tab点击
    int AD_NEW_DETAIL_PAGE_GUIDE_IMPRESSION = 313;  // 新详情页引导曝光
    int AD_NEW_DETAIL_PAGE_GUIDE_CLICK = 314;       // 新详情页引导点击

    /** POI */
    int AD_POI_LABEL_IMPRESSION = 340;              // poi标签曝光
    int AD_POI_LABEL_CLICK = 341;                   // poi标签点击
    int AD_POI_DETAIL_PAGE_IMPRESSION = 342;        // poi详情页曝光
    int AD_POI_DETAIL_PAGE_DIAL_CLICK = 343;        // poi详情页拨号点击
    int AD_POI_DETAIL_PAGE_ITEM_CLICK = 344;        // poi详情页条目点击

    int AD_OPEN_DOWNLOAD_CENTER_ITEM = 150;         // 打开下载中心条目

    /** 广告转化类上报 */
    int AD_CONVERSION = 180;                        // 转化达成
    /**
     * Purchase and ROAS take 190 and 191, apart from the conversion code 180 and from the
     * approximate purchase at 403.
     */
    int AD_PURCHASE = 190;                          // 购买
    int AD_ROAS = 191;                              // Return On Ad Spend

    int AD_PHOTO_INTRO = 200;                       // 视频介绍

    /**
     * The 383 to 404 block is declared out of order, with 384 before 383 and 402 before 399 and
     * 400, so go by the names and not by the order of the listing.
     */
    int EVENT_JINJIAN = 384;                        // 进件
    int AD_CREDIT_GRANT = 383;                      // 授信
    int AD_DELIVERY = 398;                          // 投放
    int AD_PHOTO_PLAYED_NS = 402;                   // 播放N秒
    int AD_ITEM_PLAY_START = 399;                   // 开始播放广告
    int AD_ITEM_PLAY_END = 400;                     // 结束播放广告
    int AD_TEST_EVENT = 397;                        // 测试上报
    int AD_APPROXIMATE_PURCHASE = 403;              // 近似购买
    int EVENT_BUTTON_CLICK = 404;
    // TAG: 品牌上报
    int AD_BRAND_TOP_IMPRESSION = 388;              // 品牌TOP曝光
    // TAG: 转化事件
    int EVENT_HIGH_QUALITY = 390;
    int EVENT_ACTIVE = 389;
    int EVENT_FORM_SUBMIT = 391;
    int EVENT_GOODS_VIEW = 392;
    int EVENT_ADD_SHOPPINGCART = 393;
    int EVENT_ORDER_SUBMIT = 394;
    int EVENT_ORDER_PAIED = 395;
    int EVENT_REGISTER = 396;
    /**
     * These three codes run down from 348 to 346, well below the 389 to 396 block they are listed
     * with.
     */
    int EVENT_VALID_CLUES = 348;
    int EVENT_WEEK_STAY = 347;
    int EVENT_NEXTDAY_STAY = 346;

    // TAG: deeplink
    int AD_DEEPLINK_EVOCATION_SUCCESS = 320;
    int AD_DEEPLINK_EVOCATION_FAIL = 321;
    int AD_DEEPLINK_REBOUND_SUCCESS = 322;
    int AD_APPSTORE_DEEPLINK_EVOCATION_SUCCESS = 323;
    int AD_DEEPLINK_EVOCATION_WEB_RECEIVE = 385;
    int AD_DEEPLINK_EVOCATION_WEB_SUCCESS = 386;
    int AD_APPSTORE_IOS_IMPRESSION = 651;           // iOS应用商店曝光
    // TAG: LIVE 直播相关上报
    int AD_LIVE_IMPRESSION = 60;
    int AD_LIVE_CLICK = 61;
    int AD_LIVE_PLAYED_3S = 62;
    int AD_LIVE_PLAYED_1M = 63;
    /**
     * Mean is 65 and median is 64, the reverse of their listing order.
     */
    int AD_LIVE_PLAYED_MEAN = 65;
    int AD_LIVE_PLAYED_MEDIAN = 64;
    int AD_LIVE_PLAYED_END = 66;
    int AD_LIVE_LEAVE = 67;
    int AD_LIVE_PLAYED_STARTED = 68;
    int AD_LIVE_PLAYED_SECONDS = 69;
    /**
     * AD_MERCHANT_FOLLOW sits under the live tag but is numbered 72, while the live actions go on
     * at 300.
     */
    int AD_MERCHANT_FOLLOW = 72;
    int AD_LIVE_FOLLOW = 300;
    int AD_LIVE_LIKE = 301;
    int AD_LIVE_REWARD = 302;
    int AD_LIVE_SHARE = 303;
    int AD_LIVE_CANCEL_FOLLOW = 304;
    int AD_LIVE_REPORT = 305;
    int AD_LIVE_HATE = 306;
    int AD_LIVE_SHOP_CLICK = 307;
    int AD_LIVE_SHOP_LINK_JUMP = 308;
    int AD_LIVE_LANDING_PAGE_LOAD_FAILED = 309;
    // TAG: 模块与media bar
    int AD_IMPRESSION_MODULE = 380;                 // 模块曝光上报
    int AD_ITEM_MEDIA_BAR_CLICK = 381;              // media bar点击
    int AD_ITEM_MEDIA_BAR_DETAIL = 382;             // media bar详情
    int AD_PHOTO_IMPRESSION_END = 387;              // 内容曝光结束

    // TAG: 落地页上报
    int AD_LANDING_PAGE_ENTERED = 50;               // 落地页进入事件
    int AD_LANDING_PAGE_LOADED = 51;                // 落地页加载完成事件
    int AD_LANDING_PAGE_CLOSED = 52;                // 落地页关闭事件
    int AD_LANDING_PAGE_FORM_SUBMITTED = 53;        // 落地页表单提交事件
    int AD_LANDING_PAGE_POP = 54;                   // 落地页弹出事件
    int AD_LANDING_PAGE_UP_SLIDE = 55;              // 落地页上滑事件
    int AD_LANDING_PAGE_DOWN_SLIDE = 56;            // 落地页下滑事件
    int AD_LANDING_PAGE_CLICK = 57;                 // 落地页点击事件
    /**
     * Landing page events fill 50 to 58 without gaps; 59 is unused and 60 starts the live group.
     */
    int AD_LANDING_PAGE_RETURNED = 58;              // 落地页返回事件

    int AD_ELEMENT_IMPRESSION = 140;                // 元素曝光事件
    int AD_ELEMENT_CLICK = 141;                     // 元素点击事件
    int AD_PENDANT_CLICK = 142;                     // 吊坠点击事件

    //TAG: SOCIAL
    int AD_SOCIAL_NATIVE_IMPRESSION = 530;          // 原生广告曝光
    int AD_POI_COMMENT_AREA_IMPRESSION = 520;       // poi评论区曝光

    // TAG: 确认弹窗
    int AD_CONFIRM_CLOSED_CARD_IMPRESSION = 450;    // 关闭确认弹窗曝光
    int AD_CONTINUE_VIEW_CLICK = 451;               // 继续观看点击

    // TAG: 下载框与电商卡片
    int AD_DOWNLOAD_BOX_IMPRESSION = 434;
    /**
     * The download box (434, 435) and the e-commerce codes (430 to 433) share one block with no
     * gaps.
     */
    int AD_DOWNLOAD_BOX_CANCELLED = 435;
    int AD_ECOM_SHOPPING_CARD_IMPRESSION = 430;
    int AD_ECOM_SHOPPING_CARD_COMMENT_AREA_IMPRESSION = 431;
    int AD_ECOM_SHOPPING_TROLLEY_IMPRESSION = 432;
    int AD_ECOM_SHOPPING_TROLLEY_CLICK = 433;

    int AD_EXPAND_COMMENT_DIALOG = 170;         // 展开评论弹窗

    // TAG: 卡片
    int AD_CARD_IMPRESSION = 241;               // 卡片曝光
    int AD_CARD_IMPRESSION_FAILED = 242;        // 卡片曝光失败
    int AD_CARD_CLOSE = 243;                    // 卡片关闭
    int AD_ACTIONBAR_COLOR_CHANGED = 240;       // 行动条颜色变化
    /**
     * 160 and 240 are listed under the card tag but fall outside the card numbers 241 to 243.
     */
    int AD_DETAIL_PAGE_CLOSED = 160;            // 详情页关闭
    // TAG: 负反馈
    int AD_ITEM_NEGATIVE_IMPRESSION = 221;      // item负反馈曝光
    int AD_PHOTO_NEGATIVE_IMPRESSION = 220;     // 内容负反馈曝光
    /**
     * Negative feedback goes 220, 221, then 223 to 225; 222 is declared later, under the video SDK
     * tag, as the dislike impression.
     */
    int AD_ITEM_SHIELD_IMPRESSION = 223;
    int AD_ITEM_QUALITY_PANEL_IMPRESSION = 224;
    int AD_ITEM_QUALITY_PANEL_CLICK = 225;

    // TAG: 社交直播转化
    int AD_SOCIAL_LIVE_CONVERSION_ENTRANCE_CLICK = 550;
    int AD_SOCIAL_LIVE_CONVERSION_HINT_IMPRESSION = 551;
    int AD_SOCIAL_LIVE_CONVERSION_FORM_IMPRESSION = 552;
    int AD_SOCIAL_LIVE_CONVERSION_FORM_CLICK = 553;
    int AD_SOCIAL_LIVE_CONVERSION_FORM_SUBMIT = 554;
    int AD_SOCIAL_LIVE_CONVERSION_ENTRANCE_IMPRESSION = 555;

    // TAG: 视频SDK
    int AD_WIN_NOTICE_UNION = 600;              // 竞价胜出通知
    /**
     * 650 and 651 are adjacent values in different groups: this one and the iOS store impression
     * under the deeplink tag.
     */
    int AD_ABANDON = 650;                       // 播放放弃事件
    int AD_ITEM_SKIPED = 501;                   // 跳过事件
    int AD_ITEM_PLAY_END_CARD_IMPRESSION = 531; // 播放结束卡片曝光
    int AD_ITEM_DISLIKE_IMPRESSION = 222;       // dislike曝光

    // TAG: 快享
    int AD_KUAIXIANG_NEGATIVE = 330;
    /**
     * 532 and 533 follow straight on from the play-end card at 531, while AD_KUAIXIANG_NEGATIVE is
     * numbered far away at 330.
     */
    int AD_KUAIXIANG_PREVIOUS_IMPRESSION = 532;
    int AD_KUAIXIANG_PREVIOUS_CLICK = 533;

    // TAG: 粉条
    int AD_FANS_TOP_SERVER_FOLLOW = 570;
}
