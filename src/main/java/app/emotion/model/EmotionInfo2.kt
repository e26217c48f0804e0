/*
 * Serializable sticker record where every property is nullable and has a default, so a payload
 * missing any key still decodes. Equality and hashing cover all seven properties, so instances can
 * serve as set members or map keys.
 */
package app.emotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 表情信息2
 */
@Serializable
@SerialName("com.kwai.kmp.kcmp.feature.social.im.model.EmotionInfo")
class EmotionInfo2(
    var packageId: Int? = null,
    var stickerId: String? = null,
    var stickerName: String? = null,
    var stickerGif: UrlManifest2? = null,
    var stickerCover: UrlManifest2? = null,
    var customInfo: CustomInfo? = null,
    var system: Boolean? = false
) {
    /**
     * Returns an empty string when stickerCover is null or yields no firstUrl, so callers never
     * get null.
     */
    fun getCoverName() = stickerCover?.firstUrl ?: ""

    /**
     * Nested values compare through their own equals, so a plain CustomInfo matches only the very
     * same instance, since that class does not override equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionInfo2) return false

        if (packageId != other.packageId) return false
        if (stickerId != other.stickerId) return false
        if (stickerName != other.stickerName) return false
        if (stickerGif != other.stickerGif) return false
        if (stickerCover != other.stickerCover) return false
        if (customInfo != other.customInfo) return false
        if (system != other.system) return false

        return true
    }


    /**
     * Hashes the same fields as equals, with 0 for each null, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = packageId?.hashCode() ?: 0
        result = 31 * result + (stickerId?.hashCode() ?: 0)
        result = 31 * result + (stickerName?.hashCode() ?: 0)
        result = 31 * result + (stickerGif?.hashCode() ?: 0)
        result = 31 * result + (stickerCover?.hashCode() ?: 0)
        result = 31 * result + (customInfo?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmotionInfo(emotionPackageId=$packageId," +
                " emotionId=$stickerId, " +
                "emotionName=$stickerName," +
                " emotionGif=$stickerGif," +
                " emotionCover=$stickerCover," +
                " customInfo=$customInfo," +
                " system=$system)"
    }
}
