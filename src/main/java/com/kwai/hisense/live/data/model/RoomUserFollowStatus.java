/*
 * Holds one user's follow status; with no @SerializedName, the JSON keys match the field names.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class RoomUserFollowStatus extends BaseItem {

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 关注状态
     */
    public int followStatus;

}
