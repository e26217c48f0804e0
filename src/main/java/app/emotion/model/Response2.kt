/*
 * Wraps an input suggestion payload under "data", null when missing.
 */
package app.emotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.social.im.model.Response")
class Response2(
    var data: InputSuggestResponse2? = null,
)
