/*
 * Describes the banners shown at the bottom of a room, parsed from JSON into nested plain objects.
 * Each BottomBannerInfo chooses a layout by its style number, and the nested classes hold that
 * layout's pieces: head images, text or image rows, progress bars and a two-sided PK bar.
 * isSupport decides whether a banner can be shown. It accepts styles 1 to 4 outright, and style
 * numbers from 5 upward only when an optional minimum version is met.
 */
package com.kwai.hisense.live.module.room.banner.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

import app.util6.AppContextHolder;
import app.util6.VersionComparator;

public class BottomBannerList extends BaseItem {


    public static class HeadImageInfo extends BaseItem {
        // 0=圆形，礼物卡片，1=方形
        @SerializedName("backgroundType")
        public int backgroundType;
        // backgroundType为0时候
        @SerializedName("backgroundImage")
        public String backgroundImage;
        // backgroundType为0时候
        @SerializedName("text")
        public OneLineContent.OneLineText text;
        @SerializedName("headImage")
        public String headImage;
    }

    /**
     * curProgress and maxProgress are raw ints with no check here, so a zero maximum or a current
     * value above the maximum passes through to whatever draws the bar.
     */
    public static class ProgressBarInfo extends BaseItem {
        // 当前进度
        @SerializedName("curProgress")
        public int curProgress;
        // 总进度
        @SerializedName("maxProgress")
        public int maxProgress;
        // 图标 如果没有 不展示
        @SerializedName("icon")
        public String icon;
        // 进度条颜色
        @SerializedName("fillColor")
        public String fillColor;
        // 进度条非填充颜色
        @SerializedName("emptyColor")
        public String emptyColor;
    }

    // 一行内容
    public static class OneLineContent extends BaseItem {
        // 0=文本，1=图片
        @SerializedName("contentType")
        public int contentType;
        // // contentType=0时候
        @SerializedName("textLine")
        public OneLineText textLine;
        // // contentType=1时候
        @SerializedName("imageLine")
        public String imageLine;

        /**
         * When the JSON has no countdownSeconds key, the field keeps its initial -1, because the
         * implicit no-arg constructor runs the field initializer.
         */
        public static class OneLineText extends BaseItem {
            @SerializedName("text")
            public String text;
            // 发送方每秒更新服务器时间，然后计算出该倒计时时间,-1 ：则客户端自己处理
            @SerializedName("countdownSeconds")
            public long countdownSeconds = -1;
        }
    }

    public static class LineStyle extends BaseItem {
        // 文案样式：背景颜色，如果不是有效颜色字符串不展示
        @SerializedName("lineColor")
        public String lineColor;
        @SerializedName("headImageInfo")
        public HeadImageInfo headImageInfo;
        //一行或者两行文字 显示
        @SerializedName("lineContents")
        public List<OneLineContent> lineContents;

    }

    public static class ProgressBarStyle extends BaseItem {
        @SerializedName("headImageInfo")
        public HeadImageInfo headImageInfo;
        //中间一行显示
        @SerializedName("progressBar")
        public ProgressBarInfo progressBar;
        //下面一行或者两行文字 显示
        @SerializedName("lineContents")
        public List<OneLineContent> lineContents;
    }

    public static class PkBarInfo extends BaseItem {
        @SerializedName("headImage")
        public String headImage;
        @SerializedName("desc")
        public OneLineContent.OneLineText desc;
        // 分数 直接显示
        @SerializedName("score")
        public OneLineContent.OneLineText score;
        @SerializedName("scoreVal")
        public long scoreVal;
    }

    public static class PkBarStyle extends BaseItem {
        // 文案样式：背景颜色，如果不是有效颜色字符串不展示
        @SerializedName("lineColor")
        public String lineColor;
        // 中间
        @SerializedName("lineContent")
        public OneLineContent lineContent;
        // 两边
        @SerializedName("leftPkBar")
        public PkBarInfo leftPkBar;

        // 两边
        @SerializedName("rightPkBar")
        public PkBarInfo rightPkBar;
    }

    // style 1 ：单个一行/两行数据(下载)
    // style 2 : 进度条
    // style 3 ：进度条(礼物爆击)
    // style 4 ：PK条
    public static class BottomBannerInfo extends BaseItem {
        public static final int BANNER_STYLE_1 = 1;
        public static final int BANNER_STYLE_2 = 2;
        public static final int BANNER_STYLE_3 = 3;
        public static final int BANNER_STYLE_4 = 4;
        // 大于style=4 的tkBegin开始
        // 现在tkBegin 5 ，下一个多一个， 则tkBegin 6..
        public static final int BANNER_STYLE_TK_BEGIN = 5;
        /**
         * Styles listed here pass isSupport with no version check. Style numbers outside this list
         * and below 5, such as 0 or negatives, are never supported.
         */
        public static final int[] SUPPORT_STYLES = {
                BANNER_STYLE_1,
                BANNER_STYLE_2,
                BANNER_STYLE_3,
                BANNER_STYLE_4,
        };
        // 数据索引
        @SerializedName("style")
        public int style;
        @SerializedName("bannerId")
        public String bannerId;
        // 背景图
        @SerializedName("background")
        public String background;
        @SerializedName("bannerDetail")
        public String bannerDetail;
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("minVersion")
        public String minVersion;


        public boolean isSupport() {
            // When the PatchProxy hook returns anything other than the PatchProxyResult.class
            // sentinel, that value is used as the answer and the checks below are skipped.
            Object o = PatchProxy.apply(null, this, BottomBannerInfo.class, "1");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
            // Style 3 passes through the array check. Style 6 with a null or empty minVersion
            // passes. Style 6 with a minVersion passes only if
            // VersionComparator.compareVersion(AppContextHolder.channel, minVersion) returns 0 or
            // more. Style 0 fails both branches.
            return ArraysKt.contains(SUPPORT_STYLES, style) || (style >= BANNER_STYLE_TK_BEGIN && (minVersion == null || minVersion.isEmpty() || VersionComparator.compareVersion(AppContextHolder.channel, minVersion) >= 0));
        }

    }

    /**
     * Starts as an empty list, so a freshly constructed object, or JSON without a banners key,
     * reads as an empty list instead of null.
     */
    @SerializedName("banners")
    public List<BottomBannerInfo> banners = new ArrayList<>();
    // TODO: 表示标题下面那一行；1=表示在1行文字后面去掉图标后面的内容
    @SerializedName("horizontalBar")
    public String horizontalBar;
    // TODO: 表示第一行的右边部分的内容
    @SerializedName("verticalBar")
    public String verticalBar;

}
