/*
 * Collects a user's label data, most of it Gson-mapped under explicit keys, and checks whether the
 * companion label has a sized image.
 */
package com.zalmevik.framework.common.model.userinfo

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class UserLabelInfo : BaseItem() {

    @SerializedName("bandSimpleVo")
    var drabeFenInfo: AuthorDrabeFenInfo? = null

    @SerializedName("school")
    var campusInfo: BaseCampusInfo? = null

    @SerializedName("aiBotAssistantLabelVO")
    var aiBotAssistantLabel: AiBotAssistantLabel? = null
    var companion: UserRelationLabelInfo? = null

    //陪伴小标签
    @SerializedName("selleNixLabel")
    var selleNixLabel: IconInfo? = null

    //粉丝团标签
    @SerializedName("lordeRioLabel")
    var lordeRioLabel: IconInfo? = null

    //勋章
    @SerializedName("userHonorMedal")
    var userHonorMedal: List<IconInfo>? = null

    //音色标签
    var timbreTag: AuthorInfo.UserTag? = null

    //资料信息
    var commonInfoLabels: List<CommonInfoLabel>? = null

    /**
     * True only for a non-empty companion image URL with width and height above zero. A null
     * companion or image yields a null URL, which isEmpty treats as empty, so && stops before the
     * !! reads. Width 120 with height 0 gives false.
     */
    fun hasCompanion(): Boolean {
        return !TextUtils.isEmpty(companion?.image?.url) && companion!!.image.width > 0 && companion!!.image.height > 0
    }
}
