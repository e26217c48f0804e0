/*
 * Gson-mapped card that combines a NewMemberUserInfo, lists of CommonInfoLabel2 and UserTagVO, and
 * a list of FeedInfoVO contents. Every field is a nullable var defaulting to null, so callers can
 * reassign parts after parsing.
 */
package app.text3

import com.google.gson.annotations.SerializedName
import com.kwai.hisense.features.social.im.model.CommonInfoLabel2
import com.kwai.hisense.features.social.im.model.NewMemberUserInfo
import com.kwai.hisense.features.social.im.model.UserTagVO

data class NewMemberCardInfo(
    @SerializedName("userInfo")
    var userInfo: NewMemberUserInfo? = null,
    @SerializedName("commonInfoLabels")
    var commonInfoLabels: List<CommonInfoLabel2>? = null,
    @SerializedName("userTags")
    var userTags: List<UserTagVO>? = null,
    @SerializedName("contents")
    var contents: List<FeedInfoVO>? = null
)
