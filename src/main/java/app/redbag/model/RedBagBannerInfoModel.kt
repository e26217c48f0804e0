/*
 * A serializable banner made of an image string and a link, both empty by default.
 */
package app.redbag.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.room.redbag.model.RedBagBannerInfoModel")
data class RedBagBannerInfoModel(
    var bannerImage: String = "",
    var link: String = ""
)
