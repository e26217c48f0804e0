/*
 * User summary with avatar, id, nickname, score and a mysterious-user flag, built from a proto
 * score record by valueOf. getNickName prefers a name that the UserProfileProvider service formats
 * from the user id and falls back to the stored nickName. Both methods first consult PatchProxy
 * and return its result when it differs from the sentinel.
 */
package com.kwai.hisense.live.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.proto.common.BasicUserScoreProto;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.UserProfileProvider;

import service.ServiceLocator;

public class KtvSimpleUser extends BaseItem {


    /**
     * 用户头像Url
     */
    @SerializedName("headUrl")
    public String headUrl;

    /**
     * 用户id
     */
    @SerializedName("userId")
    public String userId;

    /**
     * 用户昵称
     */
    @SerializedName("nickName")
    public String nickName;

    /**
     * 打分数
     */
    @SerializedName("score")
    public long score;

    /**
     * 是否设置神秘人 true为开启神秘人
     */
    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;

    public String getNickName() {
        Object patchResult = PatchProxy.apply(null, this, KtvSimpleUser.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.getService(UserProfileProvider.class);
        // The lookup uses userId, not nickName, so setNickName does not change the result while a
        // formatted name exists.
        String userIdFormated = userProfileProvider.formatName(userId);
        // For example, with mysteriousSet true, the stored nickName is returned even when
        // formatName gives non-empty text.
        if (!TextUtils.isEmpty(userIdFormated) && !mysteriousSet) {
            return userIdFormated;
        }

        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * from must be non-null, because its getters are called directly.
     */
    public static KtvSimpleUser valueOf(BasicUserScoreProto from) {
        Object patchResult = PatchProxy.applyOneRefs(from, null, KtvSimpleUser.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (KtvSimpleUser) patchResult;
        }
        KtvSimpleUser result = new KtvSimpleUser();
        result.headUrl = from.getAvatar();
        // String concatenation turns the proto id into text.
        result.userId = from.getUserId() + "";
        result.nickName = from.getUserName();
        result.score = from.getScore();

        // mysteriousSet is not copied and stays false, so getNickName will use a formatted name
        // when one exists.
        return result;
    }

}
