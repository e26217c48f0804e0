/*
 * Serializable open holder for a height and width, both defaulting to zero, plus an optional
 * privyLink.
 */
package app.emotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 自定义信息
 */
@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.social.im.model.CustomInfo")
open class CustomInfo {
    var height: Int = 0
    var width: Int = 0
    var privyLink: String? = null
}
