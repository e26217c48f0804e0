/*
 * A serializable skin configuration with an optional banner and an optional list of skin options,
 * both null by default.
 */
package app.redbag.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.room.redbag.model.RedBagSkinConfigModel")
data class RedBagSkinConfigModel(
    var bannerInfo: RedBagBannerInfoModel?=null,
    var skinOptions: List<RedBagSkinOptions>?=null
)
