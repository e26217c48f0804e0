/*
 * Gson model of one comment entry: who posted it, the badges and skin shown with it, and a type
 * number that picks how it is displayed. The named type values are 0, 5 and 6. rollResult and
 * fingerPlayResult are read from their own keys whatever the type is.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.IconInfo;

import java.util.List;

public class CommentGameResult extends BaseItem {

    /**
     * These are the known values of type, but nothing in this class rejects other numbers.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int  TYPE_ROLL = 5;
    public static final int TYPE_FINGER = 6;

    /**
     * 用户昵称
     */
    @SerializedName("userName")
    public String userName;

    /**
     * 用户头像url
     */
    @SerializedName("headUrl")
    public String headUrl;

    /**
     * 是否设置神秘人 true为开启神秘人
     */
    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;

    /**
     * 粉丝团勋章信息
     */
    @SerializedName("lordeRioIcon")
    public IconInfo lordeRioIcon;

    /**
     * 陪伴团勋章信息
     */
    @SerializedName("selleNixIcon")
    public IconInfo selleNixIcon;





    /**
     * 评论信息展示类型
     */
    @SerializedName("type")
    public int type;
    public List<IconInfo> userHonorMedal;

    @SerializedName("rollResult")
    public int rollResult ;
    @SerializedName("fingerPlayResult")
    public int fingerPlayResult ;


    /**
     * 皮肤信息
     * 评论弹框皮肤
     */
    public IxreNixCommentSkin cmtSkin;


}
