/*
 * One Gson-parsed page of in-room feed entries. Besides the items, it holds the paging state
 * (nextCursor, hasMore), in-room member and room totals, and a blockAvatarList of UserNameHeadVO
 * entries.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BandInRoomFeedListResponse(
    @SerializedName("list")
    val list: List<BandInRoomFeedItem> = emptyList(),
    //下一个cursor
    @SerializedName("nextCursor")
    val nextCursor: Int = -1,
    //是否还有下一页
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("inRoomMemberCnt")
    val inRoomMemberCnt: Int = 0,
    @SerializedName("totalRoomCnt")
    val totalRoomCnt: Int = 0,
    @SerializedName("blockAvatarList")
    val blockAvatarList: List<UserNameHeadVO> = emptyList(),

    ) {

}
