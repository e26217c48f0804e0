/*
 * Gson-mapped result of sending a gift: a combo count, two icon objects and a medal list, a
 * comment skin, a task flag, an optional popup and two string ids.
 */
package com.zalmevik.component.component.gift.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.IconInfo;

import java.util.List;

public class SendGiftResponse extends BaseItem {
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("comboTimes")
    public int comboTimes;
    /**
     * Object and list fields have no initializer and stay null when their keys are absent.
     */
    @SerializedName("lordeRioIcon")
    public IconInfo lordeRioIcon;
    @SerializedName("selleNixIcon")
    public IconInfo selleNixIcon;
    @SerializedName("userHonorMedal")
    public List<IconInfo> userHonorMedal;
    @SerializedName("cmtSkin")
    public IxreNixCommentSkin cmtSkin;
    @SerializedName("finishedPkFirstGiftTask")
    public boolean finishedPkFirstGiftTask;
    @SerializedName("luckBoxKeyPopup")
    public LuckBoxKeyPopup luckBoxKeyPopup;
    @SerializedName("paiId")
    public String paiId;
    @SerializedName("sendRequestId")
    public String sendRequestId;


    /**
     * Nested popup payload, parsed by Gson from the "luckBoxKeyPopup" object.
     */
    public static class LuckBoxKeyPopup extends BaseItem {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("keyIcon")
        public String keyIcon;
        /**
         * The JSON key is "luckyBoxId" while the field is luckBoxId; the annotation links them.
         */
        @SerializedName("luckyBoxId")
        public String luckBoxId;
    }

}
