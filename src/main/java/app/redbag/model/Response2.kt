/*
 * Serializable wrapper around a nullable skin config payload, which stays null when the input
 * lacks it.
 */
package app.redbag.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.room.redbag.model.Response")
data class Response2(
    val data: RedBagSkinConfigModel? = null
) {
    /**
     * Prints Response to match the serial name rather than the class name.
     */
    override fun toString(): String = "Response(data=$data)"
}
