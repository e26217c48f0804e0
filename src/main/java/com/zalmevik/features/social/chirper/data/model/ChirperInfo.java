/*
 * Gson-mapped profile of a chirper account with its owner, counters and the viewer's follow state.
 * followStatus holds one of the constants declared here. hasFollowed and getChirperRelationShip
 * read that value, and follow changes it locally between the one-way and mutual states.
 */
package com.zalmevik.features.social.chirper.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.User;

public class ChirperInfo extends BaseItem implements Cloneable{
    public static final int NOT_FOLLOW = 0; // 未关注
    public static final int MY_FOLLOW = 1;  // 我关注了对方
    public static final int MY_SELF = 2;    // 自己
    public static final int MUTUAL_FOLLOW = 3;//互相关注
    public static final int OTHER_FOLLOW = 4;//对方关注了我
    public static final int UNKNOWN = -1; // 未知

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("realNickname")
    public String realNickname;

    /**
     * Starts at NOT_FOLLOW, which is the value that remains if the response omits the key.
     */
    @SerializedName("followStatus")
    public int followStatus = 0;

    @SerializedName("userId")
    public String userId;

    @SerializedName("fansCnt")
    public int fansCnt;

    @SerializedName("chirpCnt")
    public int chirpCnt;

    @SerializedName("ownerId")
    public String ownerId;

    @SerializedName("officer")
    public boolean officer;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("commentCnt")
    public int commentCnt;

    @SerializedName("ownerDesc")
    public String ownerDesc;

    @SerializedName("ownerInfo")
    public User ownerInfo;

    /**
     * Collapses followStatus into three results: MY_SELF when ownerId matches the given id, else
     * MY_FOLLOW for any followed state, else NOT_FOLLOW. Example: followStatus 3 (mutual) for
     * another owner returns 1, and status 4 returns 0.
     */
    public int getChirperRelationShip(String currentUserId) {
        if (isSameOwner(currentUserId)) {
            return MY_SELF;
        } else if (hasFollowed()) {
            return MY_FOLLOW;
        } else {
            return NOT_FOLLOW;
        }
    }

    /**
     * Counts self and mutual as followed; OTHER_FOLLOW and UNKNOWN count as not followed.
     */
    public boolean hasFollowed() {
        return followStatus == MY_FOLLOW || followStatus == MY_SELF || followStatus == MUTUAL_FOLLOW;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null ownerId matches a null current id.
     */
    public boolean isSameOwner(String currentUserId) {
        return TextUtils.equals(currentUserId, ownerId);
    }

    /**
     * Following moves 0 to 1 and 4 to 3; unfollowing moves 1 to 0 and 3 to 4. Any other value,
     * including MY_SELF, UNKNOWN or a repeat of the same action, is left unchanged.
     */
    public void follow(boolean isFollow){
        if(isFollow){
            if(followStatus == 0){
                followStatus = MY_FOLLOW;
            }else if(followStatus == OTHER_FOLLOW){
                followStatus = MUTUAL_FOLLOW;
            }
        }else {
            if(followStatus == MY_FOLLOW){
                followStatus = NOT_FOLLOW;
            }
            else if(followStatus == MUTUAL_FOLLOW){
                followStatus = OTHER_FOLLOW;
            }
        }
    }
}
