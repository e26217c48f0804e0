/*
 * Gson-mapped feed item with an id, caption, type code, an untyped extra-info value and thumbnail
 * data. Its computed property returns the first thumbnail URL found in that thumbnail data.
 */
package app.text3

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class FeedInfoVO(
    @SerializedName("itemId")
    val itemId: String? = null,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("itemType")
    val itemType: Int = 0,
    @SerializedName("momentExtInfo")
    val momentExtInfo: Any? = null,
    @SerializedName("thumbnailInfo")
    val thumbnailInfo: ThumbnailInfo? = null
) {
    val firstThumbnailUrl: String?
        get() {
            // If PatchProxy returns anything other than the PatchProxyResult class sentinel, that
            // value is returned in place of the lookup below.
            val patchRet = PatchProxy.apply(null, this, FeedInfoVO::class.java, "1")
            if (patchRet != PatchProxyResult::class.java) {
                return patchRet as String?
            }
            // Gives null if thumbnailInfo, urls or the first entry's url is null, or if urls is
            // empty.
            return thumbnailInfo?.urls?.firstOrNull()?.url
        }
}
