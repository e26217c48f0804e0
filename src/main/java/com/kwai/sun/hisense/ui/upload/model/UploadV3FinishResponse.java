/*
 * Response model for a finished upload, filled by Gson: the created feed, product and item ids,
 * two first-work flags, optional banner and gold coin award objects, and a PublishScoreInfo.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.feed.PublishScoreInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 上传结束返回信息
 *
 */
public class UploadV3FinishResponse extends BaseItem {
    @SerializedName("feedInfo")
    public FeedInfo feedInfo;

    @SerializedName("product")
    public String product;
    @SerializedName("firstWork")
    public boolean firstWork;
    @SerializedName("firstKaraWork")
    public boolean firstKaraWork;

    @SerializedName("feedBannerInfo")
    public FeedBannerInfo feedBannerInfo;

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("goldCoinTaskAward")
    public GoldCoinTaskAward goldCoinTaskAward;
    /**
     * Has no SerializedName, so Gson matches the JSON key ksongBoardTip by the field name.
     */
    public PublishScoreInfo ksongBoardTip;


    public static class FeedBannerInfo extends BaseItem {
        @SerializedName("type")
        public int type;

        @SerializedName("danmuRewardShowTaskInfo")
        public FeedInfo.ExposeGuideInfo danmuRewardShowTaskInfo;
    }


    /**
     * Unlike the other nested model, this one does not extend BaseItem.
     */
    public static class GoldCoinTaskAward {

        @SerializedName("ksProduct")
        public String ksProduct;

        @SerializedName("awardContent")
        public String awardContent;

    }
}
