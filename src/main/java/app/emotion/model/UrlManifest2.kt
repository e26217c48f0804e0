/*
 * Describes a resource by uri and candidate urls, both nullable.
 */
package app.emotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 资源URL清单
 */
@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.social.im.model.UrlManifest")
class UrlManifest2(
    var uri: String? = null,
    var urls: List<String>? = null,
) {

    /**
     * Empty string when urls is null or empty, else its first entry.
     */
    val firstUrl: String get() = urls?.firstOrNull() ?: ""
}
