package com.kwai.hisense.features.cynozo.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

/**
 * 漂流瓶扩展信息
 */
public class BottleExtInfo extends BaseItem {

    /**
     * 瓶子个性化版本号
     */
    @SerializedName("bottleVersion")
    public long bottleVersion;

    /**
     * 漂流瓶名称
     */
    @SerializedName("bottleName")
    public String bottleName;

    /**
     * 漂流瓶背景
     */
    @SerializedName("background")
    public UrlModel background;

    /**
     * 漂流瓶样式
     */
    @SerializedName("bottleStyle")
    public UrlModel bottleStyle;

    /**
     * 泡泡背景颜色
     */
    @SerializedName("bubbleColor")
    public String bubbleColor;

    /**
     * 是否需要擦拭
     */
    @SerializedName("needWipe")
    public boolean needWipe;

    /**
     * 最近的捞走
     */
    @SerializedName("bottleReplyUsersVO")
    public BottleReplyUsersVO bottleReplyUsers;

    /**
     * 是否是我的瓶子
     */
    @SerializedName("selfBottle")
    public boolean selfBottle;


    /**
     * Gson leaves userHeads null and userCount 0 when their keys are absent; the two are read
     * independently and may disagree.
     */
    /** The icon of the bottle's type, shown before its text. */
    @SerializedName("bottleTypeIcon")
    public String bottleTypeIcon;

    /** The card's skin; null leaves the plain white card. */
    @SerializedName("bottleSkin")
    public BottleSkin bottleSkin;

    /** The card's gradient (start to end, top to bottom, #RRGGBB), frame colour and top and bottom images. */
    public static class BottleSkin extends IModel {
        @SerializedName("startColor")
        public String startColor;
        @SerializedName("endColor")
        public String endColor;
        @SerializedName("frameColor")
        public String frameColor;
        @SerializedName("topImage")
        public String topImage;
        @SerializedName("bottomImage")
        public String bottomImage;
    }

    public static class BottleReplyUsersVO extends IModel {

        /**
         * 最近的捞走用户头像
         */
        @SerializedName("userHeads")
        public ArrayList<UrlModel> userHeads;

        /**
         * 最近的捞走用户数
         */
        @SerializedName("userCnt")
        public int userCount;
    }

    public static class UrlModel extends UrlManifest {

        /**
         * Only the manifest's first URL is returned; any further entries are ignored by callers
         * using this.
         */
        public String getUrl() {
            return firstUrl();
        }

    }
}
