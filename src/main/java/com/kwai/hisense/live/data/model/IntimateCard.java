/*
 * Gson model of a card shared by two users. It holds the viewer's own user, the other user's info,
 * the card type with its left and right role names, and binding data such as the expiry timestamp
 * and bound days. currentRoleLeft tells which of leftRole and rightRole applies to selfInfo, so
 * reading a role name needs both that flag and cardInfo.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class IntimateCard extends BaseItem {

    /**
     * 用户
     */
    @SerializedName("selfInfo")
    public IxreNixUser selfInfo;

    /**
     * 0：不隐藏 1：隐藏用户信息 2：隐藏麦位 3：隐藏用户和麦位信息
     */
    @SerializedName("hideStatus")
    public int hideStatus;

    /**
     * true: 本人在左侧角色
     */
    @SerializedName("currentRoleLeft")
    public boolean currentRoleLeft;

    /**
     * 对方用户信息
     */
    @SerializedName("mateInfo")
    public AuthorInfo mateInfo;

    /**
     * 卡包信息
     */
    @SerializedName("cardInfo")
    public IntimateCardBasic cardInfo;

    /**
     * 陪伴ID
     */
    @SerializedName("companionId")
    public String companionId;

    /**
     * 到期时间（时间戳）
     */
    @SerializedName("endTime")
    public long endTime;

    /**
     * 已绑定天数
     */
    @SerializedName("bindDays")
    public int bindDays;

    /**
     * 卡片基础信息
     */
    public static class IntimateCardBasic extends BaseItem {
        /**
         * Numeric id of the card type, separate from the string companionId on the outer object.
         */
        @SerializedName("id")
        public long id;

        /**
         * 卡包名字
         */
        @SerializedName("name")
        public String name;

        /**
         * 卡包等级
         */
        @SerializedName("level")
        public int level;

        /**
         * 左侧角色名称
         */
        @SerializedName("leftRole")
        public String leftRole;

        /**
         * 右侧角色名称
         */
        @SerializedName("rightRole")
        public String rightRole;

        /**
         * 陪伴卡背景图片
         */
        @SerializedName("imageUrl")
        public String imageUrl;

        /**
         * 新卡包背景图片（带遮罩）
         */
        @SerializedName("newImageUrl")
        public String newImageUrl;

        /**
         * 闪光SVGA
         */
        @SerializedName("frameSvga")
        public String frameSvga;
    }
}
