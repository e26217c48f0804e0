/*
 * Serializable description of one skin option, where every property has a default so that decoding
 * input which omits a key still succeeds.
 */
package app.redbag.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.room.redbag.model.RedBagSkinOptions")
data class RedBagSkinOptions(
    val name: String = "",
    val previewUrl: String = "",
    val selected: Boolean = false,
    val skinId: Int = 0,
    val selectedCover: String = ""
)
