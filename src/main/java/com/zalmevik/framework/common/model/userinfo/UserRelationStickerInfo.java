/*
 * Holds a relation description, its int type and companion id, and the other user's profile as
 * RelationStickerInfo, which carries a medal, user id, head URL, two nicknames and a show id.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UserRelationStickerInfo extends BaseItem {

    public String bindDayInfo; //关系的描述
    public int companionType; //关系类型
    public String companionId;
    public RelationStickerInfo targetUserInfo;


    public static class RelationStickerInfo extends BaseItem {

        @SerializedName("medalInfo")
        public AuthorInfo.ProfileMedalInfo medalInfo;


        public String userId;
        public String headUrl;
        public String realNickname;
        public String nickName;
        public String showId;
    }
}
